/*
 * List row showing a label and a value over a background image. The @BindItem annotation pairs it
 * with the stats_with_bg_item layout and StatsWithBgViewHolder, and bind fills that holder.
 */
package com.drariza.fantasy.main.newstatistic.newviewtype.statswithbg;

import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.network.model.ImagePath;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.stats_with_bg_item, holder = StatsWithBgViewHolder.class)
public class StatsWithBgItem {

    String text;
    String value;
    ImagePath background;

    public StatsWithBgItem(String text, String value, ImagePath background) {
        this.text = text;
        this.value = value;
        this.background = background;
    }

    @Binder
    public void bind(StatsWithBgViewHolder holder) {
        // Both text colors come from the accent color string, which Color.parseColor must accept
        // or it throws IllegalArgumentException.
        holder.value.setTextColor(Color.parseColor(AppPreferences.getAccentColor()));
        holder.text.setTextColor(Color.parseColor(AppPreferences.getAccentColor()));
        holder.text.setText(text);
        holder.value.setText(value);
        // With no background, no image request is made.
        if (background != null)
            Glide.with(holder.itemView.getContext())
                    .load(background.getPath()).into(holder.itemBg);

    }
}
