/*
 * Caches the three value texts and three icons of the transfer info row so that
 * TransferInfoItem.bind does not look them up again on every bind.
 */
package com.drariza.fantasy.main.myteam.newtransfer.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class TransferInfoViewHolder extends RecyclerView.ViewHolder {

    /**
     * These hold team value, cash and points. bind sets their text and theme colour.
     */
    TextView valueValue;
    TextView cashValue;
    TextView pointValue;

    /**
     * These icons are filled only when the league theme provides a path for them.
     */
    ImageView cashImg;
    ImageView valueImg;
    ImageView pointImg;

    public TransferInfoViewHolder(View itemView) {
        super(itemView);
        valueValue = itemView.findViewById(R.id.value_value);
        cashValue = itemView.findViewById(R.id.cash_value);
        pointValue = itemView.findViewById(R.id.point_value);

        cashImg = itemView.findViewById(R.id.cash_img);
        valueImg = itemView.findViewById(R.id.value_img);
        pointImg = itemView.findViewById(R.id.point_img);

    }
}
