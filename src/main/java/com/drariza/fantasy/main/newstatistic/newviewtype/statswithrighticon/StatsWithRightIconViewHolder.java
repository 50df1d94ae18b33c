/*
 * Holds the icon, background layout and label and value text views of stats_with_right_icon_item,
 * found once at creation; the fields are package-private, so only classes in this package, such as
 * StatsWithRightIconItem, can reach them.
 */
package com.drariza.fantasy.main.newstatistic.newviewtype.statswithrighticon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class StatsWithRightIconViewHolder extends RecyclerView.ViewHolder {

    ImageView icon;
    View bgLayout;
    TextView text, value;

    public StatsWithRightIconViewHolder(View itemView) {
        super(itemView);

        icon = (ImageView) itemView.findViewById(R.id.icon);
        bgLayout = itemView.findViewById(R.id.bg_layout);
        text = (TextView) itemView.findViewById(R.id.text);
        value = (TextView) itemView.findViewById(R.id.value);

    }
}
