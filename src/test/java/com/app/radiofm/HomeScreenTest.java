/*
 * Checks the home screen under Robolectric against the local station directory. It covers the
 * loading dialog and station cards, the header move and action-bar fade driven by scrolling, and
 * drawer picks of cached, uncached and failing languages. Every test launches through Host.launch
 * and waits in Host.stationList until cards are shown and no dialog is up.
 */
package com.app.radiofm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.radiofm.india.R;
import com.app.utils.Controller;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Before
	public void setUp() throws Exception {
		Host.setUp();
	}

	private static String name(RecyclerView list, int position) {
		// The child index equals the adapter position only while the list is unscrolled, as it is
		// where this is called.
		return ((TextView) list.getChildAt(position).findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void homeListsTheActiveLanguagesStations() throws Exception {
		MainActivity home = Host.launch();
		// Read straight after launch, before any waiting, while the loading dialog is still the
		// latest one.
		ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Please wait...", shadowOf(wait).getMessage());

		RecyclerView list = Host.stationList(home);
		assertFalse(wait.isShowing());
		assertEquals(3, list.getAdapter().getItemCount());
		assertEquals("Mumbai Masala FM", name(list, 0));
		assertEquals("Listeners: 842",
				((TextView) list.getChildAt(1).findViewById(R.id.txtlistner)).getText().toString());
	}

	@Test
	public void scrollingMovesTheHeaderAndFadesTheActionBarIn() throws Exception {
		MainActivity home = Host.launch();
		RecyclerView list = Host.stationList(home);
		View header = home.findViewById(R.id.fab__header_container);
		// the action bar shows ab_background, whose alpha its drawables share
		Drawable background = home.getResources().getDrawable(R.drawable.ab_background);
		assertEquals(0, background.getAlpha());
		assertEquals(header.getHeight(), list.getPaddingTop());

		// A quarter of the header gives ratio 0.25; 0.25 × 255 = 63.75, cast to 63, and the
		// header's top moves up by the same quarter.
		list.scrollBy(0, header.getHeight() / 4);
		assertEquals(-header.getHeight() / 4, header.getTop());
		assertEquals(63, background.getAlpha());
		// Scrolling back past the start stops at offset 0, so the header returns to top 0 and the
		// alpha to 0.
		list.scrollBy(0, -header.getHeight());
		assertEquals(0, header.getTop());
		assertEquals(0, background.getAlpha());
	}

	@Test
	public void choosingALanguageShowsItsStationsCachedOrNot() throws Exception {
		MainActivity home = Host.launch();
		Host.stationList(home);
		ListView drawer = (ListView) home.findViewById(R.id.navdrawer);

		drawer.performItemClick(null, 1, 1); // not a language
		assertEquals("Hindi", Controller.getController().getActiveLanguage());

		// Starts a download, whose dialog is checked before stationList waits for it to close.
		drawer.performItemClick(null, 4, 4); // Telugu, not cached yet
		assertEquals("Please wait...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		assertEquals("Hyderabad Hits", name(Host.stationList(home), 0));
		assertEquals("Hyderabad Hits", Controller.getController().getRadioStnDetails().getName());

		drawer.performItemClick(null, 2, 2); // Hindi, cached at the first launch
		assertEquals("Mumbai Masala FM", Controller.getController().getRadioStnDetails().getName());
		assertEquals("Mumbai Masala FM", name(Host.stationList(home), 0));

		AtomicInteger asked = Host.failingDirectory();
		drawer.performItemClick(null, 3, 3); // Tamil, which the directory fails to send
		// Waits up to 400 rounds for the dialog to close after the failed request.
		for (int i = 0; i < 400 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Host.idle();
		}
		// One request means there was no retry; no file is written for the failed language, and
		// the previous stations stay active.
		assertEquals(1, asked.get());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "RadioFM/Tamil.txt").exists());
		assertEquals("Mumbai Masala FM", Controller.getController().getRadioStnDetails().getName());
	}
}
