/*
 * Section title row: bind passes the title through FormatUtils.format and paints the title view's
 * background with the dark primary colour string from AppPreferences. Color.parseColor throws if
 * that string is not a valid colour.
 */
package com.drariza.fantasy.main.tableofmatch.viewtype;

import android.graphics.Color;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.utils.FormatUtils;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.tableofmatch_viewtype_section_title, holder = SectionTitleViewHolder.class)
public class SectionTitleItem {

    private String title;

    public SectionTitleItem(String title) {
        this.title = title;
    }

    @Binder
    public void bind(SectionTitleViewHolder holder) {
        holder.getTitle().setText(FormatUtils.format(title));
        holder.getTitle().setBackgroundColor(Color.parseColor(AppPreferences.getDarkPrimaryColor()));
    }

}
