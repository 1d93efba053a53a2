package com.obdavik.tech.shadow.lib;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.obdavik.tech.utils.CDragController;
import com.obdavik.tech.utils.CDragLayer;
import com.obdavik.tech.utils.CDragableImageView;
import com.obdavik.tech.utils.CImageService;
import com.obdavik.tech.utils.CViewAnimationService;
import java.util.Date;
import java.util.HashMap;

public class CShadowLesson extends Activity implements View.OnLongClickListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, ILesson {

	private CMultiLevelsLessonData m_data;
	private HashMap<Integer, Integer> m_imageIdToDropId;
	private HashMap<Integer, Integer> m_imageIdToDragId;
	private HashMap<Integer, Integer> m_imageIdToThumbnailId;

	/**
	 * The durations are in milliseconds: falling, walking away, and the gap between eggs.
	 */
	private static int m_turtleUpToDownDelay = 5000;
	private static int m_turtleWalkDelay = 5000;
	private static long m_inBetweenEggsDelay = 1500;

	private HashMap<Integer, Integer[]> m_questionSounds;

	/**
	 * The constructor registers only the first shadow as the drop target, so m_shadows[0] is
	 * always the matching shadow.
	 */
	private class CShadowImage {
		public CShadowImage(Integer image, Integer shadow1, Integer shadow2, Integer shadow3, Integer shadow4) {
			addDragDrop(image, shadow1);
			m_image = image;
			m_shadows = new Integer[4];
			m_shadows[0] = shadow1;
			m_shadows[1] = shadow2;
			m_shadows[2] = shadow3;
			m_shadows[3] = shadow4;
		}

		public Integer m_image;
		public Integer[] m_shadows;
	}

	private static String[] s_appAds = new String[] { new String(
			"pop_up_kbt"), new String("pop_up_kmp1"), new String("pop_up_kmp2"),
			new String("pop_up_kmp3"), new String("pop_up_ku"),
			new String("pop_up_memory") };
	private static String[] s_appIds = new String[] { "brilliant.sari",
			"obdavik.tech.families1", "obdavik.tech.families2",
			"com.obdavik.tech.families3", "obdavik.tech.iq_brain_trainer",
			"com.obdavik.tech.memory" };

	private static int s_numberOfShapesInQuestion = 9;
	private static int m_shadowNumber = 4;

	private static int s_loadedQuestionsSinceLastAdShow = 0;
	private static int s_questionBetweenTwoAdsShow = 5;
	private static boolean s_adsEnabled = false;

	private Integer[][] m_questionFeedback;
	private Integer[][] m_questionIcon;
	private ImageView[][] m_questionIconView;
	private CShadowImage[][][] m_shadowImages;
	GridView m_currentQuestionShadowGrid;

	private CDragController m_dragController;
	private CDragLayer m_dragLayer;

	private Date m_currentQuestionStartTime;
	private boolean m_clickIsStillHandled;

	/**
	 * Five balloon images, repeated four times for 20 entries.
	 */
	Integer[] m_balloons = new Integer[] { R.drawable.bal_1, R.drawable.bal_2,
			R.drawable.bal_3, R.drawable.bal_4, R.drawable.bal_5,
			R.drawable.bal_1, R.drawable.bal_2, R.drawable.bal_3,
			R.drawable.bal_4, R.drawable.bal_5, R.drawable.bal_1,
			R.drawable.bal_2, R.drawable.bal_3, R.drawable.bal_4,
			R.drawable.bal_5, R.drawable.bal_1, R.drawable.bal_2,
			R.drawable.bal_3, R.drawable.bal_4, R.drawable.bal_5, };

	/**
	 * Egg x positions as percentages of display width. The length sets how many eggs fall per
	 * round.
	 */
	private Integer[] m_leftMarginFactor = new Integer[] { 0, 10, 20, 30, 40,
			50, 15, };
	
	
	private boolean m_adEggsWhenPointerIsDonePointer = true;
	boolean m_playStartLevelSound = true;

