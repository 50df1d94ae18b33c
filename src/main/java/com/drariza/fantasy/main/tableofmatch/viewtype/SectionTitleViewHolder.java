/*
 * Finds the title TextView once per row and exposes it through getTitle, which SectionTitleItem
 * uses to set both the text and the background.
 */
package com.drariza.fantasy.main.tableofmatch.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class SectionTitleViewHolder extends RecyclerView.ViewHolder {

    private TextView mTitle;

    public SectionTitleViewHolder(View itemView) {
        super(itemView);
        mTitle = itemView.findViewById(R.id.title);
    }

    public TextView getTitle() {
        return mTitle;
    }
}
