/*
 * Adds bottomSpacing below the last item of a RecyclerView only and leaves every other item's
 * offsets untouched.
 */
package com.drariza.fantasy.general;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BottomSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int bottomSpacing;

    public BottomSpacingItemDecoration(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int dataSize = parent.getAdapter().getItemCount();
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        // Example: with 10 items, only layout position 9 gets the extra bottom offset.
        if (position == dataSize - 1)
            outRect.set(0, 0, 0, bottomSpacing);
    }
}
