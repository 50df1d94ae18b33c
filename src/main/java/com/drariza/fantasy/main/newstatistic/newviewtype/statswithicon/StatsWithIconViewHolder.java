/*
 * View holder for stats_with_icon_item, shared by StatsWithIconItem and StatsWithIconWhiteItem;
 * its fields are public, which StatsWithIconWhiteItem needs because it binds them from another
 * package.
 */
package com.drariza.fantasy.main.newstatistic.newviewtype.statswithicon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class StatsWithIconViewHolder extends RecyclerView.ViewHolder {

    public View devider, bgLayout;
    public ImageView icon;
    public TextView leftText, rightText, leftValue, rightValue;

    /**
     * Each view is looked up once here; a missing id gives null, and a view of another type fails
     * its cast with ClassCastException.
     */
    public StatsWithIconViewHolder(View itemView) {
        super(itemView);

        devider = itemView.findViewById(R.id.devider);
        bgLayout = itemView.findViewById(R.id.bg_layout);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        leftText = (TextView) itemView.findViewById(R.id.left_text);
        rightText = (TextView) itemView.findViewById(R.id.right_text);
        leftValue = (TextView) itemView.findViewById(R.id.left_value);
        rightValue = (TextView) itemView.findViewById(R.id.right_value);


    }
}
