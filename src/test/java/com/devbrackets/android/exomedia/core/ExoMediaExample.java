package com.devbrackets.android.exomedia.core;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.devbrackets.android.exomedia.ExoMedia;
import com.devbrackets.android.exomedia.core.renderer.RendererBuilder;
import com.devbrackets.android.exomedia.core.source.MediaSourceProvider;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * Example, run on request only (its name keeps it out of plain `mvn test`):
 * mvn -B test -Dtest=ExoMediaExample
 * Prints the media source picked for four uris and the renderers built with one replacement video
 * renderer registered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExoMediaExample {

    @Test
    public void printSourcesAndRenderers() {
        Application context = RuntimeEnvironment.getApplication();
        Handler handler = new Handler(Looper.getMainLooper());

        MediaSourceProvider provider = new MediaSourceProvider();
        for (String uri : new String[] {"https://example.com/live/stream.m3u8", "https://example.com/dash/movie.mpd",
                "https://example.com/smooth/movie.ism/Manifest", "https://example.com/clips/goal.mp4"}) {
            System.out.println(uri + " -> " + provider.createMediaSource(context, handler, Uri.parse(uri), null).getClass().getSimpleName());
        }

        ExoMedia.Data.registeredRendererClasses.put(ExoMedia.RendererType.VIDEO, Collections.singletonList(ExtraVideoRenderer.class.getName()));
        try {
            System.out.println("renderers:");
            for (Renderer renderer : new RendererBuilder(context, handler, null, null, null, null).getRenderers()) {
                System.out.println("  " + renderer.getClass().getSimpleName());
            }
        } finally {
            ExoMedia.Data.registeredRendererClasses.remove(ExoMedia.RendererType.VIDEO);
        }
    }

    /** A replacement video renderer, with the constructor RendererBuilder looks up. */
    public static class ExtraVideoRenderer implements Renderer {
        public ExtraVideoRenderer(boolean flag, long joiningTimeMs, Handler handler,
                VideoRendererEventListener listener, int maxDroppedFrames) {
        }
    }
}
