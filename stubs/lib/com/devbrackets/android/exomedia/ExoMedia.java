package com.devbrackets.android.exomedia;

import com.devbrackets.android.exomedia.core.source.MediaSourceProvider;
import com.devbrackets.android.exomedia.core.source.provider.DashProvider;
import com.devbrackets.android.exomedia.core.source.provider.HlsProvider;
import com.devbrackets.android.exomedia.core.source.provider.SmoothStreamingProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for ExoMedia's ExoMedia (its registry ExoMedia.Data, RendererType and
 * HttpDataSourceFactoryProvider), which no registry here serves: the replacement renderer classes
 * by type, the project's HLS, DASH and SmoothStreaming providers under a name and a uri pattern
 * each, and an optional HTTP data-source factory provider.
 */
public class ExoMedia {

    public enum RendererType {
        AUDIO,
        VIDEO
    }

    public interface HttpDataSourceFactoryProvider {
        HttpDataSource.BaseFactory provide(String userAgent, TransferListener<? super DataSource> listener);
    }

    public static class Data {
        public static final Map<RendererType, List<String>> registeredRendererClasses = new HashMap<>();
        public static final List<MediaSourceProvider.ProviderEntry> sourceProviders = new ArrayList<>();
        public static volatile HttpDataSourceFactoryProvider httpDataSourceFactoryProvider = null;

        static {
            sourceProviders.add(new MediaSourceProvider.ProviderEntry(new HlsProvider(), "m3u8", ".*\\.m3u8.*"));
            sourceProviders.add(new MediaSourceProvider.ProviderEntry(new DashProvider(), "mpd", ".*\\.mpd.*"));
            sourceProviders.add(new MediaSourceProvider.ProviderEntry(new SmoothStreamingProvider(), "ism", ".*\\.ism.*"));
        }
    }
}
