/*
 * Stand-in for the com.pheelicks.visualizer library, which no registry serves: a plain view that
 * keeps the player it is linked to and the renderers it is given, and draws nothing.
 */
package com.pheelicks.visualizer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

import com.pheelicks.visualizer.renderer.Renderer;

import java.util.ArrayList;
import java.util.List;

public class VisualizerView extends View {

	private MediaPlayer mPlayer;
	private final List<Renderer> mRenderers = new ArrayList<Renderer>();

	public VisualizerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only keeps the player; the library's link attaches a Visualizer to its audio session.
	 */
	public void link(MediaPlayer player) {
		mPlayer = player;
	}

	public void addRenderer(Renderer renderer) {
		mRenderers.add(renderer);
	}

	public void clearRenderers() {
		mRenderers.clear();
	}

	public void release() {
		mPlayer = null;
	}
}
