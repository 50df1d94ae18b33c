/*
 * Holds the views of a ranked statistics row as package-private fields that StatsItem reads and
 * updates directly. Every view is looked up once when the holder is created.
 */
package com.drariza.fantasy.main.statistic.viewtype.firstitem;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class StatsViewHolder extends RecyclerView.ViewHolder {
    TextView playerName;
    TextView position;
    TextView teamName;
    TextView percentage;
    TextView price;
    TextView point;
    LinearLayout background;
    TextView index;
    View devider;

    public StatsViewHolder(View itemView) {
        super(itemView);
        playerName = itemView.findViewById(R.id.player_name);
        position = itemView.findViewById(R.id.position);
        teamName = itemView.findViewById(R.id.team_name);
        percentage = itemView.findViewById(R.id.percentage);
        price = itemView.findViewById(R.id.price);
        point = itemView.findViewById(R.id.point);
        // background and devider are the two views StatsItem recolors by rank. background comes
        // from the layout id backgroud.
        background = itemView.findViewById(R.id.backgroud);
        devider = itemView.findViewById(R.id.devider);
        index = itemView.findViewById(R.id.index);

    }

}
