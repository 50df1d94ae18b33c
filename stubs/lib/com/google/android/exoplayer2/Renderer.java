package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2's Renderer (no registry here serves ExoPlayer; a player engine is not
 * rebuilt): the type of what RendererBuilder hands out.
 */
public interface Renderer {
}
