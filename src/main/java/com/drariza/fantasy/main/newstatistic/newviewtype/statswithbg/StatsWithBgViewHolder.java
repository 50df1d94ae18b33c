/*
 * Holds the background image and the two text views of stats_with_bg_item, looked up once when the
 * holder is created, so each bind of StatsWithBgItem reuses them without new findViewById calls.
 */
package com.drariza.fantasy.main.newstatistic.newviewtype.statswithbg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class StatsWithBgViewHolder extends RecyclerView.ViewHolder {

    ImageView itemBg;
    TextView text, value;

    public StatsWithBgViewHolder(View itemView) {
        super(itemView);
        itemBg = (ImageView) itemView.findViewById(R.id.item_bg);
        text = (TextView) itemView.findViewById(R.id.text);
        value = (TextView) itemView.findViewById(R.id.value);
    }
}
