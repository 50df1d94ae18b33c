package com.google.android.exoplayer2.mediacodec;

/**
 * Stand-in for ExoPlayer 2's MediaCodecSelector (a player engine is not rebuilt): only the DEFAULT
 * value renderers are given.
 */
public interface MediaCodecSelector {
    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}
