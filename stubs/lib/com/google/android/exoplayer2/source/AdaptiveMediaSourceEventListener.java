package com.google.android.exoplayer2.source;

/**
 * Stand-in for ExoPlayer 2's AdaptiveMediaSourceEventListener (a player engine is not rebuilt):
 * only the type the HLS, DASH and SmoothStreaming sources are given (callers pass null).
 */
public interface AdaptiveMediaSourceEventListener {
}
