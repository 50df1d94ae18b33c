package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2's TransferListener (no data is read here): only the type the providers
 * are given; no event is called.
 */
public interface TransferListener<S> {
}
