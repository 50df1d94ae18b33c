/*
 * Binds one label of the round picker and colors it with the app's primary color string from
 * AppPreferences.
 */
package com.drariza.fantasy.main.newstatistic.viewtype.roundselector.viewtype;

import android.graphics.Color;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.selector_item, holder = SelectorItemHolder.class)
public class SelectorItem {

    String title;

    public SelectorItem(String title) {
        this.title = title;
    }

    @Binder
    public void bind(SelectorItemHolder h) {
        h.text.setText(title);
        // Color.parseColor throws IllegalArgumentException if the stored primary color cannot be
        // parsed.
        h.text.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
    }

}
