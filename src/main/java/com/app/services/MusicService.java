/*
 * Owns one MediaPlayer for the service's lifetime. onCreate builds it, onStartCommand gives it the
 * stream and prepares it asynchronously, and onPrepared starts it and notifies the bound activity.
 * Activities reach the service through the local MusicBinder and then control the player directly
 * through the pause, start and query methods.
 */
package com.app.services;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.example.interfaces.ServiceCallbacks;

/**
 * Plays the stream given in the "RadioURL" extra; once it is prepared it starts and tells the
 * bound activity through its ServiceCallbacks.
 */
public class MusicService extends Service implements MediaPlayer.OnPreparedListener {

	/**
	 * Returns the service object itself, which works only for a bind from the same process.
	 */
	public class MusicBinder extends Binder {
		public MusicService getService() {
			return MusicService.this;
		}
	}

	private final IBinder musicBind = new MusicBinder();
	private MediaPlayer player;
	private ServiceCallbacks serviceCallbacks;

	@Override
	public void onCreate() {
		super.onCreate();
		player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnPreparedListener(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return musicBind;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// A MediaPlayer accepts a data source only in its idle state, so a second start
			// command on the same service fails here and is only logged; each stream needs a new
			// service.
			player.setDataSource(intent.getStringExtra("RadioURL"));
			player.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With NOT_STICKY, the system does not restart the service with a null intent after
		// killing it.
		return START_NOT_STICKY;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		// The player starts before the callback, so an activity that checks isPng in
		// upDateActivity sees true.
		if (serviceCallbacks != null) {
			serviceCallbacks.upDateActivity();
		}
	}

	public void setCallbacks(ServiceCallbacks callbacks) {
		serviceCallbacks = callbacks;
	}

	public boolean isPng() {
		return player.isPlaying();
	}

	public void pausePlayer() {
		player.pause();
	}

	public void go() {
		player.start();
	}

	public MediaPlayer getPlayer() {
		return player;
	}

	@Override
	public void onDestroy() {
		// After release the player can no longer be used, and neither can the reference getPlayer
		// returned.
		player.release();
		super.onDestroy();
	}
}
