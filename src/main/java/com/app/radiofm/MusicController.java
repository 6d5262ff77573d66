/*
 * A media controller whose hide does nothing, so hide calls never remove it.
 */
package com.app.radiofm;

import android.content.Context;
import android.widget.MediaController;

public class MusicController extends MediaController {

	public MusicController(Context c) {
		super(c);
	}

	@Override
	public void hide() {

	}

}
