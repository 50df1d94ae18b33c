/*
 * Builds the ExoPlayer renderer list for one player, in the order audio, video, text, metadata.
 * Audio and video each get a standard MediaCodec renderer followed by any replacement classes
 * registered in ExoMedia.Data for that RendererType, which are created by reflection. The
 * constructor stores the handler and listeners that every build method passes to its renderers.
 * The DRM session manager is read only when getRenderers runs, so it must be set before then. The
 * build methods are protected so that a subclass can change any one group.
 */
package com.devbrackets.android.exomedia.core.renderer;

import android.content.Context;
import android.os.Handler;

import com.devbrackets.android.exomedia.ExoMedia;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.metadata.MetadataDecoderFactory;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.Renderer;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class RendererBuilder {
  // Default values
  protected int droppedFrameLimit = 50;
  /**
   * Milliseconds. The standard video renderer receives it as its joining timeout, and each video
   * replacement receives it in its long slot.
   */
  protected int joiningTimeoutMs = 5000;

  // Variables
  protected Context context;
  protected Handler handler;
  protected TextRenderer.Output captionListener;
  protected MetadataRenderer.Output metadataListener;
  protected VideoRendererEventListener videoRendererEventListener;
  protected DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
  protected AudioRendererEventListener audioRendererEventListener;

  /**
   * The handler must be non-null, because buildTextRenderers and buildMetadataRenderers call
   * getLooper on it. The listeners are stored as given, and none is checked.
   */
  public RendererBuilder(Context context, Handler handler, TextRenderer.Output captionListener, MetadataRenderer.Output metadataListener, AudioRendererEventListener audioRendererEventListener, VideoRendererEventListener videoRendererEventListener) {
    this.context = context;
    this.handler = handler;
    this.captionListener = captionListener;
    this.metadataListener = metadataListener;
    this.audioRendererEventListener = audioRendererEventListener;
    this.videoRendererEventListener = videoRendererEventListener;
  }

  /**
   * Each call builds fresh renderer instances, so calling it twice gives two separate sets. Within
   * audio and within video, the standard renderer comes first and the replacements follow in their
   * registered order.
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
   * Call this before getRenderers, because the audio and video renderers take drmSessionManager when
   * they are built. A null value is passed through unchanged.
   */
  public void setDrmSessionManager(DrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {
    this.drmSessionManager = drmSessionManager;
  }

  protected List<Renderer> buildAudioRenderers() {
    List<Renderer> renderers = new ArrayList<>();

    //Adds the standard audio renderer
    renderers.add(new MediaCodecAudioRenderer(MediaCodecSelector.DEFAULT, drmSessionManager,
        true, handler, audioRendererEventListener, AudioCapabilities.getCapabilities(context)));

    //Adds any replacement renderers
    List<String> replacementClasses = ExoMedia.Data.registeredRendererClasses.get(ExoMedia.RendererType.AUDIO);
    // get returns null when no classes are registered for AUDIO, and then only the standard
    // renderer is returned.
    if (replacementClasses != null) {
      for (String className : replacementClasses) {
        try {
          Class<?> foundRendererClass = Class.forName(className);
          // A registered audio class needs a public (Handler, AudioRendererEventListener) constructor.
          Constructor<?> constructor = foundRendererClass.getConstructor(Handler.class, AudioRendererEventListener.class);
          // Every failure is caught and that class is skipped, while the remaining classes are
          // still tried. This covers a class that can't be found, a missing constructor, a
          // constructor that throws, and an object that isn't a Renderer.
          renderers.add((Renderer) constructor.newInstance(handler, audioRendererEventListener));
        } catch (Exception ignored){}
      }
    }

    return renderers;
  }

  protected List<Renderer> buildVideoRenderers() {
    List<Renderer> renderers = new ArrayList<>();

    //Adds the standard video renderer
    renderers.add(new MediaCodecVideoRenderer(context, MediaCodecSelector.DEFAULT, joiningTimeoutMs,
        drmSessionManager, false, handler, videoRendererEventListener, droppedFrameLimit));

    //Adds any replacement renderers
    List<String> replacementClasses = ExoMedia.Data.registeredRendererClasses.get(ExoMedia.RendererType.VIDEO);
    if (replacementClasses != null) {
      for (String className : replacementClasses) {
        try {
          Class<?> foundRendererClass = Class.forName(className);
          // A registered video class needs a public (boolean, long, Handler, VideoRendererEventListener, int) constructor.
          // Reflection widens joiningTimeoutMs from int to long to fit it.
          Constructor<?> constructor = foundRendererClass.getConstructor(boolean.class, long.class, Handler.class, VideoRendererEventListener.class, int.class);
          // The first argument is always true here, while the standard renderer above gets false
          // in its boolean slot.
          renderers.add((Renderer) constructor.newInstance(true, joiningTimeoutMs, handler, videoRendererEventListener, droppedFrameLimit));
        } catch (Exception ignored){}
      }
    }

    return renderers;
  }

  protected List<Renderer> buildTextRenderers() {
    List<Renderer> renderers = new ArrayList<>();
    // Caption output is delivered on the looper of the handler given to the constructor.
    renderers.add(new TextRenderer(captionListener, handler.getLooper()));
    return renderers;
  }

  protected List<Renderer> buildMetadataRenderers() {
    List<Renderer> renderers = new ArrayList<>();
    // Metadata is decoded with the library's default decoder factory, and its output goes to the
    // handler's looper just like the captions.
    renderers.add(new MetadataRenderer(metadataListener, handler.getLooper(), MetadataDecoderFactory.DEFAULT));
    return renderers;
  }
}
