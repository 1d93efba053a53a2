package com.obdavik.tech.shadow.lib;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.obdavik.tech.utils.CApplicationController;
import com.obdavik.tech.utils.CDragController;
import com.obdavik.tech.utils.CImageService;
import com.obdavik.tech.utils.CMemoryManagement;
import com.obdavik.tech.utils.CViewAnimationService;
import com.obdavik.tech.utils.Flip3dAnimation;
import com.obdavik.tech.utils.IDragSource;
import java.util.Date;
import java.util.HashMap;

public class CShadowLesson extends Activity implements View.OnLongClickListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, ILesson {

	public static void setCurrentSectionType(CApplicationController.SectionType p_sectionType) {
		CMultiLevelsLessonData.setCurrentSectionType(p_sectionType);

	}
	
	private void flipCardAndShowGift(final ImageView p_flipImage,
			final float p_from, final float p_to, int p_offset) {
		// The gift image is set before the flip starts, so it is visible throughout the rotation.
		p_flipImage.setImageResource(getGiftThumbId());
		
        // The rotation pivots on the center of the layout-params size, not the measured size.
        float centerX = p_flipImage.getLayoutParams().width/2.0f;
        float centerY = p_flipImage.getLayoutParams().height/2.0f;
        
		final Flip3dAnimation rotation = new Flip3dAnimation(p_from, p_to,
				centerX, centerY);
		// p_offset serves as the animation duration.
		rotation.setDuration(p_offset);
		rotation.setInterpolator(new AccelerateInterpolator());
		p_flipImage.startAnimation(rotation);
	}

	private Integer getAudio(String p_audioName) {
		return m_data.m_languageService.getAudioResourceId(p_audioName);
	}

	
	/**
	 * This array and s_appAds are read at the same index, so they must keep the same length and
	 * order.
	 */
	private static String[] s_appIds = {"brilliant.sari", "obdavik.tech.families1", "obdavik.tech.families2",
		"com.obdavik.tech.families3", "obdavik.tech.iq_brain_trainer", "com.obdavik.tech.memory"}; 
	
	private static String[] s_appAds = {new String("pop_up_kbt"),new String("pop_up_kmp1"), new String("pop_up_kmp2"), 
		new String("pop_up_kmp3"), new String("pop_up_ku"), new String("pop_up_memory")};
	
