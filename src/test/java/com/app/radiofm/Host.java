/*
 * Supplies, as static helpers for every test, what Robolectric leaves to the host. setUp routes
 * the app's HTTP through the local directory and registers its streams with the shadow media
 * player. prepare registers a service's binder before the app binds, and start then delivers the
 * intent the app used to start that service. The waiting helpers alternate a short real sleep with
 * running the main looper, for up to 400 rounds, so both background threads and main-thread
 * callbacks make progress.
 */
package com.app.radiofm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import android.support.v7.widget.RecyclerView;

import com.app.radiofm.india.R;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import stationdirectory.StationDirectory;

/**
 * The host's part under Robolectric, which starts no service and no next activity by itself: the
 * station directory stand-in behind the proxy setting, the streams told to the media player, and
 * the services and activities that the app asks for.
 */
class Host {

	/**
	 * Static, so one directory serves every test in the JVM; setUp never stops it.
	 */
	private static HttpServer directory;

	/** Starts the directory stand-in (once) and points the proxy setting at it. */
	static void setUp() throws Exception {
		if (directory == null) {
			directory = StationDirectory.start();
		}
		// http.proxyHost and http.proxyPort are the JVM's standard proxy properties, so every
		// plain HTTP request the app makes goes to this port, whatever host it names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(directory.getAddress().getPort()));
		// the stand-in's streams: live, they take a moment to prepare
		for (String stream : StationDirectory.streams()) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://" + stream + "/;"),
					new MediaInfo(3600000, 500));
		}
	}

	/** Points the proxy setting at a directory that answers every request with a server error. */
	static AtomicInteger failingDirectory() throws Exception {
		AtomicInteger requests = new AtomicInteger();
		// Port 0 lets the system pick a free port; only the port property changes, because the
		// host is already 127.0.0.1. The server is never stopped, and the next setUp points the
		// port back at the directory.
		HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		failing.createContext("/", exchange -> {
			// Counted atomically because the server answers on its own thread while the test reads
			// the count on the main one.
			requests.incrementAndGet();
			// A length of -1 sends no body.
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		failing.start();
		System.setProperty("http.proxyPort", String.valueOf(failing.getAddress().getPort()));
		return requests;
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Builds a service ahead of the app's bind, so that its binder reaches the app's connection. */
	static <T extends Service> ServiceController<T> prepare(Class<T> service) {
		ServiceController<T> controller = Robolectric.buildService(service).create();
		// Without this registration a bindService under Robolectric gets no binder; the service is
		// created here, not by the app.
		shadowOf(app()).setComponentNameAndServiceForBindService(
				new ComponentName(app(), service), controller.get().onBind(null));
		return controller;
	}

	/** Once the app has started the prepared service, starts it with the app's intent. */
	static <T extends Service> T start(ServiceController<T> controller) throws Exception {
		Intent intent = null;
		// Tries up to 400 rounds of about 25 ms each; if the app never starts the service, the
		// intent stays null.
		for (int i = 0; i < 400 && intent == null; i++) {
			idle();
			for (Intent started : shadowOf(app()).getAllStartedServices()) {
				if (started.getComponent().getClassName().equals(controller.get().getClass().getName())) {
					intent = started;
				}
			}
		}
		// Cleared so later checks on started services see only the starts made after this one.
		shadowOf(app()).clearStartedServices();
		// Flags 0 and start id 1.
		controller.withIntent(intent).startCommand(0, 1);
		return controller.get();
	}

	/** Waits for background work until the app starts an activity, and gives its intent. */
	static Intent nextActivity() throws Exception {
		for (int i = 0; i < 400; i++) {
			idle();
			Intent intent = shadowOf(app()).getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
		}
		// Gives null after 400 rounds with no activity started.
		return null;
	}

	/** Runs the main looper's due tasks after giving background threads a moment. */
	static void idle() throws InterruptedException {
		// The sleep is real time for background threads; idle runs only tasks already due and does
		// not advance the looper clock.
		Thread.sleep(25);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the home screen shows its list of stations, with no dialog, and gives it. */
	static RecyclerView stationList(Activity home) throws Exception {
		RecyclerView list = null;
		// Also keeps waiting while the view is not yet in place or the list has no children; after
		// 400 rounds it returns what it found, which may be null or empty.
		for (int i = 0; i < 400 && (list == null || list.getChildCount() == 0
				|| ShadowDialog.getLatestDialog().isShowing()); i++) {
			idle();
			list = (RecyclerView) home.findViewById(R.id.my_recycler_view);
		}
		return list;
	}

	/** Launches Splash and builds the activities it asks for, up to the home screen. */
	static MainActivity launch() throws Exception {
		// Prepared before Splash exists, so the binder is already registered when the app binds.
		ServiceController<?> download = prepare(com.app.services.DownloadDataService.class);
		Robolectric.buildActivity(Splash.class).setup();
		start(download);
		// MainActivity is built from the intent that Splash started, so it carries Splash's
		// extras.
		return Robolectric.buildActivity(MainActivity.class, nextActivity()).setup().get();
	}
}
