/*
 * Drives the player screen from a tapped home card through playback, pause, skipping, the
 * visualizer, the back dialog, and failed or abandoned stream lookups. The helpers keep three
 * pieces of state: the built player screen, its activity, and the MusicService controller that is
 * playing now. The host starts nothing by itself, so each play or skip prepares a service before
 * the click that binds it, delivers the start with Host.start, and advances the main clock past
 * the stream's preparation delay.
 */
package com.app.radiofm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController.MediaPlayerControl;
import android.widget.TextView;

import com.app.radiofm.india.R;
import com.app.services.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	/**
	 * Set by play; tests that build the player themselves leave these fields null.
	 */
	private ActivityController<MusicPlayerActivity> screen;
	private MusicPlayerActivity player;
	private ServiceController<MusicService> music;

	@Before
	public void setUp() throws Exception {
		Host.setUp();
	}

	/** Taps the card at position on the home screen and lets its stream prepare. */
	private void play(int position) throws Exception {
		MainActivity home = Host.launch();
		music = Host.prepare(MusicService.class);
		// The service was prepared before this click so that the player screen's bind receives its
		// binder.
		Host.stationList(home).getChildAt(position).performClick();
		screen = Robolectric.buildActivity(MusicPlayerActivity.class, Host.nextActivity()).setup();
		player = screen.get();
		// The progress bar stays visible until the stream is prepared.
		assertEquals(View.VISIBLE, player.findViewById(R.id.progress_bar).getVisibility());
		Host.start(music);
		// One second covers the 500 ms preparation delay registered in Host.setUp, so onPrepared
		// has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Taps next or previous and plays the station it moves to in a new service. */
	private void skip(int button) throws Exception {
		// The next service is prepared before the click, because the app binds a new one for the
		// new station.
		ServiceController<MusicService> next = Host.prepare(MusicService.class);
		player.findViewById(button).performClick();
		// The app stops the old service rather than reusing it.
		assertEquals(MusicService.class.getName(),
				shadowOf(Host.app()).getNextStoppedService().getComponent().getClassName());
		music.destroy(); // the host ends the service that the app stopped
		music = next;
		Host.start(music);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private void assertPlaying(String name, int port) {
		assertEquals(name, ((TextView) player.findViewById(R.id.radioStnName)).getText().toString());
		// The expected address is built from the station's port, which ties the shown card to the
		// stream being played.
		assertEquals(DataSource.toDataSource("http://127.0.0.1:" + port + "/;"),
				shadowOf(music.get().getPlayer()).getDataSource());
		assertTrue(music.get().isPng());
	}

	@Test
	public void aTappedCardPlaysThatStationsStream() throws Exception {
		play(1);
		assertPlaying("Delhi Dil Se", 8102);
		assertEquals(View.GONE, player.findViewById(R.id.progress_bar).getVisibility());
		assertEquals(View.VISIBLE, player.findViewById(R.id.visuFrame).getVisibility());
	}

	@Test
	public void pauseAndPlayAgain() throws Exception {
		play(0);
		player.findViewById(R.id.pauseButton).performClick();
		assertFalse(music.get().isPng());
		assertEquals(View.VISIBLE, player.findViewById(R.id.playButton).getVisibility());
		assertEquals(View.GONE, player.findViewById(R.id.pauseButton).getVisibility());

		player.findViewById(R.id.playButton).performClick();
		assertTrue(music.get().isPng());
		assertEquals(View.GONE, player.findViewById(R.id.playButton).getVisibility());
		assertEquals(View.VISIBLE, player.findViewById(R.id.pauseButton).getVisibility());
	}

	@Test
	public void nextAndPreviousWrapRoundTheList() throws Exception {
		// Starting at the last of three stations: next wraps to 0 (Mumbai Masala FM), previous
		// wraps back to 2 (Ghazal Ki Shaam), and previous again goes to 1 (Delhi Dil Se).
		play(2);
		skip(R.id.nextButton);
		assertPlaying("Mumbai Masala FM", 8101);
		skip(R.id.prevButton);
		assertPlaying("Ghazal Ki Shaam", 8103);
		skip(R.id.prevButton);
		assertPlaying("Delhi Dil Se", 8102);
	}

	@Test
	public void theVisualizerChangesEveryTenSeconds() throws Exception {
		play(0);
		// visualizerCounter is static, so it is compared with its value at the start instead of a
		// fixed number.
		int before = MusicPlayerActivity.visualizerCounter;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertEquals(before, MusicPlayerActivity.visualizerCounter);
		// The tenth second advances it by one, with 3 wrapping back to 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals((before + 1) % 4, MusicPlayerActivity.visualizerCounter);
	}

	@Test
	public void backAsksWhetherToPlayInTheBackground() throws Exception {
		play(0);
		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(player.isFinishing());

		// button1 sends the user home and leaves both the activity and the music running.
		dialog.findViewById(com.gitonway.lee.niftymodaldialogeffects.lib.R.id.button1).performClick();
		Intent home = shadowOf(Host.app()).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertFalse(player.isFinishing());
		assertTrue(music.get().isPng());

		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The second back press opens the dialog again, and button2 finishes the player.
		ShadowDialog.getLatestDialog()
				.findViewById(com.gitonway.lee.niftymodaldialogeffects.lib.R.id.button2).performClick();
		assertTrue(player.isFinishing());
		screen.destroy(); // the host ends the finished activity
		// The service is stopped when the activity is destroyed, not when it starts finishing.
		assertEquals(MusicService.class.getName(),
				shadowOf(Host.app()).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void aStreamWithNoAddressIsAskedForAgainAfterAPause() throws Exception {
		Host.stationList(Host.launch()).getChildAt(0).performClick();
		// Installed after the tap but before the player screen is built, so the player's stream
		// lookup hits the failing server.
		AtomicInteger asked = Host.failingDirectory();
		Robolectric.buildActivity(MusicPlayerActivity.class, Host.nextActivity()).setup();
		// Waits for the first lookup, then runs 40 more rounds of about 25 ms of real time to show
		// that no second request follows at once.
		for (int i = 0; i < 400 && asked.get() == 0; i++) {
			Host.idle();
		}
		for (int i = 0; i < 40; i++) {
			Host.idle();
		}
		assertEquals(1, asked.get());
		// The retry waits on the main looper's clock, so only advancing it a second at a time
		// brings the second request.
		for (int i = 0; i < 400 && asked.get() == 1; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Host.idle();
		}
		assertEquals(2, asked.get());
	}

	@Test
	public void aPlayerClosedBeforeItsStreamIsFoundStartsNothing() throws Exception {
		Host.stationList(Host.launch()).getChildAt(0).performClick();
		Host.prepare(MusicService.class);
		List<Runnable> fetches = new ArrayList<Runnable>();
		// AsyncTask runnables are collected here instead of run, so the lookup finishes only after
		// the screen below has been destroyed.
		ShadowPausedAsyncTask.overrideExecutor(fetches::add);
		Robolectric.buildActivity(MusicPlayerActivity.class, Host.nextActivity()).setup().pause().stop()
				.destroy();
		// Clears everything started so far, so the check below sees only what the late lookup
		// starts.
		shadowOf(Host.app()).clearStartedServices();
		fetches.forEach(Runnable::run);
		Host.idle();
		assertNull(shadowOf(Host.app()).getNextStartedService());
	}

	@Test
	public void theMusicControllerStaysShown() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MusicController controller = new MusicController(activity);
		controller.setMediaPlayer((MediaPlayerControl) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { MediaPlayerControl.class },
				(proxy, method, args) -> method.getReturnType() == boolean.class ? false : 0));
		controller.setAnchorView(activity.getWindow().getDecorView());
		controller.show(0);
		// The controller keeps showing after hide, which is the behaviour asserted.
		controller.hide();
		assertTrue(controller.isShowing());
	}
}
