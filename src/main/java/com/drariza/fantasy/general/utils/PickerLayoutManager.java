/*
 * Horizontal LinearLayoutManager with a picker look. After each layout pass and each horizontal
 * scroll, it shrinks every visible child, and can fade it, by how far the child's center lies from
 * the RecyclerView's middle. When scrolling settles, it reports the child with the largest scale
 * to a listener. That idle pick reads the scales written by updateItemScales, so it relies on the
 * rescale having run after the last movement.
 */
package com.drariza.fantasy.general.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PickerLayoutManager extends LinearLayoutManager {

    /**
     * Subtracted in full at the ramp's end, so with the default a child far from center is drawn
     * at 1 - 0.66 = 0.34 of its size.
     */
    private float minScale = 0.66f;
    /**
     * Share of half of getWidth() over which scaling ramps down. It must stay above zero, or the ratio
     * below becomes 0/0.
     */
    private float distanceRatio = 0.9f;
    private boolean alphaEnabled = true;

    private OnCenterItemListener centerItemListener;

    public PickerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    // Shrinks (and optionally fades) each child by its distance from the center.
    private void updateItemScales() {
        float distance_to_center = getWidth() / 2f;
        float scale_distance = distance_to_center * distanceRatio;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            // Midpoint of getDecoratedLeft(child) and getDecoratedRight(child), compared against half of getWidth().
            float item_distance_to_center =
                    (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;

            // Clamping keeps far children at the smallest scale instead of going below it; for a
            // width of 1000, center 500 and ramp 450, a child centered at 725 gets 1 -
            // 0.66*225/450 = 0.67, and one at 100 is clamped to 450 and gets 0.34.
            float distance = Math.min(scale_distance,
                    Math.abs(distance_to_center - item_distance_to_center));

            float scale = 1 + (-minScale * distance / scale_distance);

            child.setScaleX(scale);
            child.setScaleY(scale);
            if (alphaEnabled) {
                // Alpha reuses the scale, so with the defaults it runs from 1 at the center down
                // to 0.34.
                child.setAlpha(scale);
            }
        }
    }

    /**
     * Scales are recomputed after each delegated call. A non-zero getOrientation() returns 0 without delegating
     * or rescaling.
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getOrientation() == HORIZONTAL) {
            int scroll = super.scrollHorizontallyBy(dx, recycler, state);
            // Rescaling after the super call uses the children's positions after the scroll.
            updateItemScales();
            return scroll;

        } else{
            return 0;
        }
    }

    /**
     * Children at the ramp's end are drawn at 1 minus this value, so values above 1 give them a
     * negative scale.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setDistanceRatio(float distanceRatio) {
        this.distanceRatio = distanceRatio;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Rescaling after every layout pass gives new or rebound children the right size before
        // any scroll happens.
        updateItemScales();
    }

    public void setAlphaEnabled(boolean alphaEnabled) {
        this.alphaEnabled = alphaEnabled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && centerItemListener != null) {
            // Starting at 0 with a strict comparison means a tie keeps the earlier child, and with
            // no children index stays 0 and getChildAt returns null to the listener.
            float scaleY = 0;
            int index=0;
            for(int i=0; i<getChildCount();i++){
                if(scaleY < getChildAt(i).getScaleY()){
                    scaleY = getChildAt(i).getScaleY();
                    index = i;
                }
            }
            centerItemListener.onCenterItemSelected(getChildAt(index));
        }
    }

    /**
     * Called each time scrolling goes idle with the child whose scale is largest, which is the one
     * whose center is nearest the middle.
     */
    public interface OnCenterItemListener {
        void onCenterItemSelected(View centerView);
    }
}
