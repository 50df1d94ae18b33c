package com.devbrackets.android.exomedia.core.source.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.a.g.h;
import com.google.android.a.j.f;
import com.google.android.a.j.u;

public class HlsProvider extends BaseProvider {

  @Override
  public h createSource(Context context, Uri uri, String userAgent, Handler handler, u<? super f> listener) {
    f.a_2 manifestDataSourceFactory = createDataSourceFactory(context, userAgent, listener);
    // One factory serves both playlist and media reads here, so the listener sees both kinds of
    // transfer. This differs from the DASH and SmoothStreaming providers.
    return new com.google.android.a.g.c.h(uri, manifestDataSourceFactory, handler, null);
  }

}
