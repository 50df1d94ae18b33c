package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2's HttpDataSource and HttpDataSource.BaseFactory (no data is read here):
 * only the types the providers pass around.
 */
public interface HttpDataSource extends DataSource {

    abstract class BaseFactory implements DataSource.Factory {
    }
}
