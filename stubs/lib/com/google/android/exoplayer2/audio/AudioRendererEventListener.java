package com.google.android.exoplayer2.audio;

/**
 * Stand-in for ExoPlayer 2's AudioRendererEventListener (a player engine is not rebuilt): only the
 * type renderers are given; no event is called.
 */
public interface AudioRendererEventListener {
}
