/*
 * Finds the title TextView once per header row, so HeaderItem.bind in this package can set its
 * text directly.
 */
package com.drariza.fantasy.main.tableofmatch.newviewtypes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class MatchHeaderViewHolder extends RecyclerView.ViewHolder {

    TextView title;

    public MatchHeaderViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
    }
}
