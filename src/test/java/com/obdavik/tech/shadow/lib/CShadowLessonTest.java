/*
 * Drives the shadow-matching lesson end to end under Robolectric. Each test opens the animals
 * section from the main menu, opens a question by its view id, then drags or taps the picture onto
 * the grid of shadow cards. It then checks the views, the sounds played and the question number
 * kept in the lesson's private m_data. The private helpers find parts of the page by structure:
 * the unplaced picture is the draggable view whose parent is a FrameLayout, and the cards are the
 * first GridView. These lookups therefore depend on the page layout. The timer and splash checks
 * wait on real time as well as on idle().
 */
package com.obdavik.tech.shadow.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.obdavik.tech.utils.CApplicationController;
import com.obdavik.tech.utils.CApplicationController.SectionType;
import com.obdavik.tech.utils.CDragView;
import com.obdavik.tech.utils.CDragableImageView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CShadowLessonTest extends CAppTestCase
{
	/**
	 * Set by openAnimals or directly by a test. The later tests reuse it to open a section again,
	 * or to cycle the menu activity, after changing saved progress.
	 */
	private ActivityController<CFindMyShadow> m_menu;

	/** The animals section, opened from the main menu: its levels page. */
	private CShadowLesson openAnimals()
	{
		m_menu = startMenu();
		// Section 1 is the animals section here. openSection gives the lesson's controller, and
		// get() gives the activity, which shows its levels page first.
		return openSection(m_menu.get(), 1).get();
	}

	private static void openQuestion(CShadowLesson lesson, int level, int question)
	{
		// Question views on the levels page have the id level*100+question, so level 1 question 1
		// is 101 and level 2 question 1 is 201. The 200 idle lets the question page come up before
		// the caller looks at it.
		click(lesson.findViewById(level * 100 + question));
		idle(200);
	}

	private static ViewGroup page(CShadowLesson lesson)
	{
		return lesson.findViewById(R.id.shadow_layout);
	}

	/** The picture still to place, or null once it is placed. */
	private static CDragableImageView picture(CShadowLesson lesson)
	{
		for (CDragableImageView view : find(page(lesson), CDragableImageView.class))
		{
			// A placed picture is no longer inside a FrameLayout, so this parent test is what
			// tells a picture still to place from one already placed.
			if (view.getParent() instanceof FrameLayout)
				return view;
		}
		return null;
	}

	private static GridView cards(CShadowLesson lesson)
	{
		return find(page(lesson), GridView.class).get(0);
	}

	private static int rightCard(CShadowLesson lesson)
	{
		GridView cards = cards(lesson);
		for (int i = 0; i < cards.getChildCount(); i++)
		{
			// The right card is the one whose view id equals the picture's drop id. The picture
			// must still be unplaced, since picture() then returns null.
			if (cards.getChildAt(i).getId() == picture(lesson).getDropId())
				return i;
		}
		// Reached only when no child id matches the drop id.
		throw new AssertionError("no card matches the picture");
	}

	private static void tapCard(CShadowLesson lesson, int position) throws Exception
	{
		tick();
		GridView cards = cards(lesson);
		// Passes the child view, its position and the adapter's item id, as a real tap on the grid
		// would.
		cards.performItemClick(cards.getChildAt(position), position, cards.getItemIdAtPosition(position));
	}

	/** Takes the picture and moves it to the point, still held. */
	private static void hold(CShadowLesson lesson, int[] to) throws Exception
	{
		tick();
		int[] from = centreOf(picture(lesson));
		// The touches go through the activity. A first move of 5 pixels comes before the jump to
		// the target, so the gesture is a down and two moves, with no up, leaving the picture held
		// for the caller to inspect.
		lesson.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, from));
		lesson.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, new int[] { from[0] + 5, from[1] + 5 }));
		lesson.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, to));
	}

	/** Drags the picture to the point and lets it go there. */
	private static void drag(CShadowLesson lesson, int[] to) throws Exception
	{
		hold(lesson, to);
		lesson.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, to));
		// idle(0) lets the work posted by the release run before the caller checks the result.
		idle(0);
	}

	/** The alpha that the view's lasting alpha animation shows it at. */
	private static float shownAlpha(View view)
	{
		Transformation shown = new Transformation();
		// The view must have an animation set. Its alpha is read from a Transformation filled at
		// the current animation time, because a view animation's alpha is applied when drawing and
		// not stored in the view.
		view.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), shown);
		return shown.getAlpha();
	}

	/** Taps the right card and waits for whatever comes next. */
	private static void solve(CShadowLesson lesson) throws Exception
	{
		tapCard(lesson, rightCard(lesson));
		// 2400 ms covers both the praise, heard by about 300 ms, and the switch to the next
		// question, seen by about 2300 ms in the other tests.
		idle(2400);
	}

	private static int currentQuestion(CShadowLesson lesson) throws Exception
	{
		// Reads the private m_data by reflection. The number is 0 on the levels page and 1 once
		// question 1 is open.
		return ((CMultiLevelsLessonData) getField(lesson, "m_data")).m_currentQuestionNumber;
	}

	private List<Integer> voices(String... names)
	{
		// Turns raw resource names into ids through rawId, so played() can match a group of
		// voices.
		Integer[] ids = new Integer[names.length];
		for (int i = 0; i < names.length; i++)
			ids[i] = rawId(names[i]);
		return Arrays.asList(ids);
	}

	/**
	 * True when any sound played so far is in anyOf. The praise and wrong-answer voices are
	 * checked as a set, so any one of them passes.
	 */
	private boolean played(List<Integer> anyOf)
	{
		for (Integer sound : sounds())
		{
			if (anyOf.contains(sound))
				return true;
		}
		return false;
	}

	private List<Integer> praise()
	{
		return voices("well_done", "awesome", "excellent", "great", "fantastic", "super_v", "correct", "remarkable", "marvelous");
	}

	@Test
	public void levelsPageMarksSolvedQuestionsAcrossARestartLocksThePaidOnesAndBackLeaves() throws Exception
	{
		CShadowLesson lesson = openAnimals();
		openQuestion(lesson, 1, 1);
		solve(lesson);
		assertEquals(2, currentQuestion(lesson));
		// Back from the question goes to the levels page.
		click(((ViewGroup) page(lesson).getChildAt(0)).getChildAt(4));
		// Once question 101 is solved its view has no background, while an unsolved one keeps
		// transparent_card_20.
		ImageView solved = lesson.findViewById(101);
		ImageView unsolved = lesson.findViewById(102);
		assertNull(solved.getBackground());
		assertEquals(R.drawable.transparent_card_20, resourceOf(unsolved.getBackground()));

		// A restart: a new process, the saved progress.
		resetApp();
		lesson = openAnimals();
		assertNull(((ImageView) lesson.findViewById(101)).getBackground());
		assertEquals(R.drawable.transparent_card_20, resourceOf(((ImageView) lesson.findViewById(102)).getBackground()));
		// Past the six free questions of a level a lock covers the question.
		ViewGroup freeCell = (ViewGroup) lesson.findViewById(106).getParent();
		ViewGroup lockedCell = (ViewGroup) lesson.findViewById(107).getParent();
		// A free cell holds only the question view. A locked cell has the lock drawable as its
		// second child.
		assertEquals(1, freeCell.getChildCount());
		assertEquals(R.drawable.lock_2, resourceOf(lockedCell.getChildAt(1).getBackground()));

		// A locked question beeps and shows a dialog, and the question number stays 0, so no
		// question opens.
		click(lesson.findViewById(107));
		assertTrue(sounds().contains(R.raw.beep_04));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, currentQuestion(lesson));

		ShadowDialog.getLatestDialog().dismiss();
		// The first child of view 25 acts as back: once it is clicked and 200 ms pass, the lesson
		// is finishing.
		click(((ViewGroup) lesson.findViewById(25)).getChildAt(0));
		idle(200);
		assertTrue(lesson.isFinishing());
	}

	@Test
	public void draggingThePictureOntoItsShadowPlacesItPraisesAndBringsTheNextQuestion() throws Exception
	{
		CShadowLesson lesson = openAnimals();
		openQuestion(lesson, 1, 1);
		CDragableImageView picture = picture(lesson);
		// Card and picture ids are drawable ids. Question 1 of level 1 shows anml_1, and its
		// matching card is anml_2.
		assertEquals(R.drawable.anml_1, picture.getId());
		View shadow = cards(lesson).getChildAt(rightCard(lesson));
		assertEquals(R.drawable.anml_2, shadow.getId());
		// All four cards are fully opaque before the drag.
		for (int i = 0; i < 4; i++)
			assertEquals(255, ((ImageView) cards(lesson).getChildAt(i)).getImageAlpha());

		drag(lesson, centreOf(shadow));
		assertNull(picture(lesson));
		// A right drop gives the card the picture's drawable at full alpha and takes the picture
		// out of its frame.
		assertEquals(R.drawable.anml_1, resourceOf(((ImageView) shadow).getDrawable()));
		assertEquals(255, ((ImageView) shadow).getImageAlpha());
		// Praise is heard 300 ms after the drop, and the next question is there 2000 ms after
		// that.
		idle(300);
		assertTrue(played(praise()));
		idle(2000);
		assertEquals(2, currentQuestion(lesson));
		assertNotEquals(R.drawable.anml_1, picture(lesson).getId());
	}

	@Test
	public void aWrongCardOrAReleaseOutsideEveryCardBringsThePictureBack() throws Exception
	{
		CShadowLesson lesson = openAnimals();
		openQuestion(lesson, 1, 1);
		// (right+1)%4 always picks one of the other three cards; for example, a right card at 3
		// gives 0.
		int wrong = (rightCard(lesson) + 1) % 4;
		View wrongCard = cards(lesson).getChildAt(wrong);

		// While held, a copy follows the finger and the picture's own place is empty.
		hold(lesson, centreOf(wrongCard));
		assertEquals(1, find(lesson.getWindow().getDecorView(), CDragView.class).size());
		// While held, the picture's own place is hidden by an animation at alpha 0, not by
		// removing the view.
		assertEquals(0.0f, shownAlpha(picture(lesson)), 0);
		lesson.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, centreOf(wrongCard)));
		idle(0);
		assertTrue(find(lesson.getWindow().getDecorView(), CDragView.class).isEmpty());
		// A wrong drop plays the spring sound. The wrong card keeps its own drawable, whose id
		// equals its view id, at full alpha, and the picture can be dragged again at alpha 1.
		assertTrue(sounds().contains(R.raw.cartoon_sounds_bong_spring_01));
		assertEquals(wrongCard.getId(), resourceOf(((ImageView) wrongCard).getDrawable()));
		assertEquals(255, ((ImageView) wrongCard).getImageAlpha());
		CDragableImageView picture = picture(lesson);
		assertNotNull(picture);
		assertTrue(picture.allowDrag());
		assertEquals(1.0f, shownAlpha(picture), 0);

		sounds().clear();
		// The point (5, 465) lies outside every card. Releasing there plays nothing, and even
		// after 3000 ms the question is still 1.
		drag(lesson, new int[] { 5, 465 });
		assertTrue(sounds().isEmpty());
		assertNotNull(picture(lesson));
		assertTrue(picture(lesson).allowDrag());
		idle(3000);
		assertEquals(1, currentQuestion(lesson));

		// Still to be placed: the right card takes it.
		drag(lesson, centreOf(cards(lesson).getChildAt(rightCard(lesson))));
		assertNull(picture(lesson));
	}

	@Test
	public void tappingAWrongCardTurnsItRedWithAVoiceAndTheRightCardPlacesThePicture() throws Exception
	{
		CShadowLesson lesson = openAnimals();
		openQuestion(lesson, 1, 1);
		// (right+2)%4 is another card, two places on; for example, a right card at 1 gives 3.
		int wrong = (rightCard(lesson) + 2) % 4;
		ImageView wrongCard = (ImageView) cards(lesson).getChildAt(wrong);

		tapCard(lesson, wrong);
		// A wrong tap sets card_7 at once. After the voice and 1000 ms more, the card shows card_6
		// again and the picture is still unplaced.
		assertEquals(R.drawable.card_7, resourceOf(wrongCard.getBackground()));
		idle(0);
		assertTrue(played(voices("not_like_this", "no_no_no", "try_again", "try_once_more")));
		idle(1000);
		assertEquals(R.drawable.card_6, resourceOf(wrongCard.getBackground()));
		assertNotNull(picture(lesson));

		int right = rightCard(lesson);
		// Tapping the right card places the picture just as a drop does, giving the card anml_1.
		tapCard(lesson, right);
		assertNull(picture(lesson));
		assertEquals(R.drawable.anml_1, resourceOf(((ImageView) cards(lesson).getChildAt(right)).getDrawable()));
		idle(300);
		assertTrue(played(praise()));
		idle(2100);
		assertEquals(2, currentQuestion(lesson));
	}

	@Test
	public void theSoundButtonSaysTheWordInTheChosenLanguageAndTheAnimalsSound() throws Exception
	{
		m_menu = startMenu();
		// View 13 on the menu opens the language dialog. The German flag is found among the
		// dialog's image views by its drawable and then clicked.
		click(m_menu.get().findViewById(13));
		ImageView german = null;
		for (ImageView flag : find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ImageView.class))
		{
			if (resourceOf(flag.getDrawable()) == R.drawable.flag_de)
				german = flag;
		}
		click(german);
		CShadowLesson lesson = openSection(m_menu.get(), 1).get();
		openQuestion(lesson, 1, 1);
		View soundButton = ((ViewGroup) page(lesson).getChildAt(0)).getChildAt(5);
		// Hidden while the question says its word by itself.
		assertEquals(View.INVISIBLE, soundButton.getVisibility());
		idle(200);
		// 200 ms after the question opens, the last sound played is the German word.
		assertEquals(rawId("lion_de"), (int) sounds().get(sounds().size() - 1));
		idle(1000);
		assertEquals(View.VISIBLE, soundButton.getVisibility());

		sounds().clear();
		click(soundButton);
		assertEquals(View.INVISIBLE, soundButton.getVisibility());
		idle(1000);
		// The button plays the word and then the animal's sound, staying hidden until both are
		// done.
		assertEquals(Arrays.asList(rawId("lion_de"), R.raw.lion_sound), sounds());
		assertEquals(View.VISIBLE, soundButton.getVisibility());

		// A word with no clip in the language leaves the animal's sound.
		sounds().clear();
		((CMultiLevelsLessonData) getField(lesson, "m_data")).m_examAudioPlayer.playRawAudioFiles(new Integer[] { 0, R.raw.lion_sound }, 300);
		idle(1000);
		assertEquals(Arrays.asList(R.raw.lion_sound), sounds());
	}

	@Test
	public void withTheTimerOnAQuestionLeftAloneShowsTheClockSoundsTheAlarmAndReloadsUntilSolved() throws Exception
	{
		CShadowLesson lesson = openAnimals();
		openQuestion(lesson, 1, 1);
		// Timer off: the header holds the back and sound buttons alone.
		ViewGroup board = (ViewGroup) page(lesson).getChildAt(0);
		// With the timer off the header has six children. With it on, the clock is child 6.
		assertEquals(6, board.getChildCount());
		click(board.getChildAt(4));
		CApplicationController.instance(lesson).turnQuestionTimer(true);
		openQuestion(lesson, 1, 1);
		board = (ViewGroup) page(lesson).getChildAt(0);
		View clock = board.getChildAt(6);
		// Each new clock drawable is added in order. The loop stops when the page's first child is
		// replaced, which happens when the question reloads, or after 20 s.
		List<Integer> shown = new ArrayList<Integer>(Arrays.asList(resourceOf(clock.getBackground())));
		int shownAtAlarm = 0;
		long start = System.currentTimeMillis();
		// The clock runs on real time: left alone, it steps on until the question reloads.
		while (page(lesson).getChildAt(0) == board && System.currentTimeMillis() - start < 20000)
		{
			Thread.sleep(20);
			idle(0);
			int now = resourceOf(clock.getBackground());
			if (now != shown.get(shown.size() - 1))
				shown.add(now);
			// Keeps the clock step that is showing when the alarm is first heard.
			if (shownAtAlarm == 0 && sounds().contains(R.raw.time_out_alarm))
				shownAtAlarm = now;
		}
		long elapsed = System.currentTimeMillis() - start;
		List<Integer> steps = new ArrayList<Integer>();
		// The clock must step through tm_0 to tm_12 in order. The reload must come between 14 and
		// 18 s, and the alarm must sound at tm_10.
		for (int i = 0; i <= 12; i++)
			steps.add(R.drawable.class.getField("tm_" + i).getInt(null));
		assertEquals(steps, shown);
		assertTrue("timed out after " + elapsed + " ms", elapsed > 14000 && elapsed < 18000);
		assertEquals(R.drawable.tm_10, shownAtAlarm);

		// The same question again, with its clock from the start.
		board = (ViewGroup) page(lesson).getChildAt(0);
		// The reload brings back question 1 with anml_1 and a clock at tm_0.
		assertEquals(1, currentQuestion(lesson));
		assertEquals(R.drawable.anml_1, picture(lesson).getId());
		clock = board.getChildAt(6);
		assertEquals(R.drawable.tm_0, resourceOf(clock.getBackground()));

		// Solved, its clock stands still.
		tapCard(lesson, rightCard(lesson));
		// Waits 300 plus 2000 ms, less than the 2400 ms in which the next question comes. The
		// board is therefore still this one, and its clock must not have moved.
		idle(300);
		start = System.currentTimeMillis();
		while (System.currentTimeMillis() - start < 2000)
		{
			Thread.sleep(20);
			idle(0);
		}
		assertEquals(board, page(lesson).getChildAt(0));
		assertEquals(R.drawable.tm_0, resourceOf(clock.getBackground()));
	}

	@Test
	public void tenSolvedQuestionsBringTheEggsGiftWhoseTappedEggHatchesATurtle() throws Exception
	{
		CShadowLesson lesson = openAnimals();
		openQuestion(lesson, 1, 1);
		// Six solves finish level 1's free questions and land on level 2's levels page, where view
		// 201 exists.
		for (int solved = 1; solved <= 6; solved++)
			solve(lesson);
		// Past the free questions of level 1: the levels page of level 2.
		assertNotNull(lesson.findViewById(201));
		openQuestion(lesson, 2, 1);
		for (int solved = 7; solved < 10; solved++)
			solve(lesson);
		// Level 2 questions 1 to 3 are solves 7 to 9, so this tap on question 4 is the tenth solve
		// and brings the gift.
		tapCard(lesson, rightCard(lesson));
		idle(2400);

		assertEquals(R.drawable.feedback_bg, resourceOf(page(lesson).getBackground()));
		// The first time, a pointer shows the egg to tap.
		ImageView pointer = null;
		ImageView hint = null;
		// The pointer and the egg are found by background drawable. If several eggs match, the
		// last one found is kept.
		for (ImageView view : find(page(lesson), ImageView.class))
		{
			if (resourceOf(view.getBackground()) == R.drawable.pointer)
				pointer = view;
			if (resourceOf(view.getBackground()) == R.drawable.egg)
				hint = view;
		}
		assertNotNull(pointer);
		// Tapping the hinted egg takes the pointer off the page.
		click(hint);
		assertNull(pointer.getParent());

		idle(100);
		ImageView egg = null;
		for (ImageView view : find(page(lesson), ImageView.class))
		{
			if (resourceOf(view.getBackground()) == R.drawable.egg)
				egg = view;
		}
		click(egg);
		// A tapped egg shows egg_3 at once, and the controller records that an egg was clicked.
		assertEquals(R.drawable.egg_3, resourceOf(egg.getBackground()));
		assertTrue(CApplicationController.instance(lesson).wasEggClicked());
		final List<Integer> added = new ArrayList<Integer>();
		// Records the background of every view added to the page from now on, to catch the egg_5
		// and egg views that come and go during the hatching.
		page(lesson).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			public void onChildViewAdded(View parent, View child)
			{
				added.add(resourceOf(child.getBackground()));
			}

			public void onChildViewRemoved(View parent, View child)
			{
			}
		});
		idle(20000);
		// The tapped egg hatched a turtle that walked off with a "+1"; the missed ones cracked.
		assertEquals(R.drawable.move_turtle, resourceOf(egg.getBackground()));
		assertTrue(added.contains(R.drawable.egg_5));
		assertTrue(added.contains(R.drawable.egg));
		int cracked = 0;
		for (ImageView view : find(page(lesson), ImageView.class))
			cracked += resourceOf(view.getBackground()) == R.drawable.egg_7 ? 1 : 0;
		// Six eggs are left cracked as egg_7.
		assertEquals(6, cracked);
		assertTrue(sounds().containsAll(Arrays.asList(R.raw.emn_8_sound, R.raw.emn_13_sound, R.raw.turtle_egg_missed)));

		idle(3000);
		// After the gift, question 5 of level 2 opens, the one after the tenth solve.
		assertEquals(5, currentQuestion(lesson));
		assertNotNull(picture(lesson));
	}

	@Test
	public void solvingEveryOpenQuestionEndsTheLevelAndTheLastLevelEndsTheLessonWithAPrize() throws Exception
	{
		m_menu = startMenu();
		CApplicationController controller = CApplicationController.instance(m_menu.get());
		for (int level = 1; level <= 3; level++)
		{
			for (int question = 1; question <= 6; question++)
			{
				// Marks every question of levels 1 to 3 finished except level 1 question 6, so
				// solving that one completes level 1.
				if (level != 1 || question != 6)
					controller.finishQuestion(SectionType.ANIMALS_WORLD, level, question, 3);
			}
		}
		CShadowLesson lesson = openSection(m_menu.get(), 1).get();
		openQuestion(lesson, 1, 6);
		// Clears earlier dialogs, so the dialog checked next is one shown by this solve.
		ShadowDialog.reset();
		solve(lesson);
		// Level 1 ended: the page of level 2, and a new round with every question closed.
		assertEquals(1, getField(lesson.findViewById(26), "activeItem"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(controller.isOpenQuestion(SectionType.ANIMALS_WORLD, 2, 1));
		assertFalse(lesson.isFinishing());

		for (int level = 1; level <= 3; level++)
		{
			for (int question = 1; question <= 6; question++)
			{
				// This time only level 3 question 6 is left open, so solving it completes the last
				// level and finishes the lesson.
				if (level != 3 || question != 6)
					controller.finishQuestion(SectionType.ANIMALS_WORLD, level, question, 3);
			}
		}
		openQuestion(lesson, 3, 6);
		solve(lesson);
		assertTrue(lesson.isFinishing());
		idle(1000);
		assertTrue(sounds().contains(R.raw.applause1));
		assertTrue(sounds().contains(rawId("congrats")));

		// Back on the sections page, the first prize is lit.
		m_menu.pause().stop().restart().start().resume();
		ImageView prize = m_menu.get().findViewById(51);
		assertEquals(R.drawable.md_1, resourceOf(prize.getDrawable()));
		assertEquals(R.drawable.md_x, resourceOf(((ImageView) m_menu.get().findViewById(52)).getDrawable()));
	}

	@Test
	public void leavingTheLessonWhileTheNextQuestionIsPendingLoadsNothing() throws Exception
	{
		m_menu = startMenu();
		ActivityController<CShadowLesson> controller = openSection(m_menu.get(), 1);
		CShadowLesson lesson = controller.get();
		openQuestion(lesson, 1, 1);
		tapCard(lesson, rightCard(lesson));
		// The lesson is destroyed 400 ms after the right tap, before the next question is due at
		// about 2400 ms. The page is emptied, stays empty 3000 ms later, and the question number
		// stays 1.
		idle(400);
		controller.pause().stop().destroy();
		assertEquals(0, page(lesson).getChildCount());
		idle(3000);
		assertEquals(0, page(lesson).getChildCount());
		assertEquals(1, currentQuestion(lesson));
	}
}
