/*
 * Checks two parts of the media core under Robolectric: how MediaSourceProvider picks a source
 * type for a uri, and which renderers RendererBuilder builds once a replacement class is
 * registered. The first test only looks at the class of each returned source. The second puts
 * classes into the shared ExoMedia.Data map, reads the renderer classes in order, and removes the
 * entry in a finally block so later tests see the defaults.
 */
package com.devbrackets.android.exomedia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.devbrackets.android.exomedia.ExoMedia;
import com.devbrackets.android.exomedia.core.renderer.RendererBuilder;
import com.devbrackets.android.exomedia.core.source.MediaSourceProvider;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** MediaSourceProvider's choice of provider and RendererBuilder's renderer list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExoMediaCoreTest {
    /**
     * Main-looper handler given to both builders; the second test checks that this same instance
     * reaches the replacement renderer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A fresh provider is built for every uri, with the application context and a null last
     * argument, so no state carries from one uri to the next.
     */
    private MediaSource sourceFor(String uri) {
        return new MediaSourceProvider().createMediaSource(RuntimeEnvironment.getApplication(), handler, Uri.parse(uri), null);
    }

    @Test
    public void picksProviderByNameThenPatternThenFallsBack() {
        // by name: the extension "mpd" wins over the HLS pattern, which is registered first and matches too
        assertTrue(sourceFor("http://host/a.m3u8/b.mpd") instanceof DashMediaSource);
        // Neither upper case nor a query string stops the HLS match: M3U8 followed by ?token=1
        // still gives an HLS source.
        assertTrue(sourceFor("http://host/live.M3U8?token=1") instanceof HlsMediaSource);
        // by pattern: "Manifest" has no extension
        assertTrue(sourceFor("http://host/video.ism/Manifest") instanceof SsMediaSource);
        // fallback
        assertTrue(sourceFor("http://host/clip.mp4") instanceof ExtractorMediaSource);
        // A uri with an empty path also falls back to the extractor source.
        assertTrue(sourceFor("http://host/") instanceof ExtractorMediaSource);
    }

    @Test
    public void buildsRenderersInOrderWithRegisteredReplacement() {
        AudioRendererEventListener audioListener = new AudioRendererEventListener() {
        };
        // a class that cannot be loaded is skipped
        ExoMedia.Data.registeredRendererClasses.put(ExoMedia.RendererType.AUDIO,
                Arrays.asList(ReplacementAudioRenderer.class.getName(), "no.such.Renderer"));
        try {
            List<Renderer> renderers = new RendererBuilder(RuntimeEnvironment.getApplication(), handler, null, null, audioListener, null).getRenderers();

            List<Class<?>> classes = new ArrayList<>();
            for (Renderer renderer : renderers) {
                classes.add(renderer.getClass());
            }
            // Expected order: the built-in audio renderer, the registered replacement right after
            // it, then video, text and metadata. The unloadable name adds nothing, so five
            // renderers result.
            assertEquals(Arrays.asList(MediaCodecAudioRenderer.class, ReplacementAudioRenderer.class,
                    MediaCodecVideoRenderer.class, TextRenderer.class, MetadataRenderer.class), classes);
            ReplacementAudioRenderer replacement = (ReplacementAudioRenderer) renderers.get(1);
            assertSame(handler, replacement.handler);
            assertSame(audioListener, replacement.listener);
        } finally {
            // The map is static, so without this removal the replacement would stay registered for
            // the remaining tests of the run.
            ExoMedia.Data.registeredRendererClasses.remove(ExoMedia.RendererType.AUDIO);
        }
    }

    /**
     * Its constructor takes a handler and an audio listener, and the test checks that
     * RendererBuilder passes its own handler and listener into them.
     */
    public static class ReplacementAudioRenderer implements Renderer {
        final Handler handler;
        final AudioRendererEventListener listener;

        public ReplacementAudioRenderer(Handler handler, AudioRendererEventListener listener) {
            this.handler = handler;
            this.listener = listener;
        }
    }
}
