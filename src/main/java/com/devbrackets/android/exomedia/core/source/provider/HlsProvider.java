/*
 * Builds an HLS MediaSource for a playlist uri.
 */
package com.devbrackets.android.exomedia.core.source.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public class HlsProvider extends BaseProvider {

  @Override
  public MediaSource createSource(Context context, Uri uri, String userAgent, Handler handler, TransferListener<? super DataSource> listener) {
    // Unlike the DASH and SmoothStreaming providers, this uses one factory that carries the
    // listener, so playlist loads and segment loads are both reported.
    DataSource.Factory manifestDataSourceFactory = createDataSourceFactory(context, userAgent, listener);
    return new HlsMediaSource(uri, manifestDataSourceFactory, handler, null);
  }

}
