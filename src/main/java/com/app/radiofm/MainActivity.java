/*
 * Shows the station list in the content frame and replaces it when a language is picked in the
 * drawer. Picking a language either parses that language's stations through the shared Controller
 * and swaps in a fresh HomeFragement, or hands the language to downloadSelectedLanguageData.
 * notifyUserDownloaded parses selectedLanguage and swaps the fragment in the same way.
 */
package com.app.radiofm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.radiofm.india.R;
import com.app.services.DownloadDataService;
import com.app.utils.Controller;

/**
 * The home screen: HomeFragement lists the active language's stations; the drawer chooses the
 * language.
 */
public class MainActivity extends SuperActivity {

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private String[] navMenuTitles;
	private Controller controller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		controller = Controller.getController();
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.navdrawer);
		mDrawerList.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, navMenuTitles));
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectLanguage(position);
			}
		});
		// On recreation the fragment manager restores the existing HomeFragement, so a new one is
		// added only on a fresh start.
		if (savedInstanceState == null) {
			showStations();
		}
		// Only a launch flagged IS_INITIAL_LAUNCH asks DownloadDataService for the other
		// languages' files.
		if (getIntent().getBooleanExtra("IS_INITIAL_LAUNCH", false)) {
			Intent intent = new Intent(this, DownloadDataService.class);
			intent.putExtra("DOWNLOAD_OTHER_FILES", true);
			startService(intent);
		}
	}

	private void selectLanguage(int position) {
		// the first two drawer entries are not languages
		if (position < 2) {
			// Nothing else happens for those entries: the drawer stays open and the active
			// language is kept.
			return;
		}
		mDrawerLayout.closeDrawer(mDrawerList);
		String language = navMenuTitles[position];
		// Set before the file check, so the language is active on both the parsing path and the
		// downloading path.
		controller.setActiveLanguage(language);
		if (controller.isFileContain(language)) {
			controller.parseRadioStn(language);
			showStations();
		} else {
			downloadSelectedLanguageData(language);
		}
	}

	private void showStations() {
		getFragmentManager().beginTransaction()
				.replace(R.id.content_frame, new HomeFragement()).commit();
	}

	@Override
	protected void notifyUserDownloaded() {
		// Parses selectedLanguage, the field inherited from SuperActivity, not a language passed
		// in here.
		controller.parseRadioStn(selectedLanguage);
		showStations();
	}
}
