package com.drariza.fantasy.main.newstatistic.viewtype.roundselector.viewtype;

import android.graphics.Color;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.a_2;

@BindItem(a = R.layout.selector_item, b = SelectorItemHolder.class)
public class SelectorItem {

    String title;

    public SelectorItem(String title) {
        this.title = title;
    }

    @a_2
    public void bind(SelectorItemHolder h) {
        h.text.setText(title);
        // Color.parseColor throws IllegalArgumentException if the stored primary colour is not a
        // valid colour string.
        h.text.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
    }

}
