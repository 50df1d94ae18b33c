package com.roughike.bottombar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for BottomBar 2.x's tab (the library is not served here): one tab of a
 * {@link BottomBar}, declared as its child in the layout. Its android:id is the tab id and its
 * text the title.
 */
public class BottomBarTab extends TextView {

    public BottomBarTab(Context context) {
        this(context, null);
    }

    public BottomBarTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setTitleTypeface(Typeface typeface) {
        setTypeface(typeface);
    }
}
