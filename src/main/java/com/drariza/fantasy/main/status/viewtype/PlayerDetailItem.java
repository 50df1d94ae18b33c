/*
 * List row that writes a player's numeric stats into the ScoreViewHolder as plain decimal text.
 */
package com.drariza.fantasy.main.status.viewtype;

import com.drariza.fantasy.R;
import com.drariza.fantasy.network.model.Player2;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.status_viewtype_player_detail, holder = ScoreViewHolder.class)
public class PlayerDetailItem {


    private final Player2 mData;

    public PlayerDetailItem(Player2 data) {
        mData = data;
    }

    @Binder
    public void bind(ScoreViewHolder h) {

        // String.valueOf gives unlocalized digits, unlike the FormatUtils.format calls used by
        // other rows in this package.
        h.getLastPoint().setText(String.valueOf(mData.getLastPoint()));
        h.getPower().setText(String.valueOf(mData.getPower()));
        h.getScore().setText(String.valueOf(mData.getPoint()));
        h.getStayInClub().setText(String.valueOf(mData.getPoint()));
        h.getTotal().setText(String.valueOf(mData.getPoint()));
    }
}
