package com.devbrackets.android.exomedia.core.source;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import com.devbrackets.android.exomedia.ExoMedia;
import com.devbrackets.android.exomedia.util.MediaSourceUtil;
import com.devbrackets.android.exomedia.core.source.provider.BaseProvider;
import com.devbrackets.android.exomedia.core.source.provider.ExtractorProvider;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Provides a {@link MediaSource} based on a specified {@link Uri},
 * will try to find a specific {@link BaseProvider} instance that can handle
 * the Uri, and will use an {@link ExtractorProvider} as a fallback.
 */
public class MediaSourceProvider {
  /**
   * Example result: "ExoMedia 4.0.3 (40300) / Android <release> / <model>".
   */
  @SuppressLint("DefaultLocale")
  protected String userAgent = String.format("ExoMedia %s (%d) / Android %s / %s", "4.0.3", 40300, Build.VERSION.RELEASE, Build.MODEL);

  /**
   * The lookup order is: the provider registered under the name from MediaSourceUtil.getExtension(uri), then the first
   * provider whose pattern matches the uri, then a new ExtractorProvider.
   */
  public MediaSource createMediaSource(Context context, Handler handler, Uri uri, TransferListener<? super DataSource> listener) {
    ProviderEntry foundProviderEntry = null;

    //Try to find a provider by name
    String providerName = MediaSourceUtil.getExtension(uri);
    foundProviderEntry = findProviderForName(providerName);
    if (foundProviderEntry == null) {
      //Try to find a provider by the uri matching
      foundProviderEntry = findProviderForUri(uri);
    }

    //Try to fall back to the extractor provider
    BaseProvider provider = (foundProviderEntry == null) ? new ExtractorProvider() : foundProviderEntry.provider;
    return provider.createSource(context, uri, userAgent, handler, listener);
  }

  /**
   * Runs through all the registered {@link ProviderEntry} and finds
   * the first one whose uri pattern matches the {@link Uri}.
   *
   * @param uri The {@link Uri} to use when looking for a compatible source
   * @return The first compatible {@link ProviderEntry} or null if one was not found
   */
  protected static ProviderEntry findProviderForUri(Uri uri) {
    for (ProviderEntry providerEntry : ExoMedia.Data.sourceProviders) {
      // String.matches needs the whole uri string to match, not just a substring. Entries without
      // a pattern are skipped, and the first match in registration order wins.
      if (providerEntry.uriPattern != null && uri.toString().matches(providerEntry.uriPattern)) {
        return providerEntry;
      }
    }

    return null;
  }

  protected static ProviderEntry findProviderForName(String providerName) {
    // A null or empty name never matches, so the lookup falls through to the uri patterns.
    if (providerName == null || providerName.isEmpty()) {
      return null;
    }

    for (ProviderEntry providerEntry : ExoMedia.Data.sourceProviders) {
      // Names are compared ignoring case. Every registered entry must have a non-null name, or
      // this throws.
      if (providerEntry.name.equalsIgnoreCase(providerName)) {
        return providerEntry;
      }
    }

    return null;
  }

  /**
   * Used to keep track of registered {@link BaseProvider}s.
   */
  public static class ProviderEntry {
    public final BaseProvider provider;
    public final String name;
    public final String uriPattern;

    public ProviderEntry(BaseProvider provider, String name, String uriPattern) {
      this.provider = provider;
      this.name = name;
      this.uriPattern = uriPattern;
    }
  }
}
