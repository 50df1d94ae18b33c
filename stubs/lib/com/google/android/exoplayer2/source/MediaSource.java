package com.google.android.exoplayer2.source;

/**
 * Stand-in for ExoPlayer 2's MediaSource (a player engine is not rebuilt): the type of what the
 * providers build.
 */
public interface MediaSource {
}
