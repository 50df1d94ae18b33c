package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Stand-in for ExoPlayer 2's DefaultDataSourceFactory (no data is read here): it only keeps what it
 * is built with.
 */
public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final TransferListener<? super DataSource> listener;
    private final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, TransferListener<? super DataSource> listener,
            DataSource.Factory baseDataSourceFactory) {
        this.context = context;
        this.listener = listener;
        this.baseDataSourceFactory = baseDataSourceFactory;
    }
}
