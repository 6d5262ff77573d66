/*
 * Covers what Splash and the download service do before the home screen appears. The tests check
 * the encrypted cache written at first launch, reuse of a cache younger than four hours, and
 * refetching a stale or missing one. They also check the offline dialog, the background fetch of
 * the other languages, a Splash left during the download, unreadable caches, and the crash-handler
 * chain. Cache files are the language name plus .txt under RadioFM on external storage, and are
 * read back directly to check their contents.
 */
package com.app.radiofm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.app.services.DesEncryptCredentials;
import com.app.services.DownloadDataService;
import com.app.utils.Constants;
import com.app.utils.Controller;
import com.app.utils.CustomExceptionHandler;
import com.app.utils.DevicePref;
import com.gitonway.lee.niftymodaldialogeffects.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

	private final File cacheDir = new File(Environment.getExternalStorageDirectory(), "RadioFM");

	@Before
	public void setUp() throws Exception {
		Host.setUp();
	}

	/**
	 * Reads the raw cache file, still encrypted as it was written.
	 */
	private String read(String language) throws Exception {
		return new String(Files.readAllBytes(new File(cacheDir, language + ".txt").toPath()), "UTF-8");
	}

	@Test
	public void firstLaunchCachesTheActiveLanguageEncryptedAndOpensHome() throws Exception {
		MainActivity home = Host.launch();

		assertTrue(home.getIntent().getBooleanExtra("IS_INITIAL_LAUNCH", false));
		// The raw file holds no plain station names, yet decrypting it with Constants.MASTER_PASS
		// yields them.
		assertFalse(read("Hindi").contains("Mumbai Masala FM"));
		assertTrue(new DesEncryptCredentials(Constants.MASTER_PASS).decrypt(read("Hindi"))
				.contains("Mumbai Masala FM"));
		assertTrue(new DevicePref(home).getLastUpdatedTime() > 0);
		assertEquals("Mumbai Masala FM", Controller.getController().getRadioStnList().get(0).getName());
	}

	@Test
	public void cacheUnderFourHoursOldOpensHomeAfterThreeSecondsWithoutFetching() throws Exception {
		Host.launch();
		// Backdated three hours, 3 × 3600000 ms, which is inside the four-hour limit.
		new DevicePref(Host.app()).setLatsUpdatedTime(System.currentTimeMillis() - 3 * 3600000);
		// Emptied so the later size of 3 shows the stations were parsed again from the cache.
		Controller.getController().getRadioStnList().clear();
		shadowOf(Host.app()).clearStartedServices(); // the home screen's fetch of the others

		// Pausing and resuming must not schedule a second opening; the checks after the three
		// seconds expect exactly one MainActivity.
		Robolectric.buildActivity(Splash.class).setup().pause().resume(); // the screen off and on
		// Nothing opens until the looper clock reaches the three-second delay.
		assertNull(shadowOf(Host.app()).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		Intent home = shadowOf(Host.app()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertFalse(home.hasExtra("IS_INITIAL_LAUNCH"));
		assertNull(shadowOf(Host.app()).getNextStartedActivity());
		assertNull(shadowOf(Host.app()).getNextStartedService());
		assertEquals(3, Controller.getController().getRadioStnList().size());
	}

	@Test
	public void staleOrMissingCacheIsFetchedAgain() throws Exception {
		Host.launch();
		DevicePref pref = new DevicePref(Host.app());
		// Five hours old is past the limit, so Splash starts the download service.
		pref.setLatsUpdatedTime(System.currentTimeMillis() - 5 * 3600000);
		shadowOf(Host.app()).clearStartedServices();
		Robolectric.buildActivity(Splash.class).setup();
		assertEquals(DownloadDataService.class.getName(),
				shadowOf(Host.app()).getNextStartedService().getComponent().getClassName());

		// A fresh time alone is not enough: with the cache file gone, Splash still starts a fetch.
		pref.setLatsUpdatedTime(System.currentTimeMillis());
		assertTrue(new File(cacheDir, "Hindi.txt").delete());
		shadowOf(Host.app()).clearStartedServices();
		Robolectric.buildActivity(Splash.class).setup();
		assertNotNull(shadowOf(Host.app()).getNextStartedService());
	}

	@Test
	public void offlineStartOffersTheWirelessSettingsOrCloses() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) Host.app()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, Splash treats the device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// button1 opens the wireless settings but leaves Splash open.
		dialog.findViewById(R.id.button1).performClick();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS,
				shadowOf(Host.app()).getNextStartedActivity().getAction());
		assertFalse(splash.get().isFinishing());

		dialog.findViewById(R.id.button2).performClick();
		assertTrue(splash.get().isFinishing());
		assertNull(shadowOf(Host.app()).getNextStartedService());
	}

	@Test
	public void initialLaunchFetchesEveryOtherLanguageInTheBackground() throws Exception {
		Host.launch();
		Intent others = shadowOf(Host.app()).getNextStartedService();
		assertTrue(others.getBooleanExtra("DOWNLOAD_OTHER_FILES", false));
		// Deleted so that its absence afterwards shows the background fetch leaves the active
		// language alone.
		new File(cacheDir, "Hindi.txt").delete();

		Robolectric.buildService(DownloadDataService.class, others).create().startCommand(0, 1);
		for (String language : new String[] { "Tamil", "Telugu", "Malayalam", "Punjabi" }) {
			// The service writes on its own thread, so each language is parsed again until its two
			// stations appear, for up to 400 tries 25 ms apart.
			Controller.getController().parseRadioStn(language);
			for (int i = 0; i < 400 && Controller.getController().getRadioStnList().size() != 2; i++) {
				Thread.sleep(25);
				Controller.getController().parseRadioStn(language);
			}
			assertEquals(language, 2, Controller.getController().getRadioStnList().size());
		}
		assertFalse(new File(cacheDir, "Hindi.txt").exists());
		assertFalse(new File(cacheDir, "Stations.txt").exists());

		AtomicInteger asked = Host.failingDirectory();
		// A second run against the failing server, with Tamil's file from the first run still in
		// place.
		Robolectric.buildService(DownloadDataService.class, others).create().startCommand(0, 1);
		for (int i = 0; i < 400 && asked.get() < 2; i++) {
			Host.idle(); // Tamil's turn is over once Telugu is asked for
		}
		Controller.getController().parseRadioStn("Tamil");
		// Tamil still parses to two stations, so a failed fetch leaves the earlier file intact.
		assertEquals(2, Controller.getController().getRadioStnList().size());
	}

	@Test
	public void aSplashLeftDuringTheDownloadOpensNothingUntilItIsBack() throws Exception {
		ServiceController<DownloadDataService> download = Host.prepare(DownloadDataService.class);
		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
		// Paused and stopped before the download service has even started.
		splash.pause().stop();
		Host.start(download);
		// Waits for the cache file to be written, then a few more rounds for anything the write
		// would trigger.
		for (int i = 0; i < 400 && new File(cacheDir, "Hindi.txt").length() == 0; i++) {
			Host.idle();
		}
		for (int i = 0; i < 4; i++) {
			Host.idle();
		}
		// A stopped Splash does not open the home screen after the download.
		assertNull(shadowOf(Host.app()).getNextStartedActivity());

		// Coming back starts the download service again.
		splash.start().resume();
		assertEquals(DownloadDataService.class.getName(),
				shadowOf(Host.app()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void aWrongKeyOrACorruptCacheGivesNoStations() throws Exception {
		Host.launch();
		String json = new DesEncryptCredentials(Constants.MASTER_PASS).decrypt(read("Hindi"));
		try (FileOutputStream out = new FileOutputStream(new File(cacheDir, "Hindi.txt"))) {
			// Re-encrypted with a different key, so the file is well-formed Base64 but does not
			// decrypt to the original text.
			out.write(new DesEncryptCredentials("another key").encrypt(json).getBytes());
		}
		Controller.getController().parseRadioStn("Hindi");
		assertTrue(Controller.getController().getRadioStnList().isEmpty());

		try (FileOutputStream out = new FileOutputStream(new File(cacheDir, "Hindi.txt"))) {
			// Not Base64 ciphertext at all.
			out.write("not a cache".getBytes());
		}
		Controller.getController().parseRadioStn("Hindi");
		assertTrue(Controller.getController().getRadioStnList().isEmpty());
	}

	@Test
	public void uncaughtExceptionsReachTheHandlerAndThenTheOneBefore() {
		// Getting the Controller is enough to install the handler as the default.
		Controller.getController();
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CustomExceptionHandler);

		final AtomicReference<Throwable> before = new AtomicReference<Throwable>();
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Replaced before the handler below is built, because that handler captures the default at
		// construction.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> before.set(e));
		try {
			RuntimeException crash = new RuntimeException("crash");
			new CustomExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			assertSame(crash, before.get());
		} finally {
			// Restored so later tests keep the handler that Controller installed.
			Thread.setDefaultUncaughtExceptionHandler(current);
		}
	}
}