	private Integer[] s_incorrectCards = { R.drawable.card_7, R.drawable.card_7,
			R.drawable.card_7, R.drawable.card_7 };
	private Integer[] s_cards = { R.drawable.card_6, R.drawable.card_6,
			R.drawable.card_6, R.drawable.card_6 };

	
	/**
	 * Shows one egg at the rightmost margin with a pointer sliding toward it. After delay + 4000
	 * ms the hint is removed and the full egg round starts, unless the egg was tapped first. The
	 * return value also covers that whole round.
	 */
	private long AddEggWithHelpPointer(final Date giftTime,
			final RelativeLayout layout, final int motherWidth, long delay, final int eggWidth) {

		final int dispalyWidth = m_data.m_displayService.getWidth();

		// This swaps the array in place, so later ShowEggs calls use the new order too. With
		// {0,10,20,30,40,50,15} it becomes {50,10,20,30,40,0,15}, and calling it again changes
		// nothing.
		MakeTheMostRightEggFirst();

		delay += 4000;
		// The eggs start at 70% of the scaled height of the egg_6 image.
		int startY = (CImageService.getScalledHeight(this, R.drawable.egg_6,
				motherWidth) * 7) / 10;
		// Half an egg lower, so the pointer lines up with the egg's middle.
		int turtleY = startY
				+ (CImageService.getScalledHeight(this, R.drawable.egg,
						eggWidth) * 1 / 2);
		
		int turtleX = (dispalyWidth * m_leftMarginFactor[0]) / 100;

		final ImageView turtle = CImageService.addImageWithWidthToLayout(
				R.drawable.egg, eggWidth, layout,
				turtleX, startY, 0, 0, -1, null);
		
		m_adEggsWhenPointerIsDonePointer = true;
		
		// The pointer width is 200/768 of the display width, for example 200 px on a 768 px wide
		// display.
		final ImageView pointer = CImageService
				.addImageWithWidthToLayout(R.drawable.pointer, dispalyWidth * 200
						/ 768, layout, 0, turtleY, 0, 0, -1, null);

		// The pointer stops one pointer-width left of the egg.
		CViewAnimationService.move(pointer, 0, turtleX
				- (dispalyWidth * 200 / 768), 0, 0, 1000,
				3, null);

		Handler h = new Handler();
		h.postDelayed(new Runnable() {

			@Override
			public void run() {

				pointer.clearAnimation();
				layout.removeView(pointer);
				layout.removeView(turtle);
				turtle.setVisibility(View.INVISIBLE);
				pointer.setVisibility(View.INVISIBLE);
				// The flag stops a second round if the hint egg was already tapped. The time check
				// drops a round that belongs to an earlier question.
				if(m_adEggsWhenPointerIsDonePointer && m_currentQuestionStartTime != null && giftTime.after(m_currentQuestionStartTime))
				ShowEggs(giftTime, layout, motherWidth, 0, eggWidth);

			}
		}, delay);

		turtle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pointer.clearAnimation();
				layout.removeView(pointer);
				layout.removeView(turtle);
				turtle.setVisibility(View.INVISIBLE);
				pointer.setVisibility(View.INVISIBLE);
				if(m_currentQuestionStartTime != null && giftTime.after(m_currentQuestionStartTime))
				ShowEggs(giftTime, layout, motherWidth, 0, eggWidth);
				
				// This is set after ShowEggs so the pending timed runnable sees false and does not
				// start the eggs again.
				m_adEggsWhenPointerIsDonePointer = false;
			}
		});

		// With seven margins this is delay + 4000 + 1500 × 7 = delay + 14500 ms, counting from the
		// delay passed in.
		return delay + m_inBetweenEggsDelay * m_leftMarginFactor.length;

	}

	private void MakeTheMostRightEggFirst() {
		int theMostRightIndex = 0;
		for (int i = 1; i < m_leftMarginFactor.length; i++) {
			if (m_leftMarginFactor[i] > m_leftMarginFactor[theMostRightIndex]) {
				theMostRightIndex = i;
			}
		}
		int temp = m_leftMarginFactor[0];
		m_leftMarginFactor[0] = new Integer(m_leftMarginFactor[theMostRightIndex]);
		m_leftMarginFactor[theMostRightIndex] = new Integer(temp);
	}

	private boolean NeedToAddHelp() {
		return !m_data.m_applicationController.wasEggClicked();
	}

	/**
	 * Posts one falling egg per margin factor, 1500 ms apart, and returns the delay after the last
	 * one. From 0 with seven margins, eggs start at 0…9000 and 10500 is returned.
	 */
	private long ShowEggs(final Date giftTime, final RelativeLayout layout,
			final int motherWidth, long delay, final int eggWidth)
	{
		final int displayWidth = m_data.m_displayService.getWidth();
		final int displayHeight = m_data.m_displayService.getHeight();
		final Handler handler = new Handler();

		int size = m_leftMarginFactor.length;
		for (int i = 0; i < size; i++) {
			final int x = i;

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					{
						
							// A gift scheduled before the current question started is stale, so
							// nothing is drawn.
							if(m_currentQuestionStartTime == null || giftTime.before(m_currentQuestionStartTime))
								return;
						
						int startY = (CImageService.getScalledHeight(
								CShadowLesson.this, R.drawable.egg_6,
								motherWidth) * 7) / 10;
						final ImageView turtle = CImageService
								.addImageWithWidthToLayout(R.drawable.egg,
										eggWidth, layout, displayWidth
												* m_leftMarginFactor[x] / 100,
										startY, 0, 0, -1, null);
						// Tag 0 means untouched. Tag 2 means the egg was already tapped or already
						// handled as missed.
						turtle.setTag(0);

						int movementTime = CShadowLesson.m_turtleUpToDownDelay;
						// The egg falls until its bottom edge meets the bottom of the display.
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

						turtle.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								
								m_data.m_applicationController.markEggClicked();

								// Only the first tap counts. Later taps find tag 2 and do nothing.
								if ((Integer) turtle.getTag() == 0) {
									m_data.m_examAudioPlayer.playRawAudioFile(R.raw.emn_8_sound);
																		
									turtle.setBackgroundResource(R.drawable.egg_3);
									turtle.setTag(2);
									FlurryAgent.logEvent("egg_clicked");
								} else {
									@SuppressWarnings("unused")
									Integer xx = (Integer) turtle.getTag();

								}
							}
						});

						// The result is checked when the fall ends, since both use the same
						// duration.
						int turtleUpWaitDelayMillis = movementTime;

						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								
								if(m_currentQuestionStartTime == null || giftTime.before(m_currentQuestionStartTime))
									return;
								
								// A tapped egg turns into a walking turtle and leaves to the
								// right. An untapped one is shown as missed and hidden after one
								// second.
								if ((Integer) turtle.getTag() == 2) {

									int[] turtleLocation = new int[2];
									turtle.getLocationOnScreen(turtleLocation);

									Add1UpFeedback(turtleLocation, turtle.getWidth(), layout);

									FlurryAgent.logEvent("turtle_walked");

									if ((Integer) turtle.getTag() == 2) {
										
										m_data.m_examAudioPlayer.playRawAudioFile(R.raw.emn_13_sound);
										turtle.setBackgroundResource(R.drawable.egg_4);		
										
										ObjectAnimator animator1 = ObjectAnimator
												.ofFloat(turtle, "translationX",
														0, displayWidth);
										animator1
												.setDuration(CShadowLesson.m_turtleWalkDelay);
										// move_turtle must be an animation-list drawable, or the
										// cast below throws.
										turtle.setBackgroundResource(R.drawable.move_turtle);
								
										((AnimationDrawable) turtle.getBackground()).start();
										AnimatorSet animator = new AnimatorSet();
										animator.play(animator1);
										animator.start();
									}
								} else {
									FlurryAgent.logEvent("egg_missed");
									turtle.setBackgroundResource(R.drawable.egg_7);
									m_data.m_examAudioPlayer.playRawAudioFile(R.raw.turtle_egg_missed);
									// Tag 2 keeps a late tap on a missed egg from counting.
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
			delay += CShadowLesson.m_inBetweenEggsDelay;
		}
		return delay;

	}


	private FrameLayout m_currentQuestionDragLayout;


	/**
	 * Keeps two inverse maps. A repeated image or drop id overwrites the earlier entry.
	 */
	private void addDragDrop(int image, int drop) {
		m_imageIdToDropId.put(image, drop);
		m_imageIdToDragId.put(drop, image);
	}

	/**
	 * A card-backed frame, centred by equal side margins, holding the draggable image inset by 7%
	 * padding. A dragWidth of 200 gives padding 14 and a 172 px inner box.
	 */
	private FrameLayout addDragImage(Integer image, RelativeLayout layout,
			int dragWidth, int dragHeight) {
		FrameLayout layout2 = new FrameLayout(this);
		layout2.setBackgroundResource(R.drawable.card_6);

		RelativeLayout.LayoutParams params = null;

		int freeSpace = m_data.m_displayService.getWidth() - dragWidth;

		params = new RelativeLayout.LayoutParams(dragWidth, dragHeight);
		params.setMargins(freeSpace / 2, 0, freeSpace / 2, 0);

		CDragableImageView view = new CDragableImageView(this);
		int padding = dragWidth * 7 / 100;
		view.setPadding(padding, padding, padding, padding);
		view.setBackgroundResource(image);
		view.m_enableDrag = true;
		// The view id is the image resource id, the same key the image maps use.
		view.setId(image);
		CMultiLevelsLessonData.m_animationService.setAlpha(view, 1.0f);

		view.setDragController(m_dragController);
		view.setOnTouchListener(this);
		view.setOnLongClickListener(this);

		Drawable drawableView = getResources().getDrawable(image);

		float layoutWidth = dragWidth - (2 * padding);
		float layoutHeight = dragHeight - (2 * padding);

		// Fits the drawable's aspect ratio into the inner box. A 300×150 drawable in 172×172 gives
		// 172×86, and portrait or square drawables shrink the width instead.
		if (drawableView.getIntrinsicWidth() > drawableView.getIntrinsicHeight()) {
			layoutHeight = layoutHeight * drawableView.getIntrinsicHeight()
					/ drawableView.getIntrinsicWidth();
		} else {
			layoutWidth = layoutWidth * drawableView.getIntrinsicWidth()
					/ drawableView.getIntrinsicHeight();
		}

		FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams((int) layoutWidth,
				(int) layoutHeight);

		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		params2.gravity = Gravity.CENTER;
		layout2.addView(view, params2);

		layout.addView(layout2, params);
		return layout2;
	}
	


	/**
	 * Only slot 0 is filled. Slots 1–3 stay null.
	 */
	private CShadowImage[] addQuestion(int thumb, int image1, int shadow1,
			int shadow2, int shadow3, int shadow4) {
		m_imageIdToThumbnailId.put(image1, thumb);
		CShadowImage[] questionImages = new CShadowImage[4];
		questionImages[0] = new CShadowImage(image1, shadow1, shadow2, shadow3,
				shadow4);

		return questionImages;
	}

	/**
	 * Each image's own shadow comes first and the other three follow. Only image1 gets a
	 * thumbnail.
	 */
	private CShadowImage[] addQuestion(int thumb, int image1, int shadow1,
			int image2, int shadow2, int image3, int shadow3, int image4,
			int shadow4) {
		m_imageIdToThumbnailId.put(image1, thumb);
		CShadowImage[] questionImages = new CShadowImage[4];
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
	 * A sound id of 0 means no sound, and nothing is stored.
	 */
	private void addSound(Integer drag, Integer sound) {
		if (sound != 0) {
			Integer[] sounds = new Integer[1];
			sounds[0] = sound;
			m_questionSounds.put(drag, sounds);
		}
	}

	/**
	 * If both ids are 0, any existing entry for drag is left unchanged.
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
	 * Levels and questions are 1-based. Questions for purchase are ignored, so with none left to
	 * check this returns true.
	 */
	private boolean areAllOpenQuetionsFinished() {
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
	 * Closes every open question that is not for purchase.
	 */
	private void closeAllFinisheduestions() {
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
	
	private void endSelection() {
		m_clickIsStillHandled = false;
	}

}
