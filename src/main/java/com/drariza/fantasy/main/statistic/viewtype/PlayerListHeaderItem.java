/*
 * Adds a header row to the player list. Its bind sets nothing, so the row shows only what its
 * layout inflates.
 */
package com.drariza.fantasy.main.statistic.viewtype;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.statistic_row_player_list_header, holder = PlayerListHeaderViewHolder.class)
public class PlayerListHeaderItem {

    @Binder
    public void bind(PlayerListHeaderViewHolder holder) {
    }
}
