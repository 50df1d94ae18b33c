package com.devbrackets.android.exomedia.core.source.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * The default media source provider.  This is used as back up if no other providers can read
 * a Uri source.
 */
public class ExtractorProvider extends BaseProvider {

  @Override
  public MediaSource createSource(Context context, Uri uri, String userAgent, Handler handler, TransferListener<? super DataSource> listener) {
    DataSource.Factory dataSourceFactory = createDataSourceFactory(context, userAgent, listener);
    // This is the fallback for uris that no other provider claims. Each call creates a new DefaultExtractorsFactory, so
    // none is shared between sources.
    return new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(), handler, null);
  }

}
