package com.roughike.bottombar;

/**
 * Stand-in for BottomBar 2.x's tab listener (the library is not served here): told the id of the
 * tab that became selected.
 */
public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
