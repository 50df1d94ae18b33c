package com.google.android.exoplayer2.metadata;

import android.os.Looper;

import com.google.android.exoplayer2.Renderer;

/**
 * Stand-in for ExoPlayer 2's MetadataRenderer and its Output (a player engine is not rebuilt): it
 * only keeps what it is built with.
 */
public class MetadataRenderer implements Renderer {
    private final Output output;
    private final Looper outputLooper;
    private final MetadataDecoderFactory decoderFactory;

    public MetadataRenderer(Output output, Looper outputLooper, MetadataDecoderFactory decoderFactory) {
        this.output = output;
        this.outputLooper = outputLooper;
        this.decoderFactory = decoderFactory;
    }

    public interface Output {
    }
}
