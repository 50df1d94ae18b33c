package com.drariza.fantasy.main.status.viewtype;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;

@BindItem(a = R.layout.viewtype_match_list, b = TitleRecyclerViewHolder.class)
public class MatchListItem {

    private TitleRecyclerViewHolder mHolder;

    /**
     * Binding stores the holder and sets no view content.
     */
    @ir.coderz.ghostadapter.a_2
    public void bind(TitleRecyclerViewHolder h) {
        mHolder = h;
    }
}
