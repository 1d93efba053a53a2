/*
 * Runs the app's main screen by rebuilding one RelativeLayout (R.id.main_layout) as one of three
 * views: a menu with a pulsing play button, a settings page with three toggles, or a paged row of
 * section tiles that open lesson activities. Each of the three loaders first calls
 * CMemoryManagement.unbindDrawables on that layout and then adds new views, with positions scaled
 * from a 768×1280 reference. Page changes in the scroller arrive through startScrollToPage, which
 * updates the dot image and pulses the current tile. Dialogs handle language choice and an app
 * offer on back, and lifecycle callbacks keep background music running only while a lesson is
 * launched.
 */
package com.obdavik.tech.shadow.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.obdavik.tech.utils.CApplicationController;
import com.obdavik.tech.utils.CApplicationController.SectionType;
import com.obdavik.tech.utils.CDisplayService;
import com.obdavik.tech.utils.CExamAudioPlayer;
import com.obdavik.tech.utils.CHorizontalPageScrollView;
import com.obdavik.tech.utils.CImageService;
import com.obdavik.tech.utils.CLanguageService;
import com.obdavik.tech.utils.CMemoryManagement;
import com.obdavik.tech.utils.CViewAnimationService;
import com.obdavik.tech.utils.IPageScrollListener;
import com.tjeannin.apprate.AppRate;


public class CFindMyShadow extends Activity implements IPageScrollListener{
	
	/**
	 * Not read by any method of this class.
	 */
	public enum TSectionOpenMethod {
		PURCHASE,
		UNKOWN_METHOD
	}
	
	/**
	 * Package ids passed to the offer checks and to the market page; KIDSBRAIN drives the
	 * back-press offer and KIDSUNI is opened by the last tile.
	 */
	private final String KIDSBRAIN = "brilliant.sari";
	private final String KIDSUNI = "obdavik.tech.iq_brain_trainer";
	private final String IQBrainTrainerPRO = "obdavik.tech.iq_brain_trainer.full";
	private final String SHADOWPRO = "obdavik.tech.shadow.full";
	
	/**
	 * Maps the 1-based page number to a section, so page p uses s_shadowSections[p - 1]; the sixth
	 * entry is the tile that opens the store page instead of a lesson.
	 */
	private CApplicationController.SectionType[] s_shadowSections = new CApplicationController.SectionType[]
    		{
    			CApplicationController.SectionType.ANIMALS_WORLD,
    			CApplicationController.SectionType.FRUITS_VEG,
    			CApplicationController.SectionType.ABC_MATH,
    			CApplicationController.SectionType.TRANSPORT,
    			CApplicationController.SectionType.KIDS_IN_MOTION,
    			CApplicationController.SectionType.UNKOWN_TYPE
    		}; 
	
	/**
	 * Dot indicator images in page order; getDotsImageThumbId picks s_dots[page - 1], so the
	 * length must match s_sectionsNumber.
	 */
	private Integer[] s_dots = new Integer[]{
			R.drawable.dots_1,
			R.drawable.dots_2,
			R.drawable.dots_3,
			R.drawable.dots_4,
			R.drawable.dots_5,
			R.drawable.dots_6
	};
	/**
	 * Page count used for the scroller width, the tile loop and all page range checks; it must
	 * equal the lengths of s_shadowSections and s_dots.
	 */
	private int s_sectionsNumber = 6;
	
	private CDisplayService m_displayService;
	private CExamAudioPlayer m_examAudioPlayer;
	private CApplicationController m_applicationController;
	private CLanguageService m_languageService;
	private ImageView m_title;
	private RelativeLayout m_sectionIconsLayout;
	/**
	 * 1-based page that is currently shown; startScrollToPage sets it, and the delayed pulse and
	 * the onResume scroll compare against it to skip work when the page has changed.
	 */
	private int m_activeSection;
	private RelativeLayout m_currflagBG;
	private ImageView m_languageFlag;
	private ImageView m_dotsImage;
	/**
	 * Set to true just before a lesson activity starts, so onPause, onStop and onDestroy leave the
	 * music playing; onStart sets it back to false.
	 */
	private boolean m_keepMusicWhenStoppingActivity;
	/**
	 * Page id of the last tile that opened a lesson, or 0 when none has, so onResume knows which
	 * page to advance to.
	 */
	private int m_lastPlayedSection;
	/**
	 * Saved in the instance state so that a recreated activity reopens the sections page instead
	 * of the menu.
	 */
	private boolean m_onSectionsPage;
	private RelativeLayout m_winIconslayout;
	
