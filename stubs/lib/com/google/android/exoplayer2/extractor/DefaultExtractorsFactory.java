package com.google.android.exoplayer2.extractor;

/**
 * Stand-in for ExoPlayer 2's DefaultExtractorsFactory (a player engine is not rebuilt): a plain
 * value ExtractorMediaSource is given.
 */
public final class DefaultExtractorsFactory {
}
