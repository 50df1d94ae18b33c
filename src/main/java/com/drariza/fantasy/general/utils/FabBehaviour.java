/*
 * CoordinatorLayout behavior that hides a floating action button while content scrolls down and
 * shows it again when content scrolls up. It accepts every vertical nested scroll, then on each
 * scroll step compares the consumed vertical distance with the button's current visibility.
 */
package com.drariza.fantasy.general.utils;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

public class FabBehaviour extends FloatingActionButton.Behavior {
    /**
     * The (Context, AttributeSet) signature lets CoordinatorLayout create this behavior from a
     * layout_behavior attribute.
     */
    public FabBehaviour(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                      final FloatingActionButton child,
                      View target, int dxConsumed, final int dyConsumed,
                      int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed);
        // Positive dyConsumed means the content scrolled down; the visibility check keeps later
        // scroll steps from calling hide again while the button is already hidden.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    // Leaves the hidden button INVISIBLE rather than GONE, so CoordinatorLayout
                    // still sends it nested scroll events and the show branch below can run later.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            child.show();
        }

    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       FloatingActionButton child,
                                       View directTargetChild, View target, int nestedScrollAxes) {

        // Claims any purely vertical nested scroll and leaves other axes to the parent's decision.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL
                || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }
}
