/*
 * Wraps a private SharedPreferences file holding the last update time, the active station index
 * and the active language. Each setter opens a fresh editor and commits synchronously, so the
 * value is stored when it returns.
 */
package com.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DevicePref {
	private Context mContext;
	private SharedPreferences pref;
	private SharedPreferences.Editor editor;

	private static final String PREF_NAME = "example_apps_pref";
	private final static String LAST_UPDATED_TIME = "last_updated_time";
	private final static String ACTIVE_STN_POSITION = "active_pos";
	private final static String ACTIVE_LANGUAGE= "active_language";

	public DevicePref(Context context) {
		mContext = context;
		// Mode 0 is Context.MODE_PRIVATE.
		pref = mContext.getSharedPreferences(PREF_NAME, 0);
	}

	// clear the shared preference
	public void clear() {
		editor = pref.edit();
		editor.clear();
		editor.commit();
	}

	public void setLatsUpdatedTime(long time) {
		editor = pref.edit();
		editor.putLong(LAST_UPDATED_TIME, time);
		editor.commit();
	}

	public long getLastUpdatedTime() {
		// Returns 0 when nothing has been stored.
		return pref.getLong(LAST_UPDATED_TIME, 0);
	}
	
	public void setActiveStnPosition(int position) {
		editor = pref.edit();
		editor.putInt(ACTIVE_STN_POSITION, position);
		editor.commit();
	}

	public int getActiveStnPosition() {
		// Defaults to the first station.
		return pref.getInt(ACTIVE_STN_POSITION, 0);
	}
	
	public void setActiveLanguage(String activeLanguage) {
		editor = pref.edit();
		editor.putString(ACTIVE_LANGUAGE, activeLanguage);
		editor.commit();
	}

	public String getActiveLanguage() {
		// Defaults to Hindi until a language is saved, so the service and Controller then use
		// Hindi.txt.
		return pref.getString(ACTIVE_LANGUAGE, "Hindi");
	}

}
