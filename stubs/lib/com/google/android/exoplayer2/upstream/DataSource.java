package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2's DataSource and DataSource.Factory (no data is read here): only the
 * types the providers pass around.
 */
public interface DataSource {

    interface Factory {
    }
}
