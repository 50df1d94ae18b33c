package com.drariza.fantasy.general;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear layout manager whose f() result is fixed at construction. The one-argument constructor
 * leaves it true.
 */
public class CustomGridLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public CustomGridLayoutManager(Context context) {
        super(context);
    }

    public CustomGridLayoutManager(Context context, int orientation,
                                   boolean reverseLayout, boolean horizontalScrollEnable) {
        super(context, orientation, reverseLayout);
        scrollEnabled = horizontalScrollEnable;
    }

    /**
     * Returns the flag given as horizontalScrollEnable, unchanged.
     */
    @Override
    public boolean canScrollVertically() {
        return scrollEnabled;
    }
}
