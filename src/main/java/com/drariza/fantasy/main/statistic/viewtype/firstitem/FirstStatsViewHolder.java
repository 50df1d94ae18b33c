/*
 * Holds the views of the top statistics card. The fields are package-private, so FirstStatsItem
 * reads them directly instead of through getters. Each view is looked up once from the card layout
 * when the holder is created.
 */
package com.drariza.fantasy.main.statistic.viewtype.firstitem;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class FirstStatsViewHolder extends RecyclerView.ViewHolder {
    TextView position;
    TextView playerName;
    TextView percentage;
    TextView price;
    TextView clubName;
    TextView pointText;
    TextView pointValue;
    ImageView positionBg;
    ImageView playerImg;
    ImageView banner;


    public FirstStatsViewHolder(View itemView) {
        super(itemView);
        // banner is the only view FirstStatsItem binds when the card has no player.
        banner = itemView.findViewById(R.id.banner);
        playerImg = itemView.findViewById(R.id.player_image);
        clubName = itemView.findViewById(R.id.clubName);
        position = itemView.findViewById(R.id.position);
        playerName = itemView.findViewById(R.id.playerName);
        price = itemView.findViewById(R.id.price);
        percentage = itemView.findViewById(R.id.percentage);
        // pointText and pointValue are both recolored with the stored primary color on each bind.
        pointText = itemView.findViewById(R.id.point_text);
        pointValue = itemView.findViewById(R.id.point_value);
    }
}
