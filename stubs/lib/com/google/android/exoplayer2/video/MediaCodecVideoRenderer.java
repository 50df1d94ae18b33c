/*
 * Keeps its constructor arguments and never uses them, unlike ExoPlayer's MediaCodecVideoRenderer,
 * which decodes video through MediaCodec, renders it to a surface and reports dropped frames to
 * its listener.
 */
package com.google.android.exoplayer2.video;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

/**
 * Stand-in for ExoPlayer 2's MediaCodecVideoRenderer (a player engine is not rebuilt): it only
 * keeps what it is built with.
 */
public class MediaCodecVideoRenderer implements Renderer {
    private final Context context;
    private final MediaCodecSelector mediaCodecSelector;
    private final long allowedJoiningTimeMs;
    private final DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
    private final boolean playClearSamplesWithoutKeys;
    private final Handler eventHandler;
    private final VideoRendererEventListener eventListener;
    private final int maxDroppedFramesToNotify;

    public MediaCodecVideoRenderer(Context context, MediaCodecSelector mediaCodecSelector, long allowedJoiningTimeMs,
            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, boolean playClearSamplesWithoutKeys,
            Handler eventHandler, VideoRendererEventListener eventListener, int maxDroppedFramesToNotify) {
        this.context = context;
        this.mediaCodecSelector = mediaCodecSelector;
        this.allowedJoiningTimeMs = allowedJoiningTimeMs;
        this.drmSessionManager = drmSessionManager;
        this.playClearSamplesWithoutKeys = playClearSamplesWithoutKeys;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.maxDroppedFramesToNotify = maxDroppedFramesToNotify;
    }
}
