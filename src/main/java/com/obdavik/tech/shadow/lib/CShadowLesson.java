package com.obdavik.tech.shadow.lib;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.obdavik.tech.utils.CApplicationController;
import com.obdavik.tech.utils.CDragController;
import com.obdavik.tech.utils.CDragLayer;
import com.obdavik.tech.utils.CDragableImageView;
import com.obdavik.tech.utils.CImageService;
import com.obdavik.tech.utils.CMemoryManagement;
import com.obdavik.tech.utils.CViewAnimationService;
import com.obdavik.tech.utils.Flip3dAnimation;
import com.obdavik.tech.utils.IDragSource;
import java.util.Date;
import java.util.HashMap;

/**
 * The activity implements the long-click, touch and adapter item-click listener interfaces and
 * ILesson itself, so this one object can be passed as any of those listeners. Its question table
 * is a grid of levels by questions, and fillQuestions fills it from the current section type and
 * the language checks; its question-sound table is built by fillQuestionSounds.
 */
public class CShadowLesson extends Activity implements View.OnLongClickListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, ILesson {

	/**
	 * Maps a question picture's resource id to the resource id of its matching shadow. The
	 * CShadowImage constructor fills it through addDragDrop, and onCreate passes this same map to
	 * the drag controller as its drop map, so it has to exist before fillQuestions runs. A picture
	 * added twice keeps the last shadow given for it.
	 */
	private HashMap<Integer, Integer> m_imageIdToDropId;
	/**
	 * Reverse of m_imageIdToDropId: shadow id to picture id, read by getDragImage. When two
	 * pictures share the same matching shadow, the one registered last wins.
	 */
	private HashMap<Integer, Integer> m_imageIdToDragId;

	/**
	 * Milliseconds an egg takes to fall to the bottom of the eggs page; ShowEggs also waits this
	 * long before deciding whether the egg was caught, and showEggsGiftPage adds it to the page's
	 * total time.
	 */
	private static int m_turtleUpToDownDelay = 5000;
	/**
	 * Milliseconds a caught egg's turtle takes to walk off the right edge; showEggsGiftPage adds
	 * 60% of it to the page's total time.
	 */
	private static int m_turtleWalkDelay = 5000;
	/**
	 * Gap in milliseconds between two eggs starting to fall; with seven positions the eggs start
	 * over 6 × 1500 = 9000 ms.
	 */
	private static long m_inBetweenEggsDelay = 1500;

	private static int s_numberOfShapesInQuestion = 9;

	private static int s_loadedQuestionsSinceLastAdShow = 0;
	private static int s_questionBetweenTwoAdsShow = 5;
	private static boolean s_adsEnabled = false;

	private Integer[][] m_questionFeedback;
	private Integer[][] m_questionIcon;
	private ImageView[][] m_questionIconView;
	/**
	 * The grid that holds the four shadow cards of the current question; loadQuestion replaces it
	 * on every load and hands it to the drag layer as the drop target.
	 */
	GridView m_currentQuestionShadowGrid;

	/**
	 * Runs drags for the draggable picture; created in onCreate with the drag layer as its
	 * listener and the picture-to-shadow map as its drop map.
	 */
	private CDragController m_dragController;
	/**
	 * View from the shadow layout that receives drags; loadQuestion tells it the current drag
	 * frame, question and drop grid each time a question is built.
	 */
	private CDragLayer m_dragLayer;

	/**
	 * Set to a new Date at the start of each loadQuestion and set to null on exit from a question
	 * and in onDestroy. Delayed runnables capture their own Date and compare it with this value,
	 * so a callback scheduled for an earlier question or gift, or after leaving the screen, finds
	 * the newer or null time and returns without acting.
	 */
	private Date m_currentQuestionStartTime;
	/**
	 * True while a tapped shadow is being handled; startSelection sets it and refuses a second
	 * selection, and endSelection clears it one second later from onItemClick.
	 */
	private boolean m_clickIsStillHandled;

	/**
	 * Twenty balloon images, five pictures each listed four times. showBalloonsGift shuffles this
	 * array in place and launches one balloon per entry, so its length is the balloon count and
	 * the shuffled order carries over to the next gift.
	 */
	Integer[] m_balloons = new Integer[] { R.drawable.bal_1, R.drawable.bal_2,
			R.drawable.bal_3, R.drawable.bal_4, R.drawable.bal_5,
			R.drawable.bal_1, R.drawable.bal_2, R.drawable.bal_3,
			R.drawable.bal_4, R.drawable.bal_5, R.drawable.bal_1,
			R.drawable.bal_2, R.drawable.bal_3, R.drawable.bal_4,
			R.drawable.bal_5, R.drawable.bal_1, R.drawable.bal_2,
			R.drawable.bal_3, R.drawable.bal_4, R.drawable.bal_5, };

	/**
	 * Seven horizontal egg positions as percentages of screen width; the length sets how many eggs
	 * ShowEggs drops. showEggsGiftPage shuffles it in place and MakeTheMostRightEggFirst may then
	 * swap entries, so the order persists between gifts, but the seven values stay the same.
	 */
	private Integer[] m_leftMarginFactor = new Integer[] { 0, 10, 20, 30, 40,
			50, 15, };


	/**
	 * Lets the help pointer's timer start the eggs only when the help egg was not tapped first;
	 * the tap handler starts the eggs itself and sets this to false so the eggs are not started
	 * twice.
	 */
	private boolean m_addEggsWhenPointerIsDone = true;
	boolean m_playStartLevelSound = true;

	/**
	 * Background shown for a second on a wrongly tapped shadow card, indexed by grid position, so
	 * it needs one entry per shadow (four).
	 */
	private Integer[] s_incorrectCards = { R.drawable.card_7, R.drawable.card_7,
			R.drawable.card_7, R.drawable.card_7 };
	/**
	 * Normal card background restored on a shadow card after the wrong-answer flash, indexed by
	 * grid position like s_incorrectCards.
	 */
	private Integer[] s_cards = { R.drawable.card_6, R.drawable.card_6,
			R.drawable.card_6, R.drawable.card_6 };


