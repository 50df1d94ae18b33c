package com.google.android.exoplayer2.text;

import android.os.Looper;

import com.google.android.exoplayer2.Renderer;

/**
 * Stand-in for ExoPlayer 2's TextRenderer and its Output (a player engine is not rebuilt): it only
 * keeps what it is built with.
 */
public class TextRenderer implements Renderer {
    private final Output output;
    private final Looper outputLooper;

    public TextRenderer(Output output, Looper outputLooper) {
        this.output = output;
        this.outputLooper = outputLooper;
    }

    public interface Output {
    }
}
