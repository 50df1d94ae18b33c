package com.devbrackets.android.exomedia.core.renderer;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.Renderer;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Assembles the renderer list handed to the player. Subclasses can override any build step to add,
 * drop or replace renderers.
 */
public class RendererBuilder {
  // Default values
  protected int droppedFrameLimit = 50;
  protected int joiningTimeoutMs = 5000;

  // Variables
  protected Context context;
  protected Handler handler;
  protected TextRenderer.Output eventListener;
  protected MetadataRenderer.Output dataSourceFactory;
  protected com.google.android.exoplayer2.video.VideoRendererEventListener allocator;
  protected DrmSessionManager<FrameworkMediaCrypto> sampleSource;
  protected com.google.android.exoplayer2.audio.AudioRendererEventListener drmSessionManager;

  public RendererBuilder(Context context, Handler handler, TextRenderer.Output eventListener, MetadataRenderer.Output dataSourceFactory, com.google.android.exoplayer2.audio.AudioRendererEventListener drmSessionManager, com.google.android.exoplayer2.video.VideoRendererEventListener allocator) {
    this.context = context;
    this.handler = handler;
    this.eventListener = eventListener;
    this.dataSourceFactory = dataSourceFactory;
    this.drmSessionManager = drmSessionManager;
    this.allocator = allocator;
  }

  /**
   * The order is fixed: audio, then video, text and metadata. Within the audio and video groups,
   * the built-in renderer always comes before any registered extras.
   */
  public List<Renderer> getRenderers() {
    List<Renderer> renderers = new ArrayList<>();

    renderers.addAll(buildAudioRenderers());
    renderers.addAll(buildVideoRenderers());
    renderers.addAll(buildTextRenderers());
    renderers.addAll(buildMetadataRenderers());

    return renderers;
  }

  /**
   * Call this before getRenderers, because the audio and video renderers take sampleSource when
   * they are built. A null value is passed through unchanged.
   */
  public void setSampleSource(DrmSessionManager<FrameworkMediaCrypto> sampleSource) {
    this.sampleSource = sampleSource;
  }

  protected List<Renderer> buildAudioRenderers() {
    List<Renderer> renderers = new ArrayList<>();

    //Adds the standard audio renderer
    renderers.add(new MediaCodecAudioRenderer(MediaCodecSelector.DEFAULT, sampleSource,
        true, handler, drmSessionManager, AudioCapabilities.getCapabilities(context)));

    //Adds any replacement renderers
    List<String> replacementClasses = com.devbrackets.android.exomedia.ExoMedia.Data.registeredRendererClasses.get(com.devbrackets.android.exomedia.ExoMedia.RendererType.AUDIO);
    // Extra renderers are looked up by class name. A class that cannot be loaded, lacks the exact
    // constructor, or throws while constructing is skipped without notice, so only that one
    // renderer is lost.
    if (replacementClasses != null) {
      for (String className : replacementClasses) {
        try {
          Class<?> foundRendererClass = Class.forName(className);
          // A registered audio class needs a public (Handler, d_2) constructor.
          Constructor<?> constructor = foundRendererClass.getConstructor(Handler.class, com.google.android.exoplayer2.audio.AudioRendererEventListener.class);
          renderers.add((Renderer) constructor.newInstance(handler, drmSessionManager));
        } catch (Exception ignored){}
      }
    }

    return renderers;
  }

  protected List<Renderer> buildVideoRenderers() {
    List<Renderer> renderers = new ArrayList<>();

    //Adds the standard video renderer
    renderers.add(new com.google.android.exoplayer2.video.MediaCodecVideoRenderer(context, MediaCodecSelector.DEFAULT, joiningTimeoutMs,
        sampleSource, false, handler, allocator, droppedFrameLimit));

    //Adds any replacement renderers
    List<String> replacementClasses = com.devbrackets.android.exomedia.ExoMedia.Data.registeredRendererClasses.get(com.devbrackets.android.exomedia.ExoMedia.RendererType.VIDEO);
    if (replacementClasses != null) {
      for (String className : replacementClasses) {
        try {
          Class<?> foundRendererClass = Class.forName(className);
          // A registered video class needs a public (boolean, long, Handler, f, int) constructor.
          // Reflection widens joiningTimeoutMs from int to long to fit it.
          Constructor<?> constructor = foundRendererClass.getConstructor(boolean.class, long.class, Handler.class, com.google.android.exoplayer2.video.VideoRendererEventListener.class, int.class);
          renderers.add((Renderer) constructor.newInstance(true, joiningTimeoutMs, handler, allocator, droppedFrameLimit));
        } catch (Exception ignored){}
      }
    }

    return renderers;
  }

  protected List<Renderer> buildTextRenderers() {
    List<Renderer> renderers = new ArrayList<>();
    // handler must be non-null here, or getLooper() throws NullPointerException. Text and metadata
    // renderers run on the handler's looper.
    renderers.add(new TextRenderer(eventListener, handler.getLooper()));
    return renderers;
  }

  protected List<Renderer> buildMetadataRenderers() {
    List<Renderer> renderers = new ArrayList<>();
    renderers.add(new MetadataRenderer(dataSourceFactory, handler.getLooper(), com.google.android.exoplayer2.metadata.MetadataDecoderFactory.DEFAULT));
    return renderers;
  }
}
