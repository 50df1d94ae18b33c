/*
 * Holds a heading row made of a title text and a nested RecyclerView, so binding code can label a
 * section and attach a separate adapter for its items.
 */
package com.drariza.fantasy.main.status.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class TitleRecyclerViewHolder extends RecyclerView.ViewHolder {
    private TextView mTitle;
    private RecyclerView mRecycler;

    public TitleRecyclerViewHolder(View itemView) {
        super(itemView);
        mTitle = itemView.findViewById(R.id.title);
        mRecycler = itemView.findViewById(R.id.recycler);
    }

    public RecyclerView getRecycler() {
        return mRecycler;
    }

    public TextView getTitle() {
        return mTitle;
    }
}
