/*
 * Wraps the header row's view without looking up any child views.
 */
package com.drariza.fantasy.main.tableofmatch.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
