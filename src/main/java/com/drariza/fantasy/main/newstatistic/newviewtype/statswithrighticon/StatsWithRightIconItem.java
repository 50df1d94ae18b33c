/*
 * Row with one label, one value and an icon, bound through StatsWithRightIconViewHolder to
 * stats_with_right_icon_item; the background uses the primary color and both texts use the accent
 * color.
 */
package com.drariza.fantasy.main.newstatistic.newviewtype.statswithrighticon;

import android.graphics.Color;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.network.model.ImagePath;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.stats_with_right_icon_item, holder = StatsWithRightIconViewHolder.class)
public class StatsWithRightIconItem {
    String text;
    String value;
    ImagePath icon;
    public static final String TAG = "StatsWithRightIconItem";

    public StatsWithRightIconItem(String text, String value, ImagePath icon) {
        this.text = text;
        this.value = value;
        this.icon = icon;
        // Each construction writes the icon path, or "null" when there is no icon, to the log at
        // error level under TAG.
        Log.e(TAG, "ICON is : " + (icon != null ? icon.getPath() : null));

    }

    @Binder
    public void bind(StatsWithRightIconViewHolder holder) {
        // All three colors go through Color.parseColor, which throws IllegalArgumentException for
        // a string it cannot parse.
        holder.bgLayout.setBackgroundColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        holder.value.setTextColor(Color.parseColor(AppPreferences.getAccentColor()));
        holder.text.setTextColor(Color.parseColor(AppPreferences.getAccentColor()));
        holder.text.setText(text);
        holder.value.setText(value);
        // A null icon skips loading and clears the image a recycled view may still show.
        if (icon != null)
            Glide.with(holder.itemView.getContext())
                    .load(icon.getPath()).into(holder.icon);
        else
            Glide.with(holder.itemView.getContext()).clear(holder.icon);

    }
}