	/**
	 * Builds the three main-menu buttons (play, settings, language) on the given layout. Positions
	 * are reference pixels scaled to the screen, e.g. addLeft = 293 * width / 768, which on a
	 * 1080-wide screen gives 316440 / 768 = 412.
	 */
	private void addButtons(final RelativeLayout layout){
		final int width = m_displayService.getWidth();
		final int height = m_displayService.getHeight();
		m_applicationController.isFullVersion();
		
		//Play
		int playImageId = R.drawable.play_2;
		int imageWidthOnBackground = CImageService.getImageWidthOnBackground(CFindMyShadow.this, playImageId, R.drawable.bg_3, m_displayService.getWidth());
		// Buttons are drawn at 90% of the size they have on the reference background.
		int widthAdd = (imageWidthOnBackground * 9) / 10;
		int addLeft = ((293 * width) / 768);
		int heightPlay = (575 * height) / 1280;
		final ImageView playImage = CImageService.addImageWithWidthToLayout(
				R.drawable.play_2, widthAdd, layout,
				addLeft, heightPlay, 0, 0,
				-1, null);
		// Shapes the pulse as sin(π·x) of a warped time. Before one third, x = 2t, so at t = 0.25
		// x is 0.5 and the scale peaks; after that, x = (1 + t) / 2. Both branches give 2/3 at t =
		// 1/3, so the curve is continuous, and at t = 1 x is 1, so each cycle returns to normal
		// size.
		Interpolator interpolator = new Interpolator(){

			@Override
			public float getInterpolation(float input) {
				float factornum = 2;
				if (input < (1.0f / 3)) {
					input *= factornum;
				}
				else {
					input = (1.0f + input) / factornum;
				}
				return (float)Math.sin(input * Math.PI);
			}
			
		};
		int scaleWidth = widthAdd;
		int scaleHeight = CImageService.getScalledHeight(this, R.drawable.play_2, scaleWidth);
		// Pivots are absolute pixels at half the drawn width and height, so the button grows about
		// its centre up to 13%.
		final Animation anim = new ScaleAnimation(
		    1f, 1.13f, // Start and end values for the X axis scaling
		    1f, 1.13f, // Start and end values for the Y axis scaling
		    Animation.ABSOLUTE, scaleWidth / 2, // Pivot point of X scaling
		    Animation.ABSOLUTE, scaleHeight / 2); // Pivot point of Y scaling
		// Repeats until a button click calls clearAnimation.
		anim.setRepeatCount(Animation.INFINITE);
		anim.setDuration(1000);
		anim.setInterpolator(interpolator);
		playImage.startAnimation(anim);
		
		playImage.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				m_examAudioPlayer.playSimpleClickSound();
				playImage.clearAnimation();
				// Always opens the sections on the first page.
				loadSectionPages(1);
			}
		});
			
		//Settings
		int buttonHeight = (600 * height) / 1280;
		int id = R.drawable.purchase_2;
		// Settings and language buttons share widthSetting, which is measured from purchase_2 on
		// the background, not from settings_2.
		int settingsImageWidthOnBackground = CImageService.getImageWidthOnBackground(CFindMyShadow.this, id, R.drawable.bg_3, m_displayService.getWidth());
		int widthSetting = (settingsImageWidthOnBackground * 9) / 10;
		int marginFromSide = (565 * width) / 768;
		final ImageView settings = CImageService.addImageWithWidthToLayout(
				R.drawable.settings_2, widthSetting, layout,
				marginFromSide, buttonHeight, 0, 0,
				-1, null);
		// Fixed ids on the menu layout; the sections page reuses 12 and 13 only after the layout
		// has been cleared.
		settings.setId(12);
		settings.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				m_examAudioPlayer.playSimpleClickSound();
				playImage.clearAnimation();
				FlurryAgent.logEvent("setting_click");
				loadSettingsPage();	
		}});
		
		//Languages
		int buttonHeightLanguage = (600 * height) / 1280;
		marginFromSide = (53 * width) / 768;
		m_languageFlag = CImageService.addImageWithWidthToLayout(
				m_languageService.getCurrentLanguageFlagIcon(), widthSetting, layout,
				marginFromSide, buttonHeightLanguage, 0, 0,
				-1, null);
		m_languageFlag.setId(13);
		m_languageFlag.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				FlurryAgent.logEvent("change_language_click");
				loadFlagsPopUp();
		}});
	}
	
	/**
	 * Adds a back arrow at 80% of its width on the settings background, with the height scaled to
	 * keep the image's aspect ratio. It is placed at the top left with the regular side margin.
	 */
	private ImageView addHeaderBackImage(RelativeLayout mainLayout){
		Context context = mainLayout.getContext();
		ImageView back = new ImageView(context);
		back.setImageResource(R.drawable.back);
		int margin = m_displayService.getRegularSideMargin();
		int screenWidth = m_displayService.getWidth();
		int backImageWidth = CImageService.getImageWidthOnBackground(context, R.drawable.back, R.drawable.settings_bg_2, screenWidth);
		RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(
				(backImageWidth * 8) / 10,
				CImageService.getScalledHeight(context, R.drawable.back, (backImageWidth * 8) / 10));
		backLayoutParams.setMargins(margin, margin, 0, 0);
		mainLayout.addView(back, backLayoutParams);
		return back;
	}
	
	/**
	 * Puts the current language flag at the top right, sized to 100/768 of the screen width. Each
	 * click moves to the next language and refreshes the menu title and flag through
	 * updateMainMenu.
	 */
	private void addLanguageButton(RelativeLayout layout) {
		Integer flagResource = m_languageService.getCurrentLanguageFlagIcon();
		Integer width = m_displayService.getWidth();
		Integer height = m_displayService.getHeight();
		Integer widthFlag = (100 * width) / 768;
		int left = (290 * width) / 768;
		int topFlag = ((912 * height) / 1280);
		final ImageView flag = CImageService.addImageWithWidthToLayout(
				flagResource, widthFlag, layout, 
				0, widthFlag / 3, widthFlag / 3, 0, 
				RelativeLayout.ALIGN_PARENT_RIGHT, null);
		flag.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// The flag image is read again after the change so the button shows the new
				// language.
				m_languageService.changeToNextLanguage();
				Integer resId = m_languageService.getCurrentLanguageFlagIcon();
				flag.setBackgroundResource(resId);
				updateMainMenu();
		}});
	}
	
	/**
	 * Adds the music toggle to the settings page; its image shows the controller's current music
	 * state when the page is built.
	 */
	private void addMusicSetting(RelativeLayout layout) {		
		int screenWidth = m_displayService.getWidth();
		int screenHeight = m_displayService.getHeight();
		int imageWidthOnBackground = CImageService.getImageWidthOnBackground(CFindMyShadow.this, R.drawable.music_on_2, R.drawable.settings_bg_2, screenWidth);
		int top = (415 * screenHeight) / 1280;
		int left = (160 * screenWidth) / 768;
		ImageView music = CImageService.addImageWithWidthToLayout(m_applicationController.isMusicOn() ? R.drawable.music_on_2 : R.drawable.music_off_2,
				imageWidthOnBackground, layout, left, top, 0, 0, -1, null);
		music.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				m_examAudioPlayer.playSimpleClickSound();
				revertMusicSetting();
				// Redraws from the state read after the toggle, so the image follows whatever the
				// controller ended up storing.
				v.setBackgroundResource(m_applicationController.isMusicOn() ? R.drawable.music_on_2 : R.drawable.music_off_2);	
			}

			private void revertMusicSetting() {
				if (m_applicationController.isMusicOn()) {
					FlurryAgent.logEvent("turned_music_off");
					m_applicationController.turnMusicOff();
				}
				else {
					FlurryAgent.logEvent("turned_music_on");
					m_applicationController.turnMusicOn(true);
				}
			}});
	}
	
	/**
	 * Creates the square tile for page id (1-based) and adds it to m_sectionIconsLayout at child
	 * index id - 1. Tiles must therefore be added in order 1, 2, 3…, and startScrollToPage relies
	 * on the same index. Each tile after the first is placed RIGHT_OF the previous one. The call
	 * also leaves m_activeSection set to id, which startScrollToPage overwrites later.
	 */
	private RelativeLayout addSectionIcon(final int id, RelativeLayout lastParam, int width, int margin, int topMargin){
		m_activeSection = id;
		final RelativeLayout section = new RelativeLayout(this);
		RelativeLayout.LayoutParams param_section = new RelativeLayout.LayoutParams(width, width);
		// Ids 1 to 5 map through the table, and id 6 or more gives UNKOWN_TYPE, which matches the
		// table's last entry.
		final SectionType section_type = id < s_sectionsNumber ? s_shadowSections[id - 1] : SectionType.UNKOWN_TYPE;
		
		section.setBackgroundResource(getSectionBackgroundIcon(section_type));

		section.setId(id);
		if (lastParam != null){
			param_section.addRule(RelativeLayout.RIGHT_OF, lastParam.getId());
		}
		// The first tile gets a 1.5·margin left gap and later tiles get 0.5·margin, so each page
		// spans sectionWidth + margin / 2, the page width handed to the scroller.
		param_section.setMargins(lastParam == null ? (int)(1.5*margin) : (int)(0.5*margin), topMargin, 0, topMargin);
		section.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				m_examAudioPlayer.playClickSectionIcon();
				
				// The lesson activity reads its section from this static setter, so it must be
				// called before startActivity.
				CShadowLesson.setCurrentSectionType(section_type);
				FlurryAgent.logEvent(m_applicationController.getSectionName(section_type), true);
				
				if (section_type != SectionType.UNKOWN_TYPE) {
					m_applicationController.startSection(section_type);
					// Keeps music playing across the pause and stop caused by opening the lesson.
					m_keepMusicWhenStoppingActivity = true;
					Intent intent = new Intent(CFindMyShadow.this, CShadowLesson.class);
			    	m_lastPlayedSection = id; 
			    	CFindMyShadow.this.startActivity(intent);
				}
				else {
					showAppAtMarket(KIDSUNI);
				}
		}});
		
		m_sectionIconsLayout.addView(section, m_activeSection - 1, param_section);
		return section;
	}
	
	/**
	 * Adds the sound-effects toggle; unlike music and timer, its state lives in static methods of
	 * CExamAudioPlayer rather than in the controller.
	 */
	private void addSoundSetting(RelativeLayout layout) {		
		int screenWidth = m_displayService.getWidth();
		int screenHeight = m_displayService.getHeight();
		int imageWidthOnBackground = CImageService.getImageWidthOnBackground(CFindMyShadow.this, R.drawable.sound_on_2, R.drawable.settings_bg_2, screenWidth);
		int top = (610 * screenHeight) / 1280;
		int left = (40 * screenWidth) / 768;
		ImageView sound = CImageService.addImageWithWidthToLayout(
				CExamAudioPlayer.isSoundOn() ? R.drawable.sound_on_2 : R.drawable.sound_off_2,
				imageWidthOnBackground, layout, left, top, 0, 0, -1, null);
		sound.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				m_examAudioPlayer.playSimpleClickSound();
				revertSoundSetting();
				v.setBackgroundResource(CExamAudioPlayer.isSoundOn() ? R.drawable.sound_on_2 : R.drawable.sound_off_2);	
			}

			private void revertSoundSetting() {
				if (CExamAudioPlayer.isSoundOn()) {
					CExamAudioPlayer.turnSoundOff();
				}
				else {
					CExamAudioPlayer.turnSoundOn();
				}
			}
		});
	}
	
	/**
	 * Adds the question-timer toggle, flipped through turnQuestionTimer and redrawn from the state
	 * read after the change.
	 */
	private void addTimerSetting(RelativeLayout layout) {		
		int screenWidth = m_displayService.getWidth();
		int screenHeight = m_displayService.getHeight();
		int imageWidthOnBackground = CImageService.getImageWidthOnBackground(CFindMyShadow.this, R.drawable.timer_on_2, R.drawable.settings_bg_2, screenWidth);
		int top = (610 * screenHeight) / 1280;
		int left = (275 * screenWidth) / 768;
		ImageView timer = CImageService.addImageWithWidthToLayout(
				m_applicationController.isQuestionTimerEnabled() ? R.drawable.timer_on_2 : R.drawable.timer_off_2,
				imageWidthOnBackground, layout, left, top, 0, 0, -1, null);
		timer.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				m_examAudioPlayer.playSimpleClickSound();
				revertTimerSetting();
				v.setBackgroundResource(m_applicationController.isQuestionTimerEnabled() ? R.drawable.timer_on_2 : R.drawable.timer_off_2);	
			}

			private void revertTimerSetting() {
				if (m_applicationController.isQuestionTimerEnabled()) {
					FlurryAgent.logEvent("turned_timer_off");
					m_applicationController.turnQuestionTimer(false);
				}
				else {
					FlurryAgent.logEvent("turned_timer_on");
					m_applicationController.turnQuestionTimer(true);
				}
			}});
	}
	
	/**
	 * Creates the right-aligned container for the prize row in the header, as tall as the cup on
	 * the reference background, then fills it through updateWinIcons. The field keeps the
	 * container so onResume can refill it after a lesson.
	 */
	private void addWinIcons(RelativeLayout layout){
		m_winIconslayout = new RelativeLayout(this);
		int height = m_displayService.getHeight();
		int regularSideMargin = m_displayService.getRegularSideMargin();
		int cupResourceId = R.drawable.cup;
		int cupHeight = CImageService.getImageHeightOnBackground(CFindMyShadow.this, cupResourceId, R.drawable.settings_bg_2, height);
		RelativeLayout.LayoutParams cupLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				cupHeight);
		cupLayoutParams.setMargins(0, regularSideMargin, regularSideMargin, 0);
		cupLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout.addView(m_winIconslayout, cupLayoutParams);
		updateWinIcons();
	}
	
	/**
	 * Returns 10% of the screen height.
	 */
	private int getBackLayoutHeight(){
		int screenHeight = m_displayService.getHeight();
		return (10 * screenHeight) / 100;
	}
	
	/**
	 * Page 1 to 6 selects dots_1 to dots_6, and any higher page clamps to the last image. The page
	 * must be at least 1, because 0 would index -1.
	 */
	private Integer getDotsImageThumbId(int activeSection) {
		return activeSection <= s_sectionsNumber ? s_dots[activeSection - 1] : s_dots[s_sectionsNumber - 1];
	}
	
	/**
	 * Maps a section to its thumbnail through the language service by key, so tile images follow
	 * the current language. Any section without its own case, including UNKOWN_TYPE, gets the
	 * "kdu_free" image.
	 */
	private int getSectionBackgroundIcon(SectionType section_type) {
		int sectionIcon;
		switch (section_type){
			case ANIMALS_WORLD:
				sectionIcon = m_languageService.getImageThumbId("animals");
				break;
			case FRUITS_VEG:
				sectionIcon = m_languageService.getImageThumbId("fruits_vegetables");
				break;
			case ABC_MATH:
				sectionIcon = m_languageService.getImageThumbId("math_abc");
				break;
			case TRANSPORT:
				sectionIcon = m_languageService.getImageThumbId("transportation");
				break;
			case KIDS_IN_MOTION:
				sectionIcon = m_languageService.getImageThumbId("kids_in_motion");
				break;
			default:
				sectionIcon = m_languageService.getImageThumbId("kdu_free");
				break;
		}
		return sectionIcon;
	}
	
	/**
	 * Prizes 1 to 4 are medals and prize 5 is the cup, each with an "on" or crossed-out image.
	 * Values of 5 or less that are not 1 to 4 also get the cup, and values above 5 return -1.
	 */
	private Integer getWinIconId(int prize, boolean on) {
		Integer prizeIcon = null;
		if (prize <= 5) {
			switch (prize) {
				case 1:
					prizeIcon = on ? R.drawable.md_1 : R.drawable.md_x;
					break;
				case 2:
					prizeIcon = on ? R.drawable.md_2 : R.drawable.md_x;
					break;
				case 3:
					prizeIcon = on ? R.drawable.md_3 : R.drawable.md_x;
					break;
				case 4:
					prizeIcon = on ? R.drawable.md_4 : R.drawable.md_x;
					break;
				default:
					prizeIcon = on ? R.drawable.cup : R.drawable.cup_x;
					break;
			}
		}
		else {
			prizeIcon = -1;
		}
		return prizeIcon;
	}

	/**
	 * Rebuilds the main menu and clears m_sectionIconsLayout and m_onSectionsPage. With the field
	 * cleared, the onResume scroll and any pending scroll runnable find nothing to act on.
	 */
	private void loadMainMenu() {
		RelativeLayout mainLayout = (RelativeLayout)findViewById(R.id.main_layout);
		CMemoryManagement.unbindDrawables(mainLayout);

		m_sectionIconsLayout = null;
		m_onSectionsPage = false;

		mainLayout.setBackgroundResource(R.drawable.bg_3);

		int screenWidth = m_displayService.getWidth();

		// The title image is looked up by language key so it matches the current language.
		int titleResource = m_languageService.getImageThumbId("title");
		m_title = CImageService.addImageWithWidthToLayout(
				titleResource, screenWidth, mainLayout, 0, 0, 0, 0, 
				RelativeLayout.ALIGN_PARENT_TOP, null);

		addButtons(mainLayout);
	}
	
	/**
	 * Builds the sections page and shows page currentSection; values outside 1..6 return without
	 * changing anything. Height splits into a 22% header, 70% tiles and the rest for the dots. At
	 * 768×1280 that is 281 + 896 + 103 px, with tiles 537 wide, margin 76, page 575, scroller box
	 * 575·6 + 190 = 3640 and tile top margin (896 - 537) / 2 = 179.
	 */
	private void loadSectionPages(int currentSection) {
		if (currentSection < 1 || currentSection > s_sectionsNumber){
			return;
		}
		m_onSectionsPage = true;
		RelativeLayout mainLayout = (RelativeLayout)findViewById(R.id.main_layout);
		CMemoryManagement.unbindDrawables(mainLayout);
		mainLayout.setBackgroundResource(R.drawable.sections_bg);
		int screenWidth = m_displayService.getWidth();
		int screenHeight = m_displayService.getHeight();

		int sectionIconsLayoutHeight = ((70 * screenHeight) / 100);
		int headerLayoutHeight = (22 * screenHeight) / 100;
		final RelativeLayout headerLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				headerLayoutHeight);
		// Ids 12, 13 and 14 let the BELOW rules stack header, tiles and dots vertically.
		headerLayout.setId(12);
		
		final RelativeLayout sectionIconslayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams sectionIconslayoutparam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				sectionIconsLayoutHeight);
		sectionIconslayoutparam.addRule(RelativeLayout.BELOW, headerLayout.getId());
		sectionIconslayout.setId(13);
		
		RelativeLayout pageIndicatorLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams pageIndicatorParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				screenHeight - sectionIconsLayoutHeight - headerLayoutHeight);
		pageIndicatorParam.addRule(RelativeLayout.BELOW, sectionIconslayout.getId());
		pageIndicatorLayout.setId(14);
		
		mainLayout.addView(headerLayout, headerLayoutParams);
		mainLayout.addView(sectionIconslayout, sectionIconslayoutparam);
		mainLayout.addView(pageIndicatorLayout, pageIndicatorParam);
		
		ImageView back = addHeaderBackImage(headerLayout);
		back.setOnClickListener(new OnClickListener(){
			public void onClick(final View v) {
				m_examAudioPlayer.playClickExit();
				CViewAnimationService.fade(v, 1f, 0.5f, 60, 1, 0);
				// Waits 2 × 60 ms so the fade can play before the layout is torn down.
				new Handler().postDelayed(new Runnable(){
					public void run() {
						loadMainMenu();
					}
				}, 2 * 60);
		}});
		
		addWinIcons(headerLayout);
		
		int sectionWidth = (70 * screenWidth) / 100;
		int margin = (10 * screenWidth) / 100;
		
		// The scroller gets this activity as listener, the page count and the page width, so page
		// snaps are reported back through startScrollToPage.
		CHorizontalPageScrollView horizontScroller = new CHorizontalPageScrollView(
				this, this, s_sectionsNumber, sectionWidth + margin / 2);
		int boxwidth = (int)((sectionWidth + margin / 2) * s_sectionsNumber + (2.5 * margin));
		RelativeLayout.LayoutParams scrollerLayoutParams = new RelativeLayout.LayoutParams(boxwidth, sectionIconsLayoutHeight);
		horizontScroller.setHorizontalScrollBarEnabled(false);
		
		// Centres the square tiles vertically in the 70% band.
		int topMargin = (sectionIconsLayoutHeight - sectionWidth) / 2;
		m_sectionIconsLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams sectionIconsLayoutLayoutParams = new RelativeLayout.LayoutParams(boxwidth, RelativeLayout.LayoutParams.MATCH_PARENT);
		horizontScroller.addView(m_sectionIconsLayout, sectionIconsLayoutLayoutParams);
		RelativeLayout lastSection = null;
		for(int i = 1; i <= s_sectionsNumber; i++) {
			lastSection = addSectionIcon(i, lastSection, sectionWidth, margin, topMargin);		
		}
		
		sectionIconslayout.addView(horizontScroller, scrollerLayoutParams);
		
		//Page indicator
		int dotsImageThumbId = R.drawable.dots_1;
		// The width is measured from dots_1 and reused for every dots image, so all indicator
		// images share one size.
		int imageWidthOnBackground = CImageService.getImageWidthOnBackground(CFindMyShadow.this, dotsImageThumbId, R.drawable.settings_bg_2, screenWidth);
		dotsImageThumbId = getDotsImageThumbId(currentSection);
		m_dotsImage = CImageService.addImageWithWidthToLayout(dotsImageThumbId, imageWidthOnBackground, pageIndicatorLayout,
				0, 0, 0, 0, RelativeLayout.CENTER_HORIZONTAL, null);
		
		// Must run after the tiles and m_dotsImage exist, since startScrollToPage reads both.
		startScrollToPage(currentSection);
	}
	
	/**
	 * Returns true when the section on page scrolltoSection has not been started yet, so onResume
	 * only moves forward to new sections. The page must be 1..6 to stay inside the table.
	 */
	private boolean playScrollToNextPageAnimation(int scrolltoSection){
		SectionType section = s_shadowSections[scrolltoSection - 1];
		return !m_applicationController.wasSectionStarted(section);
	}
	
	/**
	 * Shows a centred, dimmed, borderless dialog offering appId, with "later", "yes" and "no"
	 * buttons in a row. Yes disables future offers for appId and opens its store page. Later only
	 * closes, plus exits when showExitAfter is set. No closes, and only when showExitAfter is set
	 * does it also disable the offer and exit.
	 */
	private void showAdvertiseDialog(final String appId, final boolean showExitAfter){
		int screenWidth = m_displayService.getWidth();
		int dialogWidth = (9 * screenWidth) / 10;
		int aboutThanksImageHeight = CImageService.getScalledHeight(this, R.drawable.kids_brain_buddy , dialogWidth);
		final RelativeLayout aboutThanksLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams aboutThanksLayoutParms = new RelativeLayout.LayoutParams(dialogWidth, aboutThanksImageHeight);
		aboutThanksLayout.setBackgroundResource(R.drawable.kids_brain_buddy);
		aboutThanksLayout.setLayoutParams(aboutThanksLayoutParms);
		
		int yesWidth = (4 * dialogWidth) / 10;
		// "Yes" is 40% of the dialog width and the side buttons are 20% each, with heights scaled
		// from their images.
		int aboutButtonWidth = (2 * dialogWidth) / 10;
		int aboutButtonheight = CImageService.getScalledHeight(this, R.drawable.no , aboutButtonWidth);
		int yesButtonHeight = CImageService.getScalledHeight(this, R.drawable.yes , yesWidth);
		int backMarginBottom = (2 * aboutThanksImageHeight) / 100;
		// Drops the shorter side buttons by half the height difference so they line up with the
		// centre of "yes".
		int marginBetweenAboutAndBackButtons = ((yesButtonHeight - aboutButtonheight) / 2);
		
		RelativeLayout allBackButtonsLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams allBackButtonsLayoutParams = new RelativeLayout.LayoutParams(dialogWidth, yesButtonHeight);
		allBackButtonsLayoutParams.setMargins(0, 0, 0, backMarginBottom);
		allBackButtonsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		aboutThanksLayout.addView(allBackButtonsLayout, allBackButtonsLayoutParams);
		
		// Each button has equal left and right margins, six in all, sharing the leftover 20% of
		// the width: (dialogWidth - 0.8·dialogWidth) / 6.
		int backButtonsRightMargin = (dialogWidth - (aboutButtonWidth * 2 + yesWidth)) / 6;
		final ImageView later = CImageService.addImageWithWidthToLayout(
				R.drawable.later, aboutButtonWidth, allBackButtonsLayout, 
				backButtonsRightMargin, marginBetweenAboutAndBackButtons, backButtonsRightMargin, marginBetweenAboutAndBackButtons,
				-1, null);
		// Ids 17, 18 and 19 let each button be placed RIGHT_OF the one before.
		later.setId(17);
		final ImageView yes = CImageService.addImageWithWidthToLayout(
				R.drawable.yes, yesWidth, allBackButtonsLayout, 
				backButtonsRightMargin, 0, backButtonsRightMargin, 0,
				RelativeLayout.RIGHT_OF, later);
		yes.setId(18);
		final ImageView no = CImageService.addImageWithWidthToLayout(
				R.drawable.no, aboutButtonWidth, allBackButtonsLayout, 
				backButtonsRightMargin, marginBetweenAboutAndBackButtons, backButtonsRightMargin, marginBetweenAboutAndBackButtons,
				RelativeLayout.RIGHT_OF, yes);
		no.setId(19);
		
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.addContentView(aboutThanksLayout, aboutThanksLayoutParms);
				
		yes.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				m_applicationController.disableShowApplicationAdd(appId);
				dialog.dismiss();
				showAppAtMarket(appId);				
			}});
		
		later.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				dialog.dismiss();
				if (showExitAfter){
					// Calls the base back handling directly, so the overridden onBackPressed does
					// not show this dialog again.
					originalOnBackPressed();
				}
			}});
		
		no.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				dialog.dismiss();
				if (showExitAfter){
					m_applicationController.disableShowApplicationAdd(appId);
					originalOnBackPressed();
				}		
			}});
		
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();  
		lp.dimAmount=0.6f;  
		dialog.getWindow().setAttributes(lp);  
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// A transparent window background leaves only the offer image visible on the dimmed
		// screen.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.show();
		
	}
	
	private void showAppAtMarket(String appId){
		m_applicationController.showAppAtMarket(this, appId);
	}
	
	/**
	 * Swaps two entries of the array in place; equal indices leave it unchanged.
	 */
	public static final <T> void swap ( T[] a, int i, int j ) {
        T t = a[i];
        a[i] = a[j];
        a[j] = t;
    }
	
	/**
	 * Refreshes the title and language flag after a language change. It needs m_title and
	 * m_languageFlag from loadMainMenu.
	 */
	private void updateMainMenu(){
		int titleResource = m_languageService.getImageThumbId("title");
		m_title.setBackgroundResource(titleResource);
		
		Integer flagResource = m_languageService.getCurrentLanguageFlagIcon();
		m_languageFlag.setBackgroundResource(flagResource);
	}
	
	/**
	 * Refills the prize row with five icons chained by ids 51 to 55. Icon i counts as won when i ≤
	 * the finished lesson count: with 2 lessons finished, medals 1 and 2 are lit and 3 to 5 are
	 * crossed out. It does nothing until addWinIcons has created the container.
	 */
	private void updateWinIcons(){
		if (m_winIconslayout != null){
			CMemoryManagement.unbindDrawables(m_winIconslayout);
			int height = m_displayService.getHeight();
			int maxCupHeight = CImageService.getImageHeightOnBackground(CFindMyShadow.this, R.drawable.cup, R.drawable.settings_bg_2, height);
			int cupHeight = maxCupHeight;
			ImageView lastCup = null;
			// Each icon is spaced by a left margin of one tenth of the cup height.
			int margin = maxCupHeight / 10;
			for (int i = 1; i <= 5; i++) {
				ImageView prize = new ImageView(this);
				prize.setId(50 + i);
				boolean prizeWon = i <= m_applicationController.getFinishedLessonsNumber();
				final int prizeIndex = i;
				final Integer prizeIcon = getWinIconId(i, prizeWon);
				prize.setImageResource(prizeIcon);
				int prizeWidth = CImageService.getScalledWidth(this, prizeIcon, cupHeight);
				RelativeLayout.LayoutParams prizeLayoutParams = new RelativeLayout.LayoutParams(
						prizeWidth,
						cupHeight);
				if (lastCup != null){
					prizeLayoutParams.addRule(RelativeLayout.RIGHT_OF, lastCup.getId());
				}
				prize.setScaleType(ImageView.ScaleType.FIT_CENTER);
				prizeLayoutParams.setMargins(margin, 0, 0, 0);
				m_winIconslayout.addView(prize, prizeLayoutParams);
				lastCup = prize;
				if (!prizeWon){
					final ImageView prizeImage = prize;
					// Only icons not yet won respond to taps, by blinking their lit image.
					prize.setOnClickListener(new OnClickListener(){
						public void onClick(View v) {
							m_examAudioPlayer.playClickExit();
							
							Integer prizeIconOn = getWinIconId(prizeIndex, true);
							// Six one-shot frames of 600 ms alternate lit and crossed out for 3.6
							// s, ending on the crossed-out image.
							AnimationDrawable frameAnimation  = new AnimationDrawable();
							frameAnimation.setOneShot(true);
							Resources resources = getResources();
							frameAnimation.addFrame(resources.getDrawable(prizeIconOn), 600);
							frameAnimation.addFrame(resources.getDrawable(prizeIcon), 600);
							frameAnimation.addFrame(resources.getDrawable(prizeIconOn), 600);
							frameAnimation.addFrame(resources.getDrawable(prizeIcon), 600);
							frameAnimation.addFrame(resources.getDrawable(prizeIconOn), 600);
							frameAnimation.addFrame(resources.getDrawable(prizeIcon), 600);
							prizeImage.setImageDrawable(frameAnimation);
							frameAnimation.start();
					}});
				}
			}
		}
	}
	
	/**
	 * Shows a dimmed dialog with every language flag in a grid of three columns. The current
	 * language's flag is moved to the first cell and highlighted. Picking a flag sets that
	 * language, moves the highlight, closes the dialog and refreshes the menu.
	 */
	public void loadFlagsPopUp(){
		int screenWidth = m_displayService.getWidth();
		int size = (650 * screenWidth) / 768;
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.main_menu);
		
		RelativeLayout popUpLayout = new RelativeLayout(this);
		int popUpHeight = CImageService.getScalledHeight(this, R.drawable.flags_bg, size);
		ViewGroup.LayoutParams popUpLayoutParams = new ViewGroup.LayoutParams(size, popUpHeight);
		popUpLayout.setBackgroundResource(R.drawable.flags_bg);
		
		RelativeLayout flagsLayout = new RelativeLayout(this);
		// The grid is a square 600/950 of the popup height, offset 200/950 from its top.
		int flagsLayoutHeight = (600 * popUpHeight) / 950;
		RelativeLayout.LayoutParams flagsLayoutParams = new RelativeLayout.LayoutParams(flagsLayoutHeight, flagsLayoutHeight);
		flagsLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		flagsLayoutParams.setMargins(0, (200 * popUpHeight) / 950, 0, 0);
		popUpLayout.addView(flagsLayout, flagsLayoutParams);
		
		Integer[] flags = m_languageService.getFlags();
		// After the swap the current flag sits at index 0, which the loop highlights.
		swap(flags, 0, m_languageService.getCurrentflagIndex());
		LinearLayout lastRow = null;
		int columnsCount = 3;
		// Rows are the ceiling of flags / 3, so 7 flags give 3 rows.
		int rowsCount = flags.length / columnsCount + ((flags.length % columnsCount > 0) ? 1 : 0);
		// Flag cell size is the grid side divided by the larger of columns and rows, at 90%. For a
		// 600 px grid with 7 flags, each cell is 180 px. The gap is (600 - 3·180) / 4 = 15, and
		// the top margin in a 200 px row is 10.
		int flagsMargin = flagsLayoutHeight / Math.max(columnsCount, rowsCount);
		flagsMargin = (flagsMargin * 9) / 10;
		for (int row = 0; row < rowsCount; row++) {
			final LinearLayout flagsRow = new LinearLayout(this);
			flagsRow.setId(100 + row);
			int rowHeight = flagsLayoutHeight / rowsCount;
			RelativeLayout.LayoutParams rowParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, rowHeight);
			int flagsMarginVertical = (flagsLayoutHeight - columnsCount * flagsMargin) / (columnsCount + 1);
			flagsRow.setPadding(0, 0, flagsMarginVertical, 0);
			int flagTopMargin = (rowHeight - flagsMargin) / 2;
			for (int column = 0; column < columnsCount; column++){
				final int flagIndex = row * columnsCount + column;
				// Ends the last, partly filled row once every flag is placed.
				if (flagIndex == flags.length){
					break;
				}
				final Integer flagThumbId = flags[flagIndex];
				
				final RelativeLayout flagBG = new RelativeLayout(this);
				LinearLayout.LayoutParams flagParam = new LinearLayout.LayoutParams(flagsMargin, flagsMargin);
				flagParam.setMargins(flagsMarginVertical, flagTopMargin, 0, flagTopMargin);
				final ImageView flag = new ImageView(this);
				flag.setImageResource(flagThumbId);
				if (flagIndex == 0){
					flagBG.setBackgroundResource(R.drawable.choose_flag);
					m_currflagBG = flagBG;
				}
				flag.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						// Clears the previously highlighted cell before marking the chosen one.
						m_currflagBG.setBackgroundResource(0);
						m_languageService.setCurrentflag(flagThumbId);
						flagBG.setBackgroundResource(R.drawable.choose_flag);
						m_currflagBG = (RelativeLayout)flag.getParent();
						dialog.dismiss();
						updateMainMenu();
				}});
				int flagInset = (flagsMargin * 8) / 100;
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
						flagsMargin - (2 * flagInset),
						flagsMargin - (2 * flagInset));
				param.addRule(RelativeLayout.CENTER_IN_PARENT);
				flagBG.addView(flag, param);
				flagsRow.addView(flagBG, flagParam);
			}
			if (lastRow != null){
				rowParam.addRule(RelativeLayout.BELOW, lastRow.getId());
			}
			rowParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			flagsLayout.addView(flagsRow, rowParam);
			lastRow = flagsRow;
		}
		
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();  
		lp.dimAmount=0.6f;  
		dialog.getWindow().setAttributes(lp);  
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.addContentView(popUpLayout, popUpLayoutParams);
		// Touches that reach the popup background close it without changing language.
		popUpLayout.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				dialog.dismiss();
				FlurryAgent.logEvent("ignored_flags_popup");
				return true;
			}});
		dialog.show();
	}
	
	/**
	 * Replaces the layout with the settings page: a header of 250/1280 of the height holding the
	 * title at 70% of its reference width, and a back arrow returning to the menu. The music,
	 * sound and timer toggles are placed on the page itself.
	 */
	protected void loadSettingsPage() {
		RelativeLayout mainLayout = (RelativeLayout)findViewById(R.id.main_layout);
		CMemoryManagement.unbindDrawables(mainLayout);
		
		mainLayout.setBackgroundResource(R.drawable.settings_bg_2);
		int screenWidth = m_displayService.getWidth();
		
		int screenHeight = m_displayService.getHeight();
		int headerHeight = (250 * screenHeight) / 1280;
		RelativeLayout headerLayout = new RelativeLayout(this);
		mainLayout.addView(headerLayout, new RelativeLayout.LayoutParams(
				screenWidth,
				headerHeight));
		
		int resID = m_languageService.getImageThumbId("settings_title");
		int settingsImageWidth = (CImageService.getImageWidthOnBackground(CFindMyShadow.this, R.drawable.settings_title, R.drawable.settings_bg_2, screenWidth) * 7) / 10;
		CImageService.addImageWithWidthToLayout(
				resID, settingsImageWidth,
				headerLayout, 0, 0, 0, 0, 
				RelativeLayout.CENTER_IN_PARENT, null);
		
		
		int regularSideMargin = m_displayService.getRegularSideMargin();
		int backWidth = CImageService.getImageWidthOnBackground(CFindMyShadow.this, R.drawable.back, R.drawable.settings_bg_2, screenWidth);
		
		ImageView back = CImageService.addImageWithWidthToLayout(
				R.drawable.back , (backWidth * 8) / 10,
				headerLayout, regularSideMargin,
				regularSideMargin, 0, 0,
				RelativeLayout.ALIGN_PARENT_TOP, null);
		back.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			m_examAudioPlayer.playSimpleClickSound();
			loadMainMenu();
		}});
		
		//Music
		addMusicSetting(mainLayout);
		addSoundSetting(mainLayout);
		addTimerSetting(mainLayout);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result is handed to the controller's billing handler.
		m_applicationController.handleBillingActivityResult(requestCode, resultCode, data);
	}
	
	@Override
    public void onBackPressed() {
		// If the controller still wants the offer shown, back opens the offer dialog with exit
		// afterwards instead of leaving at once.
		if (m_applicationController.shallShowApplicationAdd(KIDSBRAIN)){
			showAdvertiseDialog(KIDSBRAIN, true);
		}
		else {
			super.onBackPressed();
		}
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//will hide title
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //show full screen
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setContentView(R.layout.main_menu);
        
        m_displayService = new CDisplayService(this);
        
        m_examAudioPlayer = new CExamAudioPlayer(this);
        
        m_applicationController = CApplicationController.instance(this);
        m_languageService = CLanguageService.instance(this);
        	
        String fullVersionFolder = m_applicationController.isProVersion() ? "Kids_Garden_PRO" : "Kids_Garden";
        m_applicationController.createGcmNotificationService(fullVersionFolder, this, "YOUR_GCM_SENDER_ID");
        
        long days = m_applicationController.isFullVersion() ? 2 : 3;
        AppRate appRater = new AppRate(this).setMinDaysUntilPrompt(days).setMinLaunchesUntilPrompt(4).setShowIfAppHasCrashed(false);
        appRater.init();
        
        m_onSectionsPage = false;
        if (savedInstanceState != null) {
        	m_onSectionsPage = savedInstanceState.getBoolean("onSectionsPage");
        }
        if (m_onSectionsPage) {
        	loadSectionPages(1);
        }
        else {
        	loadMainMenu();
        }
        
        // Cleared so that onResume does not scroll to a next page for a fresh activity.
        m_lastPlayedSection = 0;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		FlurryAgent.onEndSession(this);
		
		// Music keeps playing only when a lesson was just opened from a tile.
		if (!m_keepMusicWhenStoppingActivity) {
			m_applicationController.stopMusic();
		}
	}
	
	@Override
    public void onPause() {
        super.onPause();
        
        if (!m_keepMusicWhenStoppingActivity) {
        	m_applicationController.pauseMusic();
        }
    }
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate has built the UI, so it only refreshes the field for the next save.
		m_onSectionsPage = savedInstanceState.getBoolean("onSectionsPage");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		
		updateWinIcons();
		
		m_applicationController.registerGcmServiceIfNeeded();
		
		// Scroll on to the section after the one last played
		if (m_sectionIconsLayout != null && m_lastPlayedSection > 0) {
			Handler handler = new Handler();
			final int sectionToScrollTo = m_lastPlayedSection + 1;
			handler.postDelayed(new Runnable(){
				public void run() {
					if (m_sectionIconsLayout != null && m_activeSection != sectionToScrollTo) {
						if (playScrollToNextPageAnimation(sectionToScrollTo)){
							// The tile container's parent is the paged scroller that
							// loadSectionPages created.
							CHorizontalPageScrollView horizontScroller = (CHorizontalPageScrollView)m_sectionIconsLayout.getParent();
							horizontScroller.scrollToPage(sectionToScrollTo);
						}
					}
			}}, 1 * 1000);
		}
		
		if (m_applicationController.isMusicEnabled()) {
			m_applicationController.turnMusicOn(true);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		
		bundle.putBoolean("onSectionsPage", m_onSectionsPage);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		FlurryAgent.onStartSession(this, m_applicationController.getFlurryKey());
		
		Intent backgroundService = null;
		String packageName = this.getPackageName();
		boolean isFull = packageName.contains(".full");
		if (isFull) {
			backgroundService = new Intent(this, CShadowBackgroundMusicServiceFull.class);
		}
		else {
			backgroundService = new Intent(this, CShadowBackgroundMusicService.class);
		}
		startService(backgroundService);
		
		if (m_applicationController.isMusicEnabled()) {
			m_applicationController.turnMusicOn(false);
		}
		else {
			m_applicationController.turnMusicOff();
		}
		m_keepMusicWhenStoppingActivity = false;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		FlurryAgent.onEndSession(this);
		
		if (!m_keepMusicWhenStoppingActivity) {
			m_applicationController.stopMusic();
		}
	}

	protected void originalOnBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Called by the scroller when it settles on a page and once directly by loadSectionPages.
	 * Pages outside 1..6 fall back to 1. It needs m_dotsImage and m_sectionIconsLayout to exist.
	 */
	@Override
	public void startScrollToPage(int scrolltoSection) {
		if (scrolltoSection > s_sectionsNumber || scrolltoSection < 1) {
			scrolltoSection = 1;
		}
		m_activeSection = scrolltoSection;
		Integer dotsImageThumbId = getDotsImageThumbId(m_activeSection);

		m_dotsImage.setBackgroundResource(dotsImageThumbId);
		
		// Child index m_activeSection - 1 holds that page's tile, following the order
		// addSectionIcon used.
		final View v = m_sectionIconsLayout.getChildAt(m_activeSection - 1);
		int width = v.getLayoutParams().width;
		int height = v.getLayoutParams().height;
		// Same curve as the play button: scale peaks at a quarter of the run and returns to normal
		// at the end.
		Interpolator interpolator = new Interpolator(){

			@Override
			public float getInterpolation(float input) {
				float factornum = 2;
				if (input < (1.0f / 3)) {
					input *= factornum;
				}
				else {
					input = (1.0f + input) / factornum;
				}
				return (float)Math.sin(input * Math.PI);
			}
			
		};
		
		final Animation anim = new ScaleAnimation(
		        1f, 1.1f, // Start and end values for the X axis scaling
		        1f, 1.1f, // Start and end values for the Y axis scaling
		        Animation.ABSOLUTE, width / 2, // Pivot point of X scaling
		        Animation.ABSOLUTE, height / 2); // Pivot point of Y scaling
		anim.setDuration(800);
		anim.setInterpolator(interpolator);
		final int scrolledToSection = scrolltoSection;
		// After 300 ms the tile pulses up to 10% over 800 ms, but only if no later page change has
		// replaced m_activeSection.
		new Handler().postDelayed(new Runnable(){

			public void run() {
				if (m_activeSection == scrolledToSection) {
					v.startAnimation(anim);
				}
			}}, 300);
	}
}
