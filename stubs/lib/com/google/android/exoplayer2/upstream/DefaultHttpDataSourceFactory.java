package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2's DefaultHttpDataSourceFactory (no data is read here): it only keeps
 * what it is built with.
 */
public final class DefaultHttpDataSourceFactory extends HttpDataSource.BaseFactory {
    private final String userAgent;
    private final TransferListener<? super DataSource> listener;

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener<? super DataSource> listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }
}
