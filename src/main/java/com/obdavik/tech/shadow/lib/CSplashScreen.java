/*
 * Shows a full-screen portrait splash with a short opening-present animation, then opens the main
 * lesson screen. Two delayed callbacks on the UI thread swap the present image: at 1000 ms a click
 * sound plays and the open picture shows, and at 1400 ms the closed picture returns. Meanwhile a
 * background thread waits about two seconds, starts the lesson activity unless this one is already
 * finishing, and then closes the splash. The splash activity therefore never stays on the back
 * stack.
 */
package com.obdavik.tech.shadow.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obdavik.tech.utils.CDisplayService;
import com.obdavik.tech.utils.CExamAudioPlayer;
import com.obdavik.tech.utils.CImageService;

/**
 * Splash screen of the app
 *
 * Simple animation for a present open!
 */
public class CSplashScreen extends Activity {
	/**
	 * Total splash time in milliseconds, polled in 100 ms steps by the splash thread.
	 */
	private final int m_showSplashFor = 2000; // the splash screen will be
												// visible for 2 seconds

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Toast.makeText(this, "released by example_user @mobilism.org",
				Toast.LENGTH_LONG).show();
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, so this order matters.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.splash);
		final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.splash_layout);
		relativeLayout.setBackgroundResource(R.drawable.present);
		
		final ImageView present = new ImageView(this);
		CDisplayService displayService = new CDisplayService(this);
		int screenWidth = displayService.getWidth();
		
		// Scales the present picture by its size relative to the full background at the current
		// screen width, then takes 90 percent. A computed width of 400 gives 360.
		int presentWidth = CImageService.getImageWidthOnBackground(this, R.drawable.present_1, R.drawable.present, screenWidth) * 9 / 10;

		// Square layout, so the present's height equals its width.
		final RelativeLayout.LayoutParams presentLayout = new RelativeLayout.LayoutParams(presentWidth, presentWidth);
		present.setBackgroundResource(R.drawable.present_1);
		presentLayout.addRule(RelativeLayout.CENTER_IN_PARENT);

		relativeLayout.addView(present, presentLayout);
		final CExamAudioPlayer audioPlayer = new CExamAudioPlayer(this); 
		// Created on the UI thread, so both posted runnables run there and may touch views
		// directly.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (audioPlayer != null) {
					audioPlayer.playRawAudioFile(R.raw.button_click_4);
				}
				present.setBackgroundResource(R.drawable.present_2);
			}
			
		}, 1000);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				present.setBackgroundResource(R.drawable.present_1);
				
			}
		}, 1400);

		// thread for displaying the SplashScreen
		Thread splashThread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// Sleeps in 100 ms slices until 2000 ms have passed, which is 20 iterations.
					while (waited < m_showSplashFor) {
						sleep(100);
						waited += 100;
					}
				} catch (InterruptedException e) {
					// do nothing
				} finally {
					// Back during the splash has already finished it: no main menu then.
					if (!isFinishing()) {
						Intent intent = new Intent(CSplashScreen.this,
								CFindMyShadow.class);
						startActivity(intent);
					}
					finish();
				}
			}
		};
		splashThread.start();

	}
}
