package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for roughike's BottomBar 2.x (the library is not served here): a horizontal
 * LinearLayout whose tabs are its {@link BottomBarTab} children, in layout order, each with its
 * android:id as the tab id. The first tab starts selected. A tap on a tab or
 * {@link #selectTabAtPosition} selects it and, when the selection changes, tells the
 * {@link OnTabSelectListener} the new tab's id. As in the library, the selected tab is drawn at
 * full alpha and the others at 0.6.
 */
public class BottomBar extends LinearLayout {
    private static final float ACTIVE_ALPHA = 1f;
    private static final float INACTIVE_ALPHA = 0.6f;

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private OnTabSelectListener onTabSelectListener;
    private int currentTabPosition;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarTab) {
                final int position = tabs.size();
                tabs.add((BottomBarTab) child);
                child.setOnClickListener(v -> selectTabAtPosition(position));
            }
        }
        showSelection();
    }

    /**
     * With shouldFireInitially the listener is told the current tab at once.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener, boolean shouldFireInitially) {
        onTabSelectListener = listener;
        if (listener != null && shouldFireInitially && !tabs.isEmpty()) {
            listener.onTabSelected(tabs.get(currentTabPosition).getId());
        }
    }

    public void selectTabAtPosition(int position) {
        if (position < 0 || position >= tabs.size()) {
            throw new IndexOutOfBoundsException("Can't select tab at position " + position
                    + ". This BottomBar has no items at that position.");
        }
        int oldPosition = currentTabPosition;
        currentTabPosition = position;
        showSelection();
        if (position != oldPosition && onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tabs.get(position).getId());
        }
    }

    public BottomBarTab getTabWithId(int tabId) {
        for (BottomBarTab tab : tabs) {
            if (tab.getId() == tabId) {
                return tab;
            }
        }
        return null;
    }

    private void showSelection() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == currentTabPosition);
            tabs.get(i).setAlpha(i == currentTabPosition ? ACTIVE_ALPHA : INACTIVE_ALPHA);
        }
    }
}
