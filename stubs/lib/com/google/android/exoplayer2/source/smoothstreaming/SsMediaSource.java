/*
 * Stores its arguments and loads nothing, unlike ExoPlayer's SsMediaSource, which fetches and
 * parses the SmoothStreaming manifest when prepared.
 */
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Stand-in for ExoPlayer 2's SsMediaSource (SmoothStreaming; a player engine is not rebuilt): it
 * only keeps what it is built with.
 */
public final class SsMediaSource implements MediaSource {
    private final Uri manifestUri;
    private final DataSource.Factory manifestDataSourceFactory;
    private final DefaultSsChunkSource.Factory chunkSourceFactory;
    private final Handler eventHandler;
    private final AdaptiveMediaSourceEventListener eventListener;

    public SsMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory,
            DefaultSsChunkSource.Factory chunkSourceFactory, Handler eventHandler,
            AdaptiveMediaSourceEventListener eventListener) {
        this.manifestUri = manifestUri;
        this.manifestDataSourceFactory = manifestDataSourceFactory;
        this.chunkSourceFactory = chunkSourceFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }
}
