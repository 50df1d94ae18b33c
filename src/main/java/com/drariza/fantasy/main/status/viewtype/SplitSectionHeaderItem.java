/*
 * Section header placed above the match list; binding shows the round title and paints the divider
 * with the primary color from preferences.
 */
package com.drariza.fantasy.main.status.viewtype;

import android.graphics.Color;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.status_viewtype_header_section_split, holder = RoundTitleViewHolder.class)
public class SplitSectionHeaderItem {
    private String roundTitle;

    public SplitSectionHeaderItem(String dateTitle, String roundTitle) {
        this.roundTitle = roundTitle;
    }

    @Binder
    public void bind(RoundTitleViewHolder holder) {
        holder.getRoundTitle().setText(roundTitle);
        // As in SpecialTeamHeaderItem, the stored color must be a string Color.parseColor accepts,
        // otherwise binding throws.
        holder.devider.setBackgroundColor(Color.parseColor(AppPreferences.getPrimaryColor()));
    }


}
