/*
 * Runs the same setup and launch as the tests, waits for the station cards, and prints the screen
 * title with the active language, then one line per card with its name and listener text. It
 * asserts nothing, so it fails only if launching throws.
 */
package com.app.radiofm;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.radiofm.india.R;
import com.app.utils.Controller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (the README's start command, not part of the test run): launches Splash under
 * Robolectric, the host, with the station directory stand-in, does the host's part until the home
 * screen lists its stations, and prints the cards on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		Host.setUp();
		MainActivity home = Host.launch();
		RecyclerView list = Host.stationList(home);
		System.out.println("\n" + home.getTitle() + ": stations in "
				+ Controller.getController().getActiveLanguage());
		// Only cards laid out on screen are children, so a longer list prints just the visible
		// part.
		for (int i = 0; i < list.getChildCount(); i++) {
			System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText()
					+ " - " + ((TextView) list.getChildAt(i).findViewById(R.id.txtlistner)).getText());
		}
	}
}
