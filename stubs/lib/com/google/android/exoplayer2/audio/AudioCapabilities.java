package com.google.android.exoplayer2.audio;

import android.content.Context;

/**
 * Stand-in for ExoPlayer 2's AudioCapabilities (a player engine is not rebuilt): one plain value
 * for every context.
 */
public final class AudioCapabilities {
    private static final AudioCapabilities DEFAULT = new AudioCapabilities();

    public static AudioCapabilities getCapabilities(Context context) {
        return DEFAULT;
    }
}
