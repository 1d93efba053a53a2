/*
 * Loops one raw music track for as long as the service lives: onCreate builds and loops the
 * player, each start command plays or pauses it, and onDestroy releases it, so the player is set
 * before any command arrives.
 */
package com.obdavik.tech.shadow.lib;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Loops the background music. CApplicationController drives it: ACTION_PLAY plays, ACTION_PAUSE
 * pauses, and stopping the service stops the music.
 */
public class CShadowBackgroundMusicService extends Service
{
	public static final String ACTION_PLAY = "com.obdavik.tech.shadow.lib.action.PLAY_MUSIC";
	public static final String ACTION_PAUSE = "com.obdavik.tech.shadow.lib.action.PAUSE_MUSIC";

	private MediaPlayer m_player;

	@Override
	public IBinder onBind(Intent intent)
	{
		// Started only, never bound: play and pause arrive as start commands.
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		m_player = MediaPlayer.create(this, R.raw.background_music);
		m_player.setLooping(true);
	}

	@Override
	public void onDestroy()
	{
		// Stopping the service ends here, freeing the player.
		m_player.release();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		String action = intent.getAction();
		// The isPlaying checks make a repeated play or pause do nothing.
		if (ACTION_PLAY.equals(action) && !m_player.isPlaying())
		{
			m_player.start();
		}
		else if (ACTION_PAUSE.equals(action) && m_player.isPlaying())
		{
			m_player.pause();
		}
		return START_NOT_STICKY;
	}
}
