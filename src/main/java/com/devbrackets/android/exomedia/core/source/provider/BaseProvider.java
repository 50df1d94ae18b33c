package com.devbrackets.android.exomedia.core.source.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.a.g.h;
import com.google.android.a.j.f;
import com.google.android.a.j.m;
import com.google.android.a.j.o;
import com.google.android.a.j.q;
import com.google.android.a.j.u;

/**
 * Base for format-specific providers. Subclasses build the media source on top of the data source
 * chain built here.
 */
public abstract class BaseProvider {

  public abstract h createSource(Context context, Uri uri, String userAgent, Handler handler, u<? super f> listener);

  protected f.a_2 createDataSourceFactory(Context context, String userAgent, u<? super f> listener) {
    q.a_2 baseDataSourceFactory = null;

    // A factory registered in a_3.c takes the place of the default o. Either way, the result is
    // wrapped in m together with the context and listener.
    if (com.devbrackets.android.exomedia.a_2.a_3.c != null) {
      baseDataSourceFactory = com.devbrackets.android.exomedia.a_2.a_3.c.a(userAgent, listener);
    } else {
      baseDataSourceFactory = new o(userAgent, listener);
    }

    return new m(context, listener, baseDataSourceFactory);
  }

}
