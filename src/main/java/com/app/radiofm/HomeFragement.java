/*
 * Shows radio stations in a list below a fading action bar header. onAttach builds the
 * FadingActionBarHelper and sets up the action bar, and onCreateView then inflates the helper's
 * view, so attach must come first. onCreateView also sets up the RecyclerView and starts a
 * background task. That task posts the active language as a search query, parses the JSON reply
 * into station models and, back on the UI thread, sets a RadioStnAdapter on the list. A progress
 * dialog stays up while it runs.
 */
package com.app.radiofm;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.fadingactionbar.FadingActionBarHelper;
import com.app.parsermodel.RadioStnModel;
import com.app.parsermodel.RadioStnParser;
import com.app.radiofm.india.R;
import com.app.utils.Controller;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Scanner;

public class HomeFragement extends Fragment {

	public final static String ARG_IMAGE_RES = "image_source";
	public final static String ARG_ACTION_BG_RES = "image_action_bs_res";
	private FadingActionBarHelper mFadingHelper;
	private Bundle mArguments;
	private RecyclerView mRecyclerView;
	private RecyclerView.Adapter mAdapter;
	private RecyclerView.LayoutManager mLayoutManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		/**
		 * Using FadingActionBarHelper to create the view
		 */
		View view = mFadingHelper.createView(inflater);

		mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
		// use this setting to improve performance if you know that changes
		// in content do not change the layout size of the RecyclerView
		mRecyclerView.setHasFixedSize(true);
		// use a linear layout manager
		mLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(mLayoutManager);
		// Each time the view is created, a new task starts and the stations are fetched again.
		FetchStationsTask task = new FetchStationsTask();
		task.execute();
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mArguments = getArguments();

		// This must be ready before onCreateView, because that method calls createView on this
		// helper.
		mFadingHelper = new FadingActionBarHelper()
				.actionBarBackground(R.drawable.ab_background)
				.headerLayout(R.layout.home_header)
				.contentLayout(R.layout.home_defn);

		mFadingHelper.initActionBar(activity);

	}

	public String postData() {
		URL url;
		String data = null;
		try {
			url = new URL("http://www.shoutcast.com/Search/UpdateSearch");
			// create the URLConnection
			URLConnection connection = url.openConnection();

			// Turning on output lets the request carry a body, and URLConnection sends it as a
			// POST.
			connection.setDoOutput(true);

			// use post mode
			// Send POST output.
			OutputStreamWriter out = new OutputStreamWriter(
					connection.getOutputStream());
			// The body is a single form field, query, set to the controller's active language.
			out.write("query=" + Controller.getController().getActiveLanguage());
			out.flush();

			// get the connection input stream
			InputStream inputStream = connection.getInputStream();

			// convert inputstream to string
			data = convertStreamToString(inputStream);
			inputStream.close();

			out.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		// This stays null if any step above throws.
		return data;
	}

	static String convertStreamToString(InputStream is) {
		// The pattern \A matches only at the start of the input, so the scanner returns the whole
		// stream as one token. An empty stream returns an empty string.
		Scanner s = new Scanner(is).useDelimiter("\\A");
		return s.hasNext() ? s.next() : "";
	}

	class FetchStationsTask extends
			AsyncTask<Void, Void, ArrayList<RadioStnModel>> {
		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			// This runs on the UI thread before doInBackground. Because the dialog can't be
			// cancelled, the user waits until onPostExecute dismisses it.
			dialog = new ProgressDialog(getActivity());
			dialog.setCancelable(false);
			dialog.setMessage("Please wait...");
			dialog.show();
		}

		@Override
		protected ArrayList<RadioStnModel> doInBackground(Void... arg0) {

			// This runs off the UI thread, so the network request and parsing don't block the
			// screen.
			String jsonString = postData();
			RadioStnParser radioParse = new RadioStnParser();
			return radioParse.parseRadioStns(jsonString);

		}

		@Override
		protected void onPostExecute(ArrayList<RadioStnModel> stnList) {

			dialog.cancel();
			// Even a failed fetch gets an adapter, with whatever stations were parsed, which may
			// be none.
			mAdapter = new RadioStnAdapter(stnList);
			mRecyclerView.setAdapter(mAdapter);
		}
	}

}
