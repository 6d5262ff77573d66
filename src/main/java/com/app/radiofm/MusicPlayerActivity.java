/*
 * Plays the radio station currently selected in the Controller. It posts the station id to a
 * stream-lookup endpoint on a background task, pulls an IP address and optional port out of the
 * reply, and starts and binds MusicService with the resulting stream URL. When the service calls
 * back through upDateActivity, the spinner is hidden, an audio visualizer is linked to the
 * service's player, and the prev/next buttons are wired to switch stations. Renderer sets rotate
 * every ten seconds through the shared timerHandler, and any user interaction restarts that
 * countdown. The static stnID and RADIO_STATION_URL carry state between the UI thread and the
 * fetch task.
 */
package com.app.radiofm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.parsermodel.RadioStnModel;
import com.app.radiofm.india.R;
import com.app.services.MusicService;
import com.app.utils.Controller;
import com.example.interfaces.ServiceCallbacks;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.pheelicks.visualizer.VisualizerView;
import com.pheelicks.visualizer.renderer.BarGraphRenderer;
import com.pheelicks.visualizer.renderer.CircleBarRenderer;
import com.pheelicks.visualizer.renderer.CircleRenderer;
import com.pheelicks.visualizer.renderer.LineRenderer;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;

public class MusicPlayerActivity extends Activity implements ServiceCallbacks{
	/**
	 * Set in onServiceConnected and null until the bound service connects, so most callers check
	 * it before use.
	 */
	private MusicService musicSrv;
	private Intent playIntent;
	private boolean musicBound = false;
	private boolean paused = false;
	/**
	 * Only initVisualizer sets this to true; onPause reads it to decide whether the visualizer
	 * needs releasing.
	 */
	private boolean isVisualizerActive = false;
	/**
	 * Read by postData on the background thread to build the request body.
	 */
	private static String stnID;
	private VisualizerView mVisualizerView;
	ImageView nextButton, pauseButton, playButton,prevButton;
	ProgressBar mProgressBar;
	FrameLayout visuFrame;
	TextView radioStnName;
	LinearLayout radioStnSection,mainLayout;
	private String stnName;
	
	/**
	 * Written by the fetch task's doInBackground and read on the UI thread in
	 * initializeMusicService after onPostExecute.
	 */
	private static String RADIO_STATION_URL = "";

	private String stnId;

	Controller controller;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.music_player_layout);
		controller = Controller.getController();
		mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
		mVisualizerView = (VisualizerView)findViewById(R.id.visualizerView);
		pauseButton = (ImageView)findViewById(R.id.pauseButton);
		playButton = (ImageView)findViewById(R.id.playButton);
		prevButton = (ImageView)findViewById(R.id.prevButton);
		nextButton = (ImageView)findViewById(R.id.nextButton);
		visuFrame = (FrameLayout)findViewById(R.id.visuFrame);
		radioStnName = (TextView)findViewById(R.id.radioStnName);
		radioStnSection = (LinearLayout)findViewById(R.id.radioStnSection);
		mainLayout = (LinearLayout)findViewById(R.id.mainLayout);
		// On first launch this only prepares the UI; the stream fetch starts from onResume,
		// because paused is still false at that point.
		initMusicPlayer(true);
	}
