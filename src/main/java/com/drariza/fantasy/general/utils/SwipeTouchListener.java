/*
 * Touch listener that turns fling gestures into four direction callbacks meant to be overridden;
 * the default bodies do nothing. Every touch event is forwarded to a GestureDetector, whose inner
 * listener classifies each fling by its dominant axis. A fling counts only if it moves more than
 * 100 pixels and faster than 100 pixels per second along that axis.
 */
package com.drariza.fantasy.general.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {
    private final GestureDetector detector;

    public SwipeTouchListener(Context context) {
        detector = new GestureDetector(context, new SwipeGestureListener());
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true for the down event makes onTouch report the gesture as handled, which
            // keeps later move and up events, and so onFling, coming to this detector.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The larger displacement picks the axis: diffX 150 with diffY -120 is horizontal,
                // and with velocityX above 100 it calls onSwipeRight; equal magnitudes fall to the
                // vertical branch.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // Below either threshold, the fling is reported as not consumed.
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    } else {
                        return false;
                    }
                } else {
                    if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                        // Screen y grows downward, so a positive diffY is a downward swipe.
                        if (diffY > 0) {
                            onSwipeDown();
                        } else {
                            onSwipeUp();
                        }
                    } else {
                        return false;
                    }
                }
                return true;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return false;
        }
    }
}
