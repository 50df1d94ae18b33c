/*
 * Plain RecyclerView holder for a row with no views to look up.
 */
package com.drariza.fantasy.slidemenu;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GradiantHolder extends RecyclerView.ViewHolder {
    public GradiantHolder(View itemView) {
        super(itemView);
    }
}
