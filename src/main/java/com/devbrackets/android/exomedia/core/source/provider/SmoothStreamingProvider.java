/*
 * Builds a SmoothStreaming MediaSource for a manifest uri, with the same split as DashProvider
 * between a manifest factory and a media factory.
 */
package com.devbrackets.android.exomedia.core.source.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public class SmoothStreamingProvider extends BaseProvider {

  @Override
  public MediaSource createSource(Context context, Uri uri, String userAgent, Handler handler, TransferListener<? super DataSource> listener) {
    // A null listener means manifest transfers go unreported. Only the chunk loads made through
    // the factory below reach the listener.
    DataSource.Factory manifestDataSourceFactory = createDataSourceFactory(context, userAgent, null);
    DataSource.Factory mediaDataSourceFactory = createDataSourceFactory(context, userAgent, listener);
    // Chunks are fetched through the factory that carries the listener. The trailing null attaches
    // no source event listener.
    return new SsMediaSource(uri, manifestDataSourceFactory, new DefaultSsChunkSource.Factory(mediaDataSourceFactory), handler, null);
  }

}
