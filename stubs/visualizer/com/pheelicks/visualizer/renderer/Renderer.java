/*
 * Stand-in for the com.pheelicks.visualizer library (see VisualizerView):
 * takes what a renderer is built with and draws nothing.
 */
package com.pheelicks.visualizer.renderer;

/**
 * Declares no render methods, unlike the library's abstract Renderer.
 */
public abstract class Renderer {
}
