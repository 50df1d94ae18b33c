/*
 * Holds the ranking card's nested list, its container and the divider view named devider.
 * TopPlayerItem tints the divider and fills the nested list on each bind.
 */
package com.drariza.fantasy.main.myteam.toprank.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drariza.fantasy.R;

public class TopPlayerHolder extends RecyclerView.ViewHolder {

    /**
     * The nested list is given a new adapter every time TopPlayerItem binds.
     */
    private RecyclerView mRecycler;
    private View container, devider;

    public TopPlayerHolder(View itemView) {
        super(itemView);

        mRecycler = (RecyclerView) itemView.findViewById(R.id.recycler);
        container = itemView.findViewById(R.id.container);
        devider = itemView.findViewById(R.id.devider);
    }

    public View getContainer() {
        return container;
    }

    public View getDevider() {
        return devider;
    }

    public RecyclerView getRecycler() {
        return mRecycler;
    }


}
