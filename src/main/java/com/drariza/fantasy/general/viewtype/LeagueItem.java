/*
 * Adapter row bound to the viewtype_league layout through the ghost adapter annotations; binding
 * sets nothing, so the row shows the layout as inflated.
 */
package com.drariza.fantasy.general.viewtype;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.viewtype_league, holder = LeagueViewHolder.class)
public class LeagueItem {

    @Binder
    public void bind(@SuppressWarnings("UnusedParameters") LeagueViewHolder holder) {

    }
}
