/*
 * ViewPager whose touch swiping can be switched off. When pagingEnabled is false, both touch
 * methods return false without calling the superclass, so drags neither intercept child touches
 * nor move pages. Paging starts enabled.
 */
package com.drariza.fantasy.general;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class UnTouchableViewPager extends ViewPager {
    private boolean pagingEnabled;

    public UnTouchableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean paging) {
        this.pagingEnabled = paging;
    }
}
