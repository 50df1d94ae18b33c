/*
 * Serves as the base for the source providers. Each subclass turns a Uri into an ExoPlayer
 * MediaSource in createSource and gets the factories it reads through from
 * createDataSourceFactory.
 */
package com.devbrackets.android.exomedia.core.source.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.devbrackets.android.exomedia.ExoMedia;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public abstract class BaseProvider {

  /**
   * The userAgent is sent on HTTP requests, the handler is passed to the source for its events,
   * and the listener receives byte-transfer events.
   */
  public abstract MediaSource createSource(Context context, Uri uri, String userAgent, Handler handler, TransferListener<? super DataSource> listener);

  protected DataSource.Factory createDataSourceFactory(Context context, String userAgent, TransferListener<? super DataSource> listener) {
    HttpDataSource.BaseFactory baseDataSourceFactory = null;

    // A factory registered in ExoMedia.Data.httpDataSourceFactoryProvider takes the place of the default DefaultHttpDataSourceFactory. Either way, the result is
    // wrapped in a DefaultDataSourceFactory together with the context and listener.
    if (ExoMedia.Data.httpDataSourceFactoryProvider != null) {
      baseDataSourceFactory = ExoMedia.Data.httpDataSourceFactoryProvider.provide(userAgent, listener);
    } else {
      baseDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, listener);
    }

    // DefaultDataSourceFactory handles local schemes such as file, asset and content itself, and
    // sends network uris to the base HTTP factory chosen above.
    return new DefaultDataSourceFactory(context, listener, baseDataSourceFactory);
  }

}
