package com.devbrackets.android.exomedia.core.source.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.a.g.h;
import com.google.android.a.j.f;
import com.google.android.a.j.u;

public class DashProvider extends BaseProvider {

  @Override
  public h createSource(Context context, Uri uri, String userAgent, Handler handler, u<? super f> listener) {
    // The manifest factory gets a null listener, so only media segment transfers are reported.
    // Keep the two factories separate to preserve that split.
    f.a_2 manifestDataSourceFactory = createDataSourceFactory(context, userAgent, null);
    f.a_2 mediaDataSourceFactory = createDataSourceFactory(context, userAgent, listener);
    return new com.google.android.a.g.d.d_2(uri, manifestDataSourceFactory, new com.google.android.a.g.d.a_2.a_3(mediaDataSourceFactory), handler, null);
  }

}