	private void showAppAdvertize() {
		if(!m_data.m_applicationController.isFullVersion()) {
			// The ad shows only when the draw equals 1, so not every call displays it.
			if(m_data.m_randomService.rand(0, 2) == 1) {
				int displayWidth = m_data.m_displayService.getWidth();
				int displayHeight = m_data.m_displayService.getHeight();
				// The drawn value is used one-based, so index rand-1 picks the matching ad image
				// and app id.
				final int rand = m_data.m_randomService.rand(1, s_appAds.length);
				Integer imageThumbId = getLanguageThumbId(s_appAds[rand-1]);
				final String appId = s_appIds[rand-1];
				// Sizes are scaled from a 768x1280 layout. On a 1536-wide display the width is
				// 1536*700/768 = 1400, giving left = (1536-1400)/2 = 68.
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
			    // A transparent window background leaves only the ad image visible over the dimmed
			    // screen.
			    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			    dialog.addContentView(layout, params);
			    // A touch anywhere on the ad layout dismisses the dialog. A click on the image
			    // itself opens the market page before dismissing.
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

	private boolean startDrag(View p_view) {
		IDragSource source = (IDragSource) p_view;
		m_dragController.startDrag(p_view, source, source, CDragController.DRAG_ACTION_MOVE);
		return true;
	}

	/**
	 * This is a one-shot guard. The first call sets m_clickIsStillHandled and returns true; later
	 * calls return false until something else clears the flag.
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

	public void Add1UpFeedback(int[] point, int size, final RelativeLayout layout) {
		int x = point[0];
		int y = point[1];
		final ImageView oneUp = CImageService.addImageWithWidthToLayout(R.drawable.egg_5, size,
				layout, x, y, 0, 0, -1, null);
		final Animation movAnimation = CViewAnimationService.move(oneUp, 0, 0, 0, -size,
				2000, 0, null);
		final ObjectAnimator fadeAnimation = CViewAnimationService.fade(oneUp, 1, 0.3f, 2000, 0,
				0);

		// The removal runs after 2000 ms, the same length as both animations. The animations are
		// cancelled before the view is unbound and removed from the layout.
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
	 * Fits a grid of 2 columns by 3 rows below the top part. With width 768 and spacing 20:
	 * 768-20-2*65 = 618, so 309 per column. With 1000 px of height left: (1000-60)/3 = 313. The
	 * result is min(309, 313) = 309.
	 */
	private int getImageDiminsion(int p_topPartHeight) {
		int displayWidth = m_data.m_displayService.getWidth();
		int displayHeight = m_data.m_displayService.getHeight();
		displayHeight -= p_topPartHeight;
		int displayWidthWithMargin = displayWidth * (50+15) / 768;
		int imagesGridWidth = displayWidth - getSpacing()
				- 2 * displayWidthWithMargin;
		int imagesGridHeight = displayHeight - (3 * getSpacing());
		int imageDim = Math.min(imagesGridWidth / 2, imagesGridHeight / 3);
		return imageDim;
	}

	private int getSideMargin() {
		return m_data.m_displayService.getRegularSideMargin();
	}
	/**
	 * Spacing is always half of the regular side margin.
	 */
	private int getSpacing() {
		return m_data.m_displayService.getRegularSideMargin()/2;
	}

	private boolean hasRaspberry() {
		return isEnglish() || isRussian() || isDutch() 
				|| isPortuguese() || isPolish() || isTurkish();
	}
	
	private boolean hasPlum() {
		return isEnglish() || isRussian()  || isDutch() 
				|| isPortuguese() || isPolish() || isTurkish() ;
	}
	
	private boolean hasPumpkin() {
		return isEnglish() || isRussian()  || isDutch() 
				|| isPortuguese() || isPolish() || isTurkish();
	}

	private boolean hasChili() {
		return isEnglish() || isGerman()  || isRussian()
				|| isPortuguese() || isDutch() 
				|| isPolish() || isSpanish() || isArabic() || isTurkish();
	}
	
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

	/**
	 * Always false, so Japanese never adds to isFullAudioSupport.
	 */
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

	private boolean m_clickIsStillHandled;
	private CDragController m_dragController;

	private HashMap<Integer, Integer> m_imageIdToDragId;
	private HashMap<Integer, Integer> m_imageIdToDropId;

	
	private HashMap<Integer, Integer> m_imageIdToThumbnailId;
	boolean m_playStartLevelSound = true;
	private CShadowQuestion m_currentQuestion;
	private Date m_currentQuestionStartTime;

	
	private CShadowImage[][][] m_shadowImages;
	private CMultiLevelsLessonData m_data;

	GridView m_currentQuestionShadowGrid;

	@Override
	public void exit() {
		finish();
	}

	@Override
	public void finishLevel(int level) {
		m_data.finishLevel(level);
	}

	@Override
	public void finishQuestion(final int level, final int p_questionNumber,
			int gold) {
		m_data.finishQuestion(level, p_questionNumber, gold);

		Handler handler = new Handler();
		
		// Once every open question is finished, the level is closed here and no delayed advance to
		// a next question is scheduled.
		if (areAllOpenQuetionsFinished()) {
			if(!m_data.m_applicationController.isFullVersion()) {
				FlurryAgent.logEvent(m_data.m_applicationController.getSectionName(getType()) + "_finished_all_open_questions");
			}
			finishLevel(level);
			m_data.m_applicationController.setAllOpenedQuestionsFinished(getType());
			closeAllFinisheduestions();
		} else {
			handler.postDelayed(new Runnable() {
				public void run() {
					ImageView imageView = (ImageView) m_currentQuestionShadowGrid
							.getChildAt(m_currentQuestion.getCorrectAnswerPosition());
				}

			}, 700);
			// The click time is captured now so the delayed step can tell whether a newer question
			// started meanwhile. Clearing the start time, as handleExitQuestion does, makes that
			// pending step do nothing.
			final Date clickTime = new Date();
			handler.postDelayed(new Runnable() {
				public void run() {
					// to check that this run is for the current question
					if (m_currentQuestionStartTime!=null && clickTime.after(m_currentQuestionStartTime)) {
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
	 * Ids without a mapping are used unchanged for dragging.
	 */
	Integer getDragImage(Integer p_imageId) {
		if (m_imageIdToDragId.containsKey(p_imageId)) {
			return m_imageIdToDragId.get(p_imageId);
		} else {
			return p_imageId;
		}
	}

	/**
	 * Ids without a mapping are used unchanged for dropping.
	 */
	Integer getDropImage(Integer p_imageId) {
		if (m_imageIdToDropId.containsKey(p_imageId)) {
			return m_imageIdToDropId.get(p_imageId);
		} else {
			return p_imageId;
		}
	}

	
	Integer getGiftThumbId() {
		// The index is repeated in the name, so 3 gives "ttl_33".
		int index = m_data.m_randomService.rand(1, 8);
		String thumb = "ttl_" + index + index;
		return CImageService.getImageThumbId(this, thumb);
	}
	
	private Integer getLanguageThumbId(String p_thumbName) {
		return m_data.m_languageService.getImageThumbId(p_thumbName);
	}

	@Override
	public Date getLastQuestionStartTime() {
		return m_currentQuestionStartTime;
	}

	/**
	 * Total time is the opening pause, plus one pause between each pair of files, plus the length
	 * of each file. For 3 files with a 500 pause and a 200 start: 200 + 2*500 + the lengths. An
	 * empty array subtracts one pause.
	 */
	private long getPlayTime(Integer[] p_red, long p_pauseBetweenFiles,
			long p_pauseAtBegining) {
		long duration = p_pauseAtBegining + (p_red.length - 1)
				* p_pauseBetweenFiles;
		for (Integer file : p_red) {
			duration += m_data.m_examAudioPlayer.getRawFileLength(file);
		}
		return duration;
	}

	@Override
	public Integer getQuestionIcon(int p_sectionNumber, int p_questionNumber) {
		// Section and question numbers are one-based. The first image of the question serves as
		// its icon unless a thumbnail mapping exists.
		int questionIcon = m_shadowImages[p_sectionNumber - 1][p_questionNumber - 1][0].m_image;
		// check whether there is special icon for thumbnail
		if (m_imageIdToThumbnailId.containsKey(questionIcon)) {
			return m_imageIdToThumbnailId.get(questionIcon);
		} else {
			return questionIcon;
		}
	}

	private Integer getSectionBackgroundThumbId() {
		return R.drawable.questions_bg_2;
	}

	@Override
	public com.obdavik.tech.utils.CApplicationController.SectionType getType() {
		return CMultiLevelsLessonData.s_currentSectionType;
	}

	@Override
	public void handleExitQuestion(int p_sectionNumber) {
		// Clearing the start time cancels any delayed question advance still pending from
		// finishQuestion.
		m_currentQuestionStartTime = null;
		loadLevelsPage(p_sectionNumber, false);
	}

	@Override
	public void handleTimeOut() {
		// A timeout reloads the same question without the start-of-level sound.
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

	boolean isSprintballoon() {
		return m_data.m_randomService.rand(1, 100) < 15;
	}

	@Override
	public void loadLevelsPage(int p_level, boolean p_animate) {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.shadow_layout);
		int cols = 3;
		// ABC_MATH in Russian, Polish or Turkish uses 4 level columns instead of 3.
		if(CMultiLevelsLessonData.s_currentSectionType == CApplicationController.SectionType.ABC_MATH && (
				m_data.m_languageService.isRussian() ||m_data.m_languageService.isPolish() ||m_data.m_languageService.isTurkish() ) ) {
			cols = 4;
		}
		m_data.loadLevelsPage(layout, R.drawable.questions_bg_2, cols, 4, 3, p_level, p_animate, false);
	}

}
