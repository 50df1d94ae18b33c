/*
 * Marks a divider row in the ranking list. Binding sets nothing, so the row shows its layout
 * exactly as inflated.
 */
package com.drariza.fantasy.main.myteam.toprank.viewtype;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.myteam_toprank_viewtype_divider, holder = DividerHolder.class)
public class TopRankDividerItem {

    public TopRankDividerItem() {
    }

    @Binder
    public void bind(DividerHolder holder) {
    }
}
