/*
 * Checks the splash screen's animated present and its hand-off to the main menu. The present's
 * background turns from present_1 to present_2 with a click sound after 1000 ms, and turns back
 * 400 ms later. The splash's own thread then starts the main menu after about two seconds of real
 * time, and the menu's first views are checked.
 */
package com.obdavik.tech.shadow.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CSplashScreenTest extends CAppTestCase
{
	@Test
	public void thePresentOpensThenTheMainMenuFollowsAfterTwoSeconds() throws Exception
	{
		CSplashScreen splash = Robolectric.setupActivity(CSplashScreen.class);
		ViewGroup layout = splash.findViewById(R.id.splash_layout);
		View present = layout.getChildAt(0);
		// The background's source resource is read through its Robolectric shadow.
		assertEquals(R.drawable.present_1, shadowOf(present.getBackground()).getCreatedFromResId());

		idle(1000);
		assertEquals(R.drawable.present_2, shadowOf(present.getBackground()).getCreatedFromResId());
		assertTrue(sounds().contains(R.raw.button_click_4));
		idle(400);
		assertEquals(R.drawable.present_1, shadowOf(present.getBackground()).getCreatedFromResId());
		// No activity has been started yet after 1400 ms of idling.
		assertNull(shadowOf(splash).peekNextStartedActivity());

		// The splash's own thread counts the two seconds in real time.
		for (int waited = 0; waited < 5000 && shadowOf(splash).peekNextStartedActivity() == null; waited += 50)
			Thread.sleep(50);
		// follow opens the activity the splash started, and by then the splash has finished
		// itself.
		CFindMyShadow menu = follow(splash, CFindMyShadow.class).get();
		assertTrue(splash.isFinishing());

		// The main menu: title, pulsing Play, Settings and the language flag.
		ViewGroup main = menu.findViewById(R.id.main_layout);
		// Four children: title, Play, Settings and the language flag.
		assertEquals(4, main.getChildCount());
		assertNotNull(playButton(menu).getAnimation());
		assertEquals(R.drawable.settings_2, shadowOf(menu.findViewById(12).getBackground()).getCreatedFromResId());
		// Views 12 and 13 are Settings and the language flag, which shows English by default.
		assertEquals(R.drawable.flag_en, shadowOf(menu.findViewById(13).getBackground()).getCreatedFromResId());
	}
}
