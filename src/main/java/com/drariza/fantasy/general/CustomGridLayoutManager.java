package com.drariza.fantasy.general;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear layout manager whose canScrollVertically() result is fixed at construction. The one-argument constructor
 * leaves it true.
 */
public class CustomGridLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public CustomGridLayoutManager(Context context) {
        super(context);
    }

    public CustomGridLayoutManager(Context context, int orientation,
                                   boolean reverseLayout, boolean verticalScrollEnabled) {
        super(context, orientation, reverseLayout);
        scrollEnabled = verticalScrollEnabled;
    }

    /**
     * Returns the flag given as verticalScrollEnabled, unchanged.
     */
    @Override
    public boolean canScrollVertically() {
        return scrollEnabled;
    }
}
