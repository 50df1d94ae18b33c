package com.devbrackets.android.exomedia.core.source.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.a.g.h;
import com.google.android.a.j.f;
import com.google.android.a.j.u;

public class SmoothStreamingProvider extends BaseProvider {

  @Override
  public h createSource(Context context, Uri uri, String userAgent, Handler handler, u<? super f> listener) {
    // The manifest factory is built without a listener, so only media transfers reach the
    // listener. That is why two separate factories are created.
    f.a_2 manifestDataSourceFactory = createDataSourceFactory(context, userAgent, null);
    f.a_2 mediaDataSourceFactory = createDataSourceFactory(context, userAgent, listener);
    return new com.google.android.a.g.b.c_2(uri, manifestDataSourceFactory, new com.google.android.a.g.b.f.a_2(mediaDataSourceFactory), handler, null);
  }

}
