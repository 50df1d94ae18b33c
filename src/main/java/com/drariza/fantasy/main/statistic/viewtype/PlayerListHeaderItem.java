package com.drariza.fantasy.main.statistic.viewtype;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;

@BindItem(a = R.layout.statistic_row_player_list_header, b = PlayerListHeaderViewHolder.class)
public class PlayerListHeaderItem {

    /**
     * The header row carries no data, so binding leaves the layout untouched.
     */
    @ir.coderz.ghostadapter.a_2
    public void bind(PlayerListHeaderViewHolder holder) {
    }
}
