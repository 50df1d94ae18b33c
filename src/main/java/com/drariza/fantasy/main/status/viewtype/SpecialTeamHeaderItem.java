/*
 * Section header above the dream-team rows; it shows the FormatUtils-formatted title and tints the
 * divider with the primary color stored in preferences.
 */
package com.drariza.fantasy.main.status.viewtype;

import android.graphics.Color;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.utils.FormatUtils;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.status_viewtype_header_special_team, holder = TitleDividerViewHolder.class)
public class SpecialTeamHeaderItem {
    String title;

    public SpecialTeamHeaderItem(String title) {
        this.title = title;
    }

    @Binder
    public void bind(TitleDividerViewHolder holder) {
        holder.title.setText(FormatUtils.format(title));
        // Color.parseColor throws IllegalArgumentException unless the preference holds a form it
        // accepts, such as #RRGGBB.
        holder.devider.setBackgroundColor(Color.parseColor(AppPreferences.getPrimaryColor()));
    }


}
