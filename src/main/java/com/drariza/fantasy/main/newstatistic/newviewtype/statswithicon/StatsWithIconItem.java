/*
 * Row with a left and a right label-value pair, an icon and a divider, tinted from the app's
 * primary and accent colors. Its annotation binds it to stats_with_icon_item through
 * StatsWithIconViewHolder, the same layout and holder that StatsWithIconWhiteItem uses.
 */
package com.drariza.fantasy.main.newstatistic.newviewtype.statswithicon;

import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.network.model.ImagePath;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.stats_with_icon_item, holder = StatsWithIconViewHolder.class)
public class StatsWithIconItem {

    private String leftText;
    private String rightText;
    private String leftValue;
    private String rightValue;
    private ImagePath icon;

    public StatsWithIconItem(String leftText, String rightText,
                             String leftValue, String rightValue, ImagePath icon) {
        this.leftText = leftText;
        this.rightText = rightText;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        this.icon = icon;
    }

    @Binder
    public void bind(StatsWithIconViewHolder holder) {
        // The background takes the primary color and the divider the accent color; both strings go
        // through Color.parseColor, which throws on a string it cannot parse.
        holder.bgLayout.setBackgroundColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        holder.devider.setBackgroundColor(Color.parseColor(AppPreferences.getAccentColor()));
        holder.rightValue.setText(rightValue);
        holder.rightText.setText(rightText);
        holder.leftText.setText(leftText);
        holder.leftValue.setText(leftValue);
        // Only the left pair gets the accent text color; the right pair keeps whatever color its
        // view already has.
        holder.leftText.setTextColor(Color.parseColor(AppPreferences.getAccentColor()));
        holder.leftValue.setTextColor(Color.parseColor(AppPreferences.getAccentColor()));
        if (icon != null)
            Glide.with(holder.itemView.getContext())
                    .load(icon.getPath()).into(holder.icon);

    }
}
