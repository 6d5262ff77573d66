/*
 * Base for activities that fetch a language's station list. downloadSelectedLanguageData posts the
 * language as a search query on a background task, encrypts the reply with DesEncryptCredentials
 * under Constants.MASTER_PASS, and saves it as the language name plus ".txt" in a RadioFM folder
 * on external storage. A non-cancelable progress dialog is shown meanwhile. Subclasses learn of
 * success through notifyUserDownloaded, which runs only after the file was written.
 */
package com.app.radiofm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;

import com.app.services.DesEncryptCredentials;
import com.app.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

public abstract class SuperActivity extends Activity {
	
	protected String selectedLanguage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	protected void downloadSelectedLanguageData(String language){
		selectedLanguage = language;
		DownloadLanguageTask task = new DownloadLanguageTask();
		task.execute();
	}
	class DownloadLanguageTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog dialog;
		/**
		 * Set only after writeToFile returns without throwing.
		 */
		private boolean downloaded;
		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(SuperActivity.this);
			dialog.setCancelable(false);
			dialog.setMessage("Please wait...");
			dialog.show();
		}
		@Override
		protected Void doInBackground(Void... params) {
			String stnData = postData(selectedLanguage);
			try {
				writeToFile(stnData, selectedLanguage);
				downloaded = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			// The dialog closes whether or not the download succeeded; a failure produces no
			// callback.
			dialog.cancel();
			try {
				if (downloaded)
					notifyUserDownloaded();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	public String postData(String queryLanguage) {
		String stationList = null;
		try {
			URL url = new URL("http://www.shoutcast.com/Search/UpdateSearch");
			URLConnection conn = url.openConnection();
			conn.setDoOutput(true);
			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			// The body is "query=" followed by the language, and convertStreamToString reads the
			// whole reply into one string.
			wr.write("query="+queryLanguage);
			wr.flush();
			InputStream response = conn.getInputStream();
			stationList = convertStreamToString(response);
			response.close();
			wr.close();
		}// end try
		catch (Exception e) {
			e.printStackTrace();
		}
		return stationList;
	}
	static String convertStreamToString(java.io.InputStream is) {
		java.util.Scanner s = new java.util.Scanner(is).useDelimiter("\\A");
		return s.hasNext() ? s.next() : "";
	}
	private void writeToFile(String data,String selectedLanguage) throws Exception{
		try {
			File sdCard = Environment.getExternalStorageDirectory();
			File dir = new File (sdCard.getAbsolutePath() + "/RadioFM");
			if(!dir.exists())
				dir.mkdirs();
			File languageFile = new File(dir, selectedLanguage+".txt");
			DesEncryptCredentials desCrl = new DesEncryptCredentials(Constants.MASTER_PASS);
			String encryptedText = desCrl.encrypt(data);
			// An existing file is deleted and a missing one created. In both cases the
			// FileOutputStream below creates or truncates the file, so earlier contents are
			// replaced.
			if (languageFile.exists()){
				languageFile.delete();
			}else{
				languageFile.createNewFile();
			}
			FileOutputStream  fo = new FileOutputStream(languageFile);
				try {
					fo.write(encryptedText.getBytes());
				} catch (Exception e) {
					e.printStackTrace();
					throw e;
				}finally{
					fo.close();
				}
		} catch (IOException e) {
			throw e;
		}
	}
	protected abstract void notifyUserDownloaded();
	
}
