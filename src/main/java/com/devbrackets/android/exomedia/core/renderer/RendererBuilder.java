package com.devbrackets.android.exomedia.core.renderer;

import android.content.Context;
import android.os.Handler;

import com.google.android.a.a.b_2;
import com.google.android.a.a.h;
import com.google.android.a.c.d_2;
import com.google.android.a.c.g;
import com.google.android.a.e.c_2;
import com.google.android.a.f.f;
import com.google.android.a.h.j;
import com.google.android.a.o;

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
  protected j.a_2 eventListener;
  protected f.a_2 dataSourceFactory;
  protected com.google.android.a.l.f allocator;
  protected d_2<g> sampleSource;
  protected com.google.android.a.a.d_2 drmSessionManager;

  public RendererBuilder(Context context, Handler handler, j.a_2 eventListener, f.a_2 dataSourceFactory, com.google.android.a.a.d_2 drmSessionManager, com.google.android.a.l.f allocator) {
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
  public List<o> getRenderers() {
    List<o> renderers = new ArrayList<>();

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
  public void setSampleSource(d_2<g> sampleSource) {
    this.sampleSource = sampleSource;
  }

  protected List<o> buildAudioRenderers() {
    List<o> renderers = new ArrayList<>();

    //Adds the standard audio renderer
    renderers.add(new h(c_2.a, sampleSource,
        true, handler, drmSessionManager, b_2.a(context)));

    //Adds any replacement renderers
    List<String> replacementClasses = com.devbrackets.android.exomedia.a_2.a_3.a.get(com.devbrackets.android.exomedia.a_2.c_2.AUDIO);
    // Extra renderers are looked up by class name. A class that cannot be loaded, lacks the exact
    // constructor, or throws while constructing is skipped without notice, so only that one
    // renderer is lost.
    if (replacementClasses != null) {
      for (String className : replacementClasses) {
        try {
          Class<?> foundRendererClass = Class.forName(className);
          // A registered audio class needs a public (Handler, d_2) constructor.
          Constructor<?> constructor = foundRendererClass.getConstructor(Handler.class, com.google.android.a.a.d_2.class);
          renderers.add((o) constructor.newInstance(handler, drmSessionManager));
        } catch (Exception ignored){}
      }
    }

    return renderers;
  }

  protected List<o> buildVideoRenderers() {
    List<o> renderers = new ArrayList<>();

    //Adds the standard video renderer
    renderers.add(new com.google.android.a.l.d_2(context, c_2.a, joiningTimeoutMs,
        sampleSource, false, handler, allocator, droppedFrameLimit));

    //Adds any replacement renderers
    List<String> replacementClasses = com.devbrackets.android.exomedia.a_2.a_3.a.get(com.devbrackets.android.exomedia.a_2.c_2.VIDEO);
    if (replacementClasses != null) {
      for (String className : replacementClasses) {
        try {
          Class<?> foundRendererClass = Class.forName(className);
          // A registered video class needs a public (boolean, long, Handler, f, int) constructor.
          // Reflection widens joiningTimeoutMs from int to long to fit it.
          Constructor<?> constructor = foundRendererClass.getConstructor(boolean.class, long.class, Handler.class, com.google.android.a.l.f.class, int.class);
          renderers.add((o) constructor.newInstance(true, joiningTimeoutMs, handler, allocator, droppedFrameLimit));
        } catch (Exception ignored){}
      }
    }

    return renderers;
  }

  protected List<o> buildTextRenderers() {
    List<o> renderers = new ArrayList<>();
    // handler must be non-null here, or getLooper() throws NullPointerException. Text and metadata
    // renderers run on the handler's looper.
    renderers.add(new j(eventListener, handler.getLooper()));
    return renderers;
  }

  protected List<o> buildMetadataRenderers() {
    List<o> renderers = new ArrayList<>();
    renderers.add(new f(dataSourceFactory, handler.getLooper(), com.google.android.a.f.d_2.a));
    return renderers;
  }
}
