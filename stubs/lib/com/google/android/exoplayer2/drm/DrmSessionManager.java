package com.google.android.exoplayer2.drm;

/**
 * Stand-in for ExoPlayer 2's DrmSessionManager (a player engine is not rebuilt): only the type
 * renderers are given.
 */
public interface DrmSessionManager<T> {
}
