/*
 * Caches the cash and value labels and their icons so PickTeamInfoItem can rewrite the text on
 * observable changes and load theme images into them.
 */
package com.drariza.fantasy.newpickteam.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class InfoHolder extends RecyclerView.ViewHolder {

    TextView cashValue;
    TextView valueValue;

    ImageView cashImage;
    ImageView valueImage;


    public InfoHolder(View view) {
        super(view);

        cashValue = view.findViewById(R.id.cash_value);
        valueValue = view.findViewById(R.id.value_value);
        cashImage = view.findViewById(R.id.cash_img);
        valueImage = view.findViewById(R.id.value_img);

    }
}
