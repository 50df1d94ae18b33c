package com.google.android.exoplayer2.metadata;

/**
 * Stand-in for ExoPlayer 2's MetadataDecoderFactory (a player engine is not rebuilt): only the
 * DEFAULT value MetadataRenderer is given.
 */
public interface MetadataDecoderFactory {
    MetadataDecoderFactory DEFAULT = new MetadataDecoderFactory() {
    };
}
