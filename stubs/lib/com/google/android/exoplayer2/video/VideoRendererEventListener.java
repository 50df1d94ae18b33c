package com.google.android.exoplayer2.video;

/**
 * Stand-in for ExoPlayer 2's VideoRendererEventListener (a player engine is not rebuilt): only the
 * type renderers are given; no event is called.
 */
public interface VideoRendererEventListener {
}
