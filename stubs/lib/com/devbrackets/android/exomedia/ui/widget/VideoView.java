package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for ExoMedia's VideoView (a player engine is not rebuilt): a plain view that can be
 * declared in a layout and told to start or pause; it plays nothing.
 */
public class VideoView extends View {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
    }

    public void pause() {
    }
}
