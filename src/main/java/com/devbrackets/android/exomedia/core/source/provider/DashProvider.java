/*
 * Builds a DASH MediaSource for a manifest uri.
 */
package com.devbrackets.android.exomedia.core.source.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public class DashProvider extends BaseProvider {

  @Override
  public MediaSource createSource(Context context, Uri uri, String userAgent, Handler handler, TransferListener<? super DataSource> listener) {
    // The manifest factory gets a null listener, so only the media chunk loads made through the
    // second factory are reported to the listener.
    DataSource.Factory manifestDataSourceFactory = createDataSourceFactory(context, userAgent, null);
    DataSource.Factory mediaDataSourceFactory = createDataSourceFactory(context, userAgent, listener);
    // The trailing null means no source event listener is attached.
    return new DashMediaSource(uri, manifestDataSourceFactory, new DefaultDashChunkSource.Factory(mediaDataSourceFactory), handler, null);
  }

}