	/**
	 * Shows one help egg with a pointer sliding toward it before the real eggs fall, used while no
	 * egg has ever been tapped. The eggs start either when the help egg is tapped or when the
	 * timer fires, whichever comes first, and in both cases only when the gift is newer than the
	 * current question. Returns a time in milliseconds meant to cover the help phase plus every
	 * egg's start, which showEggsGiftPage uses to time the next question.
	 */
	private long AddEggWithHelpPointer(final Date giftTime,
			final RelativeLayout layout, final int motherWidth, long delay, final int eggWidth) {

		// Screen width in pixels; the pointer size and every horizontal position here scale from
		// it.
		final int displayWidth = m_data.m_displayService.getWidth();

		// Moves the largest margin factor to index 0, so the help egg sits at the rightmost of the
		// seven positions and ShowEggs, whose first egg uses index 0, later drops its first egg on
		// the same spot.
		MakeTheMostRightEggFirst();

		// The help phase adds four seconds before the eggs start. With the 100 ms passed by
		// showEggsGiftPage, the timer below fires at 4100 ms.
		delay += 4000;
		// The egg's top sits at 70% of the mother image's height when that image is scaled to
		// motherWidth; ShowEggs uses the same start so the falling eggs begin where the help egg
		// stood.
		int startY = (CImageService.getScalledHeight(this, R.drawable.egg_6,
				motherWidth) * 7) / 10;
		// Vertical middle of the help egg: its top plus half its scaled height, where the pointer
		// is placed so it points at the egg's centre.
		int turtleY = startY
				+ (CImageService.getScalledHeight(this, R.drawable.egg,
						eggWidth) * 1 / 2);

		// Horizontal position of the help egg. After the swap above, index 0 holds the largest
		// factor, which is 50 for the shown values, so on a 768-pixel screen the egg sits at 768 ×
		// 50 / 100 = 384.
		int turtleX = (displayWidth * m_leftMarginFactor[0]) / 100;

		final ImageView turtle = CImageService.addImageWithWidthToLayout(
				R.drawable.egg, eggWidth, layout,
				turtleX, startY, 0, 0, -1, null);

		// Reset on each help phase so a tap left over from an earlier gift cannot stop this gift's
		// eggs.
		m_addEggsWhenPointerIsDone = true;

		// The pointer is 200/768 of the screen width wide, 200 pixels on a 768-pixel screen, and
		// starts at the left edge at the egg's middle height.
		final ImageView pointer = CImageService
				.addImageWithWidthToLayout(R.drawable.pointer, displayWidth * 200
						/ 768, layout, 0, turtleY, 0, 0, -1, null);

		// Slides the pointer right until its right edge meets the help egg's left edge: on a
		// 768-pixel screen it travels to 384 − 200 = 184.
		CViewAnimationService.move(pointer, 0, turtleX
				- (displayWidth * 200 / 768), 0, 0, 1000,
				3, null);

		// Ends the help phase when the delay runs out: removes the pointer and help egg, then
		// starts the eggs with no extra delay unless the help egg was already tapped or a newer
		// question has begun since the gift.
		Handler h = new Handler();
		h.postDelayed(new Runnable() {

			@Override
			public void run() {

				pointer.clearAnimation();
				layout.removeView(pointer);
				layout.removeView(turtle);
				turtle.setVisibility(View.INVISIBLE);
				pointer.setVisibility(View.INVISIBLE);
				// The flag check prevents a second round of eggs after a tap; the start-time
				// checks drop the call when the question was exited (null) or replaced after the
				// gift began.
				if(m_addEggsWhenPointerIsDone && m_currentQuestionStartTime != null && giftTime.after(m_currentQuestionStartTime))
				ShowEggs(giftTime, layout, motherWidth, 0, eggWidth);

			}
		}, delay);

		// Tapping the help egg ends the help phase early and starts the eggs at once, then clears
		// the flag so the pending timer will not start them again.
		turtle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pointer.clearAnimation();
				layout.removeView(pointer);
				layout.removeView(turtle);
				turtle.setVisibility(View.INVISIBLE);
				pointer.setVisibility(View.INVISIBLE);
				// Same staleness rule as the timer: no eggs when the question was left or replaced
				// after this gift began.
				if(m_currentQuestionStartTime != null && giftTime.after(m_currentQuestionStartTime))
				ShowEggs(giftTime, layout, motherWidth, 0, eggWidth);

				m_addEggsWhenPointerIsDone = false;
			}
		});

		// Adds one egg gap per position to the help delay. From 100 ms: 100 + 4000 = 4100, plus
		// 1500 × 7 = 10500, returns 14600, which covers the last egg's start (4100 + 6 × 1500 =
		// 13600) when the timer path is taken.
		return delay + m_inBetweenEggsDelay * m_leftMarginFactor.length;

	}

	/**
	 * Linear search for the index of the largest factor, then a swap with index 0. On a tie the
	 * earlier index is kept, because the comparison is strictly greater; when index 0 already
	 * holds the largest, the swap leaves the array as it was.
	 */
	private void MakeTheMostRightEggFirst() {
		int theMostRightIndex = 0;
		for (int i = 1; i < m_leftMarginFactor.length; i++) {
			if (m_leftMarginFactor[i] > m_leftMarginFactor[theMostRightIndex]) {
				theMostRightIndex = i;
			}
		}
		int temp = m_leftMarginFactor[0];
		m_leftMarginFactor[0] = m_leftMarginFactor[theMostRightIndex];
		m_leftMarginFactor[theMostRightIndex] = temp;
	}

	/**
	 * Help is shown only until the first egg tap is recorded; each ShowEggs tap handler calls
	 * markEggClicked, so after one tap later gifts skip the help egg.
	 */
	private boolean NeedToAddHelp() {
		return !m_data.m_applicationController.wasEggClicked();
	}

	/**
	 * Schedules one falling egg per entry of m_leftMarginFactor, the first at delay and each next
	 * one 1500 ms later, and returns the time just after the last start. Each egg falls for
	 * m_turtleUpToDownDelay; when the fall ends a tapped egg turns into a walking turtle with a +1
	 * badge, and an untapped one shows the missed image and disappears a second later. The view
	 * tag tracks each egg: 0 while untouched, 2 once tapped or missed.
	 */
	private long ShowEggs(final Date giftTime, final RelativeLayout layout,
			final int motherWidth, long delay, final int eggWidth)
	{
		final int displayWidth = m_data.m_displayService.getWidth();
		final int displayHeight = m_data.m_displayService.getHeight();
		// One handler posts all the egg starts, so their order follows their increasing delays.
		final Handler handler = new Handler();

		int size = m_leftMarginFactor.length;
		for (int i = 0; i < size; i++) {
			// Copy of the loop index for the runnable, which runs later and reads
			// m_leftMarginFactor[x] at that time.
			final int x = i;

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					{

							// Skips this egg when the question was exited or a newer question
							// began after the gift; each egg checks this again because they start
							// seconds apart.
							if(m_currentQuestionStartTime == null || giftTime.before(m_currentQuestionStartTime))
								return;

						// Same 70% start height as the help egg, so all eggs start just under the
						// mother image.
						int startY = (CImageService.getScalledHeight(
								CShadowLesson.this, R.drawable.egg_6,
								motherWidth) * 7) / 10;
						// Places the egg at factor percent of the screen width; a factor of 40 on
						// a 768-pixel screen puts its left edge at 307.
						final ImageView turtle = CImageService
								.addImageWithWidthToLayout(R.drawable.egg,
										eggWidth, layout, displayWidth
												* m_leftMarginFactor[x] / 100,
										startY, 0, 0, -1, null);
						// Tag 0 marks the egg as not yet tapped; the tap handler and the
						// end-of-fall check both read it.
						turtle.setTag(0);

						int movementTime = CShadowLesson.m_turtleUpToDownDelay;
						// Falls from the start height to the bottom edge: the distance is screen
						// height minus start height minus egg height, so the egg ends resting on
						// the bottom of the screen.
						ObjectAnimator animator1 = ObjectAnimator.ofFloat(
								turtle,
								"translationY",
								0,
								displayHeight
										- startY
										- CImageService.getScalledHeight(
												CShadowLesson.this,
												R.drawable.egg, eggWidth));
						animator1.setDuration(movementTime);
						AnimatorSet animator = new AnimatorSet();
						animator.play(animator1);
						animator.start();

						// A tap records that an egg was ever tapped (which turns off the help egg
						// for later gifts) and, only for an untouched egg, plays a sound, swaps
						// the image and sets tag 2; taps on an egg already at tag 2 change nothing
						// but the record.
						turtle.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								m_data.m_applicationController.markEggClicked();

								if ((Integer) turtle.getTag() == 0) {
									m_data.m_examAudioPlayer.playRawAudioFile(R.raw.emn_8_sound);

									turtle.setBackgroundResource(R.drawable.egg_3);
									turtle.setTag(2);
									FlurryAgent.logEvent("egg_clicked");
								}
							}
						});

						// The result is decided when the fall ends, since the wait equals the fall
						// duration.
						int turtleUpWaitDelayMillis = movementTime;

						// Runs when the fall ends and turns the egg into a walking turtle or a
						// missed egg, depending on whether it was tapped in time.
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {

								// Staleness check again: the question may have changed during the
								// five-second fall.
								if(m_currentQuestionStartTime == null || giftTime.before(m_currentQuestionStartTime))
									return;

								if ((Integer) turtle.getTag() == 2) {

									// The +1 badge is placed at the egg's screen coordinates,
									// which Add1UpFeedback uses as margins inside the layout.
									int[] turtleLocation = new int[2];
									turtle.getLocationOnScreen(turtleLocation);

									Add1UpFeedback(turtleLocation, turtle.getWidth(), layout);

									FlurryAgent.logEvent("turtle_walked");

									if ((Integer) turtle.getTag() == 2) {

										m_data.m_examAudioPlayer.playRawAudioFile(R.raw.emn_13_sound);
										turtle.setBackgroundResource(R.drawable.egg_4);

										// Walks the turtle right by a full screen width over
										// m_turtleWalkDelay, so it leaves the screen whatever its
										// starting position.
										ObjectAnimator animator1 = ObjectAnimator
												.ofFloat(turtle, "translationX",
														0, displayWidth);
										animator1
												.setDuration(CShadowLesson.m_turtleWalkDelay);
										// move_turtle must be an animation-list drawable; the cast
										// on the next line would throw ClassCastException
										// otherwise.
										turtle.setBackgroundResource(R.drawable.move_turtle);

										((AnimationDrawable) turtle.getBackground()).start();
										AnimatorSet animator = new AnimatorSet();
										animator.play(animator1);
										animator.start();
									}
								} else {
									// An untouched egg at the end of its fall counts as missed: it
									// shows the missed image, plays the missed sound and is hidden
									// after one second.
									FlurryAgent.logEvent("egg_missed");
									turtle.setBackgroundResource(R.drawable.egg_7);
									m_data.m_examAudioPlayer.playRawAudioFile(R.raw.turtle_egg_missed);
									// Setting tag 2 stops a late tap on the missed egg from
									// playing the tapped sound.
									turtle.setTag(2);


									new Handler().postDelayed(new Runnable() {

										@Override
										public void run() {
											turtle.setVisibility(View.GONE);
										}
									}, 1000);
								}
							}
						}, turtleUpWaitDelayMillis);
					}
				}

			}, delay);
			// Each later egg starts 1500 ms after the previous one; starting from 0 the seven
			// starts are at 0, 1500, … 9000 and the method returns 10500.
			delay += CShadowLesson.m_inBetweenEggsDelay;
		}
		return delay;

	}


	/**
	 * Card frame that holds the current question's draggable picture; rebuilt on each
	 * loadQuestion. onItemClick takes its last child as the picture and ignores taps once it has
	 * no children.
	 */
	private FrameLayout m_currentQuestionDragLayout;


	/**
	 * Records the pair in both directions. Called by the CShadowImage constructor with the picture
	 * and its first, matching shadow only.
	 */
	private void addDragDrop(int image, int drop) {
		m_imageIdToDropId.put(image, drop);
		m_imageIdToDragId.put(drop, image);
	}

	/**
	 * Builds a card frame centred horizontally in layout that holds the draggable picture, scaled
	 * to fit inside the card with its aspect ratio kept. The picture's view id is its resource id,
	 * and its touch and long-click listeners are this activity, so a touch starts a drag through
	 * onTouch. Returns the frame, which loadQuestion keeps as m_currentQuestionDragLayout.
	 */
	private FrameLayout addDragImage(Integer image, RelativeLayout layout,
			int dragWidth, int dragHeight) {
		FrameLayout layout2 = new FrameLayout(this);
		// Same card background as the shadows' normal state in s_cards.
		layout2.setBackgroundResource(R.drawable.card_6);

		RelativeLayout.LayoutParams params = null;

		// Equal left and right margins of half the free width centre the card; a 310-pixel card on
		// a 768-pixel screen gets 229 on each side.
		int freeSpace = m_data.m_displayService.getWidth() - dragWidth;

		params = new RelativeLayout.LayoutParams(dragWidth, dragHeight);
		params.setMargins(freeSpace / 2, 0, freeSpace / 2, 0);

		CDragableImageView view = new CDragableImageView(this);
		// Seven percent padding on every side of the picture; for a 310-pixel card that is 21,
		// leaving an inner box of 268 × 268.
		int padding = dragWidth * 7 / 100;
		view.setPadding(padding, padding, padding, padding);
		view.setBackgroundResource(image);
		// Marks the picture as draggable for the drag code in CDragableImageView.
		view.m_enableDrag = true;
		// The id is the picture's resource id, the same key used in the drop and sound maps.
		view.setId(image);
		CMultiLevelsLessonData.m_animationService.setAlpha(view, 1.0f);

		view.setDragController(m_dragController);
		// A touch down starts a drag through onTouch below; the long-click listener returns false
		// and does nothing.
		view.setOnTouchListener(this);
		view.setOnLongClickListener(this);

		Drawable drawableView = getResources().getDrawable(image);

		// Fits the picture inside the padded box by shrinking the shorter side in proportion. For
		// a 400 × 200 drawable in a 268 box the width stays 268 and the height becomes 268 × 200 /
		// 400 = 134; for a 200 × 400 drawable the width becomes 134. A square drawable takes the
		// else branch and keeps the full box. Both intrinsic sizes are assumed positive.
		float layoutWidth = dragWidth - (2 * padding);
		float layoutHeight = dragHeight - (2 * padding);

		if (drawableView.getIntrinsicWidth() > drawableView.getIntrinsicHeight()) {
			layoutHeight = layoutHeight * drawableView.getIntrinsicHeight()
					/ drawableView.getIntrinsicWidth();
		} else {
			layoutWidth = layoutWidth * drawableView.getIntrinsicWidth()
					/ drawableView.getIntrinsicHeight();
		}

		FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams((int) layoutWidth,
				(int) layoutHeight);

		// With the frame's size already matching the drawable's ratio, CENTER_CROP fills the view
		// without visible cropping.
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		params2.gravity = Gravity.CENTER;
		layout2.addView(view, params2);

		// The card is added to the caller's layout here; the caller only keeps the returned frame.
		layout.addView(layout2, params);
		return layout2;
	}



	/**
	 * Registers one question: maps the picture to its thumbnail, builds the CShadowImage (which
	 * also records the picture-to-shadow pair) and returns an array of m_shadowNumber slots with
	 * only slot 0 filled. The first shadow argument must be the correct shadow, the other three
	 * are distractors. Every call in fillQuestions passes the same expression as thumb and image.
	 */
	private CShadowImage[] addQuestion(int thumb, int image1, int shadow1,
			int shadow2, int shadow3, int shadow4) {
		m_imageIdToThumbnailId.put(image1, thumb);
		// Slots 1 to 3 stay null; loadQuestion and getQuestionIcon read only slot 0.
		CShadowImage[] questionImages = new CShadowImage[m_shadowNumber];
		questionImages[0] = new CShadowImage(image1, shadow1, shadow2, shadow3,
				shadow4);

		return questionImages;
	}

	private CShadowImage[] addQuestion(int thumb, int image1, int shadow1,
			int image2, int shadow2, int image3, int shadow3, int image4,
			int shadow4) {
		m_imageIdToThumbnailId.put(image1, thumb);
		CShadowImage[] questionImages = new CShadowImage[m_shadowNumber];
		questionImages[0] = new CShadowImage(image1, shadow1, shadow2, shadow3,
				shadow4);
		questionImages[1] = new CShadowImage(image2, shadow2, shadow1, shadow3,
				shadow4);
		questionImages[2] = new CShadowImage(image3, shadow3, shadow1, shadow2,
				shadow4);
		questionImages[3] = new CShadowImage(image4, shadow4, shadow1, shadow2,
				shadow3);

		return questionImages;
	}

	/**
	 * Stores a one-sound entry for the picture. A sound id of 0 is skipped, so a picture whose
	 * word the language has no audio for gets no entry and its sound button does nothing. An
	 * existing entry for the same picture is replaced.
	 */
	private void addSound(Integer drag, Integer sound) {
		if (sound != 0) {
			Integer[] sounds = new Integer[1];
			sounds[0] = sound;
			m_questionSounds.put(drag, sounds);
		}
	}

	/**
	 * Stores a word and a second sound to be played in turn. When one of them is 0 the other is
	 * stored alone through the one-sound overload, and when both are 0 nothing is stored, so every
	 * stored array has one or two entries.
	 */
	private void addSound(Integer drag, Integer sound1, Integer sound2) {
		if (sound1 != 0 && sound2 != 0) {
			Integer[] sounds = new Integer[2];
			sounds[0] = sound1;
			sounds[1] = sound2;
			m_questionSounds.put(drag, sounds);
		} else if (sound1 != 0) {
			addSound(drag, sound1);
		} else if (sound2 != 0)
			addSound(drag, sound2);

	}

	/**
	 * Walks all questions, levels and questions counted from 1, and returns false at the first one
	 * that is neither for purchase nor reported open by the application controller. Returns true
	 * when every non-purchase question is open, and also when there are no questions at all.
	 */
	private boolean areAllOpenQuestionsFinished() {
		for (int i = 1; i <= m_data.m_levelsNum; i++) {
			for (int j = 1; j <= m_data.m_levelQuestionsNum; j++) {
				if (!m_data.m_applicationController.isQuestionForPurchase(getType(),
						i, j)
						&& !m_data.m_applicationController.isOpenQuestion(
								getType(), i, j)) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Calls closeQuestion on every non-purchase question that is currently open, the same set
	 * areAllOpenQuestionsFinished checked; finishQuestion calls it right after recording that all
	 * open questions of the section are finished.
	 */
	private void closeAllFinishedQuestions() {
		for (int i = 1; i <= m_data.m_levelsNum; i++) {
			for (int j = 1; j <= m_data.m_levelQuestionsNum; j++) {
				if (!m_data.m_applicationController.isQuestionForPurchase(getType(),
						i, j)
						&& m_data.m_applicationController.isOpenQuestion(
								getType(), i, j)) {
					m_data.m_applicationController.closeQuestion(getType(), i, j);
				}
			}
		}
	}

	/**
	 * Releases the guard set by startSelection; onItemClick posts it one second after a tap, so
	 * another tap is handled only after that second.
	 */
	private void endSelection() {
		m_clickIsStillHandled = false;
	}

	/**
	 * Spoken word and optional extra sound per picture resource id, each value holding one or two
	 * raw ids. Filled by fillQuestionSounds, read by loadQuestion for the sound button and the
	 * automatic playback.
	 */
	private HashMap<Integer, Integer[]> m_questionSounds;

	/*
	 * Builds the table of question sounds, mapping each picture resource to its
	 * audio; the entries depend on the language and on optional content.
	 */
	private void fillQuestionSounds()
	{
		// A new map on each call, so entries from a previous language or section do not carry
		// over.
		m_questionSounds  = new HashMap<Integer, Integer[]>();

		if (isJapanese())
		{
			addSound(getLanguageThumbId("abnm_1"), getAudio("a"));
			addSound(getLanguageThumbId("abnm_3"), getAudio("i"));
			addSound(getLanguageThumbId("abnm_5"), getAudio("u"));
			addSound(getLanguageThumbId("abnm_7"), getAudio("e"));
			addSound(getLanguageThumbId("abnm_9"), getAudio("o"));
			addSound(getLanguageThumbId("abnm_11"), getAudio("ka"));
			addSound(getLanguageThumbId("abnm_13"), getAudio("ki"));
			addSound(getLanguageThumbId("abnm_15"), getAudio("ku"));
			addSound(getLanguageThumbId("abnm_17"), getAudio("ke"));
			addSound(getLanguageThumbId("abnm_19"), getAudio("ko"));
			addSound(getLanguageThumbId("abnm_21"), getAudio("sa"));
			addSound(getLanguageThumbId("abnm_23"), getAudio("shi"));
			addSound(getLanguageThumbId("abnm_25"), getAudio("su"));
			addSound(getLanguageThumbId("abnm_27"), getAudio("se"));
			addSound(getLanguageThumbId("abnm_29"), getAudio("so"));
			addSound(getLanguageThumbId("abnm_31"), getAudio("ta"));
			addSound(getLanguageThumbId("abnm_33"), getAudio("chi"));
			addSound(getLanguageThumbId("abnm_35"), getAudio("tsu"));
			addSound(getLanguageThumbId("abnm_37"), getAudio("te"));
			addSound(getLanguageThumbId("abnm_39"), getAudio("to"));
			addSound(getLanguageThumbId("abnm_41"), getAudio("na"));
			addSound(getLanguageThumbId("abnm_43"), getAudio("ni"));
			addSound(getLanguageThumbId("abnm_45"), getAudio("nu"));
			addSound(getLanguageThumbId("abnm_47"), getAudio("ne"));
			addSound(getLanguageThumbId("abnm_49"), getAudio("no"));
			addSound(getLanguageThumbId("abnm_51"), getAudio("ha"));
		}
		else if (isTurkish())
		{
			addSound(getLanguageThumbId("abnm_1"), getAudio("a"));
			addSound(getLanguageThumbId("abnm_3"), getAudio("b"));
			addSound(getLanguageThumbId("abnm_5"), getAudio("c"));
			addSound(getLanguageThumbId("abnm_5_1"), getAudio("c1"));
			addSound(getLanguageThumbId("abnm_7"), getAudio("d"));
			addSound(getLanguageThumbId("abnm_9"), getAudio("e"));
			addSound(getLanguageThumbId("abnm_11"), getAudio("f"));
			addSound(getLanguageThumbId("abnm_13"), getAudio("g"));
			addSound(getLanguageThumbId("abnm_13_1"), getAudio("g1"));
			addSound(getLanguageThumbId("abnm_15"), getAudio("h"));
			addSound(getLanguageThumbId("abnm_17"), getAudio("i"));
			addSound(getLanguageThumbId("abnm_17_1"), getAudio("i1"));
			addSound(getLanguageThumbId("abnm_19"), getAudio("j"));
			addSound(getLanguageThumbId("abnm_21"), getAudio("k"));
			addSound(getLanguageThumbId("abnm_23"), getAudio("l"));
			addSound(getLanguageThumbId("abnm_25"), getAudio("m"));
			addSound(getLanguageThumbId("abnm_27"), getAudio("n"));
			addSound(getLanguageThumbId("abnm_29"), getAudio("o"));
			addSound(getLanguageThumbId("abnm_29_1"), getAudio("o1"));
			addSound(getLanguageThumbId("abnm_31"), getAudio("p"));
			addSound(getLanguageThumbId("abnm_35"), getAudio("r"));
			addSound(getLanguageThumbId("abnm_37"), getAudio("s"));
			addSound(getLanguageThumbId("abnm_37_1"), getAudio("s1"));
			addSound(getLanguageThumbId("abnm_39"), getAudio("t"));
			addSound(getLanguageThumbId("abnm_41"), getAudio("u"));
			addSound(getLanguageThumbId("abnm_41_1"), getAudio("u1"));
			addSound(getLanguageThumbId("abnm_43"), getAudio("v"));
			addSound(getLanguageThumbId("abnm_49"), getAudio("y"));
			addSound(getLanguageThumbId("abnm_51"), getAudio("z"));
		}
		else if (isPolish())
		{
			addSound(getLanguageThumbId("abnm_1"), getAudio("a"));
			addSound(getLanguageThumbId("abnm_3"), getAudio("b"));
			addSound(getLanguageThumbId("abnm_5"), getAudio("c"));
			addSound(getLanguageThumbId("abnm_7"), getAudio("d"));
			addSound(getLanguageThumbId("abnm_9"), getAudio("e"));
			addSound(getLanguageThumbId("abnm_11"), getAudio("f"));
			addSound(getLanguageThumbId("abnm_13"), getAudio("g"));
			addSound(getLanguageThumbId("abnm_15"), getAudio("h"));
			addSound(getLanguageThumbId("abnm_17"), getAudio("i"));
			addSound(getLanguageThumbId("abnm_19"), getAudio("j"));
			addSound(getLanguageThumbId("abnm_21"), getAudio("k"));
			addSound(getLanguageThumbId("abnm_23"), getAudio("l"));
			addSound(getLanguageThumbId("abnm_25"), getAudio("m"));
			addSound(getLanguageThumbId("abnm_27"), getAudio("n"));
			addSound(getLanguageThumbId("abnm_29"), getAudio("o"));
			addSound(getLanguageThumbId("abnm_31"), getAudio("p"));
			addSound(getLanguageThumbId("abnm_35"), getAudio("r"));
			addSound(getLanguageThumbId("abnm_37"), getAudio("s"));
			addSound(getLanguageThumbId("abnm_39"), getAudio("t"));
			addSound(getLanguageThumbId("abnm_41"), getAudio("u"));
			addSound(getLanguageThumbId("abnm_45"), getAudio("w"));
			addSound(getLanguageThumbId("abnm_49"), getAudio("y"));
			addSound(getLanguageThumbId("abnm_51"), getAudio("z"));
		}
		else
		{
			addSound(getLanguageThumbId("abnm_1"), getAudio("a"));
			addSound(getLanguageThumbId("abnm_3"), getAudio("b"));
			addSound(getLanguageThumbId("abnm_5"), getAudio("c"));
			addSound(getLanguageThumbId("abnm_7"), getAudio("d"));
			addSound(getLanguageThumbId("abnm_9"), getAudio("e"));
			addSound(getLanguageThumbId("abnm_11"), getAudio("f"));
			addSound(getLanguageThumbId("abnm_13"), getAudio("g"));
			addSound(getLanguageThumbId("abnm_15"), getAudio("h"));
			addSound(getLanguageThumbId("abnm_17"), getAudio("i"));
			addSound(getLanguageThumbId("abnm_19"), getAudio("j"));
			addSound(getLanguageThumbId("abnm_21"), getAudio("k"));
			addSound(getLanguageThumbId("abnm_23"), getAudio("l"));
			addSound(getLanguageThumbId("abnm_25"), getAudio("m"));
			addSound(getLanguageThumbId("abnm_27"), getAudio("n"));
			addSound(getLanguageThumbId("abnm_29"), getAudio("o"));
			addSound(getLanguageThumbId("abnm_31"), getAudio("p"));
			addSound(getLanguageThumbId("abnm_33"), getAudio("q"));
			addSound(getLanguageThumbId("abnm_35"), getAudio("r"));
			addSound(getLanguageThumbId("abnm_37"), getAudio("s"));
			addSound(getLanguageThumbId("abnm_39"), getAudio("t"));
			addSound(getLanguageThumbId("abnm_41"), getAudio("u"));
			addSound(getLanguageThumbId("abnm_43"), getAudio("v"));
			addSound(getLanguageThumbId("abnm_45"), getAudio("w"));
			addSound(getLanguageThumbId("abnm_47"), getAudio("x"));
			addSound(getLanguageThumbId("abnm_49"), getAudio("y"));
			addSound(getLanguageThumbId("abnm_51"), getAudio("z"));
		}
		// These two sounds come after the main alphabet block; when their keys match ones stored
		// there, they replace those entries.
		if (isArabic())
		{
			addSound(getLanguageThumbId("abnm_53"), getAudio("z_1"));
			addSound(getLanguageThumbId("abnm_55"), getAudio("z_2"));
		}
		// extra Russian letters
		if (isRussian())
		{
			addSound(getLanguageThumbId("abnm_53"), getAudio("z1"));
			addSound(getLanguageThumbId("abnm_55"), getAudio("z2"));
			addSound(getLanguageThumbId("abnm_57"), getAudio("z3"));
			addSound(getLanguageThumbId("abnm_59"), getAudio("z4"));
			addSound(getLanguageThumbId("abnm_61"), getAudio("z5"));
			addSound(getLanguageThumbId("abnm_63"), getAudio("z6"));
			addSound(getLanguageThumbId("abnm_65"), getAudio("z7"));
		}

		// Number pictures use fixed drawable ids rather than language lookups, so the same images
		// serve every language and only the audio varies.
		addSound(R.drawable.abnm_53, getAudio("one"));
		addSound(R.drawable.abnm_55, getAudio("two"));
		addSound(R.drawable.abnm_57, getAudio("three"));
		addSound(R.drawable.abnm_59, getAudio("four"));
		addSound(R.drawable.abnm_61, getAudio("five"));
		addSound(R.drawable.abnm_63, getAudio("six"));
		addSound(R.drawable.abnm_65, getAudio("seven"));
		addSound(R.drawable.abnm_67, getAudio("eight"));
		addSound(R.drawable.abnm_69, getAudio("nine"));
		addSound(R.drawable.abnm_71, getAudio("zero"));

		// Every language except Spanish gets the picture keyed abnm_73 with the word "ten".
		if (!isSpanish())
		{
			addSound(R.drawable.abnm_73, getAudio("ten"));
		}

		// Only these four languages get the pictures abnm_75 to abnm_85; Russian, Polish and
		// Turkish also have the fourth ABC_MATH level that uses them.
		if (isRussian() || isPortuguese() || isPolish() || isTurkish())
		{
			addSound(R.drawable.abnm_75, getAudio("eleven"));
			addSound(R.drawable.abnm_77, getAudio("twelve"));
			addSound(R.drawable.abnm_79, getAudio("thirteen"));
			addSound(R.drawable.abnm_81, getAudio("fourteen"));
			addSound(R.drawable.abnm_83, getAudio("fifteen"));
			addSound(R.drawable.abnm_85, getAudio("sixteen"));
		}

		if (isTurkish())
		{
			addSound(R.drawable.abnm_87, getAudio("seventeen"));
			addSound(R.drawable.abnm_89, getAudio("eighteen"));
			addSound(R.drawable.abnm_91, getAudio("nineteen"));
		}

		if (isPolish())
		{
			addSound(R.drawable.abnm_97_pl, getAudio("a_"));
			addSound(R.drawable.abnm_99_pl, getAudio("c_"));
			addSound(R.drawable.abnm_101_pl, getAudio("e_"));
			addSound(R.drawable.abnm_103_pl, getAudio("l_"));
			addSound(R.drawable.abnm_105_pl, getAudio("n_"));
			addSound(R.drawable.abnm_107_pl, getAudio("o_"));
			addSound(R.drawable.abnm_109_pl, getAudio("s_"));
			addSound(R.drawable.abnm_111_pl, getAudio("z_"));
			addSound(R.drawable.abnm_113_pl, getAudio("z__"));
		}

		// Animal pictures get the spoken word followed by an animal sound where one exists;
		// entries without a second id play the word alone.
		addSound(R.drawable.anml_1, getAudio("lion"), R.raw.lion_sound);
		addSound(R.drawable.anml_3, getAudio("alligator"), R.raw.alligator_sound);
		addSound(R.drawable.anml_5, getAudio("rhinoceros"), R.raw.rhinoceros_sound);
		addSound(R.drawable.anml_11, getAudio("hippopotamus"), R.raw.hippopotamus_sound);
		addSound(R.drawable.anml_13, getAudio("zebra"), R.raw.zebra_sound);
		addSound(R.drawable.anml_15, getAudio("monkey"), R.raw.monkey_sound);
		addSound(R.drawable.anml_17, getAudio("camel"), R.raw.camel_sound);
		addSound(R.drawable.anml_19, getAudio("giraffe"));
		addSound(R.drawable.anml_21, getAudio("elephant"), R.raw.elephant_sound);
		addSound(R.drawable.anml_23, getAudio("tiger"), R.raw.tiger_bengal_roar_03);
		addSound(R.drawable.anml_27, getAudio("snake"));
		addSound(R.drawable.anml_33, getAudio("pig"), R.raw.pig_vocalizing_many_05);
		addSound(R.drawable.anml_37, getAudio("chicken"), R.raw.chicken_cackle03);
		addSound(R.drawable.anml_39, getAudio("cow"), R.raw.single_cow);

		addSound(R.drawable.anml_25, getAudio("flamingo"), R.raw.flamingo_sound);
		addSound(R.drawable.anml_53, getAudio("chick"), R.raw.chick_sound);
		addSound(R.drawable.anml_29, getAudio("bee"), R.raw.bee_sound);
		addSound(R.drawable.anml_41, getAudio("frog"), R.raw.frog_sound);
		addSound(R.drawable.anml_9, getAudio("parrot"), R.raw.parrot_sound);
		addSound(R.drawable.anml_31, getAudio("penguin"), R.raw.penguin_sound);
		addSound(R.drawable.anml_57, getAudio("eagle"), R.raw.eagle_sound);

		addSound(R.drawable.anml_47, getAudio("worm"));
		addSound(R.drawable.anml_69, getAudio("sea_horse"));
		addSound(R.drawable.anml_45, getAudio("fish"));
		addSound(R.drawable.anml_55, getAudio("snail"));

		addSound(R.drawable.anml_35, getAudio("horse"), R.raw.horse_whinny_exterior_02);
		addSound(R.drawable.anml_43, getAudio("fox"), R.raw.fox_sound_v1);

		addSound(R.drawable.anml_7, getAudio("ox"));
		addSound(R.drawable.anml_49, getAudio("turtle"));

		addSound(R.drawable.anml_51, getAudio("bear"), R.raw.bear_sound);

		// Several bird pictures share the same word; only some also get the bird sound.
		addSound(R.drawable.anml_59, getAudio("bird"), R.raw.bird_sound);
		addSound(R.drawable.anml_61, getAudio("bird"));
		addSound(R.drawable.anml_63, getAudio("bird"), R.raw.bird_sound);
		addSound(R.drawable.anml_65, getAudio("bird"));
		addSound(R.drawable.anml_67, getAudio("bird"), R.raw.bird_sound);
		// addSound replaces earlier entries, so for a language that passes both this check and the
		// next one, anml_71 ends up with the walrus word rather than the seal word.
		if (isFullAudioSupport() && !isArabic())
		{
			addSound(R.drawable.anml_71, getAudio("seal"), R.raw.walrus_sound);
		}

		if (isEnglish() || isRussian() || isDutch() || isPortuguese() || isPolish() || isTurkish())
		{
			addSound(R.drawable.anml_71, getAudio("walrus"), R.raw.walrus_sound);
		}

		// Fruit and vegetable words; a few pictures pick an alternative word through the has...
		// checks, depending on which word the language provides.
		addSound(R.drawable.frg_1, getAudio("banana"));
		addSound(R.drawable.frg_3, getAudio("watermelon"));
		addSound(R.drawable.frg_5, hasRaspberry() ? getAudio("rasberry") : getAudio("blackberry"));
		addSound(R.drawable.frg_7, getAudio("pineapple"));
		addSound(R.drawable.frg_9, getAudio("onion"));
		addSound(R.drawable.frg_11, hasPlum() ? getAudio("plum") : getAudio("peach"));
		addSound(R.drawable.frg_13, getAudio("corn"));
		addSound(R.drawable.frg_15, getAudio("strawberry"));
		addSound(R.drawable.frg_17, hasYellowPepper() ? getAudio("yellow_pepper") : getAudio("pepper"));
		addSound(R.drawable.frg_19, getAudio("apple"));
		addSound(R.drawable.frg_21, getAudio("fr_orange"));
		addSound(R.drawable.frg_23, hasChili() ? getAudio("chili") : getAudio("pepper"));
		addSound(R.drawable.frg_25, getAudio("eggplant"));
		addSound(R.drawable.frg_27, getAudio("lemon"));
		addSound(R.drawable.frg_29, getAudio("lettuce"));
		addSound(R.drawable.frg_31, getAudio("grape"));
		addSound(R.drawable.frg_33, getAudio("apple"));
		addSound(R.drawable.frg_35, getAudio("peas"));
		addSound(R.drawable.frg_37, getAudio("carrots"));
		addSound(R.drawable.frg_39, hasPumpkin() ? getAudio("pumpkin") : getAudio("gourd"));
		addSound(R.drawable.frg_41, getAudio("cucumber"));
		addSound(R.drawable.frg_43, getAudio("tomato"));
		addSound(R.drawable.frg_45, getAudio("radish"));
		addSound(R.drawable.frg_47, getAudio("blackberry"));
		addSound(R.drawable.frg_49, getAudio("garlic"));
		addSound(R.drawable.frg_51, getAudio("potato"));
		addSound(R.drawable.frg_53, getAudio("broccoli"));
		addSound(R.drawable.frg_55, getAudio("pear"));
		addSound(R.drawable.frg_57, getAudio("cherry"));
		addSound(R.drawable.frg_59, getAudio("radish"));
		addSound(R.drawable.frg_61, getAudio("kiwi"));
		addSound(R.drawable.frg_63, getAudio("melon"));
		addSound(R.drawable.frg_65, getAudio("mango"));
		addSound(R.drawable.frg_67, getAudio("pomegranate"));
		addSound(R.drawable.frg_69, getAudio("pear"));
		addSound(R.drawable.frg_71, getAudio("peach"));
		addSound(R.drawable.frg_73, getAudio("peach"));
		addSound(R.drawable.frg_75, getAudio("grape"));

		// Transport pictures get a sound effect only, with no spoken word.
		addSound(R.drawable.trs_5, R.raw.car_honk);
		addSound(R.drawable.trs_9, R.raw.air_horn);
		addSound(R.drawable.trs_17, R.raw.helicopter);
		addSound(R.drawable.trs_45, R.raw.helicopter);
		addSound(R.drawable.trs_25, R.raw.helicopter);
		addSound(R.drawable.trs_55, R.raw.car_honk);

		addSound(R.drawable.trs_39, R.raw.truck_sound);
	}

	/**
	 * The constructor registers only the first shadow as the drop target, so m_shadows[0] is
	 * always the matching shadow.
	 *
	 * This is a non-static inner class, so each instance keeps a reference to the enclosing
	 * activity. That reference is what lets the constructor call the activity's addDragDrop.
	 */
	private class CShadowImage
	{
		/**
		 * Resource id of the draggable picture; loadQuestion and getQuestionIcon read it, and it
		 * is the key into m_questionSounds.
		 */
		public Integer m_image;
		/**
		 * The four shadow ids, the correct one first; loadQuestion copies them in this order into
		 * the question adapter.
		 */
		public Integer[] m_shadows;

		public CShadowImage(Integer image, Integer shadow1, Integer shadow2, Integer shadow3, Integer shadow4)
		{
			addDragDrop(image, shadow1);

			m_image = image;
			m_shadows = new Integer[m_shadowNumber];
			m_shadows[0] = shadow1;
			m_shadows[1] = shadow2;
			m_shadows[2] = shadow3;
			m_shadows[3] = shadow4;
		}
	}
	/**
	 * Shared lesson state and services (display size, language, audio, randomness, application
	 * controller); created in onCreate before anything else reads it.
	 */
	private CMultiLevelsLessonData m_data;

	/**
	 * Number of shadows per question, which is the length of every shadow array and of each
	 * question's slot array. The card background arrays and the CShadowImage constructor assume
	 * four entries.
	 */
	private static int m_shadowNumber = 4;

	/**
	 * Picture id to list-icon id, filled by addQuestion and read by getQuestionIcon.
	 */
	private HashMap<Integer, Integer> m_imageIdToThumbnailId;

	/**
	 * Indexed [level − 1][question − 1][slot]; only slot 0 is filled. A level or question that
	 * fillQuestions leaves unset still holds nulls, so loadQuestion and getQuestionIcon must only
	 * be asked for set positions.
	 */
	private CShadowImage[][][] m_shadowImages;

	// Fills the shadow questions of every level for the current section and language.
	private void fillQuestions()
	{
		// Both counts come from m_data; onCreate raises the level count to 4 for ABC_MATH in
		// Russian, Polish and Turkish before this runs, because those branches write level index
		// 3. Every branch writes question indexes up to 11, so the question count must be at least
		// 12.
		int countLevels = m_data.m_levelsNum;
		int countQuestions = m_data.m_levelQuestionsNum;
		// The inner arrays allocated here are replaced by the ones addQuestion returns.
		m_shadowImages = new CShadowImage[countLevels][countQuestions][m_shadowNumber];
		// A new map on each call, like m_questionSounds.
		m_imageIdToThumbnailId = new HashMap<Integer, Integer>();

		// Lesson sounds
		fillQuestionSounds();

		// First Level
		if (CMultiLevelsLessonData.s_currentSectionType == CApplicationController.SectionType.ABC_MATH && isPolish())
		{
			// Polish ABC_MATH: four levels of twelve questions, letters first, including the extra
			// letter pictures, then numbers from the third level on. The first argument repeats
			// the picture, and the first shadow of each call is the picture's own shadow.
			m_shadowImages[0][0] = addQuestion(getLanguageThumbId("abnm_1"), getLanguageThumbId("abnm_1"), getLanguageThumbId("abnm_2"), getLanguageThumbId("abnm_4"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_8"));
			m_shadowImages[0][1] = addQuestion(getLanguageThumbId("abnm_97"), getLanguageThumbId("abnm_97"), getLanguageThumbId("abnm_98"), getLanguageThumbId("abnm_2"), getLanguageThumbId("abnm_100"), getLanguageThumbId("abnm_8"));
			m_shadowImages[0][2] = addQuestion(getLanguageThumbId("abnm_3"), getLanguageThumbId("abnm_3"), getLanguageThumbId("abnm_4"), getLanguageThumbId("abnm_10"), getLanguageThumbId("abnm_12"), getLanguageThumbId("abnm_16"));
			m_shadowImages[0][3] = addQuestion(getLanguageThumbId("abnm_5"), getLanguageThumbId("abnm_5"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_4"), getLanguageThumbId("abnm_8"), getLanguageThumbId("abnm_22"));
			m_shadowImages[0][4] = addQuestion(getLanguageThumbId("abnm_99"), getLanguageThumbId("abnm_99"), getLanguageThumbId("abnm_100"), getLanguageThumbId("abnm_102"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_22"));
			m_shadowImages[0][5] = addQuestion(getLanguageThumbId("abnm_7"), getLanguageThumbId("abnm_7"), getLanguageThumbId("abnm_8"), getLanguageThumbId("abnm_34"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_18"));
			m_shadowImages[0][6] = addQuestion(getLanguageThumbId("abnm_9"), getLanguageThumbId("abnm_9"), getLanguageThumbId("abnm_10"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_48"));
			m_shadowImages[0][7] = addQuestion(getLanguageThumbId("abnm_101"), getLanguageThumbId("abnm_101"), getLanguageThumbId("abnm_102"), getLanguageThumbId("abnm_104"), getLanguageThumbId("abnm_108"), getLanguageThumbId("abnm_10"));
			m_shadowImages[0][8] = addQuestion(getLanguageThumbId("abnm_11"), getLanguageThumbId("abnm_11"), getLanguageThumbId("abnm_12"), getLanguageThumbId("abnm_14"), getLanguageThumbId("abnm_16"), getLanguageThumbId("abnm_38"));
			m_shadowImages[0][9] = addQuestion(getLanguageThumbId("abnm_13"), getLanguageThumbId("abnm_13"), getLanguageThumbId("abnm_14"), getLanguageThumbId("abnm_16"), getLanguageThumbId("abnm_18"), getLanguageThumbId("abnm_20"));
			m_shadowImages[0][10] = addQuestion(getLanguageThumbId("abnm_15"), getLanguageThumbId("abnm_15"), getLanguageThumbId("abnm_16"), getLanguageThumbId("abnm_18"), getLanguageThumbId("abnm_20"), getLanguageThumbId("abnm_22"));
			m_shadowImages[0][11] = addQuestion(getLanguageThumbId("abnm_17"), getLanguageThumbId("abnm_17"), getLanguageThumbId("abnm_18"), getLanguageThumbId("abnm_20"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_22"));

			// Second Level
			m_shadowImages[1][0] = addQuestion(getLanguageThumbId("abnm_19"), getLanguageThumbId("abnm_19"), getLanguageThumbId("abnm_20"), getLanguageThumbId("abnm_22"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_24"));
			m_shadowImages[1][1] = addQuestion(getLanguageThumbId("abnm_21"), getLanguageThumbId("abnm_21"), getLanguageThumbId("abnm_22"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_28"));
			m_shadowImages[1][2] = addQuestion(getLanguageThumbId("abnm_23"), getLanguageThumbId("abnm_23"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_28"));
			m_shadowImages[1][3] = addQuestion(getLanguageThumbId("abnm_103"), getLanguageThumbId("abnm_103"), getLanguageThumbId("abnm_104"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_28"));
			m_shadowImages[1][4] = addQuestion(getLanguageThumbId("abnm_25"), getLanguageThumbId("abnm_25"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_32"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_34"));
			m_shadowImages[1][5] = addQuestion(getLanguageThumbId("abnm_27"), getLanguageThumbId("abnm_27"), getLanguageThumbId("abnm_28"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_38"));
			m_shadowImages[1][6] = addQuestion(getLanguageThumbId("abnm_105"), getLanguageThumbId("abnm_105"), getLanguageThumbId("abnm_106"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_28"), getLanguageThumbId("abnm_38"));
			m_shadowImages[1][7] = addQuestion(getLanguageThumbId("abnm_29"), getLanguageThumbId("abnm_29"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_18"));
			m_shadowImages[1][8] = addQuestion(getLanguageThumbId("abnm_107"), getLanguageThumbId("abnm_107"), getLanguageThumbId("abnm_108"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_18"));
			m_shadowImages[1][9] = addQuestion(getLanguageThumbId("abnm_31"), getLanguageThumbId("abnm_31"), getLanguageThumbId("abnm_32"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_28"));
			m_shadowImages[1][10] = addQuestion(getLanguageThumbId("abnm_35"), getLanguageThumbId("abnm_35"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_40"), getLanguageThumbId("abnm_50"));
			m_shadowImages[1][11] = addQuestion(getLanguageThumbId("abnm_37"), getLanguageThumbId("abnm_37"), getLanguageThumbId("abnm_38"), getLanguageThumbId("abnm_50"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_16"));

			// Third Level
			m_shadowImages[2][0] = addQuestion(getLanguageThumbId("abnm_109"), getLanguageThumbId("abnm_109"), getLanguageThumbId("abnm_110"), getLanguageThumbId("abnm_50"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_16"));
			m_shadowImages[2][1] = addQuestion(getLanguageThumbId("abnm_39"), getLanguageThumbId("abnm_39"), getLanguageThumbId("abnm_40"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_42"), getLanguageThumbId("abnm_48"));
			m_shadowImages[2][2] = addQuestion(getLanguageThumbId("abnm_41"), getLanguageThumbId("abnm_41"), getLanguageThumbId("abnm_42"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_48"));
			m_shadowImages[2][3] = addQuestion(getLanguageThumbId("abnm_45"), getLanguageThumbId("abnm_45"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_42"), getLanguageThumbId("abnm_32"), getLanguageThumbId("abnm_112"));
			m_shadowImages[2][4] = addQuestion(getLanguageThumbId("abnm_49"), getLanguageThumbId("abnm_49"), getLanguageThumbId("abnm_50"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_34"), getLanguageThumbId("abnm_114"));
			m_shadowImages[2][5] = addQuestion(getLanguageThumbId("abnm_51"), getLanguageThumbId("abnm_51"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_38"), getLanguageThumbId("abnm_50"));
			m_shadowImages[2][6] = addQuestion(getLanguageThumbId("abnm_111"), getLanguageThumbId("abnm_111"), getLanguageThumbId("abnm_112"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_100"));
			m_shadowImages[2][7] = addQuestion(getLanguageThumbId("abnm_113"), getLanguageThumbId("abnm_113"), getLanguageThumbId("abnm_114"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_32"), getLanguageThumbId("abnm_102"));
			// Number questions use fixed drawable ids, matching the number entries in
			// fillQuestionSounds.
			m_shadowImages[2][8] = addQuestion(R.drawable.abnm_53, R.drawable.abnm_53, R.drawable.abnm_54, R.drawable.abnm_56, R.drawable.abnm_66, R.drawable.abnm_72);
			m_shadowImages[2][9] = addQuestion(R.drawable.abnm_55, R.drawable.abnm_55, R.drawable.abnm_56, R.drawable.abnm_58, R.drawable.abnm_62, R.drawable.abnm_70);
			m_shadowImages[2][10] = addQuestion(R.drawable.abnm_57, R.drawable.abnm_57, R.drawable.abnm_58, R.drawable.abnm_60, R.drawable.abnm_66, R.drawable.abnm_68);
			m_shadowImages[2][11] = addQuestion(R.drawable.abnm_59, R.drawable.abnm_59, R.drawable.abnm_60, R.drawable.abnm_62, R.drawable.abnm_64, R.drawable.abnm_68);

			// Forth Level
			m_shadowImages[3][0] = addQuestion(R.drawable.abnm_61, R.drawable.abnm_61, R.drawable.abnm_62, R.drawable.abnm_64, R.drawable.abnm_60, R.drawable.abnm_70);
			m_shadowImages[3][1] = addQuestion(R.drawable.abnm_63, R.drawable.abnm_63, R.drawable.abnm_64, R.drawable.abnm_62, R.drawable.abnm_70, R.drawable.abnm_68);
			m_shadowImages[3][2] = addQuestion(R.drawable.abnm_65, R.drawable.abnm_65, R.drawable.abnm_66, R.drawable.abnm_64, R.drawable.abnm_62, R.drawable.abnm_72);
			m_shadowImages[3][3] = addQuestion(R.drawable.abnm_67, R.drawable.abnm_67, R.drawable.abnm_68, R.drawable.abnm_64, R.drawable.abnm_70, R.drawable.abnm_72);
			m_shadowImages[3][4] = addQuestion(R.drawable.abnm_69, R.drawable.abnm_69, R.drawable.abnm_70, R.drawable.abnm_74, R.drawable.abnm_60, R.drawable.abnm_62);
			m_shadowImages[3][5] = addQuestion(R.drawable.abnm_73, R.drawable.abnm_73, R.drawable.abnm_74, R.drawable.abnm_78, R.drawable.abnm_72, R.drawable.abnm_82);
			m_shadowImages[3][6] = addQuestion(R.drawable.abnm_75, R.drawable.abnm_75, R.drawable.abnm_76, R.drawable.abnm_82, R.drawable.abnm_80, R.drawable.abnm_72);
			m_shadowImages[3][7] = addQuestion(R.drawable.abnm_77, R.drawable.abnm_77, R.drawable.abnm_78, R.drawable.abnm_80, R.drawable.abnm_60, R.drawable.abnm_70);
			m_shadowImages[3][8] = addQuestion(R.drawable.abnm_79, R.drawable.abnm_79, R.drawable.abnm_80, R.drawable.abnm_82, R.drawable.abnm_78, R.drawable.abnm_76);
			m_shadowImages[3][9] = addQuestion(R.drawable.abnm_81, R.drawable.abnm_81, R.drawable.abnm_82, R.drawable.abnm_80, R.drawable.abnm_76, R.drawable.abnm_74);
			m_shadowImages[3][10] = addQuestion(R.drawable.abnm_83, R.drawable.abnm_83, R.drawable.abnm_84, R.drawable.abnm_76, R.drawable.abnm_80, R.drawable.abnm_82);
			m_shadowImages[3][11] = addQuestion(R.drawable.abnm_85, R.drawable.abnm_85, R.drawable.abnm_86, R.drawable.abnm_84, R.drawable.abnm_80, R.drawable.abnm_82);
		}
		else if (CMultiLevelsLessonData.s_currentSectionType == CApplicationController.SectionType.ABC_MATH && isTurkish())
		{
			// Turkish ABC_MATH: the same four-level layout, with the extra letters (the _1
			// pictures and their _2 shadows) placed after their base letters.
			m_shadowImages[0][0] = addQuestion(getLanguageThumbId("abnm_1"), getLanguageThumbId("abnm_1"), getLanguageThumbId("abnm_2"), getLanguageThumbId("abnm_4"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_8"));
			m_shadowImages[0][1] = addQuestion(getLanguageThumbId("abnm_3"), getLanguageThumbId("abnm_3"), getLanguageThumbId("abnm_4"), getLanguageThumbId("abnm_10"), getLanguageThumbId("abnm_12"), getLanguageThumbId("abnm_16"));
			m_shadowImages[0][2] = addQuestion(getLanguageThumbId("abnm_5"), getLanguageThumbId("abnm_5"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_4"), getLanguageThumbId("abnm_8"), getLanguageThumbId("abnm_22"));
			m_shadowImages[0][3] = addQuestion(getLanguageThumbId("abnm_5_1"), getLanguageThumbId("abnm_5_1"), getLanguageThumbId("abnm_5_2"), getLanguageThumbId("abnm_4"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_8"));
			m_shadowImages[0][4] = addQuestion(getLanguageThumbId("abnm_7"), getLanguageThumbId("abnm_7"), getLanguageThumbId("abnm_8"), getLanguageThumbId("abnm_34"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_18"));
			m_shadowImages[0][5] = addQuestion(getLanguageThumbId("abnm_9"), getLanguageThumbId("abnm_9"), getLanguageThumbId("abnm_10"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_48"));
			m_shadowImages[0][6] = addQuestion(getLanguageThumbId("abnm_11"), getLanguageThumbId("abnm_11"), getLanguageThumbId("abnm_12"), getLanguageThumbId("abnm_14"), getLanguageThumbId("abnm_16"), getLanguageThumbId("abnm_38"));
			m_shadowImages[0][7] = addQuestion(getLanguageThumbId("abnm_13"), getLanguageThumbId("abnm_13"), getLanguageThumbId("abnm_14"), getLanguageThumbId("abnm_16"), getLanguageThumbId("abnm_18"), getLanguageThumbId("abnm_20"));
			m_shadowImages[0][8] = addQuestion(getLanguageThumbId("abnm_13_1"), getLanguageThumbId("abnm_13_1"), getLanguageThumbId("abnm_13_2"), getLanguageThumbId("abnm_14"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_5_2"));
			m_shadowImages[0][9] = addQuestion(getLanguageThumbId("abnm_15"), getLanguageThumbId("abnm_15"), getLanguageThumbId("abnm_16"), getLanguageThumbId("abnm_18"), getLanguageThumbId("abnm_20"), getLanguageThumbId("abnm_22"));
			m_shadowImages[0][10] = addQuestion(getLanguageThumbId("abnm_17"), getLanguageThumbId("abnm_17"), getLanguageThumbId("abnm_18"), getLanguageThumbId("abnm_20"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_22"));
			m_shadowImages[0][11] = addQuestion(getLanguageThumbId("abnm_17_1"), getLanguageThumbId("abnm_17_1"), getLanguageThumbId("abnm_17_2"), getLanguageThumbId("abnm_20"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_28"));

			// Second Level
			m_shadowImages[1][0] = addQuestion(getLanguageThumbId("abnm_19"), getLanguageThumbId("abnm_19"), getLanguageThumbId("abnm_20"), getLanguageThumbId("abnm_22"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_24"));
			m_shadowImages[1][1] = addQuestion(getLanguageThumbId("abnm_21"), getLanguageThumbId("abnm_21"), getLanguageThumbId("abnm_22"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_28"));
			m_shadowImages[1][2] = addQuestion(getLanguageThumbId("abnm_23"), getLanguageThumbId("abnm_23"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_28"));
			m_shadowImages[1][3] = addQuestion(getLanguageThumbId("abnm_25"), getLanguageThumbId("abnm_25"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_32"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_34"));
			m_shadowImages[1][4] = addQuestion(getLanguageThumbId("abnm_27"), getLanguageThumbId("abnm_27"), getLanguageThumbId("abnm_28"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_38"));
			m_shadowImages[1][5] = addQuestion(getLanguageThumbId("abnm_29"), getLanguageThumbId("abnm_29"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_18"));
			m_shadowImages[1][6] = addQuestion(getLanguageThumbId("abnm_29_1"), getLanguageThumbId("abnm_29_1"), getLanguageThumbId("abnm_29_2"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_41_2"), getLanguageThumbId("abnm_18"));
			m_shadowImages[1][7] = addQuestion(getLanguageThumbId("abnm_31"), getLanguageThumbId("abnm_31"), getLanguageThumbId("abnm_32"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_28"));
			m_shadowImages[1][8] = addQuestion(getLanguageThumbId("abnm_35"), getLanguageThumbId("abnm_35"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_40"), getLanguageThumbId("abnm_50"));
			m_shadowImages[1][9] = addQuestion(getLanguageThumbId("abnm_37"), getLanguageThumbId("abnm_37"), getLanguageThumbId("abnm_38"), getLanguageThumbId("abnm_50"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_16"));
			m_shadowImages[1][10] = addQuestion(getLanguageThumbId("abnm_37_1"), getLanguageThumbId("abnm_37_1"), getLanguageThumbId("abnm_37_2"), getLanguageThumbId("abnm_38"), getLanguageThumbId("abnm_5_2"), getLanguageThumbId("abnm_16"));
			m_shadowImages[1][11] = addQuestion(getLanguageThumbId("abnm_39"), getLanguageThumbId("abnm_39"), getLanguageThumbId("abnm_40"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_42"), getLanguageThumbId("abnm_48"));

			// Third Level
			m_shadowImages[2][0] = addQuestion(getLanguageThumbId("abnm_41"), getLanguageThumbId("abnm_41"), getLanguageThumbId("abnm_42"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_48"));
			m_shadowImages[2][1] = addQuestion(getLanguageThumbId("abnm_41_1"), getLanguageThumbId("abnm_41_1"), getLanguageThumbId("abnm_41_2"), getLanguageThumbId("abnm_42"), getLanguageThumbId("abnm_29_2"), getLanguageThumbId("abnm_40"));
			m_shadowImages[2][2] = addQuestion(getLanguageThumbId("abnm_43"), getLanguageThumbId("abnm_43"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_42"), getLanguageThumbId("abnm_48"));
			m_shadowImages[2][3] = addQuestion(getLanguageThumbId("abnm_49"), getLanguageThumbId("abnm_49"), getLanguageThumbId("abnm_50"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_34"), getLanguageThumbId("abnm_14"));
			m_shadowImages[2][4] = addQuestion(getLanguageThumbId("abnm_51"), getLanguageThumbId("abnm_51"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_38"), getLanguageThumbId("abnm_50"));
			m_shadowImages[2][5] = addQuestion(R.drawable.abnm_71, R.drawable.abnm_71, R.drawable.abnm_72, R.drawable.abnm_76, R.drawable.abnm_68, R.drawable.abnm_74);
			m_shadowImages[2][6] = addQuestion(R.drawable.abnm_53, R.drawable.abnm_53, R.drawable.abnm_54, R.drawable.abnm_56, R.drawable.abnm_66, R.drawable.abnm_72);
			m_shadowImages[2][7] = addQuestion(R.drawable.abnm_55, R.drawable.abnm_55, R.drawable.abnm_56, R.drawable.abnm_58, R.drawable.abnm_62, R.drawable.abnm_70);
			m_shadowImages[2][8] = addQuestion(R.drawable.abnm_57, R.drawable.abnm_57, R.drawable.abnm_58, R.drawable.abnm_60, R.drawable.abnm_66, R.drawable.abnm_68);
			m_shadowImages[2][9] = addQuestion(R.drawable.abnm_59, R.drawable.abnm_59, R.drawable.abnm_60, R.drawable.abnm_62, R.drawable.abnm_64, R.drawable.abnm_68);
			m_shadowImages[2][10] = addQuestion(R.drawable.abnm_61, R.drawable.abnm_61, R.drawable.abnm_62, R.drawable.abnm_64, R.drawable.abnm_60, R.drawable.abnm_70);
			m_shadowImages[2][11] = addQuestion(R.drawable.abnm_63, R.drawable.abnm_63, R.drawable.abnm_64, R.drawable.abnm_62, R.drawable.abnm_70, R.drawable.abnm_68);

			// Forth Level
			m_shadowImages[3][0] = addQuestion(R.drawable.abnm_65, R.drawable.abnm_65, R.drawable.abnm_66, R.drawable.abnm_64, R.drawable.abnm_62, R.drawable.abnm_72);
			m_shadowImages[3][1] = addQuestion(R.drawable.abnm_67, R.drawable.abnm_67, R.drawable.abnm_68, R.drawable.abnm_64, R.drawable.abnm_70, R.drawable.abnm_72);
			m_shadowImages[3][2] = addQuestion(R.drawable.abnm_69, R.drawable.abnm_69, R.drawable.abnm_70, R.drawable.abnm_74, R.drawable.abnm_60, R.drawable.abnm_62);
			m_shadowImages[3][3] = addQuestion(R.drawable.abnm_73, R.drawable.abnm_73, R.drawable.abnm_74, R.drawable.abnm_78, R.drawable.abnm_72, R.drawable.abnm_82);
			m_shadowImages[3][4] = addQuestion(R.drawable.abnm_75, R.drawable.abnm_75, R.drawable.abnm_76, R.drawable.abnm_82, R.drawable.abnm_80, R.drawable.abnm_72);
			m_shadowImages[3][5] = addQuestion(R.drawable.abnm_77, R.drawable.abnm_77, R.drawable.abnm_78, R.drawable.abnm_80, R.drawable.abnm_60, R.drawable.abnm_70);
			m_shadowImages[3][6] = addQuestion(R.drawable.abnm_79, R.drawable.abnm_79, R.drawable.abnm_80, R.drawable.abnm_82, R.drawable.abnm_78, R.drawable.abnm_76);
			m_shadowImages[3][7] = addQuestion(R.drawable.abnm_81, R.drawable.abnm_81, R.drawable.abnm_82, R.drawable.abnm_80, R.drawable.abnm_76, R.drawable.abnm_74);
			m_shadowImages[3][8] = addQuestion(R.drawable.abnm_83, R.drawable.abnm_83, R.drawable.abnm_84, R.drawable.abnm_76, R.drawable.abnm_80, R.drawable.abnm_82);
			m_shadowImages[3][9] = addQuestion(R.drawable.abnm_85, R.drawable.abnm_85, R.drawable.abnm_86, R.drawable.abnm_84, R.drawable.abnm_80, R.drawable.abnm_82);
			m_shadowImages[3][10] = addQuestion(R.drawable.abnm_87, R.drawable.abnm_87, R.drawable.abnm_88, R.drawable.abnm_84, R.drawable.abnm_66, R.drawable.abnm_64);
			m_shadowImages[3][11] = addQuestion(R.drawable.abnm_89, R.drawable.abnm_89, R.drawable.abnm_90, R.drawable.abnm_84, R.drawable.abnm_92, R.drawable.abnm_68);
		}
		else if (CMultiLevelsLessonData.s_currentSectionType == CApplicationController.SectionType.ABC_MATH)
		{
			// ABC_MATH for every other language. The first 22 questions are shared; the rest of
			// level 2 and level 3 depend on the language below.
			m_shadowImages[0][0] = addQuestion(getLanguageThumbId("abnm_1"), getLanguageThumbId("abnm_1"), getLanguageThumbId("abnm_2"), getLanguageThumbId("abnm_4"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_8"));
			m_shadowImages[0][1] = addQuestion(getLanguageThumbId("abnm_3"), getLanguageThumbId("abnm_3"), getLanguageThumbId("abnm_4"), getLanguageThumbId("abnm_10"), getLanguageThumbId("abnm_12"), getLanguageThumbId("abnm_16"));
			m_shadowImages[0][2] = addQuestion(getLanguageThumbId("abnm_5"), getLanguageThumbId("abnm_5"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_4"), getLanguageThumbId("abnm_8"), getLanguageThumbId("abnm_22"));
			m_shadowImages[0][3] = addQuestion(getLanguageThumbId("abnm_7"), getLanguageThumbId("abnm_7"), getLanguageThumbId("abnm_8"), getLanguageThumbId("abnm_34"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_18"));
			m_shadowImages[0][4] = addQuestion(getLanguageThumbId("abnm_9"), getLanguageThumbId("abnm_9"), getLanguageThumbId("abnm_10"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_48"));
			m_shadowImages[0][5] = addQuestion(getLanguageThumbId("abnm_11"), getLanguageThumbId("abnm_11"), getLanguageThumbId("abnm_12"), getLanguageThumbId("abnm_14"), getLanguageThumbId("abnm_16"), getLanguageThumbId("abnm_38"));
			m_shadowImages[0][6] = addQuestion(getLanguageThumbId("abnm_13"), getLanguageThumbId("abnm_13"), getLanguageThumbId("abnm_14"), getLanguageThumbId("abnm_16"), getLanguageThumbId("abnm_18"), getLanguageThumbId("abnm_20"));
			m_shadowImages[0][7] = addQuestion(getLanguageThumbId("abnm_15"), getLanguageThumbId("abnm_15"), getLanguageThumbId("abnm_16"), getLanguageThumbId("abnm_18"), getLanguageThumbId("abnm_20"), getLanguageThumbId("abnm_22"));
			m_shadowImages[0][8] = addQuestion(getLanguageThumbId("abnm_17"), getLanguageThumbId("abnm_17"), getLanguageThumbId("abnm_18"), getLanguageThumbId("abnm_20"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_22"));
			m_shadowImages[0][9] = addQuestion(getLanguageThumbId("abnm_19"), getLanguageThumbId("abnm_19"), getLanguageThumbId("abnm_20"), getLanguageThumbId("abnm_22"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_24"));
			m_shadowImages[0][10] = addQuestion(getLanguageThumbId("abnm_21"), getLanguageThumbId("abnm_21"), getLanguageThumbId("abnm_22"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_28"));
			m_shadowImages[0][11] = addQuestion(getLanguageThumbId("abnm_23"), getLanguageThumbId("abnm_23"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_28"));

			// Second Level
			m_shadowImages[1][0] = addQuestion(getLanguageThumbId("abnm_25"), getLanguageThumbId("abnm_25"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_32"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_34"));
			m_shadowImages[1][1] = addQuestion(getLanguageThumbId("abnm_27"), getLanguageThumbId("abnm_27"), getLanguageThumbId("abnm_28"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_38"));
			m_shadowImages[1][2] = addQuestion(getLanguageThumbId("abnm_29"), getLanguageThumbId("abnm_29"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_18"));
			m_shadowImages[1][3] = addQuestion(getLanguageThumbId("abnm_31"), getLanguageThumbId("abnm_31"), getLanguageThumbId("abnm_32"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_28"));
			m_shadowImages[1][4] = addQuestion(getLanguageThumbId("abnm_33"), getLanguageThumbId("abnm_33"), getLanguageThumbId("abnm_34"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_28"));
			m_shadowImages[1][5] = addQuestion(getLanguageThumbId("abnm_35"), getLanguageThumbId("abnm_35"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_40"), getLanguageThumbId("abnm_50"));
			m_shadowImages[1][6] = addQuestion(getLanguageThumbId("abnm_37"), getLanguageThumbId("abnm_37"), getLanguageThumbId("abnm_38"), getLanguageThumbId("abnm_50"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_16"));
			m_shadowImages[1][7] = addQuestion(getLanguageThumbId("abnm_39"), getLanguageThumbId("abnm_39"), getLanguageThumbId("abnm_40"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_42"), getLanguageThumbId("abnm_48"));
			m_shadowImages[1][8] = addQuestion(getLanguageThumbId("abnm_41"), getLanguageThumbId("abnm_41"), getLanguageThumbId("abnm_42"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_48"));
			m_shadowImages[1][9] = addQuestion(getLanguageThumbId("abnm_43"), getLanguageThumbId("abnm_43"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_32"), getLanguageThumbId("abnm_52"));

			// Portuguese continues with different letters and then numbers looked up through the
			// language, ending at [2][11].
			if (isPortuguese())
			{
				m_shadowImages[1][10] = addQuestion(getLanguageThumbId("abnm_47"), getLanguageThumbId("abnm_47"), getLanguageThumbId("abnm_48"), getLanguageThumbId("abnm_50"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_28"));
				m_shadowImages[1][11] = addQuestion(getLanguageThumbId("abnm_51"), getLanguageThumbId("abnm_51"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_34"), getLanguageThumbId("abnm_42"), getLanguageThumbId("abnm_8"));
				m_shadowImages[2][0] = addQuestion(getLanguageThumbId("abnm_53"), getLanguageThumbId("abnm_53"), getLanguageThumbId("abnm_54"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_56"), getLanguageThumbId("abnm_58"));
				m_shadowImages[2][1] = addQuestion(getLanguageThumbId("abnm_55"), getLanguageThumbId("abnm_55"), getLanguageThumbId("abnm_56"), getLanguageThumbId("abnm_54"), getLanguageThumbId("abnm_60"), getLanguageThumbId("abnm_72"));
				m_shadowImages[2][2] = addQuestion(getLanguageThumbId("abnm_57"), getLanguageThumbId("abnm_57"), getLanguageThumbId("abnm_58"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_60"), getLanguageThumbId("abnm_62"));
				m_shadowImages[2][3] = addQuestion(getLanguageThumbId("abnm_59"), getLanguageThumbId("abnm_59"), getLanguageThumbId("abnm_60"), getLanguageThumbId("abnm_62"), getLanguageThumbId("abnm_66"), getLanguageThumbId("abnm_68"));
				m_shadowImages[2][4] = addQuestion(getLanguageThumbId("abnm_61"), getLanguageThumbId("abnm_61"), getLanguageThumbId("abnm_62"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_60"), getLanguageThumbId("abnm_70"));
				m_shadowImages[2][5] = addQuestion(getLanguageThumbId("abnm_63"), getLanguageThumbId("abnm_63"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_62"), getLanguageThumbId("abnm_70"), getLanguageThumbId("abnm_68"));
				m_shadowImages[2][6] = addQuestion(getLanguageThumbId("abnm_65"), getLanguageThumbId("abnm_65"), getLanguageThumbId("abnm_66"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_62"), getLanguageThumbId("abnm_72"));
				m_shadowImages[2][7] = addQuestion(getLanguageThumbId("abnm_67"), getLanguageThumbId("abnm_67"), getLanguageThumbId("abnm_68"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_70"), getLanguageThumbId("abnm_72"));
				m_shadowImages[2][8] = addQuestion(getLanguageThumbId("abnm_69"), getLanguageThumbId("abnm_69"), getLanguageThumbId("abnm_70"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_66"), getLanguageThumbId("abnm_62"));
				m_shadowImages[2][9] = addQuestion(getLanguageThumbId("abnm_73"), getLanguageThumbId("abnm_73"), getLanguageThumbId("abnm_74"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_70"), getLanguageThumbId("abnm_68"));
				m_shadowImages[2][10] = addQuestion(R.drawable.abnm_75, R.drawable.abnm_75, R.drawable.abnm_76, R.drawable.abnm_82, R.drawable.abnm_80, R.drawable.abnm_72);
				m_shadowImages[2][11] = addQuestion(R.drawable.abnm_77, R.drawable.abnm_77, R.drawable.abnm_78, R.drawable.abnm_80, R.drawable.abnm_60, R.drawable.abnm_70);
			}
			else
			{
				m_shadowImages[1][10] = addQuestion(getLanguageThumbId("abnm_45"), getLanguageThumbId("abnm_45"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_48"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_38"));
				m_shadowImages[1][11] = addQuestion(getLanguageThumbId("abnm_47"), getLanguageThumbId("abnm_47"), getLanguageThumbId("abnm_48"), getLanguageThumbId("abnm_50"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_28"));
				m_shadowImages[2][0] = addQuestion(getLanguageThumbId("abnm_49"), getLanguageThumbId("abnm_49"), getLanguageThumbId("abnm_50"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_14"));
				m_shadowImages[2][1] = addQuestion(getLanguageThumbId("abnm_51"), getLanguageThumbId("abnm_51"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_34"), getLanguageThumbId("abnm_42"), getLanguageThumbId("abnm_8"));

				// Arabic adds two extra letter questions before the numbers; the branch fills up
				// to [2][11].
				if (isArabic())
				{
					m_shadowImages[2][2] = addQuestion(getLanguageThumbId("abnm_53"), getLanguageThumbId("abnm_53"), getLanguageThumbId("abnm_54"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_56"), getLanguageThumbId("abnm_48"));
					m_shadowImages[2][3] = addQuestion(getLanguageThumbId("abnm_55"), getLanguageThumbId("abnm_55"), getLanguageThumbId("abnm_56"), getLanguageThumbId("abnm_54"), getLanguageThumbId("abnm_40"), getLanguageThumbId("abnm_32"));
					m_shadowImages[2][4] = addQuestion(R.drawable.abnm_53, R.drawable.abnm_53, R.drawable.abnm_54, R.drawable.abnm_64, R.drawable.abnm_56, R.drawable.abnm_58);
					m_shadowImages[2][5] = addQuestion(R.drawable.abnm_55, R.drawable.abnm_55, R.drawable.abnm_56, R.drawable.abnm_54, R.drawable.abnm_60, R.drawable.abnm_72);
					m_shadowImages[2][6] = addQuestion(R.drawable.abnm_57, R.drawable.abnm_57, R.drawable.abnm_58, R.drawable.abnm_64, R.drawable.abnm_60, R.drawable.abnm_62);
					m_shadowImages[2][7] = addQuestion(R.drawable.abnm_59, R.drawable.abnm_59, R.drawable.abnm_60, R.drawable.abnm_62, R.drawable.abnm_66, R.drawable.abnm_68);
					m_shadowImages[2][8] = addQuestion(R.drawable.abnm_61, R.drawable.abnm_61, R.drawable.abnm_62, R.drawable.abnm_64, R.drawable.abnm_60, R.drawable.abnm_70);
					m_shadowImages[2][9] = addQuestion(R.drawable.abnm_63, R.drawable.abnm_63, R.drawable.abnm_64, R.drawable.abnm_62, R.drawable.abnm_70, R.drawable.abnm_68);
					m_shadowImages[2][10] = addQuestion(R.drawable.abnm_65, R.drawable.abnm_65, R.drawable.abnm_66, R.drawable.abnm_64, R.drawable.abnm_62, R.drawable.abnm_72);
					m_shadowImages[2][11] = addQuestion(R.drawable.abnm_67, R.drawable.abnm_67, R.drawable.abnm_68, R.drawable.abnm_64, R.drawable.abnm_70, R.drawable.abnm_72);
				}
				else if (isRussian())
				{
					// Russian adds seven extra letter questions and then numbers, filling a fourth
					// level up to [3][11], which needs the four levels set in onCreate.
					m_shadowImages[2][2] = addQuestion(getLanguageThumbId("abnm_53"), getLanguageThumbId("abnm_53"), getLanguageThumbId("abnm_54"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_56"), getLanguageThumbId("abnm_48"));
					m_shadowImages[2][3] = addQuestion(getLanguageThumbId("abnm_55"), getLanguageThumbId("abnm_55"), getLanguageThumbId("abnm_56"), getLanguageThumbId("abnm_54"), getLanguageThumbId("abnm_40"), getLanguageThumbId("abnm_32"));
					m_shadowImages[2][4] = addQuestion(getLanguageThumbId("abnm_57"), getLanguageThumbId("abnm_57"), getLanguageThumbId("abnm_58"), getLanguageThumbId("abnm_62"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_48"));
					m_shadowImages[2][5] = addQuestion(getLanguageThumbId("abnm_59"), getLanguageThumbId("abnm_59"), getLanguageThumbId("abnm_60"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_62"), getLanguageThumbId("abnm_66"));
					m_shadowImages[2][6] = addQuestion(getLanguageThumbId("abnm_61"), getLanguageThumbId("abnm_61"), getLanguageThumbId("abnm_62"), getLanguageThumbId("abnm_60"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_66"));
					m_shadowImages[2][7] = addQuestion(getLanguageThumbId("abnm_63"), getLanguageThumbId("abnm_63"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_66"), getLanguageThumbId("abnm_60"), getLanguageThumbId("abnm_32"));
					m_shadowImages[2][8] = addQuestion(getLanguageThumbId("abnm_65"), getLanguageThumbId("abnm_65"), getLanguageThumbId("abnm_66"), getLanguageThumbId("abnm_62"), getLanguageThumbId("abnm_56"), getLanguageThumbId("abnm_64"));
					m_shadowImages[2][9] = addQuestion(R.drawable.abnm_53, R.drawable.abnm_53, R.drawable.abnm_54, R.drawable.abnm_64, R.drawable.abnm_56, R.drawable.abnm_58);
					m_shadowImages[2][10] = addQuestion(R.drawable.abnm_55, R.drawable.abnm_55, R.drawable.abnm_56, R.drawable.abnm_54, R.drawable.abnm_60, R.drawable.abnm_72);
					m_shadowImages[2][11] = addQuestion(R.drawable.abnm_57, R.drawable.abnm_57, R.drawable.abnm_58, R.drawable.abnm_64, R.drawable.abnm_60, R.drawable.abnm_62);
					m_shadowImages[3][0] = addQuestion(R.drawable.abnm_59, R.drawable.abnm_59, R.drawable.abnm_60, R.drawable.abnm_62, R.drawable.abnm_66, R.drawable.abnm_68);
					m_shadowImages[3][1] = addQuestion(R.drawable.abnm_61, R.drawable.abnm_61, R.drawable.abnm_62, R.drawable.abnm_64, R.drawable.abnm_60, R.drawable.abnm_70);
					m_shadowImages[3][2] = addQuestion(R.drawable.abnm_63, R.drawable.abnm_63, R.drawable.abnm_64, R.drawable.abnm_62, R.drawable.abnm_70, R.drawable.abnm_68);
					m_shadowImages[3][3] = addQuestion(R.drawable.abnm_65, R.drawable.abnm_65, R.drawable.abnm_66, R.drawable.abnm_64, R.drawable.abnm_62, R.drawable.abnm_72);
					m_shadowImages[3][4] = addQuestion(R.drawable.abnm_67, R.drawable.abnm_67, R.drawable.abnm_68, R.drawable.abnm_64, R.drawable.abnm_70, R.drawable.abnm_72);
					m_shadowImages[3][5] = addQuestion(R.drawable.abnm_69, R.drawable.abnm_69, R.drawable.abnm_70, R.drawable.abnm_74, R.drawable.abnm_60, R.drawable.abnm_62);
					m_shadowImages[3][6] = addQuestion(R.drawable.abnm_73, R.drawable.abnm_73, R.drawable.abnm_74, R.drawable.abnm_78, R.drawable.abnm_72, R.drawable.abnm_82);
					m_shadowImages[3][7] = addQuestion(R.drawable.abnm_75, R.drawable.abnm_75, R.drawable.abnm_76, R.drawable.abnm_82, R.drawable.abnm_80, R.drawable.abnm_72);
					m_shadowImages[3][8] = addQuestion(R.drawable.abnm_77, R.drawable.abnm_77, R.drawable.abnm_78, R.drawable.abnm_80, R.drawable.abnm_60, R.drawable.abnm_70);
					m_shadowImages[3][9] = addQuestion(R.drawable.abnm_79, R.drawable.abnm_79, R.drawable.abnm_80, R.drawable.abnm_82, R.drawable.abnm_78, R.drawable.abnm_76);
					m_shadowImages[3][10] = addQuestion(R.drawable.abnm_81, R.drawable.abnm_81, R.drawable.abnm_82, R.drawable.abnm_80, R.drawable.abnm_76, R.drawable.abnm_74);
					m_shadowImages[3][11] = addQuestion(R.drawable.abnm_83, R.drawable.abnm_83, R.drawable.abnm_84, R.drawable.abnm_76, R.drawable.abnm_80, R.drawable.abnm_82);
				}
				else
				{
					// Remaining languages: two more letters, then numbers with fixed ids, ending
					// at [2][11].
					m_shadowImages[2][2] = addQuestion(getLanguageThumbId("abnm_53"), getLanguageThumbId("abnm_53"), getLanguageThumbId("abnm_54"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_56"), getLanguageThumbId("abnm_58"));
					m_shadowImages[2][3] = addQuestion(getLanguageThumbId("abnm_55"), getLanguageThumbId("abnm_55"), getLanguageThumbId("abnm_56"), getLanguageThumbId("abnm_54"), getLanguageThumbId("abnm_60"), getLanguageThumbId("abnm_72"));
					m_shadowImages[2][4] = addQuestion(R.drawable.abnm_57, R.drawable.abnm_57, R.drawable.abnm_58, R.drawable.abnm_64, R.drawable.abnm_60, R.drawable.abnm_62);
					m_shadowImages[2][5] = addQuestion(R.drawable.abnm_59, R.drawable.abnm_59, R.drawable.abnm_60, R.drawable.abnm_62, R.drawable.abnm_66, R.drawable.abnm_68);
					m_shadowImages[2][6] = addQuestion(R.drawable.abnm_61, R.drawable.abnm_61, R.drawable.abnm_62, R.drawable.abnm_64, R.drawable.abnm_60, R.drawable.abnm_70);
					m_shadowImages[2][7] = addQuestion(R.drawable.abnm_63, R.drawable.abnm_63, R.drawable.abnm_64, R.drawable.abnm_62, R.drawable.abnm_70, R.drawable.abnm_68);
					m_shadowImages[2][8] = addQuestion(R.drawable.abnm_65, R.drawable.abnm_65, R.drawable.abnm_66, R.drawable.abnm_64, R.drawable.abnm_62, R.drawable.abnm_72);
					m_shadowImages[2][9] = addQuestion(R.drawable.abnm_67, R.drawable.abnm_67, R.drawable.abnm_68, R.drawable.abnm_64, R.drawable.abnm_70, R.drawable.abnm_72);
					m_shadowImages[2][10] = addQuestion(R.drawable.abnm_69, R.drawable.abnm_69, R.drawable.abnm_70, R.drawable.abnm_64, R.drawable.abnm_66, R.drawable.abnm_62);
					m_shadowImages[2][11] = addQuestion(R.drawable.abnm_73, R.drawable.abnm_73, R.drawable.abnm_74, R.drawable.abnm_64, R.drawable.abnm_70, R.drawable.abnm_68);
				}
			}
		}

		// Section blocks from here on are separate if statements, but the section type holds one
		// value, so only one section fills the table; each fills three levels of twelve.
		if (CMultiLevelsLessonData.s_currentSectionType == CApplicationController.SectionType.TRANSPORT)
		{
			// First Level
			m_shadowImages[0][0] = addQuestion(R.drawable.trs_1, R.drawable.trs_1, R.drawable.trs_2, R.drawable.trs_4, R.drawable.trs_6, R.drawable.trs_8);
			m_shadowImages[0][1] = addQuestion(R.drawable.trs_3, R.drawable.trs_3, R.drawable.trs_4, R.drawable.trs_10, R.drawable.trs_12, R.drawable.trs_16);
			m_shadowImages[0][2] = addQuestion(R.drawable.trs_5, R.drawable.trs_5, R.drawable.trs_6, R.drawable.trs_4, R.drawable.trs_8, R.drawable.trs_22);
			m_shadowImages[0][3] = addQuestion(R.drawable.trs_7, R.drawable.trs_7, R.drawable.trs_8, R.drawable.trs_34, R.drawable.trs_36, R.drawable.trs_18);
			m_shadowImages[0][4] = addQuestion(R.drawable.trs_9, R.drawable.trs_9, R.drawable.trs_10, R.drawable.trs_54, R.drawable.trs_46, R.drawable.trs_48);
			m_shadowImages[0][5] = addQuestion(R.drawable.trs_11, R.drawable.trs_11, R.drawable.trs_12, R.drawable.trs_14, R.drawable.trs_16, R.drawable.trs_38);
			m_shadowImages[0][6] = addQuestion(R.drawable.trs_13, R.drawable.trs_13, R.drawable.trs_14, R.drawable.trs_16, R.drawable.trs_18, R.drawable.trs_20);
			m_shadowImages[0][7] = addQuestion(R.drawable.trs_15, R.drawable.trs_15, R.drawable.trs_16, R.drawable.trs_18, R.drawable.trs_20, R.drawable.trs_22);
			m_shadowImages[0][8] = addQuestion(R.drawable.trs_17, R.drawable.trs_17, R.drawable.trs_18, R.drawable.trs_20, R.drawable.trs_24, R.drawable.trs_22);
			m_shadowImages[0][9] = addQuestion(R.drawable.trs_19, R.drawable.trs_19, R.drawable.trs_20, R.drawable.trs_22, R.drawable.trs_26, R.drawable.trs_24);
			m_shadowImages[0][10] = addQuestion(R.drawable.trs_39, R.drawable.trs_39, R.drawable.trs_40, R.drawable.trs_24, R.drawable.trs_42, R.drawable.trs_48);
			m_shadowImages[0][11] = addQuestion(R.drawable.trs_23, R.drawable.trs_23, R.drawable.trs_24, R.drawable.trs_26, R.drawable.trs_30, R.drawable.trs_28);

			// Second Level
			m_shadowImages[1][0] = addQuestion(R.drawable.trs_25, R.drawable.trs_25, R.drawable.trs_26, R.drawable.trs_32, R.drawable.trs_6, R.drawable.trs_34);
			m_shadowImages[1][1] = addQuestion(R.drawable.trs_27, R.drawable.trs_27, R.drawable.trs_28, R.drawable.trs_36, R.drawable.trs_30, R.drawable.trs_38);
			m_shadowImages[1][2] = addQuestion(R.drawable.trs_29, R.drawable.trs_29, R.drawable.trs_30, R.drawable.trs_46, R.drawable.trs_36, R.drawable.trs_18);
			m_shadowImages[1][3] = addQuestion(R.drawable.trs_31, R.drawable.trs_31, R.drawable.trs_32, R.drawable.trs_44, R.drawable.trs_36, R.drawable.trs_28);
			m_shadowImages[1][4] = addQuestion(R.drawable.trs_33, R.drawable.trs_33, R.drawable.trs_34, R.drawable.trs_44, R.drawable.trs_36, R.drawable.trs_28);
			m_shadowImages[1][5] = addQuestion(R.drawable.trs_35, R.drawable.trs_35, R.drawable.trs_36, R.drawable.trs_24, R.drawable.trs_40, R.drawable.trs_50);
			m_shadowImages[1][6] = addQuestion(R.drawable.trs_37, R.drawable.trs_37, R.drawable.trs_38, R.drawable.trs_50, R.drawable.trs_26, R.drawable.trs_16);
			m_shadowImages[1][7] = addQuestion(R.drawable.trs_21, R.drawable.trs_21, R.drawable.trs_22, R.drawable.trs_24, R.drawable.trs_26, R.drawable.trs_28);
			m_shadowImages[1][8] = addQuestion(R.drawable.trs_41, R.drawable.trs_41, R.drawable.trs_42, R.drawable.trs_46, R.drawable.trs_44, R.drawable.trs_48);
			m_shadowImages[1][9] = addQuestion(R.drawable.trs_43, R.drawable.trs_43, R.drawable.trs_44, R.drawable.trs_46, R.drawable.trs_32, R.drawable.trs_52);
			m_shadowImages[1][10] = addQuestion(R.drawable.trs_45, R.drawable.trs_45, R.drawable.trs_46, R.drawable.trs_48, R.drawable.trs_30, R.drawable.trs_38);
			m_shadowImages[1][11] = addQuestion(R.drawable.trs_47, R.drawable.trs_47, R.drawable.trs_48, R.drawable.trs_50, R.drawable.trs_52, R.drawable.trs_28);

			// Third Level
			m_shadowImages[2][0] = addQuestion(R.drawable.trs_49, R.drawable.trs_49, R.drawable.trs_50, R.drawable.trs_52, R.drawable.trs_26, R.drawable.trs_14);
			m_shadowImages[2][1] = addQuestion(R.drawable.trs_51, R.drawable.trs_51, R.drawable.trs_52, R.drawable.trs_34, R.drawable.trs_42, R.drawable.trs_8);
			m_shadowImages[2][2] = addQuestion(R.drawable.trs_53, R.drawable.trs_53, R.drawable.trs_54, R.drawable.trs_64, R.drawable.trs_56, R.drawable.trs_58);
			m_shadowImages[2][3] = addQuestion(R.drawable.trs_55, R.drawable.trs_55, R.drawable.trs_56, R.drawable.trs_54, R.drawable.trs_60, R.drawable.trs_72);
			m_shadowImages[2][4] = addQuestion(R.drawable.trs_57, R.drawable.trs_57, R.drawable.trs_58, R.drawable.trs_64, R.drawable.trs_60, R.drawable.trs_62);
			m_shadowImages[2][5] = addQuestion(R.drawable.trs_59, R.drawable.trs_59, R.drawable.trs_60, R.drawable.trs_62, R.drawable.trs_66, R.drawable.trs_68);
			m_shadowImages[2][6] = addQuestion(R.drawable.trs_61, R.drawable.trs_61, R.drawable.trs_62, R.drawable.trs_64, R.drawable.trs_60, R.drawable.trs_70);
			m_shadowImages[2][7] = addQuestion(R.drawable.trs_63, R.drawable.trs_63, R.drawable.trs_64, R.drawable.trs_62, R.drawable.trs_70, R.drawable.trs_68);
			m_shadowImages[2][8] = addQuestion(R.drawable.trs_65, R.drawable.trs_65, R.drawable.trs_66, R.drawable.trs_64, R.drawable.trs_62, R.drawable.trs_72);
			m_shadowImages[2][9] = addQuestion(R.drawable.trs_67, R.drawable.trs_67, R.drawable.trs_68, R.drawable.trs_64, R.drawable.trs_70, R.drawable.trs_72);
			m_shadowImages[2][10] = addQuestion(R.drawable.trs_69, R.drawable.trs_69, R.drawable.trs_70, R.drawable.trs_64, R.drawable.trs_66, R.drawable.trs_62);
			m_shadowImages[2][11] = addQuestion(R.drawable.trs_71, R.drawable.trs_71, R.drawable.trs_72, R.drawable.trs_64, R.drawable.trs_70, R.drawable.trs_68);
		}

		// Animals: a few positions choose a different animal for Arabic or French. The
		// alternatives are swapped between two positions, so each of those pictures is used
		// exactly once either way.
		if (CMultiLevelsLessonData.s_currentSectionType == CApplicationController.SectionType.ANIMALS_WORLD)
		{
			// First Level
			m_shadowImages[0][0] = addQuestion(R.drawable.anml_1, R.drawable.anml_1, R.drawable.anml_2, R.drawable.anml_4, R.drawable.anml_6, R.drawable.anml_8);
			// For Arabic this slot and [1][4] swap pictures anml_15 and anml_33.
			m_shadowImages[0][1] = (isArabic())
					? addQuestion(R.drawable.anml_15, R.drawable.anml_15, R.drawable.anml_16, R.drawable.anml_18, R.drawable.anml_20, R.drawable.anml_22)
					: addQuestion(R.drawable.anml_33, R.drawable.anml_33, R.drawable.anml_34, R.drawable.anml_44, R.drawable.anml_36, R.drawable.anml_28);
			m_shadowImages[0][2] = addQuestion(R.drawable.anml_5, R.drawable.anml_5, R.drawable.anml_6, R.drawable.anml_4, R.drawable.anml_8, R.drawable.anml_22);
			m_shadowImages[0][3] = addQuestion(R.drawable.anml_37, R.drawable.anml_37, R.drawable.anml_38, R.drawable.anml_50, R.drawable.anml_26, R.drawable.anml_16);
			m_shadowImages[0][4] = addQuestion(R.drawable.anml_49, R.drawable.anml_49, R.drawable.anml_50, R.drawable.anml_52, R.drawable.anml_26, R.drawable.anml_14);
			m_shadowImages[0][5] = addQuestion(R.drawable.anml_35, R.drawable.anml_35, R.drawable.anml_36, R.drawable.anml_24, R.drawable.anml_40, R.drawable.anml_50);
			m_shadowImages[0][6] = addQuestion(R.drawable.anml_13, R.drawable.anml_13, R.drawable.anml_14, R.drawable.anml_16, R.drawable.anml_18, R.drawable.anml_20);
			// For French this slot and [2][0] swap pictures anml_31 and anml_53.
			m_shadowImages[0][7] = (isFrench())
					? addQuestion(R.drawable.anml_31, R.drawable.anml_31, R.drawable.anml_32, R.drawable.anml_44, R.drawable.anml_36, R.drawable.anml_28)
					: addQuestion(R.drawable.anml_53, R.drawable.anml_53, R.drawable.anml_54, R.drawable.anml_64, R.drawable.anml_56, R.drawable.anml_58);
			m_shadowImages[0][8] = addQuestion(R.drawable.anml_17, R.drawable.anml_17, R.drawable.anml_18, R.drawable.anml_20, R.drawable.anml_24, R.drawable.anml_22);
			m_shadowImages[0][9] = addQuestion(R.drawable.anml_43, R.drawable.anml_43, R.drawable.anml_44, R.drawable.anml_46, R.drawable.anml_32, R.drawable.anml_52);
			m_shadowImages[0][10] = addQuestion(R.drawable.anml_63, R.drawable.anml_63, R.drawable.anml_64, R.drawable.anml_62, R.drawable.anml_70, R.drawable.anml_68);
			m_shadowImages[0][11] = addQuestion(R.drawable.anml_23, R.drawable.anml_23, R.drawable.anml_24, R.drawable.anml_26, R.drawable.anml_30, R.drawable.anml_28);

			// Second Level
			m_shadowImages[1][0] = addQuestion(R.drawable.anml_25, R.drawable.anml_25, R.drawable.anml_26, R.drawable.anml_32, R.drawable.anml_6, R.drawable.anml_34);
			m_shadowImages[1][1] = addQuestion(R.drawable.anml_39, R.drawable.anml_39, R.drawable.anml_40, R.drawable.anml_24, R.drawable.anml_42, R.drawable.anml_48);
			m_shadowImages[1][2] = addQuestion(R.drawable.anml_29, R.drawable.anml_29, R.drawable.anml_30, R.drawable.anml_46, R.drawable.anml_36, R.drawable.anml_18);
			m_shadowImages[1][3] = addQuestion(R.drawable.anml_57, R.drawable.anml_57, R.drawable.anml_58, R.drawable.anml_64, R.drawable.anml_60, R.drawable.anml_62);
			m_shadowImages[1][4] = (isArabic())
					? addQuestion(R.drawable.anml_33, R.drawable.anml_33, R.drawable.anml_34, R.drawable.anml_44, R.drawable.anml_36, R.drawable.anml_28)
					: addQuestion(R.drawable.anml_15, R.drawable.anml_15, R.drawable.anml_16, R.drawable.anml_18, R.drawable.anml_20, R.drawable.anml_22);
			m_shadowImages[1][5] = addQuestion(R.drawable.anml_71, R.drawable.anml_71, R.drawable.anml_72, R.drawable.anml_64, R.drawable.anml_70, R.drawable.anml_68);
			m_shadowImages[1][6] = addQuestion(R.drawable.anml_9, R.drawable.anml_9, R.drawable.anml_10, R.drawable.anml_54, R.drawable.anml_46, R.drawable.anml_48);
			m_shadowImages[1][7] = addQuestion(R.drawable.anml_21, R.drawable.anml_21, R.drawable.anml_22, R.drawable.anml_24, R.drawable.anml_26, R.drawable.anml_28);
			m_shadowImages[1][8] = addQuestion(R.drawable.anml_41, R.drawable.anml_41, R.drawable.anml_42, R.drawable.anml_46, R.drawable.anml_44, R.drawable.anml_48);
			m_shadowImages[1][9] = addQuestion(R.drawable.anml_19, R.drawable.anml_19, R.drawable.anml_20, R.drawable.anml_22, R.drawable.anml_26, R.drawable.anml_24);
			m_shadowImages[1][10] = addQuestion(R.drawable.anml_45, R.drawable.anml_45, R.drawable.anml_46, R.drawable.anml_48, R.drawable.anml_30, R.drawable.anml_38);
			m_shadowImages[1][11] = addQuestion(R.drawable.anml_47, R.drawable.anml_47, R.drawable.anml_48, R.drawable.anml_50, R.drawable.anml_52, R.drawable.anml_28);

			// Third Level
			m_shadowImages[2][0] = (isFrench())
					? addQuestion(R.drawable.anml_53, R.drawable.anml_53, R.drawable.anml_54, R.drawable.anml_64, R.drawable.anml_56, R.drawable.anml_58)
					: addQuestion(R.drawable.anml_31, R.drawable.anml_31, R.drawable.anml_32, R.drawable.anml_44, R.drawable.anml_36, R.drawable.anml_28);
			m_shadowImages[2][1] = addQuestion(R.drawable.anml_51, R.drawable.anml_51, R.drawable.anml_52, R.drawable.anml_34, R.drawable.anml_42, R.drawable.anml_8);
			m_shadowImages[2][2] = addQuestion(R.drawable.anml_7, R.drawable.anml_7, R.drawable.anml_8, R.drawable.anml_34, R.drawable.anml_36, R.drawable.anml_18);
			m_shadowImages[2][3] = addQuestion(R.drawable.anml_55, R.drawable.anml_55, R.drawable.anml_56, R.drawable.anml_54, R.drawable.anml_60, R.drawable.anml_72);
			m_shadowImages[2][4] = addQuestion(R.drawable.anml_3, R.drawable.anml_3, R.drawable.anml_4, R.drawable.anml_10, R.drawable.anml_12, R.drawable.anml_16);
			m_shadowImages[2][5] = addQuestion(R.drawable.anml_59, R.drawable.anml_59, R.drawable.anml_60, R.drawable.anml_62, R.drawable.anml_66, R.drawable.anml_68);
			m_shadowImages[2][6] = addQuestion(R.drawable.anml_27, R.drawable.anml_27, R.drawable.anml_28, R.drawable.anml_36, R.drawable.anml_30, R.drawable.anml_38);
			m_shadowImages[2][7] = addQuestion(R.drawable.anml_61, R.drawable.anml_61, R.drawable.anml_62, R.drawable.anml_64, R.drawable.anml_60, R.drawable.anml_70);
			m_shadowImages[2][8] = addQuestion(R.drawable.anml_65, R.drawable.anml_65, R.drawable.anml_66, R.drawable.anml_64, R.drawable.anml_62, R.drawable.anml_72);
			m_shadowImages[2][9] = addQuestion(R.drawable.anml_67, R.drawable.anml_67, R.drawable.anml_68, R.drawable.anml_64, R.drawable.anml_70, R.drawable.anml_72);
			m_shadowImages[2][10] = addQuestion(R.drawable.anml_69, R.drawable.anml_69, R.drawable.anml_70, R.drawable.anml_64, R.drawable.anml_66, R.drawable.anml_62);
			m_shadowImages[2][11] = addQuestion(R.drawable.anml_11, R.drawable.anml_11, R.drawable.anml_12, R.drawable.anml_14, R.drawable.anml_16, R.drawable.anml_38);
		}

		// Fruits and vegetables: positions are written out of order, but together the 36 calls
		// cover every question of the three levels exactly once.
		if (CMultiLevelsLessonData.s_currentSectionType == CApplicationController.SectionType.FRUITS_VEG)
		{
			m_shadowImages[0][0] = addQuestion(R.drawable.frg_1, R.drawable.frg_1, R.drawable.frg_2, R.drawable.frg_4, R.drawable.frg_6, R.drawable.frg_8);
			m_shadowImages[1][4] = addQuestion(R.drawable.frg_3, R.drawable.frg_3, R.drawable.frg_4, R.drawable.frg_10, R.drawable.frg_12, R.drawable.frg_16);
			m_shadowImages[0][7] = addQuestion(R.drawable.frg_43, R.drawable.frg_43, R.drawable.frg_44, R.drawable.frg_46, R.drawable.frg_32, R.drawable.frg_52);
			m_shadowImages[0][3] = addQuestion(R.drawable.frg_7, R.drawable.frg_7, R.drawable.frg_8, R.drawable.frg_34, R.drawable.frg_36, R.drawable.frg_18);
			m_shadowImages[0][4] = addQuestion(R.drawable.frg_21, R.drawable.frg_21, R.drawable.frg_22, R.drawable.frg_24, R.drawable.frg_26, R.drawable.frg_28);
			m_shadowImages[2][8] = addQuestion(R.drawable.frg_11, R.drawable.frg_11, R.drawable.frg_12, R.drawable.frg_14, R.drawable.frg_16, R.drawable.frg_38);
			m_shadowImages[2][11] = addQuestion(R.drawable.frg_13, R.drawable.frg_13, R.drawable.frg_14, R.drawable.frg_16, R.drawable.frg_18, R.drawable.frg_20);
			m_shadowImages[1][2] = addQuestion(R.drawable.frg_15, R.drawable.frg_15, R.drawable.frg_16, R.drawable.frg_18, R.drawable.frg_20, R.drawable.frg_22);
			m_shadowImages[0][8] = addQuestion(R.drawable.frg_41, R.drawable.frg_41, R.drawable.frg_42, R.drawable.frg_46, R.drawable.frg_44, R.drawable.frg_48);
			m_shadowImages[0][9] = addQuestion(R.drawable.frg_19, R.drawable.frg_19, R.drawable.frg_20, R.drawable.frg_22, R.drawable.frg_26, R.drawable.frg_24);
			m_shadowImages[0][10] = addQuestion(R.drawable.frg_9, R.drawable.frg_9, R.drawable.frg_10, R.drawable.frg_54, R.drawable.frg_46, R.drawable.frg_48);
			m_shadowImages[0][11] = addQuestion(R.drawable.frg_23, R.drawable.frg_23, R.drawable.frg_24, R.drawable.frg_26, R.drawable.frg_30, R.drawable.frg_28);

			m_shadowImages[1][0] = addQuestion(R.drawable.frg_25, R.drawable.frg_25, R.drawable.frg_26, R.drawable.frg_32, R.drawable.frg_6, R.drawable.frg_34);
			m_shadowImages[1][1] = addQuestion(R.drawable.frg_27, R.drawable.frg_27, R.drawable.frg_28, R.drawable.frg_36, R.drawable.frg_30, R.drawable.frg_38);
			m_shadowImages[2][9] = addQuestion(R.drawable.frg_29, R.drawable.frg_29, R.drawable.frg_30, R.drawable.frg_46, R.drawable.frg_36, R.drawable.frg_18);
			m_shadowImages[1][3] = addQuestion(R.drawable.frg_31, R.drawable.frg_31, R.drawable.frg_32, R.drawable.frg_44, R.drawable.frg_36, R.drawable.frg_28);
			m_shadowImages[2][1] = addQuestion(R.drawable.frg_33, R.drawable.frg_33, R.drawable.frg_34, R.drawable.frg_44, R.drawable.frg_36, R.drawable.frg_28);
			m_shadowImages[1][5] = addQuestion(R.drawable.frg_35, R.drawable.frg_35, R.drawable.frg_36, R.drawable.frg_24, R.drawable.frg_40, R.drawable.frg_50);
			m_shadowImages[1][6] = addQuestion(R.drawable.frg_37, R.drawable.frg_37, R.drawable.frg_38, R.drawable.frg_50, R.drawable.frg_26, R.drawable.frg_16);
			m_shadowImages[1][7] = addQuestion(R.drawable.frg_39, R.drawable.frg_39, R.drawable.frg_40, R.drawable.frg_24, R.drawable.frg_42, R.drawable.frg_48);
			m_shadowImages[1][8] = addQuestion(R.drawable.frg_17, R.drawable.frg_17, R.drawable.frg_18, R.drawable.frg_20, R.drawable.frg_24, R.drawable.frg_22);
			m_shadowImages[1][9] = addQuestion(R.drawable.frg_5, R.drawable.frg_5, R.drawable.frg_6, R.drawable.frg_4, R.drawable.frg_8, R.drawable.frg_22);
			m_shadowImages[1][10] = addQuestion(R.drawable.frg_45, R.drawable.frg_45, R.drawable.frg_46, R.drawable.frg_48, R.drawable.frg_30, R.drawable.frg_38);
			m_shadowImages[1][11] = addQuestion(R.drawable.frg_47, R.drawable.frg_47, R.drawable.frg_48, R.drawable.frg_50, R.drawable.frg_52, R.drawable.frg_28);

			m_shadowImages[2][0] = addQuestion(R.drawable.frg_49, R.drawable.frg_49, R.drawable.frg_50, R.drawable.frg_52, R.drawable.frg_26, R.drawable.frg_14);
			m_shadowImages[0][1] = addQuestion(R.drawable.frg_51, R.drawable.frg_51, R.drawable.frg_52, R.drawable.frg_34, R.drawable.frg_42, R.drawable.frg_8);
			m_shadowImages[2][2] = addQuestion(R.drawable.frg_53, R.drawable.frg_53, R.drawable.frg_54, R.drawable.frg_64, R.drawable.frg_56, R.drawable.frg_58);
			m_shadowImages[2][3] = addQuestion(R.drawable.frg_55, R.drawable.frg_55, R.drawable.frg_56, R.drawable.frg_54, R.drawable.frg_60, R.drawable.frg_72);
			m_shadowImages[2][4] = addQuestion(R.drawable.frg_57, R.drawable.frg_57, R.drawable.frg_58, R.drawable.frg_64, R.drawable.frg_60, R.drawable.frg_62);
			m_shadowImages[2][5] = addQuestion(R.drawable.frg_59, R.drawable.frg_59, R.drawable.frg_60, R.drawable.frg_62, R.drawable.frg_66, R.drawable.frg_68);
			m_shadowImages[2][6] = addQuestion(R.drawable.frg_61, R.drawable.frg_61, R.drawable.frg_62, R.drawable.frg_64, R.drawable.frg_60, R.drawable.frg_70);
			m_shadowImages[2][7] = addQuestion(R.drawable.frg_63, R.drawable.frg_63, R.drawable.frg_64, R.drawable.frg_62, R.drawable.frg_70, R.drawable.frg_68);
			m_shadowImages[2][10] = addQuestion(R.drawable.frg_65, R.drawable.frg_65, R.drawable.frg_66, R.drawable.frg_64, R.drawable.frg_62, R.drawable.frg_72);
			m_shadowImages[0][2] = addQuestion(R.drawable.frg_67, R.drawable.frg_67, R.drawable.frg_68, R.drawable.frg_64, R.drawable.frg_70, R.drawable.frg_72);
			m_shadowImages[0][5] = addQuestion(R.drawable.frg_69, R.drawable.frg_69, R.drawable.frg_70, R.drawable.frg_64, R.drawable.frg_66, R.drawable.frg_62);
			m_shadowImages[0][6] = addQuestion(R.drawable.frg_71, R.drawable.frg_71, R.drawable.frg_72, R.drawable.frg_64, R.drawable.frg_70, R.drawable.frg_68);
		}

		// Kids in motion: three levels of twelve in picture order.
		if (CMultiLevelsLessonData.s_currentSectionType == CApplicationController.SectionType.KIDS_IN_MOTION)
		{
			// First Level
			m_shadowImages[0][0] = addQuestion(R.drawable.kdm_1, R.drawable.kdm_1, R.drawable.kdm_2, R.drawable.kdm_4, R.drawable.kdm_6, R.drawable.kdm_8);
			m_shadowImages[0][1] = addQuestion(R.drawable.kdm_3, R.drawable.kdm_3, R.drawable.kdm_4, R.drawable.kdm_10, R.drawable.kdm_12, R.drawable.kdm_16);
			m_shadowImages[0][2] = addQuestion(R.drawable.kdm_5, R.drawable.kdm_5, R.drawable.kdm_6, R.drawable.kdm_4, R.drawable.kdm_8, R.drawable.kdm_22);
			m_shadowImages[0][3] = addQuestion(R.drawable.kdm_7, R.drawable.kdm_7, R.drawable.kdm_8, R.drawable.kdm_34, R.drawable.kdm_36, R.drawable.kdm_18);
			m_shadowImages[0][4] = addQuestion(R.drawable.kdm_9, R.drawable.kdm_9, R.drawable.kdm_10, R.drawable.kdm_54, R.drawable.kdm_46, R.drawable.kdm_48);
			m_shadowImages[0][5] = addQuestion(R.drawable.kdm_11, R.drawable.kdm_11, R.drawable.kdm_12, R.drawable.kdm_14, R.drawable.kdm_16, R.drawable.kdm_38);
			m_shadowImages[0][6] = addQuestion(R.drawable.kdm_13, R.drawable.kdm_13, R.drawable.kdm_14, R.drawable.kdm_16, R.drawable.kdm_18, R.drawable.kdm_20);
			m_shadowImages[0][7] = addQuestion(R.drawable.kdm_15, R.drawable.kdm_15, R.drawable.kdm_16, R.drawable.kdm_18, R.drawable.kdm_20, R.drawable.kdm_22);
			m_shadowImages[0][8] = addQuestion(R.drawable.kdm_17, R.drawable.kdm_17, R.drawable.kdm_18, R.drawable.kdm_20, R.drawable.kdm_24, R.drawable.kdm_22);
			m_shadowImages[0][9] = addQuestion(R.drawable.kdm_19, R.drawable.kdm_19, R.drawable.kdm_20, R.drawable.kdm_22, R.drawable.kdm_26, R.drawable.kdm_24);
			m_shadowImages[0][10] = addQuestion(R.drawable.kdm_21, R.drawable.kdm_21, R.drawable.kdm_22, R.drawable.kdm_24, R.drawable.kdm_26, R.drawable.kdm_28);
			m_shadowImages[0][11] = addQuestion(R.drawable.kdm_23, R.drawable.kdm_23, R.drawable.kdm_24, R.drawable.kdm_26, R.drawable.kdm_30, R.drawable.kdm_28);

			// Second Level
			m_shadowImages[1][0] = addQuestion(R.drawable.kdm_25, R.drawable.kdm_25, R.drawable.kdm_26, R.drawable.kdm_32, R.drawable.kdm_6, R.drawable.kdm_34);
			m_shadowImages[1][1] = addQuestion(R.drawable.kdm_27, R.drawable.kdm_27, R.drawable.kdm_28, R.drawable.kdm_36, R.drawable.kdm_30, R.drawable.kdm_38);
			m_shadowImages[1][2] = addQuestion(R.drawable.kdm_29, R.drawable.kdm_29, R.drawable.kdm_30, R.drawable.kdm_46, R.drawable.kdm_36, R.drawable.kdm_18);
			m_shadowImages[1][3] = addQuestion(R.drawable.kdm_31, R.drawable.kdm_31, R.drawable.kdm_32, R.drawable.kdm_44, R.drawable.kdm_36, R.drawable.kdm_28);
			m_shadowImages[1][4] = addQuestion(R.drawable.kdm_33, R.drawable.kdm_33, R.drawable.kdm_34, R.drawable.kdm_44, R.drawable.kdm_36, R.drawable.kdm_28);
			m_shadowImages[1][5] = addQuestion(R.drawable.kdm_35, R.drawable.kdm_35, R.drawable.kdm_36, R.drawable.kdm_24, R.drawable.kdm_40, R.drawable.kdm_50);
			m_shadowImages[1][6] = addQuestion(R.drawable.kdm_37, R.drawable.kdm_37, R.drawable.kdm_38, R.drawable.kdm_50, R.drawable.kdm_26, R.drawable.kdm_16);
			m_shadowImages[1][7] = addQuestion(R.drawable.kdm_39, R.drawable.kdm_39, R.drawable.kdm_40, R.drawable.kdm_24, R.drawable.kdm_42, R.drawable.kdm_48);
			m_shadowImages[1][8] = addQuestion(R.drawable.kdm_41, R.drawable.kdm_41, R.drawable.kdm_42, R.drawable.kdm_46, R.drawable.kdm_44, R.drawable.kdm_48);
			m_shadowImages[1][9] = addQuestion(R.drawable.kdm_43, R.drawable.kdm_43, R.drawable.kdm_44, R.drawable.kdm_46, R.drawable.kdm_32, R.drawable.kdm_52);
			m_shadowImages[1][10] = addQuestion(R.drawable.kdm_45, R.drawable.kdm_45, R.drawable.kdm_46, R.drawable.kdm_48, R.drawable.kdm_30, R.drawable.kdm_38);
			m_shadowImages[1][11] = addQuestion(R.drawable.kdm_47, R.drawable.kdm_47, R.drawable.kdm_48, R.drawable.kdm_50, R.drawable.kdm_52, R.drawable.kdm_28);

			// Third Level
			m_shadowImages[2][0] = addQuestion(R.drawable.kdm_49, R.drawable.kdm_49, R.drawable.kdm_50, R.drawable.kdm_52, R.drawable.kdm_26, R.drawable.kdm_14);
			m_shadowImages[2][1] = addQuestion(R.drawable.kdm_51, R.drawable.kdm_51, R.drawable.kdm_52, R.drawable.kdm_34, R.drawable.kdm_42, R.drawable.kdm_8);
			m_shadowImages[2][2] = addQuestion(R.drawable.kdm_53, R.drawable.kdm_53, R.drawable.kdm_54, R.drawable.kdm_64, R.drawable.kdm_56, R.drawable.kdm_58);
			m_shadowImages[2][3] = addQuestion(R.drawable.kdm_55, R.drawable.kdm_55, R.drawable.kdm_56, R.drawable.kdm_54, R.drawable.kdm_60, R.drawable.kdm_72);
			m_shadowImages[2][4] = addQuestion(R.drawable.kdm_57, R.drawable.kdm_57, R.drawable.kdm_58, R.drawable.kdm_64, R.drawable.kdm_60, R.drawable.kdm_62);
			m_shadowImages[2][5] = addQuestion(R.drawable.kdm_59, R.drawable.kdm_59, R.drawable.kdm_60, R.drawable.kdm_62, R.drawable.kdm_66, R.drawable.kdm_68);
			m_shadowImages[2][6] = addQuestion(R.drawable.kdm_61, R.drawable.kdm_61, R.drawable.kdm_62, R.drawable.kdm_64, R.drawable.kdm_60, R.drawable.kdm_70);
			m_shadowImages[2][7] = addQuestion(R.drawable.kdm_63, R.drawable.kdm_63, R.drawable.kdm_64, R.drawable.kdm_62, R.drawable.kdm_70, R.drawable.kdm_68);
			m_shadowImages[2][8] = addQuestion(R.drawable.kdm_65, R.drawable.kdm_65, R.drawable.kdm_66, R.drawable.kdm_64, R.drawable.kdm_62, R.drawable.kdm_72);
			m_shadowImages[2][9] = addQuestion(R.drawable.kdm_67, R.drawable.kdm_67, R.drawable.kdm_68, R.drawable.kdm_64, R.drawable.kdm_70, R.drawable.kdm_72);
			m_shadowImages[2][10] = addQuestion(R.drawable.kdm_69, R.drawable.kdm_69, R.drawable.kdm_70, R.drawable.kdm_64, R.drawable.kdm_66, R.drawable.kdm_62);
			m_shadowImages[2][11] = addQuestion(R.drawable.kdm_71, R.drawable.kdm_71, R.drawable.kdm_72, R.drawable.kdm_64, R.drawable.kdm_70, R.drawable.kdm_68);
		}
	}

	/**
	 * Static entry point for setting the section type before the lesson starts; it delegates to
	 * CMultiLevelsLessonData, whose static section type onCreate, fillQuestions and getType read.
	 */
	public static void setCurrentSectionType(CApplicationController.SectionType p_sectionType) {
		CMultiLevelsLessonData.setCurrentSectionType(p_sectionType);

	}

	private void flipCardAndShowGift(final ImageView p_flipImage,
			final float p_from, final float p_to, int p_duration) {
		p_flipImage.setImageResource(getGiftThumbId());

		float centerX = p_flipImage.getLayoutParams().width/2.0f;
		float centerY = p_flipImage.getLayoutParams().height/2.0f;

		final Flip3dAnimation rotation = new Flip3dAnimation(p_from, p_to,
				centerX, centerY);
		rotation.setDuration(p_duration);
		rotation.setInterpolator(new AccelerateInterpolator());
		p_flipImage.startAnimation(rotation);
	}

	/**
	 * Resource id of the named audio for the current language, looked up by the language service;
	 * addSound skips ids of 0.
	 */
	private Integer getAudio(String p_audioName) {
		return m_data.m_languageService.getAudioResourceId(p_audioName);
	}


	private static String[] s_appIds = {"brilliant.sari", "obdavik.tech.families1", "obdavik.tech.families2",
		"com.obdavik.tech.families3", "obdavik.tech.iq_brain_trainer", "com.obdavik.tech.memory"};

	private static String[] s_appAds = {"pop_up_kbt","pop_up_kmp1", "pop_up_kmp2",
		"pop_up_kmp3", "pop_up_ku", "pop_up_memory"};

	private void showAppAdvertize() {
		if(!m_data.m_applicationController.isFullVersion()) {
			if(m_data.m_randomService.rand(0, 2) == 1) {
				int displayWidth = m_data.m_displayService.getWidth();
				int displayHeight = m_data.m_displayService.getHeight();
				final int rand = m_data.m_randomService.rand(1, s_appAds.length);
				Integer imageThumbId = getLanguageThumbId(s_appAds[rand-1]);
				final String appId = s_appIds[rand-1];
				int upperPartHeight = displayHeight * 450 / 1280;
				int width = displayWidth * 700 / 768;
				int height = CImageService.getScalledHeight(this, imageThumbId, width);
				int top = (upperPartHeight + 300 -height) * displayHeight / 1280;
				int left = (displayWidth - width) / 2;
				final Dialog dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setContentView(R.layout.main_menu);
				RelativeLayout layout = new RelativeLayout(this);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					width,
					height);
				ImageView translucent = new ImageView(this);
				translucent.setBackgroundResource(imageThumbId);
				layout.addView(translucent, new RelativeLayout.LayoutParams(
					width,
					height));
				translucent.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						m_data.m_applicationController.showAppAtMarket(CShadowLesson.this, appId);
						dialog.dismiss();
					}
					});
				WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
				lp.dimAmount=0.6f;
				dialog.getWindow().setAttributes(lp);
				dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				dialog.addContentView(layout, params);
				layout.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						dialog.dismiss();

						return true;
					}
					});
				dialog.show();

			}
		}

	}

	/**
	 * Starts a move drag of the view through the drag controller, using the view as both the drag
	 * source and the drag info. The view must implement IDragSource or the cast throws
	 * ClassCastException. Returns true so the touch event is consumed.
	 */
	private boolean startDrag(View p_view) {
		IDragSource source = (IDragSource) p_view;
		m_dragController.startDrag(p_view, source, source, CDragController.DRAG_ACTION_MOVE);
		return true;
	}

	/**
	 * Test-and-set on m_clickIsStillHandled: returns true and sets the flag when no selection is
	 * running, false otherwise. All calls here run on the main thread, so check and set cannot
	 * interleave.
	 */
	private boolean startSelection() {
		boolean started = true;
		if (m_clickIsStillHandled) {
			started = false;
		} else {
			m_clickIsStillHandled = true;
		}
		return started;
	}

	/**
	 * Shows a +1 badge of width size at point, read as left and top margins inside layout, that
	 * rises by its own width while fading from full to 0.3 opacity over two seconds; after those
	 * two seconds both animations are cancelled and the badge is unbound and removed.
	 */
	public void Add1UpFeedback(int[] point, int size, final RelativeLayout layout) {
		int x = point[0];
		int y = point[1];
		final ImageView oneUp = CImageService.addImageWithWidthToLayout(R.drawable.egg_5, size,
				layout, x, y, 0, 0, -1, null);
		final Animation movAnimation = CViewAnimationService.move(oneUp, 0, 0, 0, -size,
				2000, 0, null);
		final ObjectAnimator fadeAnimation = CViewAnimationService.fade(oneUp, 1, 0.3f, 2000, 0,
				0);

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				movAnimation.cancel();
				fadeAnimation.cancel();
				oneUp.setAnimation(null);
				oneUp.setVisibility(View.INVISIBLE);
				CMemoryManagement.unbindDrawables(oneUp);
				layout.removeView(oneUp);
			}

		}, 2000);

	}

	/**
	 * Side in pixels of the square used for the drag picture and each shadow card, chosen so that
	 * two columns and three rows (the picture plus two rows of shadows) fit below the header and
	 * above the footer. For a 768 × 1280 screen, a top part of 320 and a spacing of 10: height
	 * 960, side margin 65, grid width 768 − 10 − 130 = 628, grid height 960 − 30 = 930, and the
	 * result is min(314, 310) = 310.
	 */
	private int getImageDimension(int p_topPartHeight) {
		int displayWidth = m_data.m_displayService.getWidth();
		int displayHeight = m_data.m_displayService.getHeight();
		displayHeight -= p_topPartHeight;
		// Side margin of 65/768 of the screen width on each side, 65 pixels on a 768-pixel screen.
		int displayWidthWithMargin = displayWidth * (50+15) / 768;
		int imagesGridWidth = displayWidth - getSpacing()
				- 2 * displayWidthWithMargin;
		// Three row gaps are taken from the free height, one per row.
		int imagesGridHeight = displayHeight - (3 * getSpacing());
		int imageDim = Math.min(imagesGridWidth / 2, imagesGridHeight / 3);
		return imageDim;
	}

	private int getSideMargin() {
		return m_data.m_displayService.getRegularSideMargin();
	}
	/**
	 * Grid spacing is half the display service's side margin, so both scale together.
	 */
	private int getSpacing() {
		return m_data.m_displayService.getRegularSideMargin()/2;
	}

	/**
	 * Languages for which fillQuestionSounds uses the raspberry word for frg_5 instead of
	 * blackberry.
	 */
	private boolean hasRaspberry() {
		return isEnglish() || isRussian() || isDutch()
				|| isPortuguese() || isPolish() || isTurkish();
	}

	/**
	 * Languages that use the plum word for frg_11 instead of peach.
	 */
	private boolean hasPlum() {
		return isEnglish() || isRussian()  || isDutch()
				|| isPortuguese() || isPolish() || isTurkish() ;
	}

	/**
	 * Languages that use the pumpkin word for frg_39 instead of gourd.
	 */
	private boolean hasPumpkin() {
		return isEnglish() || isRussian()  || isDutch()
				|| isPortuguese() || isPolish() || isTurkish();
	}

	/**
	 * Languages that use the chili word for frg_23 instead of pepper.
	 */
	private boolean hasChili() {
		return isEnglish() || isGerman()  || isRussian()
				|| isPortuguese() || isDutch()
				|| isPolish() || isSpanish() || isArabic() || isTurkish();
	}

	/**
	 * Languages that use the yellow pepper word for frg_17 instead of pepper; the same list as
	 * hasChili without Arabic.
	 */
	private boolean hasYellowPepper() {
		return isEnglish() || isGerman()  || isRussian()
				|| isPortuguese() || isDutch()
				|| isPolish() || isSpanish() || isTurkish();
	}

	private boolean isArabic() {
		return m_data.m_languageService.isArabic();
	}
	private boolean isDutch() {
		return m_data.m_languageService.isDutch();
	}

	private boolean isEnglish() {
		return m_data.m_languageService.isEnglish();
	}

	private boolean isFrench() {
		return m_data.m_languageService.isFrench();
	}

	/**
	 * Together with !isArabic(), decides whether anml_71 gets the seal word in fillQuestionSounds.
	 */
	private boolean isFullAudioSupport() {
		return isJapanese() || isFrench() || isItalian() || isGerman()
				|| isArabic() || isSpanish() || isRussian() || isDutch()
				|| isPortuguese() || isPolish() || isTurkish();
	}

	private boolean isGerman() {
		return m_data.m_languageService.isGerman();
	}

	private boolean isItalian() {
		return m_data.m_languageService.isItalian();
	}

	private boolean isJapanese() {
		return false;
	}

	private boolean isPolish() {
		return m_data.m_languageService.isPolish();
	}

	private boolean isPortuguese() {
		return m_data.m_languageService.isPortuguese();
	}

	private boolean isRussian() {
		return m_data.m_languageService.isRussian();
	}

	private boolean isSpanish() {
		return m_data.m_languageService.isSpanish();
	}

	private boolean isTurkish() {
		return m_data.m_languageService.isTurkish();
	}

	/**
	 * Grid adapter for the question on screen; replaced by each loadQuestion and refreshed in
	 * onResume.
	 */
	private CShadowQuestion m_currentQuestion;

	/**
	 * Closes the activity when the lesson interface asks it to exit.
	 */
	@Override
	public void exit() {
		finish();
	}

	/**
	 * Passes level completion on to the shared lesson data.
	 */
	@Override
	public void finishLevel(int level) {
		m_data.finishLevel(level);
	}

	/**
	 * Records the finished question in m_data. When every non-purchase question of the section is
	 * now open, it finishes the level, records that all open questions are finished and closes
	 * them all, and schedules nothing further here. Otherwise, after two seconds, it shows the
	 * eggs page or the balloons gift when the current gift type asks for one, or else loads the
	 * next question.
	 */
	@Override
	public void finishQuestion(final int level, final int p_questionNumber,
			int gold) {
		m_data.finishQuestion(level, p_questionNumber, gold);

		Handler handler = new Handler();

		if (areAllOpenQuestionsFinished()) {
			if(!m_data.m_applicationController.isFullVersion()) {
				FlurryAgent.logEvent(m_data.m_applicationController.getSectionName(getType()) + "_finished_all_open_questions");
			}
			finishLevel(level);
			m_data.m_applicationController.setAllOpenedQuestionsFinished(getType());
			closeAllFinishedQuestions();
		} else {
			// Timestamp for the two-second callback; the callback acts only when no question was
			// loaded after this moment and the question was not exited.
			final Date clickTime = new Date();
			handler.postDelayed(new Runnable() {
				public void run() {
					// to check that this run is for the current question
					if (m_currentQuestionStartTime!=null && clickTime.after(m_currentQuestionStartTime)) {
						// The eggs page and the balloons dialog each load the next question
						// themselves when they end.
						if (showEggsGiftNeeded()) {
							showEggsGiftPage(level, p_questionNumber);
						} else if (showBalloonsGiftNeeded()) {
							showBalloonsGift(level, p_questionNumber);
						} else {
							loadQuestion(level, p_questionNumber + 1, true);
						}
					}
				}
			}, 2000);
		}


	}

	@Override
	public int getComplexityLevel() {
		return 0;
	}

	@Override
	public Activity getContext() {
		return this;
	}

	/**
	 * Picture id registered for a shadow id, or the given id itself when it is not a known shadow.
	 */
	Integer getDragImage(Integer p_imageId) {
		if (m_imageIdToDragId.containsKey(p_imageId)) {
			return m_imageIdToDragId.get(p_imageId);
		} else {
			return p_imageId;
		}
	}

	/**
	 * Matching shadow id for a picture id, or the given id itself when it is not a known picture.
	 */
	Integer getDropImage(Integer p_imageId) {
		if (m_imageIdToDropId.containsKey(p_imageId)) {
			return m_imageIdToDropId.get(p_imageId);
		} else {
			return p_imageId;
		}
	}


	Integer getGiftThumbId() {
		int index = m_data.m_randomService.rand(1, 8);
		String thumb = "ttl_" + index + index;
		return CImageService.getImageThumbId(this, thumb);
	}

	/**
	 * Resource id of the named image for the current language; letter pictures and shadows go
	 * through this so each language can supply its own.
	 */
	private Integer getLanguageThumbId(String p_thumbName) {
		return m_data.m_languageService.getImageThumbId(p_thumbName);
	}

	/**
	 * Lets other parts of the lesson compare their own timestamps with the current question's
	 * start, as the delayed callbacks here do; null after leaving a question.
	 */
	@Override
	public Date getLastQuestionStartTime() {
		return m_currentQuestionStartTime;
	}

	/**
	 * Total milliseconds to play the files in sequence: the starting pause, one gap between each
	 * pair of files, and each file's length as reported by the audio player. Two files of 1200 and
	 * 800 ms with a 300 ms gap and no starting pause give 0 + 300 + 2000 = 2300. An empty array
	 * would give the starting pause minus one gap, but addSound never stores an empty array.
	 */
	private long getPlayTime(Integer[] p_files, long p_pauseBetweenFiles,
			long p_pauseAtBegining) {
		long duration = p_pauseAtBegining + (p_files.length - 1)
				* p_pauseBetweenFiles;
		for (Integer file : p_files) {
			duration += m_data.m_examAudioPlayer.getRawFileLength(file);
		}
		return duration;
	}

	/**
	 * Icon for a question shown in the levels page, with section and question counted from 1: the
	 * thumbnail mapped to the question's picture, or the picture itself when no thumbnail is
	 * mapped.
	 */
	@Override
	public Integer getQuestionIcon(int p_sectionNumber, int p_questionNumber) {
		int questionIcon = m_shadowImages[p_sectionNumber - 1][p_questionNumber - 1][0].m_image;
		// check whether there is special icon for thumbnail
		if (m_imageIdToThumbnailId.containsKey(questionIcon)) {
			return m_imageIdToThumbnailId.get(questionIcon);
		} else {
			return questionIcon;
		}
	}

	/**
	 * Background of the question screen; loadLevelsPage passes the same drawable directly.
	 */
	private Integer getSectionBackgroundThumbId() {
		return R.drawable.questions_bg_2;
	}

	/**
	 * The section type is kept in static state, so every instance and restart reads the same value
	 * until it is changed.
	 */
	@Override
	public CApplicationController.SectionType getType() {
		return CMultiLevelsLessonData.s_currentSectionType;
	}

	/**
	 * Clearing the start time first makes every pending question or gift callback return without
	 * acting, then the levels page for the given level is shown without animation.
	 */
	@Override
	public void handleExitQuestion(int p_sectionNumber) {
		m_currentQuestionStartTime = null;
		loadLevelsPage(p_sectionNumber, false);
	}

	/**
	 * Reloads the same question, with its word spoken again, when the question timer runs out.
	 */
	@Override
	public void handleTimeOut() {
		m_playStartLevelSound = false;
		loadQuestion(m_data.m_currentLevel, m_data.m_currentQuestionNumber,
				true);
	}

	@Override
	public boolean isExiting() {
		return false;
	}

	@Override
	public boolean isNewQuestion(int p_section, int p_question) {
		return false;
	}

	/**
	 * Decides per balloon whether it rises faster and scales in faster: true when the random draw
	 * from 1 to 100 is below 15.
	 */
	boolean isSprintballoon() {
		return m_data.m_randomService.rand(1, 100) < 15;
	}

	/**
	 * Shows the level selection page for the current section, with p_level chosen; ABC_MATH in
	 * Russian, Polish or Turkish shows four levels, every other case three, matching the levels
	 * filled by fillQuestions.
	 */
	@Override
	public void loadLevelsPage(int p_level, boolean p_animate) {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.shadow_layout);
		int levelsNum = 3;
		// ABC_MATH in Russian, Polish or Turkish has 4 levels instead of 3.
		if(CMultiLevelsLessonData.s_currentSectionType == CApplicationController.SectionType.ABC_MATH && (
				m_data.m_languageService.isRussian() ||m_data.m_languageService.isPolish() ||m_data.m_languageService.isTurkish() ) ) {
			levelsNum = 4;
		}
		m_data.loadLevelsPage(layout, R.drawable.questions_bg_2, levelsNum, 4, 3, p_level, p_animate, false);
	}

	@Override
	protected void onRestoreInstanceState(Bundle inState) {
		super.onRestoreInstanceState(inState);
		// The section type lives in static state, which is lost when the process is recreated, so
		// it is restored from the saved bundle; onCreate also reads it before fillQuestions.
		CMultiLevelsLessonData.s_currentSectionType = (CApplicationController.SectionType) inState.getSerializable("sectionType");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same key that onCreate and onRestoreInstanceState read.
		outState.putSerializable("sectionType", CMultiLevelsLessonData.s_currentSectionType);
	}

	/**
	 * Results from started activities are passed to the application controller's billing handler
	 * only.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		m_data.m_applicationController.handleBillingActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Both gift checks read the gift type m_data holds for the current question.
	 */
	protected boolean showBalloonsGiftNeeded() {
		return (m_data.m_currentQuestionGiftType == CMultiLevelsLessonData.GiftType.BALLOONS);
	}

	protected boolean showEggsGiftNeeded() {
		return (m_data.m_currentQuestionGiftType == CMultiLevelsLessonData.GiftType.EGGS);
	}

	/**
	 * Clears the screen and shows the eggs page: the mother image at the top, then either the help
	 * egg followed by the eggs or the eggs alone. After the time the chosen path returns plus one
	 * fall and 60% of a walk, it loads the next question. The gift's own timestamp guards every
	 * callback, so the page stops acting when the user leaves or another question starts.
	 */
	protected void showEggsGiftPage(final int level, final int questionNumber) {
		FlurryAgent.logEvent("eggs_gift_started");
		// Gift timestamp; egg callbacks and the final load act only while the gift is newer than
		// the current question's start.
		final Date giftTime = new Date();
		RelativeLayout shadow_layout = (RelativeLayout)findViewById(R.id.shadow_layout);
		m_data.clearWindow(shadow_layout);
		shadow_layout.setBackgroundResource(R.drawable.feedback_bg);
		int screenWidth = m_data.m_displayService.getWidth();
		int topMargin = m_data.m_displayService.getHeight() * 1 / 100;
		// The mother image is 584/768 of the screen width, 584 pixels on a 768-pixel screen,
		// centred at 1% of the height from the top.
		int motherWidth = screenWidth * 584 / 768;
		CImageService.addImageWithWidthToLayout(R.drawable.egg_6, motherWidth, shadow_layout, 0, topMargin, 0, 0,
				RelativeLayout.CENTER_HORIZONTAL, null);
		// Each egg is 120/768 of the screen width, 120 pixels on a 768-pixel screen.
		int eggWidth = screenWidth * 120 / 768;
		// Shuffles the positions in place, so each gift drops eggs in a new left-to-right order.
		m_data.m_randomService.shuffle(m_leftMarginFactor);
		// Time until the eggs are shown plus the turtle's walk.
		long delay = (NeedToAddHelp() ? AddEggWithHelpPointer(giftTime, shadow_layout, motherWidth, 100, eggWidth)
				: ShowEggs(giftTime, shadow_layout, motherWidth, 100, eggWidth))
				+ (m_turtleUpToDownDelay + m_turtleWalkDelay * 6 / 10);
		// Total wait: with no help, 10600 from ShowEggs plus 5000 + 3000 gives 18600 ms; with
		// help, 14600 + 8000 gives 22600 ms.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Only move on if no other question was started since the gift.
				if (m_currentQuestionStartTime != null && giftTime.after(m_currentQuestionStartTime)) {
					loadQuestion(level, questionNumber + 1, true);
				}
			}
		}, delay);
	}

	/**
	 * Shows a transparent full-screen dialog in which the twenty balloons rise from the bottom one
	 * after another, with applause after 300 ms. A tap pops a balloon. The dialog is dismissed
	 * shortly after the last balloon starts, and any dismissal, including one by the user, loads
	 * the next question through the dismiss listener.
	 */
	public void showBalloonsGift(final int level, final int questionNumber) {
		Handler applauseHandler = new Handler();
		applauseHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				m_data.m_examAudioPlayer.playFinishSectionApplause();
			}
		}, 300);
		final int width = m_data.m_displayService.getWidth();
		final int height = m_data.m_displayService.getHeight();
		// A dialog rather than the activity layout, so the question screen stays visible behind
		// the dim.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final RelativeLayout balloonLayout = new RelativeLayout(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
		balloonLayout.setAnimationCacheEnabled(true);
		balloonLayout.setDrawingCacheEnabled(true);
		// Start offset of the current balloon in milliseconds; it grows with each balloon and its
		// final value times the dismissal.
		long time = 300;
		// Holds each balloon view once it starts, so later balloons can bring earlier ones to the
		// front.
		final ImageView balloonObjects[] = new ImageView[m_balloons.length];
		m_data.m_randomService.shuffle(m_balloons);
		for (int i = 0; i < m_balloons.length; i++) {
			// Balloon width is 8 to 10 fiftieths of the screen: 122 to 153 pixels on a 768-pixel
			// screen, depending on the draw.
			final int balWidth = m_data.m_randomService.rand(8, 10) * width / 50;
			// The left margin is drawn so the whole balloon stays inside the screen width.
			final int leftMargin = m_data.m_randomService.rand(0, width - balWidth);
			final Integer thumbId = m_balloons[i];
			// After the first balloon, each one starts 300 to 750 ms after the previous (2 to 5
			// steps of 150 ms), so start times strictly increase.
			if (i != 0) {
				time += m_data.m_randomService.rand(2, 5) * 150;
			}
			// Because start times strictly increase, by the time balloon n starts, every earlier
			// balloon has already been stored in balloonObjects, and the loop below never meets a
			// null.
			final int balNumber = i;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					final ImageView balloon = CImageService.addImageWithWidthToLayout(thumbId,
							balWidth, balloonLayout, leftMargin, 0, 0, 0,
							RelativeLayout.ALIGN_PARENT_BOTTOM, null);
					balloonObjects[balNumber] = balloon;
					// Keep the earlier balloons in front of the new one.
					for(int i = balNumber - 1; i >= 0; --i) {
						balloonObjects[i].bringToFront();
					}
					// Rises from 20% of the screen height below its resting place to 110% above
					// it, so it ends fully off the top.
					int yDelta = height * 2 / 10;
					int minY = -height * 11 / 10;
					long delta = 5000;
					boolean sprintballoon = isSprintballoon();
					ObjectAnimator scaleAnimation = ObjectAnimator.ofPropertyValuesHolder(balloon,
							PropertyValuesHolder.ofFloat("scaleX", 0.1f, 1.0f),
							PropertyValuesHolder.ofFloat("scaleY", 0.1f, 1.0f));
					scaleAnimation.setDuration(sprintballoon ? 100 : 200);
					// Make it more random.
					delta = delta * m_data.m_randomService.rand(80, 100) / 100;
					if (sprintballoon) {
						delta = delta * m_data.m_randomService.rand(70, 80) / 100;
					}
					ObjectAnimator oa = ObjectAnimator.ofFloat(balloon,
							"translationY", new float[]{ yDelta, minY});
					oa.setDuration(delta);
					final AnimatorSet animatorSet = new AnimatorSet();
					// Only the movement is played, the scale animation is not.
					animatorSet.play(oa);
					animatorSet.start();

					// A tap plays the pop sound, hides and removes the balloon and cancels its
					// rise so the finished animation keeps no reference to it.
					balloon.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							m_data.m_examAudioPlayer.playRawAudioFile(R.raw.balloon_pop);
							balloon.setVisibility(View.INVISIBLE);
							CMemoryManagement.unbindDrawables(balloon);
							balloonLayout.removeView(balloon);
							animatorSet.cancel();
						}
					});
				}
			}, time);
		}
		// The dialog takes the lesson layout as its base content, and the balloon layout is added
		// on top of it.
		dialog.setContentView(R.layout.shadow);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.dimAmount=0.1f;
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		dialog.addContentView(balloonLayout, params);
		dialog.show();
		final Activity context = this;
		// Dismisses after the last balloon's start offset plus 3333 ms, only if the activity is
		// not finishing and the dialog is still showing, so an early user dismissal is not
		// repeated.
		applauseHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!context.isFinishing() && dialog.isShowing())
					dialog.dismiss();
			}
		}, (time + 3333));
		// The only path from the balloons to the next question, so it runs on every kind of
		// dismissal.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				loadQuestion(level, questionNumber + 1, true);
			}
		});
	}

	/**
	 * Builds the screen for one question, with level and question counted from 1: the board with
	 * header, drag picture, shadow grid and footer, the exit and sound buttons and the question
	 * timer. When questionShoutAudio is true and the picture has sounds, the word is played after
	 * 200 ms and the sound button, hidden until then, is shown when playback should be over.
	 */
	@Override
	public void loadQuestion(final int level, final int questionNumber, boolean questionShoutAudio) {
		// A question for purchase, or a number past the level's question count, ends the level:
		// the levels page opens with the next level chosen and nothing else is built.
		if (m_data.m_applicationController.isQuestionForPurchase(getType(), level, questionNumber) ||
				m_data.isQuestionNumberExceedingLevelQuestionsNumber(level, questionNumber)) {
			loadLevelsPage(level + 1, false);

			return;
		}
		// The new start time makes callbacks from the previous question or gift, which hold older
		// timestamps, do nothing.
		m_currentQuestionStartTime = new Date();
		m_data.m_currentQuestionNumber = questionNumber;
		m_data.m_currentLevel = level;
		RelativeLayout shadow_layout = (RelativeLayout)findViewById(R.id.shadow_layout);
		// Removes the previous question's or gift's views before the board is built.
		m_data.clearWindow(shadow_layout);
		shadow_layout.setBackgroundResource(getSectionBackgroundThumbId());

		final int screenWidth = m_data.m_displayService.getWidth();
		final int screenHeight = m_data.m_displayService.getHeight();
		RelativeLayout questionBoard = new RelativeLayout(this);
		questionBoard.setBackgroundResource(R.drawable.questions_board_2);
		shadow_layout.addView(questionBoard, new RelativeLayout.LayoutParams(
				screenWidth, screenHeight));

		// Header takes 15% and footer 10% of the height; on a 1280-pixel screen that is 192 and
		// 128.
		final int headerHeight = screenHeight * 15 / 100;
		final int footerHeight = screenHeight * 10 / 100;
		// Square size for the drag picture and each shadow card; 310 in the getImageDimension
		// example.
		final int imageHeight = getImageDimension(headerHeight + footerHeight);
		// The shadow grid gets what remains: 1280 − 192 − 310 − 128 = 650 in the same example.
		final int shadowGridHeight = screenHeight - headerHeight - imageHeight - footerHeight;
		final int shadowGridVerticalSpacing = getSpacing();
		final int commonMargin = getSideMargin();
		// Header, drag image, shadow grid and footer, one below the other.
		RelativeLayout layout1 = new RelativeLayout(this);
		// Fixed ids let the next section be placed BELOW this one; the footer is not referenced by
		// a rule, so it has no id.
		layout1.setId(31);
		RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, headerHeight);
		param1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		RelativeLayout layout2 = new RelativeLayout(this);
		layout2.setId(32);
		RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, imageHeight);
		param2.addRule(RelativeLayout.BELOW, layout1.getId());
		RelativeLayout layout3 = new RelativeLayout(this);
		layout3.setId(33);
		RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, shadowGridHeight);
		param3.addRule(RelativeLayout.BELOW, layout2.getId());
		RelativeLayout layout4 = new RelativeLayout(this);
		RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, footerHeight);
		param4.addRule(RelativeLayout.BELOW, layout3.getId());
		questionBoard.addView(layout1, param1);
		questionBoard.addView(layout2, param2);
		questionBoard.addView(layout3, param3);
		questionBoard.addView(layout4, param4);

		// The exit button plays a click and returns to the levels page of the current level
		// through handleExitQuestion.
		m_data.addExitQuestionButton(questionBoard).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FlurryAgent.logEvent("question_exit_click");
				m_data.m_examAudioPlayer.playSimpleClickSound();
				handleExitQuestion(m_data.m_currentLevel);
			}
		});

		// Only slot 0 of a question's array is filled by fillQuestions, so the index stays 0.
		int index = 0;
		final CShadowImage shadowImage = m_shadowImages[level - 1][questionNumber - 1][index];
		// Copies the four shadows, correct one first, for the grid adapter.
		Integer images[] = new Integer[m_shadowNumber];
		images[0] = shadowImage.m_shadows[0];
		images[1] = shadowImage.m_shadows[1];
		images[2] = shadowImage.m_shadows[2];
		images[3] = shadowImage.m_shadows[3];
		m_currentQuestion = new CShadowQuestion(this, shadowImage.m_image, images,
				imageHeight, imageHeight);
		// The sound button's width follows its width on the settings background at screen width,
		// reduced to 90%.
		int soundWidth = CImageService.getImageWidthOnBackground(this, R.drawable.sound_on,
				R.drawable.settings_bg_2, screenWidth) * 9 / 10;
		final ImageView playSoundButton = CImageService.addImageWithWidthToLayout(R.drawable.sound_on, soundWidth, questionBoard, 0, commonMargin, commonMargin, 0, RelativeLayout.ALIGN_PARENT_RIGHT, null);
		// Hidden while the word is played automatically; the callback scheduled at the end of this
		// method shows it again.
		if (questionShoutAudio) {
			playSoundButton.setVisibility(View.INVISIBLE);
		}
		// The timer is placed using the sound button's width and margins so the two fit side by
		// side in the header.
		m_data.startQuestionTimer(questionBoard, soundWidth, commonMargin, soundWidth + 2 * commonMargin);
		// A tap plays the picture's sounds with a 300 ms gap and hides the button for their play
		// time, so they cannot be started again while playing; pictures without sounds ignore the
		// tap.
		playSoundButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Hide the button while the question sound is playing.
				if (m_questionSounds.containsKey(shadowImage.m_image)) {
					m_data.m_examAudioPlayer.playRawAudioFiles(m_questionSounds.get(shadowImage.m_image), 300);
					v.setVisibility(View.INVISIBLE);
					long delay = getPlayTime(m_questionSounds.get(shadowImage.m_image), 300, 0);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							v.setVisibility(View.VISIBLE);
						}
					}, delay);
				}
			}
		});
		// Card with the draggable picture, centred in the second section; kept for onItemClick.
		m_currentQuestionDragLayout = addDragImage(
				shadowImage.m_image, layout2, imageHeight, imageHeight);
		// The drag layer needs the current drag frame, question and drop grid to handle a drop;
		// all three are replaced on each load.
		m_dragLayer.setDragLayout(m_currentQuestionDragLayout);
		m_dragLayer.setCurrentQuestion(level, questionNumber);
		m_currentQuestionShadowGrid = new GridView(this);
		m_currentQuestionShadowGrid.setClipToPadding(false);
		// Two columns of the four shadows give two rows, matching the three-row layout of
		// getImageDimension.
		m_currentQuestionShadowGrid.setNumColumns(2);
		m_currentQuestionShadowGrid.setPadding(0, shadowGridVerticalSpacing * 2, 0, 0);
		m_currentQuestionShadowGrid.setVerticalSpacing(shadowGridVerticalSpacing);
		m_currentQuestionShadowGrid.setHorizontalSpacing(shadowGridVerticalSpacing);
		m_currentQuestionShadowGrid.setBackgroundColor(Color.TRANSPARENT);
		m_currentQuestionShadowGrid.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams gridlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Centres two cards and one gap: (768 − 620 − 10) / 2 = 69 on each side in the example,
		// leaving a grid width of 630.
		int leftMargin = (screenWidth - (imageHeight * 2) - shadowGridVerticalSpacing) / 2;
		gridlayout.setMargins(leftMargin, 0, leftMargin, 0);
		gridlayout.width = screenWidth - (leftMargin * 2);
		// CShadowQuestion supplies the shadow cards; onItemClick casts each clicked item view to
		// CDragableImageView.
		m_currentQuestionShadowGrid.setAdapter(m_currentQuestion);
		m_currentQuestionShadowGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		m_dragLayer.setDropGridView(m_currentQuestionShadowGrid);
		layout3.addView(m_currentQuestionShadowGrid, gridlayout);
		// Tapping a shadow is the other way to answer besides dragging.
		m_currentQuestionShadowGrid.setOnItemClickListener(this);

		if (questionShoutAudio && m_questionSounds.containsKey(shadowImage.m_image)) {
			// The captured Date is compared by reference below, so any later loadQuestion, which
			// creates a new Date, stops the playback even within the same millisecond.
			final Date questionStartTime = getLastQuestionStartTime();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					Date lastQuestionStartTime = getLastQuestionStartTime();
					// Only while this question is still the current one is its word said. The
					// button is shown again after the play time even when the audio was skipped.
					if (lastQuestionStartTime != null && lastQuestionStartTime == questionStartTime) {
						m_data.m_examAudioPlayer.playRawAudioFiles(m_questionSounds.get(shadowImage.m_image), 300);
					}
					long delay = getPlayTime(m_questionSounds.get(shadowImage.m_image), 300, 0);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (playSoundButton != null) {
								playSoundButton.setVisibility(View.VISIBLE);
							}
						}
					}, delay);
				}
			}, 200);
		}
	}

	/**
	 * A touch down on the draggable picture starts a drag at once and consumes the event; all
	 * other touch actions return false and are not consumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			return startDrag(v);
		}
		return false;

	}

	/**
	 * Handles a tap on a shadow card as an answer, using the drag controller as if the picture had
	 * been dropped. The right shadow completes the drop; a wrong one flashes the incorrect card
	 * for a second and plays the incorrect sound. Further taps are blocked for one second, and the
	 * drag started here is cancelled before returning.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, final View adView, final int position, long id) {
		// A drag frame with no children has no picture to answer with, and a selection already
		// running blocks this one.
		if (m_currentQuestionDragLayout.getChildCount() == 0 || startSelection() == false) {
			return;
		}
		// The last child of the drag frame is taken as the draggable picture.
		CDragableImageView image = (CDragableImageView) m_currentQuestionDragLayout
				.getChildAt(m_currentQuestionDragLayout.getChildCount() - 1);
		final CDragableImageView adImage = ((CDragableImageView)adView);
		// Starts a drag so the drop completion below has an active drag to act on.
		startDrag(image);
		// The item view's id must equal the picture's drop id for the answer to count.
		if (image.getDropId() == adImage.getId()) {
			// Clearing m_acceptDrop means the card no longer accepts drops once it has received
			// the right one.
			adImage.m_acceptDrop = false;
			image.onDropCompleted(adImage, true);
		}
		else {
			// Show the incorrect card for a second.
			adImage.setBackgroundResource(s_incorrectCards[position]);
			// Restores the normal card for this grid position after one second; position must be 0
			// to 3 to index both card arrays.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					adImage.setBackgroundResource(s_cards[position]);
				}
			}, 1000);
			// The incorrect-answer player may be null, so the release hook is attached only when
			// one is returned; it resets and releases the player when the sound ends.
			MediaPlayer incorrectMediaPlayer = m_data.m_examAudioPlayer.playIncorrectAnswer();
			if (incorrectMediaPlayer != null) {
				incorrectMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.reset();
						mp.release();
					}
				});
			}
		}
		// Releases the selection guard one second after any handled tap, right or wrong.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				endSelection();
			}
		}, 1000);
		// Ends the drag started for this tap so none stays active.
		m_dragController.cancelDrag();
	}

	/**
	 * Returning false leaves long clicks unconsumed; drags start from onTouch instead.
	 */
	@Override
	public boolean onLongClick(View view) {
		return false;
	}

	/**
	 * Clears both picture-to-shadow maps, nulls the start time so pending callbacks return without
	 * acting, and removes the lesson views.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		m_imageIdToDropId.clear();
		m_imageIdToDragId.clear();
		m_currentQuestionStartTime = null;
		m_data.clearWindow(findViewById(R.id.shadow_layout));
	}

	@Override
	public void setIconView(int current, int total, ImageView imageView) {

	}

	/**
	 * Pauses the shared lesson through m_data.
	 */
	@Override
	public void onPause() {
		super.onPause();
		m_data.pauseLesson();
	}

	@Override
	public void setComplexityLevel(int complexityLevel) {

	}

	/**
	 * Resumes the shared lesson, then refreshes the shadow grid's adapter when a question is on
	 * screen.
	 */
	@Override
	public void onResume() {
		super.onResume();
		m_data.resumeLesson();
		if (m_data.m_noAds != null && s_adsEnabled) {
			int height = m_data.m_displayService.getHeight();
			TranslateAnimation animation1 = new TranslateAnimation(0, 0, -height/5, 0);
			animation1.setDuration(800);
			m_data.m_noAds.startAnimation(animation1);
		}
		if (m_currentQuestion != null) {
			m_currentQuestion.notifyDataSetChanged();
		}
	}

	/**
	 * Passes the purchase request to the application controller with this activity.
	 */
	@Override
	public void purchaseFullVersion() {
		m_data.m_applicationController.purchaseFullVersion(this);
	}

	/**
	 * Starts the analytics session on each start, using the key from the application controller;
	 * onStop ends it.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, m_data.m_applicationController.getFlurryKey());
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Sets up a full-screen portrait lesson, builds its shared data and drag wiring, restores the
	 * section type, fills the question and sound tables and opens the levels page at level 1 with
	 * lesson music on. The order matters: the maps must exist before fillQuestions, and the level
	 * count must be raised before it for the four-level languages.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before super.onCreate and setContentView, because
		// Android rejects them once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shadow);
		// The layout sizes here are computed from portrait width and height.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Created after setContentView, so the lesson data can find this activity's views.
		m_data = new CMultiLevelsLessonData(this);
		// The saved section type takes effect before fillQuestions reads it.
		if (savedInstanceState != null) {
			CMultiLevelsLessonData.s_currentSectionType = (CApplicationController.SectionType) savedInstanceState.getSerializable("sectionType");
		}
		// Question time-out used by m_data's question timer; when it runs out, handleTimeOut
		// reloads the question.
		m_data.m_timeOut = 15;
		// The controller and the layer refer to each other: the layer starts and receives drags,
		// the controller reports events to the layer.
		m_dragController = new CDragController(this);
		m_dragLayer = (CDragLayer)findViewById(R.id.shadow_drag_layer);
		m_dragLayer.setLesson(this);
		m_dragLayer.setDragController(m_dragController);
		m_dragController.setDragListener(m_dragLayer);
		// −1 is passed as the drop background id, leaving the shadow card backgrounds to this
		// class.
		m_dragController.setDropBackgroundImageId(-1);
		// Must exist before fillQuestions, since the CShadowImage constructor writes into both
		// maps.
		m_imageIdToDropId = new HashMap<Integer, Integer>();
		m_imageIdToDragId = new HashMap<Integer, Integer>();
		// Same condition as loadLevelsPage: ABC_MATH in Russian, Polish or Turkish uses four
		// levels, which fillQuestions writes into.
		if (CMultiLevelsLessonData.s_currentSectionType == CApplicationController.SectionType.ABC_MATH
				&& (m_data.m_languageService.isRussian() || m_data.m_languageService.isPolish() ||
					m_data.m_languageService.isTurkish())) {
			m_data.m_levelsNum = 4;
		}
		fillQuestions();
		// Hands over the same map instance fillQuestions has just filled, so the controller sees
		// every picture-to-shadow pair.
		m_dragController.setDropMap(m_imageIdToDropId);
		// Opens the level selection page at level 1 without animation; questions load from there.
		loadLevelsPage(1, false);
		m_data.turnOnLessonMusic();
	}
}
