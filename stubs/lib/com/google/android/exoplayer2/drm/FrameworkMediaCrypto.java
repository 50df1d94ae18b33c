package com.google.android.exoplayer2.drm;

/**
 * Stand-in for ExoPlayer 2's FrameworkMediaCrypto: only the type argument of DrmSessionManager.
 */
public final class FrameworkMediaCrypto {
}
