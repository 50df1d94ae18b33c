/*
 * List row for the match-list layout; binding only stores the given TitleRecyclerViewHolder in
 * mHolder.
 */
package com.drariza.fantasy.main.status.viewtype;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.viewtype_match_list, holder = TitleRecyclerViewHolder.class)
public class MatchListItem {

    private TitleRecyclerViewHolder mHolder;

    @Binder
    public void bind(TitleRecyclerViewHolder h) {
        mHolder = h;
    }
}
