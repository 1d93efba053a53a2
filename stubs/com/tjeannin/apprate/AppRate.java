package com.tjeannin.apprate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.format.DateUtils;

/**
 * Replacement for the AppRate library (not served on Maven Central), written from this app's
 * calls. init() counts the launches and the days since the first launch; once both minimums are
 * met it asks the user to rate the app: Rate opens the app's store listing, Later asks again at a
 * later launch, No thanks never asks again. An uncaught crash of the app is recorded, and with
 * setShowIfAppHasCrashed(false) it never asks after one.
 */
public class AppRate implements DialogInterface.OnClickListener
{
	private static final String PREFERENCES = "apprate_prefs";
	private static final String LAUNCH_COUNT = "launch_count";
	private static final String FIRST_LAUNCH = "date_first_launch";
	private static final String DONT_SHOW_AGAIN = "dont_show_again";
	private static final String APP_HAS_CRASHED = "app_has_crashed";

	private Activity m_activity;
	private SharedPreferences m_preferences;
	private long m_minDaysUntilPrompt = 0;
	private long m_minLaunchesUntilPrompt = 0;
	private boolean m_showIfHasCrashed = true;

	public AppRate(Activity activity)
	{
		m_activity = activity;
		m_preferences = activity.getSharedPreferences(PREFERENCES, Activity.MODE_PRIVATE);
	}

	public AppRate setMinDaysUntilPrompt(long days)
	{
		m_minDaysUntilPrompt = days;
		return this;
	}

	public AppRate setMinLaunchesUntilPrompt(long launches)
	{
		m_minLaunchesUntilPrompt = launches;
		return this;
	}

	public AppRate setShowIfAppHasCrashed(boolean show)
	{
		m_showIfHasCrashed = show;
		return this;
	}

	/**
	 * Call once per launch.
	 */
	public void init()
	{
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		if (!(handler instanceof CrashRecorder))
		{
			Thread.setDefaultUncaughtExceptionHandler(new CrashRecorder(m_preferences, handler));
		}

		long launches = m_preferences.getLong(LAUNCH_COUNT, 0) + 1;
		long firstLaunch = m_preferences.getLong(FIRST_LAUNCH, System.currentTimeMillis());
		m_preferences.edit().putLong(LAUNCH_COUNT, launches).putLong(FIRST_LAUNCH, firstLaunch).commit();

		if (m_preferences.getBoolean(DONT_SHOW_AGAIN, false)
				|| (!m_showIfHasCrashed && m_preferences.getBoolean(APP_HAS_CRASHED, false)))
		{
			return;
		}
		if (launches >= m_minLaunchesUntilPrompt
				&& System.currentTimeMillis() - firstLaunch >= m_minDaysUntilPrompt * DateUtils.DAY_IN_MILLIS)
		{
			new AlertDialog.Builder(m_activity)
					.setTitle("Rate this app")
					.setMessage("If you enjoy this app, please take a moment to rate it. Thanks for your support!")
					.setPositiveButton("Rate", this)
					.setNeutralButton("Later", this)
					.setNegativeButton("No thanks", this)
					.show();
		}
	}

	public void onClick(DialogInterface dialog, int which)
	{
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			String packageName = m_activity.getPackageName();
			try
			{
				m_activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
			}
			catch (ActivityNotFoundException e)
			{
				m_activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
			}
		}
		if (which != DialogInterface.BUTTON_NEUTRAL)
		{
			m_preferences.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
		}
		dialog.dismiss();
	}

	/**
	 * Records an uncaught crash, then hands it on to the handler that was there before.
	 */
	private static class CrashRecorder implements Thread.UncaughtExceptionHandler
	{
		private SharedPreferences m_preferences;
		private Thread.UncaughtExceptionHandler m_previous;

		CrashRecorder(SharedPreferences preferences, Thread.UncaughtExceptionHandler previous)
		{
			m_preferences = preferences;
			m_previous = previous;
		}

		public void uncaughtException(Thread thread, Throwable throwable)
		{
			m_preferences.edit().putBoolean(APP_HAS_CRASHED, true).commit();
			if (m_previous != null)
			{
				m_previous.uncaughtException(thread, throwable);
			}
		}
	}
}
