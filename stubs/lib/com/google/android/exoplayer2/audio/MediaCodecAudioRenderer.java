/*
 * Keeps its constructor arguments and does nothing with them, unlike ExoPlayer's
 * MediaCodecAudioRenderer, which decodes and plays audio through MediaCodec.
 */
package com.google.android.exoplayer2.audio;

import android.os.Handler;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

/**
 * Stand-in for ExoPlayer 2's MediaCodecAudioRenderer (a player engine is not rebuilt): it only
 * keeps what it is built with.
 */
public class MediaCodecAudioRenderer implements Renderer {
    private final MediaCodecSelector mediaCodecSelector;
    private final DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
    private final boolean playClearSamplesWithoutKeys;
    private final Handler eventHandler;
    private final AudioRendererEventListener eventListener;
    private final AudioCapabilities audioCapabilities;

    public MediaCodecAudioRenderer(MediaCodecSelector mediaCodecSelector, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
            boolean playClearSamplesWithoutKeys, Handler eventHandler, AudioRendererEventListener eventListener,
            AudioCapabilities audioCapabilities) {
        this.mediaCodecSelector = mediaCodecSelector;
        this.drmSessionManager = drmSessionManager;
        this.playClearSamplesWithoutKeys = playClearSamplesWithoutKeys;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.audioCapabilities = audioCapabilities;
    }
}
