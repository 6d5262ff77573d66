/*
 * Downloads station search results for each language over HTTP, encrypts them and stores one text
 * file per language on external storage. onStartCommand picks one of two paths. The first is a
 * repeating timer that refreshes the active language read from the shared Controller. The second
 * is a one-off background thread that fetches every other language listed in the drawer array. A
 * bound client registers a DownloadCompleteCallBack through the binder, and only refreshes of the
 * active language notify it after writing. The timer is cancelled on unbind and on destroy.
 */
package com.app.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.text.format.DateUtils;

import com.app.radiofm.india.R;
import com.app.utils.Constants;
import com.app.utils.Controller;
import com.example.interfaces.DownloadCompleteCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

public class DownloadDataService extends Service {

	/**
	 * Handed to bound clients so they can reach this instance directly and call setCallbacks.
	 */
	public class DownloadDataBinder extends Binder {
		public DownloadDataService getService() {
			return DownloadDataService.this;
		}
	}

	private final IBinder downloadBinder = new DownloadDataBinder();
	/**
	 * Delay in milliseconds before the first timer run, taken from the start intent;
	 * upDateActivity also only fires while it is not negative.
	 */
	private long updateTime;
	Timer timer;
	private String[] navMenuTitles;

	Controller controller;
	private static String TAG = "DownloadDataService";

	private DownloadCompleteCallBack downloadCompleted;

	@Override
	public IBinder onBind(Intent intent) {
		return downloadBinder;
	}

	@Override
	public void onCreate() {
		controller = Controller.getController();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A missing extra gives zero, so the first refresh runs immediately.
		updateTime = intent.getLongExtra(Constants.UPDATE_TIME, 0);
		boolean isOtherLanguage = intent.getBooleanExtra(
				"DOWNLOAD_OTHER_FILES", false);

		if (!isOtherLanguage) {
			checkLaunchedApp();
		} else {
			// onStartCommand runs on the main thread, so the network and file work for other
			// languages is moved to its own thread.
			Thread th = new Thread(new Runnable() {
				@Override
				public void run() {
					downloadOtherLanguageData();
				}
			});
			th.start();

		}

		// The system does not recreate this service after killing it unless a new start intent
		// arrives.
		return START_NOT_STICKY;
	}

	/**
	 * Replaces any running schedule, so repeated start commands never leave two timers writing the
	 * same file.
	 */
	private void checkLaunchedApp() {

		// cancel the timer
		if (timer != null) {
			timer.cancel();
		}

		// re-schedule the timer here
		timer = new Timer();
		// schedule the timer, to wake up every 4 hours
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				if (isNetworkConnected()) {
					// Runs on the Timer's own thread; the active language is reread on every tick,
					// so a language change takes effect at the next run.
					String jsonString = postData(controller
							.getActiveLanguage());
					try {
						writeToFile(jsonString, controller.getActiveLanguage(),
								true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}, updateTime, DateUtils.HOUR_IN_MILLIS * 4);

	}

	/**
	 * Stores every drawer language except the active one and never notifies the client, because
	 * writeToFile gets false here.
	 */
	private void downloadOtherLanguageData() {

		navMenuTitles = this.getResources()
				.getStringArray(R.array.nav_drawer_items);

		if (!isNetworkConnected()) {
			return;
		}

		// the first two drawer entries are not languages
		for (int i = 2, len = navMenuTitles.length; i < len; i++) {
			String langTitle = navMenuTitles[i];
			// The active language is skipped because checkLaunchedApp keeps its file refreshed.
			if (!langTitle.equals(controller.getActiveLanguage())) {
				String jsonString = postData(langTitle);
				try {
					writeToFile(jsonString, langTitle, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * Writes to RadioFM/<language>.txt under external storage, the same path
	 * Controller.getStationList reads and decrypts with the same key.
	 */
	private void writeToFile(String data, String selectedLanguage,
			boolean isUpdateActivity) throws Exception {
		try {

			File sdCard = Environment.getExternalStorageDirectory();
			File dir = new File(sdCard.getAbsolutePath() + "/RadioFM");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(dir, selectedLanguage + ".txt");
			DesEncryptCredentials desCrl = new DesEncryptCredentials(
					Constants.MASTER_PASS);
			String crypto = desCrl.encrypt(data);
			// FileOutputStream below creates the file again after a delete, so either branch ends
			// with a fresh file.
			if (file.exists()) {

				file.delete();
			} else {
				file.createNewFile();
			}


			FileOutputStream stream = new FileOutputStream(file);
			try {
				stream.write(crypto.getBytes());
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Closing in finally releases the descriptor even when the write fails.
				stream.close();
			}
		} catch (IOException e) {

		}
		// Runs once the try block has finished, including after an IOException has been caught.
		if (isUpdateActivity) {
			upDateActivity();
		}
	}

	public void setCallbacks(DownloadCompleteCallBack callbacks) {
		downloadCompleted = callbacks;
	}

	/**
	 * Called from the timer thread, so the callback runs off the main thread.
	 */
	public void upDateActivity() {
		if (downloadCompleted != null && updateTime >= 0) {
			downloadCompleted.upDateActivity();
		}
	}

	public void stoptimertask() {
		// stop the timer, if it's not already null
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Sends a form-style POST body of query=<language> and returns the whole response body, or
	 * null if any step throws.
	 */
	public String postData(String queryLanguage) {
		String stationList = null;
		try {
			URL url = new URL("http://www.shoutcast.com/Search/UpdateSearch");
			URLConnection conn = url.openConnection();
			// Enabling output makes URLConnection send the request as a POST.
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(
					conn.getOutputStream());
			wr.write("query=" + queryLanguage);
			wr.flush();
			// Read the response.
			InputStream respStream = conn.getInputStream();

			stationList = convertStreamToString(respStream);
			respStream.close();
			wr.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return stationList;

	}

	static String convertStreamToString(InputStream is) {
		// The \A delimiter matches only the start of input, so one token holds the whole stream;
		// an empty stream yields an empty string.
		Scanner s = new Scanner(is).useDelimiter("\\A");
		return s.hasNext() ? s.next() : "";
	}

	/*
	 * Checking Network Connected
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// A null active network means offline; any non-null one counts as connected without
		// checking its state.
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			// There are no active networks.
			return false;
		} else
			return true;
	}

	@Override
	public void onDestroy() {
		stoptimertask();
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		stoptimertask();
		// Returning false means onRebind is not called for later binds.
		return false;
	}
}
