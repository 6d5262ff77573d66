/*
 * A process-wide singleton that holds the application context, the device preferences and the
 * parsed station list. setApplicationContext must run before anything that touches devicePref or
 * mContext. parseRadioStn then loads and decrypts a language's file from external storage. That
 * load must happen before the navigation methods, which move the saved station position through
 * DevicePref.
 */
package com.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.app.parsermodel.RadioStnModel;
import com.app.parsermodel.RadioStnParser;
import com.app.services.DesEncryptCredentials;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

public class Controller {

	private static Controller _instance;
	private ArrayList<RadioStnModel> radioStnList;
	DevicePref devicePref;
	private Context mContext;

	/**
	 * The first creation also installs CustomExceptionHandler as the default handler for uncaught
	 * exceptions on all threads, once per process.
	 */
	public static synchronized Controller getController() {
		if (_instance == null) {

			synchronized (Controller.class) {
				if (_instance == null) {
					_instance = new Controller();
					// initiate _instance
					Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler());

				}
			}
		}
		return _instance;
	}

	public void setApplicationContext(Context context) {
		mContext = context;
		devicePref = new DevicePref(context);
	}

	public Context getApplicationContext() {
		return this.mContext;
	}

	/*
	 * Checking File contain
	 */
	public boolean isFileContain(String fileName) {
		File sdCard = Environment.getExternalStorageDirectory();
		File dir = new File(sdCard.getAbsolutePath() + "/RadioFM");
		if (!dir.exists()) {
			dir.mkdirs();
		}

		File file = new File(dir, fileName + ".txt");
		return file.exists();

	}

	/**
	 * Reads the file written by DownloadDataService.writeToFile and decrypts it with the same key;
	 * returns null if the file is missing or decryption throws.
	 */
	public String getStationList(String selectedLanguage) {

		String output = null;
		StringBuffer strContent = new StringBuffer("");
		int ch;
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/RadioFM", selectedLanguage + ".txt");
		try {

			FileInputStream fin = new FileInputStream(file);
			// output holds the full file text, and that text is what gets decrypted below.
			output = convertStreamToString(fin);

			try {
				while ((ch = fin.read()) != -1)
					strContent.append((char) ch);
				fin.close();

				// file data
				strContent.toString();

				try {
					DesEncryptCredentials desCrl = new DesEncryptCredentials(
							Constants.MASTER_PASS);
					return desCrl.decrypt(output);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		return null;
	}

	public void parseRadioStn(String selectedLanguage) {
		String jsonString = getStationList(selectedLanguage);
		RadioStnParser radioParse = new RadioStnParser();
		// Must run before the navigation methods, which dereference radioStnList.
		radioStnList = radioParse.parseRadioStns(jsonString);
	}

	public ArrayList<RadioStnModel> getRadioStnList() {
		return radioStnList;
	}

	public RadioStnModel getRadioStnDetails() {
		// Uses the saved position as the list index; ArrayList.get throws if the position is out
		// of range.
		return radioStnList.get(devicePref.getActiveStnPosition());
	}

	/**
	 * Wraps to the start: with 5 stations, position 4 becomes 5, which is not below 5, so 0 is
	 * saved.
	 */
	public void setNextStnPlay() {
		int currentPos = devicePref.getActiveStnPosition();
		currentPos++;

		if (currentPos < radioStnList.size())
			devicePref.setActiveStnPosition(currentPos);
		else
			devicePref.setActiveStnPosition(0);

	}

	/**
	 * Wraps to the end: position 0 with 5 stations saves 4, and any negative saved value also goes
	 * to the last station.
	 */
	public void setPrevStnPlay() {
		int currentPos = devicePref.getActiveStnPosition();
		if (currentPos <= 0)
			devicePref.setActiveStnPosition(radioStnList.size() - 1);
		else {
			currentPos--;
			devicePref.setActiveStnPosition(currentPos);
		}

	}

	static String convertStreamToString(InputStream is) {
		Scanner s = new Scanner(is).useDelimiter("\\A");
		return s.hasNext() ? s.next() : "";
	}

	/**
	 * Uses the context from setApplicationContext, so it fails if that call has not happened yet.
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			// There are no active networks.
			return false;
		} else
			return true;
	}

	public void setActiveStnPosition(int position) {
		devicePref.setActiveStnPosition(position);
	}

	public void setActiveLanguage(String language) {
		devicePref.setActiveLanguage(language);
	}

	public String getActiveLanguage() {
		return devicePref.getActiveLanguage();
	}

}
