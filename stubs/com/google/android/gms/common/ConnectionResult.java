package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult (play-services is not served on Maven
 * Central): only the result code that the app checks.
 */
public class ConnectionResult
{
	public static final int SUCCESS = 0;
}
