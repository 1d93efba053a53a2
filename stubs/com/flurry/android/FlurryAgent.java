package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry Analytics SDK, whose server can't be had here (nor the SDK on Maven
 * Central): session starts, ends and events are written to the log instead of being sent.
 */
public final class FlurryAgent
{
	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey)
	{
		Log.i(TAG, "session start: " + context.getClass().getSimpleName() + " (" + apiKey + ")");
	}

	public static void onEndSession(Context context)
	{
		Log.i(TAG, "session end: " + context.getClass().getSimpleName());
	}

	public static void logEvent(String eventId)
	{
		Log.i(TAG, "event: " + eventId);
	}

	public static void logEvent(String eventId, boolean timed)
	{
		Log.i(TAG, "event: " + eventId + (timed ? " (timed)" : ""));
	}
}
