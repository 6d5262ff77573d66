/*
 * Decides at startup whether station data must be downloaded before MainActivity opens. With a
 * network connection, it starts and binds DownloadDataService on first run, when the last update
 * is more than four hours old, or when no file exists for the active language. Otherwise it parses
 * the cached data after a three-second delay. The service reports completion through
 * upDateActivity, which records the update time, parses stations and launches MainActivity.
 * Without a network connection, a dialog offers the wireless settings or closing the app.
 */
package com.app.radiofm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.app.radiofm.india.R;
import com.app.services.DownloadDataService;
import com.app.utils.Constants;
import com.app.utils.Controller;
import com.app.utils.DevicePref;
import com.example.interfaces.DownloadCompleteCallBack;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

public class Splash extends Activity implements DownloadCompleteCallBack{
	private Handler handler = new Handler();
	Intent intent, downloadIntent;
	Controller controller;
	DevicePref devicePref;
	private String activeLanguage;
@Override
public void onCreate(Bundle savedInstanceState) {
	getActionBar().hide();
	super.onCreate(savedInstanceState);
	setContentView(R.layout.splash);
	controller = Controller.getController();
	controller.setApplicationContext(this);
	devicePref = new DevicePref(this);
	final RelativeLayout main_layout = (RelativeLayout) findViewById(R.id.main_layout);
	
	// Fades the layout in over 2 s from alpha 0 to 1.5; setFillAfter keeps the end state once the
	// animation completes.
	Animation anim = new AlphaAnimation(0.0f, 1.5f);
	anim.setDuration(2000);

	anim.setFillAfter(true);
	main_layout.setAnimation(anim);
	activeLanguage = controller.getActiveLanguage();
}
@Override
protected void onResume() {
	super.onResume();
	// Runs on every resume, so returning from the wireless settings screen checks the connection
	// again.
	loadServices();
}
@Override
protected void onPause() {
	super.onPause();
	// Cancels a pending delayed launch and unbinds the download service. Clearing its callbacks
	// means it will not call upDateActivity on an activity that is no longer in front; the next
	// onResume binds again through loadServices.
	handler.removeCallbacksAndMessages(null);
	if (downloadIntent != null) {
		unbindService(downloadConnection);
		downloadIntent = null;
	}
	if (downloadSrv != null)
		downloadSrv.setCallbacks(null);
}
private void loadServices() {
	long currentTime = System.currentTimeMillis();
	long lastUpdatedTime = devicePref.getLastUpdatedTime();
	if(controller.isNetworkConnected()){
		// A stored time of 0 means the data has never been updated.
		if(lastUpdatedTime==0){
			downloadIntent = new Intent(this, DownloadDataService.class);
			downloadIntent.putExtra(Constants.UPDATE_TIME, 0);
			bindService(downloadIntent, downloadConnection, Context.BIND_AUTO_CREATE);
			startService(downloadIntent);
		}
		else if((currentTime-lastUpdatedTime)>(4*60*60*1000)){
			downloadIntent = new Intent(this, DownloadDataService.class);
			downloadIntent.putExtra(Constants.UPDATE_TIME, 0);
			bindService(downloadIntent, downloadConnection, Context.BIND_AUTO_CREATE);
			startService(downloadIntent);
		}else if(controller.isFileContain(activeLanguage)){
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					controller.parseRadioStn(activeLanguage);
					Intent i = new Intent(getBaseContext(),
							MainActivity.class);
					startActivity(i);
					Splash.this.finish();
					
				}
			}, 3000);
		}
		else{
			downloadIntent = new Intent(this, DownloadDataService.class);
			downloadIntent.putExtra(Constants.UPDATE_TIME, 0);
			bindService(downloadIntent, downloadConnection, Context.BIND_AUTO_CREATE);
			startService(downloadIntent);
		}
	}
	else{
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(this);
		dialogBuilder
		        .withTitle("No Internet connection").withTitleColor("#FFFFFF")
		        .withDividerColor("#11000000")
		        .withMessage("You need an Internet connection in order to use this application.First connect to the internet and try again.")
		        .withMessageColor("#FFFFFFFF")
		        .withDialogColor("#F3901D")
		        .withDuration(700)                      
		        .withEffect(Effectstype.SlideBottom).withButton1Text("Go Online")
		        .withButton2Text("Close").isCancelableOnTouchOutside(false)
		        .isCancelable(false)
		        .setButton1Click(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
						 startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
					}
				})
		        .setButton2Click(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
						 Splash.this.finish();
					}
				})
		        .show();
	}
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	return super.onKeyDown(keyCode, event);
}
private DownloadDataService downloadSrv;
private ServiceConnection downloadConnection = new ServiceConnection() {
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		DownloadDataService.DownloadDataBinder binder = (DownloadDataService.DownloadDataBinder) service;
		downloadSrv = binder.getService();
		// Registering this activity means the service will call upDateActivity when its download
		// finishes.
		downloadSrv.setCallbacks(Splash.this);
	}
	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
};
@Override
public void upDateActivity() {
	// Recording the timestamp lets the next launch apply the four-hour rule.
	long updatedTime = System.currentTimeMillis();
	devicePref.setLatsUpdatedTime(updatedTime);
	// Unbinding here and nulling downloadIntent stops onPause from unbinding a second time.
	unbindService(downloadConnection);
	downloadIntent = null;
	controller.parseRadioStn(activeLanguage);
	Intent i = new Intent(getBaseContext(),
			MainActivity.class);
	i.putExtra("IS_INITIAL_LAUNCH", true);
	startActivity(i);
	Splash.this.finish();
	
}
}
