/*
 * Checks the purchase of the full version from a lesson's locked question. The store the app has
 * by default answers unpaid. One test swaps the controller's private m_billing for CPaidStore by
 * reflection, then checks the purchase is posted to the loopback backend with the same regId as
 * the start's registration. The last test shows that settings, a language change, made-up activity
 * results and a restart never turn on the full version.
 */
package com.obdavik.tech.shadow.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.vending.billing.InAppBilling;
import com.obdavik.tech.utils.CApplicationController;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

public class CPurchaseTest extends CAppTestCase
{
	/** A store that answers paid: set up by the tests alone, in place of the stand-in. */
	private static class CPaidStore extends InAppBilling
	{
		private OnPurchaseFinishedListener m_listener;
		private String m_itemId;
		/**
		 * Package-visible, so the test can return the same request code through onActivityResult.
		 */
		int m_requestCode;

		@Override
		public void launchPurchaseFlow(Activity activity, String itemId, int requestCode, OnPurchaseFinishedListener listener)
		{
			// Only records the request; nothing is paid until handleActivityResult.
			m_itemId = itemId;
			m_requestCode = requestCode;
			m_listener = listener;
		}

		@Override
		public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
		{
			// Paid only when the request code matches the launched one and the result is
			// RESULT_OK; the item id comes from the launch, not from the intent.
			m_listener.onPurchaseFinished(m_itemId, requestCode == m_requestCode && resultCode == Activity.RESULT_OK);
			return true;
		}
	}

	/**
	 * Kept so a later step can send an activity result to the menu as well.
	 */
	private ActivityController<CFindMyShadow> m_menu;

	private CShadowLesson openAnimals()
	{
		m_menu = startMenu();
		// Section 1 is animals, the first tile.
		return openSection(m_menu.get(), 1).get();
	}

	/** Taps a locked question, then the purchase popup that it opens. */
	private void buyFrom(CShadowLesson lesson, int question)
	{
		ShadowDialog.reset();
		// A locked question plays beep_04 and opens the popup; the popup's first ImageView starts
		// the purchase.
		click(lesson.findViewById(question));
		assertTrue(sounds().contains(R.raw.beep_04));
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		click(find(popup.getWindow().getDecorView(), ImageView.class).get(0));
		assertFalse(popup.isShowing());
	}

	private static boolean locked(CShadowLesson lesson, int question)
	{
		// A question is counted as locked when its parent holds exactly two children.
		return ((ViewGroup) lesson.findViewById(question).getParent()).getChildCount() == 2;
	}

	@Test
	public void theStoreAnswersUnpaidSoTheQuestionStaysLockedAndTheGameGoesOn() throws Exception
	{
		CShadowLesson lesson = openAnimals();
		// Ids are level * 100 + question, so 107 is level 1, question 7, which the controller
		// marks for purchase.
		assertTrue(locked(lesson, 107));
		buyFrom(lesson, 107);
		assertFalse(CApplicationController.instance(lesson).isFullVersion());
		// Sounds are cleared so that the second tap must play the beep again.
		sounds().clear();
		buyFrom(lesson, 107);
		assertTrue(locked(lesson, 107));

		// Question 101 is free, so it opens and the current question becomes 1.
		click(lesson.findViewById(101));
		idle(200);
		assertEquals(1, ((CMultiLevelsLessonData) getField(lesson, "m_data")).m_currentQuestionNumber);
	}

	@Test
	public void aPaidAnswerUnlocksEveryQuestionAndIsRegisteredWithTheBackend() throws Exception
	{
		try (CLoopbackBackend backend = new CLoopbackBackend())
		{
			CShadowLesson lesson = openAnimals();
			// The first post is the start's push registration; the purchase must later repeat its
			// regId.
			backend.await(1);
			Thread.sleep(200);
			CPaidStore store = new CPaidStore();
			// Swapped in after the controller exists, so the purchase flow reaches the paid store.
			Field billing = CApplicationController.class.getDeclaredField("m_billing");
			billing.setAccessible(true);
			billing.set(CApplicationController.instance(lesson), store);

			buyFrom(lesson, 107);
			// Still not full after the launch, since the store has only recorded the request.
			assertFalse(CApplicationController.instance(lesson).isFullVersion());
			lesson.onActivityResult(store.m_requestCode, Activity.RESULT_OK, new Intent());
			assertTrue(CApplicationController.instance(lesson).isFullVersion());

			// The second post is the purchase registration.
			CLoopbackBackend.Post purchase = backend.await(2).get(1);
			assertEquals("/services/purchase_register.php", purchase.path);
			assertEquals("full_version", purchase.form.get("itemName"));
			assertEquals(backend.m_posts.get(0).form.get("regId"), purchase.form.get("regId"));

			// The same tap now opens the question, and the levels pages have no lock or popup.
			sounds().clear();
			ShadowDialog.reset();
			click(lesson.findViewById(107));
			idle(200);
			assertFalse(sounds().contains(R.raw.beep_04));
			assertEquals(7, ((CMultiLevelsLessonData) getField(lesson, "m_data")).m_currentQuestionNumber);
			// This tap shows the levels pages, where every id from 101 to 312 must lack the lock.
			click(((ViewGroup) ((ViewGroup) lesson.findViewById(R.id.shadow_layout)).getChildAt(0)).getChildAt(4));
			for (int level = 1; level <= 3; level++)
			{
				for (int question = 1; question <= 12; question++)
					assertFalse(locked(lesson, level * 100 + question));
			}
			// ShadowDialog was reset before, so a null dialog means loading page 2 showed no
			// popup.
			lesson.loadLevelsPage(2, true);
			assertNull(ShadowDialog.getLatestDialog());
		}
	}

	@Test
	public void nothingButAPaidStoreAnswerMakesItTheFullVersion() throws Exception
	{
		// Settings flipped both ways, another language, and later a restart.
		m_menu = startMenu();
		click(m_menu.get().findViewById(12));
		ViewGroup settings = m_menu.get().findViewById(R.id.main_layout);
		// Each switch is clicked twice, so it ends as it started.
		for (int i = 1; i <= 3; i++)
		{
			click(settings.getChildAt(i));
			click(settings.getChildAt(i));
		}
		click(((ViewGroup) settings.getChildAt(0)).getChildAt(1));
		click(m_menu.get().findViewById(13));
		// The sixth flag picks another language.
		click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ImageView.class).get(5));
		CShadowLesson lesson = openSection(m_menu.get(), 1).get();
		buyFrom(lesson, 108);
		// An activity result that no store gave.
		lesson.onActivityResult(10001, Activity.RESULT_OK, new Intent().putExtra("itemName", "full_version"));
		m_menu.get().onActivityResult(10001, Activity.RESULT_OK, new Intent());
		resetApp();
		lesson = openAnimals();
		// After the restart, the app is still not full, 107 is locked, and level 1, question 7 is
		// still for purchase.
		assertFalse(CApplicationController.instance(lesson).isFullVersion());
		assertTrue(locked(lesson, 107));
		assertTrue(((CMultiLevelsLessonData) getField(lesson, "m_data")).m_applicationController.isQuestionForPurchase(
				CApplicationController.SectionType.ANIMALS_WORLD, 1, 7));
	}
}