/**Initiatlization of music player**/
	private void initMusicPlayer(boolean isinitialLaunch) {
		// Station switching stays off until upDateActivity calls initPlayPauseButtonClick, whose
		// setOnClickListener makes the buttons clickable again.
		prevButton.setClickable(false);
		nextButton.setClickable(false);
		RadioStnModel radioStnModel = controller.getRadioStnDetails();
		stnID = radioStnModel.getID();
		stnName = radioStnModel.getName();
		mProgressBar.setVisibility(View.VISIBLE);
		radioStnName.setText(""+stnName);
		// On a station change the old service is unbound and stopped, and playIntent is cleared so
		// initializeMusicService builds a fresh one. The visualizer is hidden and released before
		// the new fetch begins.
		if(!isinitialLaunch){
			if(playIntent != null){
				unbindService(musicConnection);
				stopService(playIntent);
				playIntent = null;
			}
			visuFrame.setVisibility(View.GONE);
			mVisualizerView.release();
			initializeRadio(stnID);
		}
		
	}
	/**
	 * Called from upDateActivity each time a stream is ready. Each click moves the Controller's
	 * selection one station back or forward, then reruns initMusicPlayer as a non-initial launch,
	 * which tears down and restarts playback.
	 */
	private void initPlayPauseButtonClick() {
		prevButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				controller.setPrevStnPlay();
				initMusicPlayer(false);
			}
		});
		nextButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				controller.setNextStnPlay();
				initMusicPlayer(false);
				
			}
		});
		
	}
	/**Initialize the service onto UI**/
	private ServiceConnection musicConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// The binder must be a MusicService.MusicBinder. Registering this activity as its
			// callbacks is what lets the service later call upDateActivity.
			MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
			musicSrv = binder.getService();
			musicBound = true;
			musicSrv.setCallbacks(MusicPlayerActivity.this);
		}

		@Override
		public void onServiceDisconnected(ComponentName arg0) {
			musicBound = false;

		}
	};
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Tells onResume to only reattach the visualizer instead of fetching the stream again.
		paused = true;
        if (mVisualizerView != null && isVisualizerActive){
            mVisualizerView.release();
        }
        stopRendererTimer();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume after onCreate fetches the stream; later resumes only rebuild the
		// visualizer against the existing player.
		if (paused) {
			paused = false;
			initVisualizer();
		}
		else
			initializeRadio(stnID);
	}

	@Override
	protected void onDestroy() {
		if(mVisualizerView !=  null && mVisualizerView.isActivated())
			mVisualizerView.release();
		stopRendererTimer();
		// Passing null removes every pending callback, including a retry fetch posted by
		// initializeMusicService.
		timerHandler.removeCallbacksAndMessages(null);
		if (playIntent != null)
			stopService(playIntent);
		if (musicSrv != null) {
			musicSrv = null;
		}
		// A non-null playIntent means initializeMusicService called bindService, so this unbind
		// matches that bind.
		if(playIntent != null){
			unbindService(musicConnection);
		}
		super.onDestroy();
	}

	/**Music pause button calling**/
	public void onMusicStop(View v) {
		// Only acts while the service reports it is playing, and then swaps the pause icon for the
		// play icon.
		if (musicSrv != null) {
			if (musicSrv.isPng()) {
				musicSrv.pausePlayer();
				pauseButton.setVisibility(View.GONE);
				playButton.setVisibility(View.VISIBLE);
			}
		}

	}
	/**Music play button calling**/
	public void onMusicPlay(View v) {
		
		musicSrv.go();
		pauseButton.setVisibility(View.VISIBLE);
		playButton.setVisibility(View.GONE);
	}
	/**Initialize the radio using API**/
	private void initializeRadio(String stnId) {
		// Stored on the instance, but postData builds its request from the static stnID set in
		// initMusicPlayer.
		this.stnId = stnId;
		FetchStreamUrlTask task = new FetchStreamUrlTask();
		task.execute();
	}
	/**Start the music service **/
	private void initializeMusicService() {

		if (RADIO_STATION_URL.contains("0.0.0")) {
			timerHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					FetchStreamUrlTask task = new FetchStreamUrlTask();
					task.execute();
				}
			}, TIMER_INTERVAL);
			
		} else {
			// Prevents a second start while this activity already holds a service intent;
			// initMusicPlayer clears playIntent before a station change.
			if (playIntent == null) {
				playIntent = new Intent(this, MusicService.class);
				bindService(playIntent, musicConnection, Context.BIND_AUTO_CREATE);
				playIntent.putExtra("RadioURL", RADIO_STATION_URL);
				startService(playIntent);
			}
		}

	}
	/**Extracting radio station IP**/
	private String radioStnIP(String ipString) {
		String ip = "";
		try {
			final String IPADDRESS_PATTERN = "\\d{1,3}(?:\\.\\d{1,3}){3}(?::\\d{1,5})?";
			java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(IPADDRESS_PATTERN);
			Matcher matcher = pattern.matcher(ipString);
			if (matcher.find()) {
				ip = matcher.group();
			} else {
				ip = "0.0.0.0";
			}
		} catch (Exception e) {
			e.printStackTrace();
			ip = "0.0.0.0";
		}
		return ip;

	}
	/**Parse the stream url**/
	public String postData() {
		// Stays null if any step of the request throws, since the exception is only printed.
		String stnResponse = null;
		try {
			// Locking on the activity serializes concurrent fetches, such as a delayed retry and a
			// new station change.
			synchronized (this) {
				URL url = new URL("http://www.shoutcast.com/Player/GetStreamUrl");
				URLConnection conn = url.openConnection();
				conn.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
				// The form-style body is "station=" followed by the static stnID.
				wr.write("station=" + stnID);
				wr.flush();
				InputStream response = conn.getInputStream();
				stnResponse = convertStreamToString(response);
				response.close();
				wr.close();
			} 
		}// end try
		catch (Exception e) {
			e.printStackTrace();
		}
		return stnResponse;
	}
	/**Convert to String**/
	static String convertStreamToString(java.io.InputStream is) {
		// The "\\A" delimiter matches only at the start of input, so next() returns the whole
		// stream as one token; an empty stream yields "".
		java.util.Scanner s = new java.util.Scanner(is).useDelimiter("\\A");
		return s.hasNext() ? s.next() : "";
	}

	/**Async Task for fetching the current url**/
	class FetchStreamUrlTask extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected String doInBackground(Void... params) {
			String stnData = postData();
			RADIO_STATION_URL = "http://" + radioStnIP(stnData) + "/;";
			return "Hello";
		}

		@Override
		protected void onPostExecute(String result) {
			// Skips starting the service if the activity was destroyed while the request was
			// running.
			if (!isDestroyed())
				initializeMusicService();
		}

	}
	/**Method from implemented interface**/
	@Override
	public void upDateActivity() {
		// Invoked through ServiceCallbacks by the bound MusicService. It swaps the spinner for the
		// visualizer, links it to the player and enables station switching.
		mProgressBar.setVisibility(View.GONE);
		visuFrame.setVisibility(View.VISIBLE);
		initVisualizer();
		initPlayPauseButtonClick();
	}

	/**
	 * Shared by the renderer rotation and the fetch retry. handleMessage does nothing, so only
	 * posted runnables have an effect.
	 */
	private Handler timerHandler = new Handler() {
		public void handleMessage(Message msg) {
		}
	};
	
	/**
	 * Each run advances visualizerCounter and replaces the renderers. At 1 it uses circle-bar and
	 * bar graphs, at 2 line and circle, and at 3 line, bar graphs and circle-bar. At 4 it resets
	 * to 0 and uses circle-bar and line, so the cycle repeats every four runs before rescheduling
	 * itself.
	 */
	private Runnable changeRenderersCallback = new Runnable() {
		@Override
		public void run() {
			visualizerCounter++;
			mVisualizerView.clearRenderers();
			if(visualizerCounter==1)
			{
			addCircleBarRenderer();
			addBarGraphRenderers();
			}
			else if(visualizerCounter==2)
			{
			addLineRenderer();
			addCircleRenderer();
			}
			else if(visualizerCounter==3)
			{
				addLineRenderer();
				addBarGraphRenderers();
				addCircleBarRenderer();
			}
			else
			{
				visualizerCounter = 0;
				addCircleBarRenderer();
				addLineRenderer();
			}
			
			resetRendererTimer();
		}
	};
	/**
	 * Static, so the rotation position carries over to new instances of the activity.
	 */
	public static int visualizerCounter = 0;
	/**
	 * In milliseconds; used both as the renderer rotation period and as the fetch retry delay.
	 */
	public static final long TIMER_INTERVAL = 10000;

	public void resetRendererTimer(){
	    // Removing before posting keeps at most one rotation pending, so each call pushes the next
	    // change a full 10 s out.
	    timerHandler.removeCallbacks(changeRenderersCallback);
	    timerHandler.postDelayed(changeRenderersCallback, TIMER_INTERVAL);
	}

	public void stopRendererTimer(){
	    timerHandler.removeCallbacks(changeRenderersCallback);
	}

	@Override
	public void onUserInteraction(){
	    // Any touch or key press restarts the 10 s countdown, so renderers do not change while the
	    // user is interacting.
	    resetRendererTimer();
	}
	private void initVisualizer() {
		// Any exception here, for example from musicSrv still being null, is printed and leaves
		// the visualizer without its new renderers.
		try{
		isVisualizerActive = true;
		mVisualizerView.setVisibility(View.VISIBLE);
		mVisualizerView.link(musicSrv.getPlayer());
		mVisualizerView.clearRenderers();
		addLineRenderer();
		addCircleRenderer();
		addCircleBarRenderer();
		resetRendererTimer();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void addLineRenderer() {
		Paint linePaint = new Paint();
		linePaint.setStrokeWidth(1f);
		linePaint.setAntiAlias(true);
		linePaint.setColor(Color.argb(88, 0, 128, 255));
		Paint lineFlashPaint = new Paint();
		lineFlashPaint.setStrokeWidth(5f);
		lineFlashPaint.setAntiAlias(true);
		lineFlashPaint.setColor(Color.argb(188, 255, 255, 255));
		LineRenderer lineRenderer = new LineRenderer(linePaint, lineFlashPaint,
				true);
		mVisualizerView.addRenderer(lineRenderer);
	}
	private void addCircleRenderer() {
		Paint paint = new Paint();
		paint.setStrokeWidth(3f);
		paint.setAntiAlias(true);
		paint.setColor(Color.argb(255, 222, 92, 143));
		CircleRenderer circleRenderer = new CircleRenderer(paint, true);
		mVisualizerView.addRenderer(circleRenderer);
	}

	private void addBarGraphRenderers() {
		Paint paint = new Paint();
		paint.setStrokeWidth(50f);
		paint.setAntiAlias(true);
		paint.setColor(Color.argb(200, 56, 138, 252));
		BarGraphRenderer barGraphRendererBottom = new BarGraphRenderer(16,
				paint, false);
		mVisualizerView.addRenderer(barGraphRendererBottom);

		Paint paint2 = new Paint();
		paint2.setStrokeWidth(12f);
		paint2.setAntiAlias(true);
		paint2.setColor(Color.argb(200, 181, 111, 233));
		BarGraphRenderer barGraphRendererTop = new BarGraphRenderer(4, paint2,
				true);
		mVisualizerView.addRenderer(barGraphRendererTop);
	}
	private void addCircleBarRenderer() {
		Paint paint = new Paint();
		paint.setStrokeWidth(8f);
		paint.setAntiAlias(true);
		// LIGHTEN keeps the lighter of the source and destination for each channel, so overlapping
		// bars brighten instead of covering what lies beneath.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
		paint.setColor(Color.argb(255, 222, 92, 143));

		CircleBarRenderer barRenderer = new CircleBarRenderer(paint, 32, true);
		mVisualizerView.addRenderer(barRenderer);
	}
	private boolean isNotiShowing = false;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed to show the background-play dialog instead of closing the activity.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			playBackgroundNoti();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	private void playBackgroundNoti() {
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(this);
		

		dialogBuilder
		        .withTitle("Background").withTitleColor("#FFFFFF")
		        .withDividerColor("#11000000")
		        .withMessage("Do you want to play music in background?")
		        .withMessageColor("#FFFFFFFF")
		        .withDialogColor("#F3901D")
		        .withDuration(700)                      
		        .withEffect(Effectstype.Fall).withButton1Text("Yes")
		        .withButton2Text("Exit").isCancelableOnTouchOutside(false)
		        .isCancelable(true)
		        .setButton1Click(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// "Yes" brings up the home screen without finishing this activity, so
						// onDestroy, which stops the service, is not triggered by this choice.
						dialogBuilder.dismiss();
                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(startMain);
					}
				})
		        .setButton2Click(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
						// "Exit" finishes the activity, which leads to onDestroy, where the
						// service is stopped and unbound.
						finish();
					}
				})
		        .show();
		
	}
	
}
