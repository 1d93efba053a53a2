/*
 * Checks when the rate dialog appears across launches. launch resets the app, starts the menu and
 * returns the latest alert, if any. firstLaunchedDaysAgo moves the stored first-launch time back,
 * so the day limit can be tested without waiting.
 */
package com.obdavik.tech.shadow.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.format.DateUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class CRatePromptTest extends CAppTestCase
{
	private CFindMyShadow m_menu;

	/** Starts the app once more: the rate dialog it shows, if any. */
	private AlertDialog launch() throws Exception
	{
		// Reset first, so a null result means no dialog on this launch.
		ShadowAlertDialog.reset();
		resetApp();
		m_menu = startMenu().get();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Lets days pass since the first launch. */
	private static void firstLaunchedDaysAgo(int days)
	{
		SharedPreferences rate = RuntimeEnvironment.getApplication().getSharedPreferences("apprate_prefs", Context.MODE_PRIVATE);
		// DAY_IN_MILLIS is a long, so the product is a long; 3 days is 259200000 ms.
		rate.edit().putLong("date_first_launch", System.currentTimeMillis() - days * DateUtils.DAY_IN_MILLIS).commit();
	}

	@Test
	public void theFourthLaunchThreeDaysOnAsksForARatingAndRateOpensTheStoreListingForGood() throws Exception
	{
		// The first three launches stay quiet; the fourth, three days on, asks.
		for (int launch = 1; launch <= 3; launch++)
			assertNull(launch());
		firstLaunchedDaysAgo(3);
		AlertDialog dialog = launch();
		assertTrue(dialog.isShowing());

		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(Uri.parse("market://details?id=com.obdavik.tech.shadow.lib"), shadowOf(m_menu).getNextStartedActivity().getData());
		// After Rate, the dialog never comes back.
		assertNull(launch());
	}

	@Test
	public void tooFewDaysOrACrashKeepItQuietLaterAsksAgainAndNoThanksNever() throws Exception
	{
		for (int launch = 1; launch <= 4; launch++)
		{
			// With only two days passed, four launches all stay quiet.
			firstLaunchedDaysAgo(2);
			assertNull(launch());
		}
		firstLaunchedDaysAgo(3);
		// The neutral button defers, and the next launch asks again; the negative button then
		// silences it for good.
		click(launch().getButton(DialogInterface.BUTTON_NEUTRAL));
		click(launch().getButton(DialogInterface.BUTTON_NEGATIVE));
		assertNull(launch());
	}

	@Test
	public void neverAfterACrash() throws Exception
	{
		for (int launch = 1; launch <= 4; launch++)
			launch();
		// Calling the default uncaught handler records a crash; even the fifth launch, three days
		// on, then stays quiet.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("crash"));
		firstLaunchedDaysAgo(3);
		assertNull(launch());
	}
}
