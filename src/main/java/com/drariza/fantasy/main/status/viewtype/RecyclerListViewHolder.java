/*
 * Wraps a row whose layout holds a nested RecyclerView under the recycler id, so binding code can
 * give that inner list its own adapter and layout manager.
 */
package com.drariza.fantasy.main.status.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drariza.fantasy.R;

public class RecyclerListViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView mRecycler;

    public RecyclerListViewHolder(View itemView) {
        super(itemView);
        mRecycler = itemView.findViewById(R.id.recycler);
    }

    public RecyclerView getRecycler() {
        return mRecycler;
    }
}
