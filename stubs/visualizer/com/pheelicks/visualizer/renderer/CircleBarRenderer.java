/*
 * Stand-in for the com.pheelicks.visualizer library (see VisualizerView):
 * takes what a renderer is built with and draws nothing.
 */
package com.pheelicks.visualizer.renderer;

import android.graphics.Paint;

public class CircleBarRenderer extends Renderer {

	/**
	 * Ignores all arguments; the library's renderer keeps them to draw.
	 */
	public CircleBarRenderer(Paint paint, int divisions, boolean cycleColor) {
	}
}
