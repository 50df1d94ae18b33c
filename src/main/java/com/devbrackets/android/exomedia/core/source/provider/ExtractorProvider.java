package com.devbrackets.android.exomedia.core.source.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.a.g.h;
import com.google.android.a.j.f;
import com.google.android.a.j.u;

/**
 * The default media source provider.  This is used as back up if no other providers can read
 * a Uri source.
 */
public class ExtractorProvider extends BaseProvider {

  @Override
  public h createSource(Context context, Uri uri, String userAgent, Handler handler, u<? super f> listener) {
    f.a_2 dataSourceFactory = createDataSourceFactory(context, userAgent, listener);
    // This is the fallback for uris that no other provider claims. Each call creates a new c_2, so
    // none is shared between sources.
    return new com.google.android.a.g.f(uri, dataSourceFactory, new com.google.android.a.d.c_2(), handler, null);
  }

}
