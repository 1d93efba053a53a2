/*
 * Drives the main menu activity under Robolectric: the sections page with tiles, page dots, prizes
 * and swipe paging; the return from a lesson and rotation; the store tile's three targets; the
 * settings switches; the flags popup and the locale-picked first language; and the exit offer on
 * back. The helpers turn views found by numeric ids into drawable resource ids for comparison.
 * State that must last is checked by calling resetApp and then a fresh startMenu.
 */
package com.obdavik.tech.shadow.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obdavik.tech.utils.CApplicationController;
import com.obdavik.tech.utils.CExamAudioPlayer;
import com.obdavik.tech.utils.CHorizontalPageScrollView;
import com.obdavik.tech.utils.CLanguageService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class CFindMyShadowTest extends CAppTestCase
{
	private static int backgroundOf(CFindMyShadow menu, int id)
	{
		return resourceOf(menu.findViewById(id).getBackground());
	}

	/** The page dots under the section tiles. */
	private static int dots(CFindMyShadow menu)
	{
		// Child 0 of view 14 carries the dots drawable: dots_1 for page one, dots_2 for page two.
		return resourceOf(((ViewGroup) menu.findViewById(14)).getChildAt(0).getBackground());
	}

	private static Uri started(CFindMyShadow menu)
	{
		// getNextStartedActivity takes the intent off Robolectric's queue, so each call sees the
		// next activity started.
		return shadowOf(menu).getNextStartedActivity().getData();
	}

	@Test
	public void theSectionsPageShowsTilesDotsAndPrizesSwipesToTheNextPageAndGoesBack() throws Exception
	{
		CFindMyShadow menu = startMenu().get();
		// The play button replaces the main menu with the sections page.
		click(playButton(menu));
		int[] tiles = { R.drawable.animals, R.drawable.fruits_vegetables, R.drawable.math_abc, R.drawable.transportation,
				R.drawable.kids_in_motion, R.drawable.kdu_free };
		// Ids 1 to 6 match tiles[id - 1]; for example, id 4 shows transportation.
		for (int id = 1; id <= 6; id++)
			assertEquals(tiles[id - 1], backgroundOf(menu, id));
		assertEquals(R.drawable.dots_1, dots(menu));
		// With nothing won, prize views 51 to 54 show md_x and view 55 shows cup_x.
		for (int prize = 51; prize <= 54; prize++)
			assertEquals(R.drawable.md_x, resourceOf(((ImageView) menu.findViewById(prize)).getDrawable()));
		assertEquals(R.drawable.cup_x, resourceOf(((ImageView) menu.findViewById(55)).getDrawable()));

		// An unwon prize flashes what it would look like.
		click(menu.findViewById(53));
		assertTrue(((ImageView) menu.findViewById(53)).getDrawable() instanceof AnimationDrawable);
		assertTrue(sounds().contains(R.raw.button_click_5));

		// A swipe to the left moves one page on.
		CHorizontalPageScrollView pager = (CHorizontalPageScrollView) menu.findViewById(1).getParent().getParent();
		// Down at x 250, a small move to 240, then up at 100: a drag of 150 pixels to the left in
		// all, which turns one page.
		pager.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, new int[] { 250, 200 }));
		pager.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, new int[] { 240, 200 }));
		pager.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, new int[] { 100, 200 }));
		assertEquals(R.drawable.dots_2, dots(menu));
		// A tap between two tiles keeps the page.
		pager.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, new int[] { 280, 200 }));
		pager.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, new int[] { 280, 200 }));
		assertEquals(R.drawable.dots_2, dots(menu));

		// On the sections page, view 12's first child goes back; the idle lets the change finish,
		// after which view 14 is gone and the play button is shown again.
		click(((ViewGroup) menu.findViewById(12)).getChildAt(0));
		idle(200);
		assertNull(menu.findViewById(14));
		assertNotNull(playButton(menu));
	}

	@Test
	public void afterALessonTheSectionsPageScrollsOnToASectionNeverStartedAndKeepsItsPageOnRotation() throws Exception
	{
		ActivityController<CFindMyShadow> menu = startMenu();
		click(playButton(menu.get()));
		// Tile 1 starts a lesson, which is checked by its class name.
		click(menu.get().findViewById(1));
		assertEquals(CShadowLesson.class.getName(), shadowOf(menu.get()).getNextStartedActivity().getComponent().getClassName());
		// Stopping and restarting the menu is what coming back from the lesson looks like; after a
		// second of idle, the dots show the page has scrolled to two.
		menu.pause().stop();
		menu.restart().start().resume();
		idle(1000);
		assertEquals(R.drawable.dots_2, dots(menu.get()));

		// recreate acts as a rotation; tile 1 still has its background, so the page is built
		// again.
		menu.recreate();
		assertEquals(R.drawable.animals, backgroundOf(menu.get(), 1));
		// The language kept across the app holds no screen that is gone.
		assertFalse(getField(CLanguageService.instance(menu.get()), "m_context") instanceof Activity);
	}

	@Test
	public void theStoreTileOpensTheOtherAppInGooglePlayOnTheWebOrInAmazon() throws Exception
	{
		CFindMyShadow menu = startMenu().get();
		click(playButton(menu));
		click(menu.findViewById(6));
		// By default, Robolectric starts the market intent without checking for a resolver.
		assertEquals(Uri.parse("market://details?id=obdavik.tech.iq_brain_trainer"), started(menu));

		// No store app: the web listing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Uri web = Uri.parse("http://play.google.com/store/apps/details?id=obdavik.tech.iq_brain_trainer");
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new android.content.pm.ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(menu.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		click(menu.findViewById(6));
		assertEquals(web, started(menu));
		// Switched off again, so the next case does not depend on resolvers.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

		// An installer package of com.amazon.venezia turns the tile's link into the amzn scheme.
		menu.getPackageManager().setInstallerPackageName(menu.getPackageName(), "com.amazon.venezia");
		click(menu.findViewById(6));
		assertEquals(Uri.parse("amzn://apps/android?p=obdavik.tech.iq_brain_trainer"), started(menu));
	}

	@Test
	public void theSettingsSwitchesShowTheirStateAndKeepItAcrossARestart() throws Exception
	{
		CFindMyShadow menu = startMenu().get();
		// On the main menu, view 12 opens the settings page.
		click(menu.findViewById(12));
		ViewGroup page = menu.findViewById(R.id.main_layout);
		assertEquals(R.drawable.settings_bg_2, resourceOf(page.getBackground()));
		// Children 1, 2 and 3 of the settings page are music, sound and timer, which start on, on
		// and off.
		View music = page.getChildAt(1);
		View sound = page.getChildAt(2);
		View timer = page.getChildAt(3);
		assertEquals(R.drawable.music_on_2, resourceOf(music.getBackground()));
		assertEquals(R.drawable.sound_on_2, resourceOf(sound.getBackground()));
		assertEquals(R.drawable.timer_off_2, resourceOf(timer.getBackground()));

		click(music);
		click(sound);
		click(timer);
		assertEquals(R.drawable.music_off_2, resourceOf(music.getBackground()));
		assertEquals(R.drawable.sound_off_2, resourceOf(sound.getBackground()));
		assertEquals(R.drawable.timer_on_2, resourceOf(timer.getBackground()));
		// Sound off is also read back from CExamAudioPlayer's static state.
		assertFalse(CExamAudioPlayer.isSoundOn());
		// Sound goes back on; music and timer stay flipped for the restart check.
		click(sound);
		assertEquals(R.drawable.sound_on_2, resourceOf(sound.getBackground()));

		// Child 1 of the first child closes the settings; the flag view 13 is back on the menu.
		click(((ViewGroup) page.getChildAt(0)).getChildAt(1));
		assertNotNull(menu.findViewById(13));

		resetApp();
		menu = startMenu().get();
		click(menu.findViewById(12));
		page = menu.findViewById(R.id.main_layout);
		// After the restart, music off and timer on come back from stored state.
		assertEquals(R.drawable.music_off_2, resourceOf(page.getChildAt(1).getBackground()));
		assertEquals(R.drawable.timer_on_2, resourceOf(page.getChildAt(3).getBackground()));
	}

	@Test
	public void theFlagsPopupPicksALanguageThatTheFlagFollows() throws Exception
	{
		CFindMyShadow menu = startMenu().get();
		// Tapping the flag view 13 opens the languages popup.
		click(menu.findViewById(13));
		Dialog popup = ShadowDialog.getLatestDialog();
		ImageView german = null;
		int flags = 0;
		// Every ImageView in the popup is a flag; the loop counts them and remembers the German
		// one.
		for (ImageView flag : find(popup.getWindow().getDecorView(), ImageView.class))
		{
			flags++;
			if (resourceOf(flag.getDrawable()) == R.drawable.flag_de)
				german = flag;
		}
		assertEquals(12, flags);
		// The current language comes first, highlighted.
		ImageView first = find(popup.getWindow().getDecorView(), ImageView.class).get(0);
		assertEquals(R.drawable.flag_en, resourceOf(first.getDrawable()));
		assertEquals(R.drawable.choose_flag, resourceOf(((View) first.getParent()).getBackground()));

		// Picking a flag closes the popup, puts that flag on view 13 and switches the language
		// service.
		click(german);
		assertFalse(popup.isShowing());
		assertEquals(R.drawable.flag_de, backgroundOf(menu, 13));
		assertTrue(CLanguageService.instance(menu).isGerman());
	}

	@Test
	@Config(qualifiers = "fr-rFR")
	public void theFirstLanguageComesFromTheDevicesLocale() throws Exception
	{
		assertEquals(R.drawable.flag_fr, backgroundOf(startMenu().get(), 13));

		// The device locale changes to en-GB; after the reset, the next start shows the British
		// flag, so the region counts and not only the language.
		RuntimeEnvironment.setQualifiers("en-rGB");
		resetApp();
		assertEquals(R.drawable.flag_en_gb, backgroundOf(startMenu().get(), 13));
	}

	@Test
	public void backOnTheMainMenuOffersTheOtherAppUntilYesOrNo() throws Exception
	{
		CFindMyShadow menu = startMenu().get();
		// The first back press on the main menu shows the offer dialog instead of leaving.
		menu.onBackPressed();
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		// View 17 closes the offer and finishes the menu.
		click(offer.findViewById(17));
		assertFalse(offer.isShowing());
		assertTrue(menu.isFinishing());

		menu = startMenu().get();
		menu.onBackPressed();
		offer = ShadowDialog.getLatestDialog();
		// View 18 opens the other app's market listing, and the menu stays.
		click(offer.findViewById(18));
		assertEquals(Uri.parse("market://details?id=brilliant.sari"), started(menu));
		assertFalse(menu.isFinishing());

		menu = startMenu().get();
		// Resetting ShadowDialog means a null latest dialog proves none was shown on this start.
		ShadowDialog.reset();
		menu.onBackPressed();
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(menu.isFinishing());
		// After an answer, the controller no longer shows the offer, so back exits at once.
		assertFalse(CApplicationController.instance(menu).shallShowApplicationAdd("brilliant.sari"));
	}

	@Test
	public void noInTheOfferExitsAndNeverAsksAgain() throws Exception
	{
		CFindMyShadow menu = startMenu().get();
		menu.onBackPressed();
		// View 19 exits, and later back presses exit with no offer.
		click(ShadowDialog.getLatestDialog().findViewById(19));
		assertTrue(menu.isFinishing());

		menu = startMenu().get();
		ShadowDialog.reset();
		menu.onBackPressed();
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(menu.isFinishing());
	}
}
