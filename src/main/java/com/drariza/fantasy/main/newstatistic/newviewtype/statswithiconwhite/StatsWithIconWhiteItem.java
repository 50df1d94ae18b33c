/*
 * The same row as StatsWithIconItem, on the same layout and StatsWithIconViewHolder, with the same
 * fields and constructor order. The only difference in bind is that no text color is set, so all
 * four labels and values keep the colors already on their views.
 */
package com.drariza.fantasy.main.newstatistic.newviewtype.statswithiconwhite;

import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.main.newstatistic.newviewtype.statswithicon.StatsWithIconViewHolder;
import com.drariza.fantasy.network.model.ImagePath;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.stats_with_icon_item, holder = StatsWithIconViewHolder.class)
public class StatsWithIconWhiteItem {

    private String leftText;
    private String rightText;
    private String leftValue;
    private String rightValue;
    private ImagePath icon;

    /**
     * Arguments are stored as given; each left and right string goes to the matching text view in
     * bind.
     */
    public StatsWithIconWhiteItem(String leftText, String rightText,
                                  String leftValue, String rightValue, ImagePath icon) {
        this.leftText = leftText;
        this.rightText = rightText;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        this.icon = icon;
    }

    @Binder
    public void bind(StatsWithIconViewHolder holder) {
        // Background and divider are still tinted with the primary and accent colors, parsed by
        // Color.parseColor.
        holder.bgLayout.setBackgroundColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        holder.devider.setBackgroundColor(Color.parseColor(AppPreferences.getAccentColor()));
        holder.rightValue.setText(rightValue);
        holder.rightText.setText(rightText);
        holder.leftText.setText(leftText);
        holder.leftValue.setText(leftValue);
        // A null icon means no image request is made.
        if (icon != null)
            Glide.with(holder.itemView.getContext())
                    .load(icon.getPath()).into(holder.icon);

    }
}
