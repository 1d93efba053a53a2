/*
 * Builds and runs the level-selection screen of a multi-level lesson and the clock shown during
 * each question, for an ILesson that supplies the activity, the question icons and the navigation.
 * loadLevelsPage builds a title bar with a back button and a horizontally paged scroll view. That
 * view holds one GridView per level, each fed by a CLevelMatrix adapter whose icons open either a
 * question or the purchase popup. While a question runs, startQuestionTimer moves a clock image
 * from tm_0 to tm_12, plays an alarm near the end and calls the lesson back on timeout;
 * stopQuestionTimer, finishQuestion, clearWindow and a new levels page each cancel it. Progress
 * goes to the shared CApplicationController, keyed by the static current section type, and
 * finishLevel either opens the next level's page or ends the lesson.
 */
package com.obdavik.tech.shadow.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.obdavik.tech.utils.CApplicationController;
import com.obdavik.tech.utils.CDisplayService;
import com.obdavik.tech.utils.CExamAudioPlayer;
import com.obdavik.tech.utils.CHorizontalPageScrollView;
import com.obdavik.tech.utils.CImageService;
import com.obdavik.tech.utils.CLanguageService;
import com.obdavik.tech.utils.CMemoryManagement;
import com.obdavik.tech.utils.CRandomService;
import com.obdavik.tech.utils.CTimeService;
import com.obdavik.tech.utils.CViewAnimationService;
import com.obdavik.tech.utils.CViewIdManager;
import com.obdavik.tech.utils.IPageScrollListener;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives page-scroll callbacks from the CHorizontalPageScrollView it creates in loadLevelsPage.
 */
public class CMultiLevelsLessonData   implements IPageScrollListener
{
	/**
	 * Within this class it is written only by the constructor and startLevel, both of which reset
	 * it to 0.
	 */
	public    int                              m_currentQuestionNumber;
	private  CHorizontalPageScrollView         m_iconsScrollView;
	/**
	 * Square icon side, set again by each addLevelGrid call, so after loadLevelsPage it holds the
	 * size computed for the last level.
	 */
	private  int                               m_iconWidth; 
	private  int                               m_iconHeight;
	public    CDisplayService                  m_displayService;
	public  CApplicationController             m_applicationController;
	/**
	 * Defaults to 3, but loadLevelsPage overwrites it with its levelsNum_ argument; finishLevel
	 * treats levels as numbered 1 up to this value, and this value is the last one.
	 */
	public    int                              m_levelsNum;
	/**
	 * The only bound isQuestionNumberExceedingLevelQuestionsNumber checks, whatever the level.
	 */
	public    int                              m_levelQuestionsNum; 
	/**
	 * Holds -1 from the constructor until another startLevel call; the question exit button passes
	 * it to handleExitQuestion.
	 */
	public    int                              m_currentLevel;
	public    int                              m_freeLevelQuestionsNum;
	public    CRandomService                   m_randomService;
	private   Dialog                           m_helpDialog;
	/**
	 * Copied from loadLevelsPage; when it is set and the full version is not owned, the purchase
	 * popup opens over the levels page.
	 */
	private    boolean                         m_helpIsNeeded;
	
	private final String SHADOWPRO  = "obdavik.tech.shadow.full";
	
	public    Date                            m_levelStartTime;
	/**
	 * Seconds a question's clock runs before it times out; each of the 12 clock steps takes a
	 * twelfth of this.
	 */
	public    int                             m_timeOut;
	public    CLanguageService                m_languageService;
	public    ImageView                       m_noAds;
	public    CTimeService                    m_timeServices;
	
	/**
	 * The running clock, or null when none runs; every tick compares its own timer with this
	 * field, so a tick from a cancelled timer changes nothing.
	 */
	private   Timer                           m_currentQuestionTimer      = null;
	public    ImageView                       m_currentQuestionTimerImage;
	/**
	 * Resource id of the clock image now shown, tm_0 through tm_12.
	 */
	private   Integer                         m_currentQuestionTimerImageResource;
	/**
	 * Resource id of the clock image at which the time-out alarm sounds, as computed by
	 * getClockImageToStartTimeOutAlarm.
	 */
	private   Integer                         m_timeToStartTimeOutAlarm;
	
	/**
	 * finishQuestion gives a gift to each question whose running count is a multiple of this
	 * value.
	 */
	public    int                             m_numberOfQuestionsToshowGiftAfter;
	/**
	 * Starts false, so the clock only advances after resumeLesson has been called; pauseLesson
	 * clears it again.
	 */
	public    boolean                         m_applicationIsActive;
	public    GiftType                        m_currentQuestionGiftType;
	/**
	 * Counts finishQuestion calls over the life of this instance; startLevel does not reset it.
	 */
	private   int                             m_numberOfFinishedQuestions;
	
	private   boolean                         m_adMobIsActive;
	
	public static CViewAnimationService       m_animationService      = new CViewAnimationService();
	public static CMemoryManagement           m_memoryManagement      = new CMemoryManagement();
	
	private ILesson m_lesson;
	
	/**
	 * Static, so every instance shares it; it keys every progress query and update sent to the
	 * application controller and chooses the title image.
	 */
	static CApplicationController.SectionType s_currentSectionType    = CApplicationController.SectionType.UNKOWN_TYPE;
	
	public   CViewIdManager                    m_idManager           = new CViewIdManager(); 
	public   CExamAudioPlayer                  m_examAudioPlayer;
	private static boolean m_showpPurchase = false;
	
	
	public static enum GiftType
	{
		EGGS,
		BALLOONS,
		NONE
	};
	
	
	/**
	 * Every section lookup in this class reads the value stored here, so it has to be set before
	 * pages are built or questions are finished.
	 */
	public static void setCurrentSectionType (CApplicationController.SectionType type)
	{
		s_currentSectionType = type;
	}	
	
	
	public int getCurrentQuestion ()
	{
		return m_currentQuestionNumber;
	}
	
	
	/**
	 * Takes the activity from the lesson once to build the audio player and the display and
	 * language services. The defaults are 3 levels of 12 questions, 6 free questions, a 30-second
	 * clock and a gift every 10 finished questions.
	 */
	public CMultiLevelsLessonData (ILesson lesson)
	{
		Activity context =  lesson.getContext();
		 
		m_examAudioPlayer = new CExamAudioPlayer (context);
		m_applicationController    = CApplicationController.instance(context);
		m_displayService      = new CDisplayService (context);  
		m_lesson              = lesson;
		m_currentQuestionNumber = 0;
		m_levelsNum             = 3;
		m_levelQuestionsNum     = 12;
		m_freeLevelQuestionsNum = 6;
		m_randomService         = new CRandomService ();
		m_timeOut               = 30;
		m_languageService = CLanguageService.instance(context);
		m_numberOfQuestionsToshowGiftAfter = 10;
		m_numberOfFinishedQuestions        = 0;
		m_adMobIsActive = !m_applicationController.isFullVersion();
		m_adMobIsActive = false;
 		// Leaves m_currentLevel at -1 and stamps the start time until a real level starts.
 		startLevel (-1);		
	}
	
	
	/**
	 * Resets the question counter and restarts the level's start time; it does not touch the
	 * question clock.
	 */
	public void startLevel (int level)
	{
		m_currentQuestionNumber = 0;
		m_currentLevel          = level;
		m_levelStartTime        = new Date ();
	}		

	
	/**
	 * Stops the clock first, so a pending tick cannot time out a question that is already
	 * finished, and then records the score. With the default of 10, the 10th and 20th finished
	 * questions get EGGS and all others get NONE; BALLOONS is never chosen here.
	 */
	public void finishQuestion (int levelNumber, int questionNumber, int score) 
	{
		stopQuestionTimer ();
		m_numberOfFinishedQuestions++;
		m_applicationController.finishQuestion(s_currentSectionType, levelNumber, questionNumber, score);
		if (m_numberOfFinishedQuestions % m_numberOfQuestionsToshowGiftAfter ==0)
		{
			m_currentQuestionGiftType = GiftType.EGGS;
		}
		else
		{
			m_currentQuestionGiftType = GiftType.NONE;
		}
	}

	/**
	 * Level numbers start at 1. Finishing level m_levelsNum records the lesson and starts the
	 * finish sequence; any other number asks the lesson for the levels page of the next level, so
	 * finishing level 2 of 3 loads page 3.
	 */
	public void finishLevel (int levelNumber)
	{
		m_applicationController.finishLevel (s_currentSectionType, levelNumber);
		
		if (isLastLevel(levelNumber))
		{
			m_applicationController.finishLesson (s_currentSectionType);
			showFinishLessonWindow();
		}
		else
		{
			m_lesson.loadLevelsPage (levelNumber+1, true);
		}
	}

	
	private void showFinishLessonWindow ()
	{
		
		if (getSectionLayoutId() != -1)
		{
			// The applause and congratulation sounds are posted one second later on the calling
			// thread's looper, after the lesson has been asked to exit.
			Handler handler = new Handler ();
			handler.postDelayed(new Runnable(){
				public void run(){
					 m_examAudioPlayer.playFinishSectionApplause();
					 m_examAudioPlayer.playCongrats();
				}
			}, 1000); 
			m_lesson.exit ();
		}
	}
	
	private boolean isLastLevel(int levelNumber)	
	{
		// With 3 levels only 3 counts as last; a number above m_levelsNum does not.
		return levelNumber == m_levelsNum;
	}

	
	String levelIdNumberDifficultyString (int levelNumber)
	{
		// Any number other than 1 or 2, including 0 or a negative number, gets the third label.
		return (levelNumber == 1) ? "Collection 1" : (levelNumber == 2) ? "Collection 2" : "Collection 3";
	}

	
	/**
	 * Rebuilds the section layout as a title bar 13% of the screen high, followed by a paged
	 * stripe with one grid per level, then flies it in and scrolls to numOfScreen. A level count
	 * of zero or less returns before anything changes.
	 */
	public void loadLevelsPage(RelativeLayout sectionLayout, Integer backgroundViewIdNumber, int levelsNum_, int rows, int columns, int numOfScreen, boolean helpIsNeeded,  boolean allowToShowPopup_)
	{
		
		
		if (levelsNum_ <=0)
		{
			return ;
		}	
		m_helpIsNeeded = helpIsNeeded;
		m_levelsNum    = levelsNum_;
		// Without this, a clock left from a question would keep ticking against views that are
		// about to be dropped.
		stopQuestionTimer ();


		// Releases the drawables of the previous contents before the new background and views go
		// in.
		CMemoryManagement.unbindDrawables   (sectionLayout);

        sectionLayout.setBackgroundResource (backgroundViewIdNumber);
 		
		Activity context = m_lesson.getContext (); 
		int margin                  = 0;
		int screenWidth             = m_displayService.getWidth  (); 
		int screenHeight            = m_displayService.getHeight ();				
		final int SCREEN_EDGES_LEFT_MARGIN_PX  = m_displayService.getRegularSideMargin();
		final int SCREEN_EDGES_RIGHT_MARGIN_PX = SCREEN_EDGES_LEFT_MARGIN_PX;
		final int SCREEN_EDGES_TOP_MARGIN_PX   = margin;
		final int SCREEN_EDGES_BOTTOM_MARGIN_PX= margin;
		
		
		
		ViewGroup.LayoutParams layoutParams;
		
		int titleLayoutHeight_Pixel    = screenHeight * 13 / 100;
		// Four side margins come off the width: a 1000 px screen with a 20 px margin leaves 920
		// px.
		int iconsScrollViewWidth_Pixel = screenWidth - SCREEN_EDGES_LEFT_MARGIN_PX   - SCREEN_EDGES_RIGHT_MARGIN_PX - SCREEN_EDGES_RIGHT_MARGIN_PX - SCREEN_EDGES_RIGHT_MARGIN_PX;
		
		// Only one side margin comes off the height, since the top and bottom margins are 0; an
		// 800 px screen gives 800 - 104 - 20 = 676 px.
		int iconsScrollViewHeight_Pixel= screenHeight - titleLayoutHeight_Pixel - SCREEN_EDGES_TOP_MARGIN_PX - SCREEN_EDGES_BOTTOM_MARGIN_PX - SCREEN_EDGES_RIGHT_MARGIN_PX;

		                   
		RelativeLayout titleLayout = new RelativeLayout (context);
		// The fixed ids 25, 26 and 27, and 21 upward for the level grids, let RelativeLayout rules
		// refer to these views.
		titleLayout.setId(25);
		layoutParams = new RelativeLayout.LayoutParams (screenWidth, 
		                                   screenHeight * 13 / 100);
		sectionLayout.addView (titleLayout, layoutParams);
		
		int viewsWidth = CImageService.getImageWidthOnBackground(context, getSectionTitleThumbId(), R.drawable.questions_bg, screenWidth) * 7 / 10;

		// The back button plays its sound and fades, then after 120 ms unbinds the section's
		// drawables and exits, so the fade can be seen before the views go.
		addHeaderBackImage(titleLayout, R.drawable.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
					m_examAudioPlayer.playClickExit();
					CViewAnimationService.fade( v, 1.0f, 0.5f, 60, 1, 0);				
					Handler handler = new Handler ();
					handler.postDelayed(new Runnable(){
						public void run()
						{
							CMemoryManagement.unbindDrawables(sectionLayout);
							m_lesson.exit();	
						}						
					}, 2 * 60); 
			                       
			}
		});

		boolean isFullVersion = m_applicationController.isFullVersion();
		
		if (m_helpIsNeeded && !isFullVersion)
		{
			loadPurchasePopup();
		}
		
		// The page width given to the scroll view is the icon area plus one margin, 940 px in the
		// example above, which is each level's share of the stripe; with 3 levels the stripe is 3
		// * 940 + 3 * 20 = 2880 px.
		m_iconsScrollView = new CHorizontalPageScrollView (context, this, m_levelsNum, (iconsScrollViewWidth_Pixel + SCREEN_EDGES_RIGHT_MARGIN_PX));

		
		m_iconsScrollView.setId (26);
		m_iconsScrollView.setHorizontalScrollBarEnabled (false);
		
		// the stripe holds one page per level side by side
		int levelsPagesWidth = (iconsScrollViewWidth_Pixel + SCREEN_EDGES_RIGHT_MARGIN_PX) * m_levelsNum
				+ SCREEN_EDGES_LEFT_MARGIN_PX
				+ SCREEN_EDGES_RIGHT_MARGIN_PX + SCREEN_EDGES_RIGHT_MARGIN_PX;
				
		RelativeLayout levelsPagesStripe = new RelativeLayout (context);
		layoutParams = new RelativeLayout.LayoutParams (levelsPagesWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		m_iconsScrollView.addView (levelsPagesStripe, layoutParams);
		
		
		RelativeLayout levelsView = new RelativeLayout (m_lesson.getContext());
		layoutParams = new RelativeLayout.LayoutParams (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The right padding leaves a margin after the last grid.
		levelsView.setPadding(0, 0, SCREEN_EDGES_RIGHT_MARGIN_PX, 0);
				
		levelsView.setId(27);
		GridView levelGrid = null;
		
		// Each grid is placed to the right of the one before, so levels 1 to m_levelsNum line up
		// in order across the stripe.
		for (int i = 1; i <= m_levelsNum; i ++)
		{
			levelGrid = addLevelGrid (i, levelsView, rows, columns, 
					 				   iconsScrollViewWidth_Pixel, iconsScrollViewHeight_Pixel, 
					 				   SCREEN_EDGES_TOP_MARGIN_PX, SCREEN_EDGES_RIGHT_MARGIN_PX, levelGrid);
			
		}
		levelsPagesStripe.addView (levelsView, layoutParams);		

		// The scroll view gets the full stripe width and sits under the title bar through the
		// title's id.
		RelativeLayout.LayoutParams scrollViewParams = new RelativeLayout.LayoutParams (levelsPagesWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		scrollViewParams.addRule(RelativeLayout.BELOW, titleLayout.getId());
		sectionLayout.addView (m_iconsScrollView, scrollViewParams); 		
		
		Integer pageAnimationResource = null;
		// Page 1 flies in from the right and any other page from the left; the view then scrolls
		// to that page.
		if( numOfScreen == 1)
		{
			pageAnimationResource = R.anim.flyin_from_right;
		}	
		else
		{
			pageAnimationResource = R.anim.flyin_from_left;
		}
		Animation animation = AnimationUtils.loadAnimation(m_lesson.getContext(), pageAnimationResource);
		m_iconsScrollView.startAnimation(animation);
		m_iconsScrollView.scrollToPage(numOfScreen);		
	
		RelativeLayout view = new RelativeLayout (context);
		layoutParams = new RelativeLayout.LayoutParams (screenWidth, 0);
		((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		sectionLayout.addView (view, layoutParams);
		
		
		
	}
	
	/**
	 * Sizes square icons and the spacing so that rows by columns fit the container, builds a
	 * GridView with its adapter, and places it, with margins, to the right of previousGrid when
	 * there is one. Level 1 gets a double left margin, the others a single one.
	 */
	private GridView addLevelGrid (int levelNumber, RelativeLayout levelsView,
			 int rows, int columns,
			 int gridContainerWidth, int gridContainerHeight,
			 int leftRightTopBottomMargin, int nextViewLeftRightMargin,
			 GridView previousGrid	)
	{

	   ViewGroup.LayoutParams layoutParams = null;		
	   
	   Activity context = m_lesson.getContext ();
		
	    final int SCREEN_RIGHT_LEFT_MARGIN_PX  = m_displayService.getRegularSideMargin ();
	    final int SCREEN_EDGES_LEFT_MARGIN_PX  = levelNumber == (1) ? 2 * SCREEN_RIGHT_LEFT_MARGIN_PX : SCREEN_RIGHT_LEFT_MARGIN_PX;    
	    final int SCREEN_EDGES_RIGHT_MARGIN_PX = 0;
	    final int SCREEN_EDGES_TOP_MARGIN_PX   = leftRightTopBottomMargin;
	    final int SCREEN_EDGES_BOTTOM_MARGIN_PX= nextViewLeftRightMargin;

	    // decide for iconWidth and iconHeight
	    m_iconWidth = Math.min ((gridContainerWidth * 95/100) / columns ,
				(gridContainerHeight * 95/100)  / rows );
	     // Icons are square and take the smaller of the two fits: a 920 by 676 container with 4
	     // columns and 3 rows gives min(874 / 4, 642 / 3) = min(218, 214) = 214.
	     m_iconHeight= m_iconWidth;
	    
	    // Prepare Margin between icons
	    int spacingX = 1; 
	    int spacingY = 1;
	    // The space left over is split into gaps between icons, taking the smaller direction; (920
	    // - 856) / 3 = 21 and (676 - 642) / 2 = 17 give 17. The division by columns - 1 and rows -
	    // 1 needs both to be at least 2.
	    int spacing = Math.min(((gridContainerWidth - (m_iconWidth * columns))/(columns -1)),
	    						((gridContainerHeight - (m_iconHeight * rows))/(rows -1)));
	    
	    spacingX = spacing;
	    spacingY = spacing;
	    
	    // Calculate grid dimentions
	    int gridWidth = gridContainerWidth;
	    int gridHeight= gridContainerHeight;
	    
	    CLevelMatrix levelMatrix = new CLevelMatrix (m_lesson, levelNumber, m_applicationController, rows, columns, m_iconWidth, m_iconHeight);
	    
	    GridView iconGrid = new GridView (context);
	    iconGrid.setPadding(0, 0, 0, 0);
	    iconGrid.setNumColumns (columns);
	    iconGrid.setHorizontalSpacing(spacingX);
	    iconGrid.setVerticalSpacing  (spacingY);
	    iconGrid.setGravity (Gravity.LEFT);
	 	// A transparent selector hides the grid's pressed highlight.
	 	iconGrid.setSelector(new ColorDrawable(0));
		// Level 1 gets id 21 and level 2 gets id 22, which the next call's RIGHT_OF rule refers
		// to.
		iconGrid.setId (levelNumber+20);
		iconGrid.setBackgroundColor (Color.argb(0, 255, 255, 255));
	

		iconGrid.setAdapter (levelMatrix);
		layoutParams = new RelativeLayout.LayoutParams (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.width  = gridWidth;
		layoutParams.height = gridHeight;
		
		((RelativeLayout.LayoutParams) layoutParams).setMargins(SCREEN_EDGES_LEFT_MARGIN_PX, SCREEN_EDGES_TOP_MARGIN_PX, SCREEN_EDGES_RIGHT_MARGIN_PX, SCREEN_EDGES_BOTTOM_MARGIN_PX);
		
		// With no previous grid, the first grid sits at the left edge of levelsView.
		if (previousGrid != null)
		{
			((RelativeLayout.LayoutParams)layoutParams).addRule(RelativeLayout.RIGHT_OF, previousGrid.getId());
		}
		levelsView.addView (iconGrid, layoutParams);
		
		return iconGrid;
	}

	
	/**
	 * Finds the index of the frame the view's background animation shows now by comparing frames
	 * by identity, and returns -1 if none matches. The background must be an AnimationDrawable or
	 * the cast throws.
	 */
	private int getAnimationFrameNumber (View view)
	{
		AnimationDrawable animation = (AnimationDrawable) view.getBackground();
		Drawable currentFrame = animation.getCurrent();
		int frameNumber = -1;
		for (int i = 0; i < animation.getNumberOfFrames(); i++)
		{
			if (animation.getFrame(i) == currentFrame)
			{
				frameNumber = i;
				break;
			}
		}
		return frameNumber;
	}
	
    	
    /**
     * Adapter that builds one icon cell per question of a single level, rows by columns cells,
     * where each question number is its position plus one.
     */
    private class CLevelMatrix extends BaseAdapter 
	 {
		 int m_columns;
		 int m_rows;
		 int m_level;
		 int m_cellWidth;
		 int m_cellHeight;
		 ILesson m_lesson = null;
		 CApplicationController m_levelManager = null;
		 CDisplayService          m_displayService;
		 CViewAnimationService      m_animationService;

		 
		 public CLevelMatrix  (ILesson lesson, int level, CApplicationController levelManager, int rows, int columns, int cellWidth, int cellHeight)
		 {
			 m_rows         = rows;
			 m_columns      = columns;
			 m_lesson       = lesson  ;
			 m_level        = level   ;
			 m_levelManager = levelManager;
			 m_cellWidth    = cellWidth;
			 m_cellHeight   = cellHeight;
			 m_displayService = new CDisplayService (m_lesson.getContext());
			 m_animationService = new CViewAnimationService ();
			 // Assigns the enclosing instance's m_timeServices; the adapter has no such field of
			 // its own.
			 m_timeServices = new CTimeService ();
			 
		 }	 
		 @Override
		 public int getCount()
		 {
			 // 3 rows by 4 columns give 12 cells, for questions 1 to 12.
			 return m_rows*m_columns;
		 }	 
		 
		 @Override
		 public Object getItem(int position) 
		 {
			 return null;
		 }	 
		 
		 @Override
		 public long getItemId(int position) 
		 {
			 // Packs level and question into one id: level 2 at position 0 gives 201, and the
			 // click handler subtracts level * 100 to get question 1 back. This holds while a
			 // level has fewer than 100 cells.
			 return (position + 1) + m_level*100;	// Constant +1 to pass on zero spaces		
		 }		 
		 /**
		  * Each cell keeps 10% of its width as a margin and 10% of its height above and below; a
		  * 214 px cell leaves a 193 by 172 box. The icon is first scaled to the box height, and if
		  * that is too wide it is scaled to the box width instead.
		  */
		 private View addQuestionIcon (final Integer resourceIconId, int questionNumber, boolean isDoneQuestion, boolean isForPurchase)
		 {
				Activity context = m_lesson.getContext ();
			 
				RelativeLayout questionView = new RelativeLayout (context);
				AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams (m_cellWidth, m_cellHeight);
				questionView.setLayoutParams (layoutParams);
				int margin = (m_cellWidth * 1/10);
				int verticalMargin = (m_cellHeight * 1/10);
				int questionViewWidth = m_cellWidth - margin;
				int questionViewHeight= m_cellHeight - 2 *verticalMargin;
				
				int actualWidth  = questionViewWidth;
				int actualHeight = questionViewHeight;
				
				if (CImageService.getScalledWidth (context, resourceIconId, questionViewHeight) <= questionViewWidth)
				{
					actualWidth = CImageService.getScalledWidth (context, resourceIconId, questionViewHeight);
				}
				else
				{
					//else depend on Wd Only
					actualWidth = questionViewWidth;
					actualHeight= CImageService.getScalledHeight (context, resourceIconId, questionViewWidth);
				}
				
				ViewGroup.LayoutParams qllayoutParams;
				ImageView iconView = new ImageView (context);
				
				// The id becomes level * 100 + questionNumber, because getItemId adds 1 to the
				// position.
				iconView.setId((int) getItemId(questionNumber - 1));
				iconView.setImageResource(resourceIconId);
				Integer lockIconsThumbId = R.drawable.lock_2;
				if (isDoneQuestion)
				{
					iconView.setBackgroundResource  (R.drawable.transparent_card_20);
				}	
				
				qllayoutParams = new RelativeLayout.LayoutParams(actualWidth, actualHeight);
				((RelativeLayout.LayoutParams) qllayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
				questionView.addView(iconView, qllayoutParams);
				questionView.setBackgroundResource(R.drawable.basic_card_3);
				// Hands the icon view to the lesson, keyed by level and question.
				m_lesson.setIconView (m_level, questionNumber, iconView);
				
				if (isForPurchase)
				{
					CImageService.addImageWithWidthToLayout(lockIconsThumbId,			m_cellWidth	, 		questionView,	0,		0, 		0,			0, 	-1, 	null);
				}

				iconView.setOnClickListener(new View.OnClickListener() 
				{
				    @Override
				    public void onClick(final View v) 
				        {
				    			// Recovers the question number from the view id and checks
				    			// purchase status again at click time, so a purchase made after
				    			// the grid was built opens the question.
				    			int questionNumber = v.getId() - m_level * 100;
				    			// Check if it is for purchase
				    			if (m_levelManager.isQuestionForPurchase(s_currentSectionType, m_level, questionNumber))
				    			{
				    				m_examAudioPlayer.playBeep ();
				    				loadPurchasePopup ();
				    			}
				    			else
				    			{
				    				
				    				m_examAudioPlayer.playClickQuestionIcon();
				    				CViewAnimationService.fade(v,  1.0f, 0.5f, 50, 3, 0);				
				    				Handler handler = new Handler ();
				    				// The 200 ms delay lets the fade start before the question
				    				// loads.
				    				handler.postDelayed(new Runnable(){
				    					public void run(){
				    						m_lesson.loadQuestion (m_level, questionNumber, true);
				    					 }
				    				}, 200); 
						
				    			}
				    			
				    	}
				});

				return questionView ;

		 }
		 
		 @Override
		 public View getView(final int position, View convertView, ViewGroup parent) 
		 {
				// Positions count from 0 and questions from 1.
				int questionNumber = position+1;
				View iconView = null;
				
				// The cell state is asked of the controller, by section, level and question, each
				// time the grid requests a view; a question that is not open gets the done
				// background.
				boolean isForPurchase = m_levelManager.isQuestionForPurchase(s_currentSectionType, m_level, questionNumber);
				// if it is for purchase it is also not open question
				boolean isDoneQuestion = (isForPurchase == true) ? false : m_levelManager.isOpenQuestion(s_currentSectionType, m_level, questionNumber) == false;
				m_lesson.isNewQuestion (m_level, questionNumber);
				
				try
				{
					iconView = addQuestionIcon (m_lesson.getQuestionIcon (m_level, questionNumber), questionNumber, isDoneQuestion, isForPurchase);
				}
				catch (Exception e)
				{
					// If fetching or building the icon throws, the lesson is exited instead of
					// showing the cell.
					m_lesson.exit ();
				}
				
				return iconView;

		 }
		 

	 }
	
	/**
	 * The width is the image's width when scaled over settings_bg_2 at screen width, cut to 80%;
	 * the image goes into the given layout, offset by the regular side margin. Both the levels
	 * page and the question screen use it.
	 */
	private ImageView addHeaderBackImage (RelativeLayout titleLayout, Integer imageResourceId)
	{
		
		Context context = titleLayout.getContext();
		int imageViewMargin = 0;
		
		int screenWidth = m_displayService.getWidth ();
		int layoutWidth = screenWidth;
		int backgroundWidth = CImageService.getImageWidthOnBackground  (context, imageResourceId,R.drawable.settings_bg_2, layoutWidth);
		backgroundWidth = backgroundWidth * 8/10; 
		int sideMargin = m_displayService.getRegularSideMargin();
		ImageView backImage = CImageService.addImageWithWidthToLayout (imageResourceId, 
											backgroundWidth, 
											titleLayout, 
											sideMargin, 
											sideMargin ,
											imageViewMargin, imageViewMargin, 
											-1, null);

		return backImage ;
		
	}	
	
	/**
	 * Section types without their own case, UNKOWN_TYPE among them, get the transportation title.
	 */
	private static Integer getSectionTitleThumbId()
	{
	    Integer resourceId ;
	    
	    switch (s_currentSectionType)
		{
		   	case KIDS_IN_MOTION: 
		   		resourceId = R.drawable.kids_in_motion_title;
		   		break;
		   			
		   	case ANIMALS_WORLD:
		   		resourceId = R.drawable.animals_title;
				break;
			
		   	case FRUITS_VEG:
		   		resourceId = R.drawable.fruits_vegetables_title;
	    		break;
	    		
		   	case ABC_MATH:
		   		resourceId = R.drawable.math_abc_title;
	    		break;
	    			
			default:
		   		resourceId = R.drawable.transportation_title;
		}
	    
	    return resourceId;	
	}
	/**
	 * Page changes need no action here.
	 */
	@Override
	public void startScrollToPage(int newPage) {
	}
	
	/**
	 * Clicking plays the exit sound and fades the button, then 120 ms later asks the lesson to
	 * handle the exit for m_currentLevel.
	 */
	public ImageView addExitQuestionButton (RelativeLayout questionLayout)
	{
		ImageView exitQuestionButton = addHeaderBackImage (questionLayout, R.drawable.back);
		final long questionStartTime = new Date ().getTime();		
		
		exitQuestionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				long passedTime = new Date().getTime();
				if (passedTime >= questionStartTime) 
				{
					m_examAudioPlayer.playClickExit ();
					CViewAnimationService.fade( v, 1.0f, 0.5f, 60, 1, 0);				
					Handler handler = new Handler ();
					handler.postDelayed(new Runnable(){
						public void run(){
							m_lesson.handleExitQuestion(m_currentLevel);	
						}						
					}, 2 * 60); 
				}
				                        
			}
		});
		
		return exitQuestionButton;
	}	

	/**
	 * Steps tm_0 to tm_1 and so on up to tm_11 to tm_12; from tm_12 or any other value it returns
	 * tm_0. The field is unboxed for each comparison, so it must not be null.
	 */
	private Integer getNextTimerImageResource ()
	{
		return m_currentQuestionTimerImageResource == R.drawable.tm_0  ? R.drawable.tm_1  :
			   				     m_currentQuestionTimerImageResource == R.drawable.tm_1  ? R.drawable.tm_2  :
			   				     m_currentQuestionTimerImageResource == R.drawable.tm_2  ? R.drawable.tm_3  :
			   				     m_currentQuestionTimerImageResource == R.drawable.tm_3  ? R.drawable.tm_4  :
			   				     m_currentQuestionTimerImageResource == R.drawable.tm_4  ? R.drawable.tm_5  :
			   				     m_currentQuestionTimerImageResource == R.drawable.tm_5  ? R.drawable.tm_6  :
			   				     m_currentQuestionTimerImageResource == R.drawable.tm_6  ? R.drawable.tm_7  :
			   				     m_currentQuestionTimerImageResource == R.drawable.tm_7  ? R.drawable.tm_8  :
			   				     m_currentQuestionTimerImageResource == R.drawable.tm_8  ? R.drawable.tm_9  :
			   				     m_currentQuestionTimerImageResource == R.drawable.tm_9  ? R.drawable.tm_10 :
			   				     m_currentQuestionTimerImageResource == R.drawable.tm_10 ? R.drawable.tm_11 :
			   				     m_currentQuestionTimerImageResource == R.drawable.tm_11 ? R.drawable.tm_12 : R.drawable.tm_0;
	}

	/**
	 * With the question timer on, shows the clock at tm_0 and moves it to the next image every
	 * m_timeOut / 12 s while the lesson is active; the alarm plays at the alarm image, and at tm_12
	 * the question times out. The question's clearWindow has stopped the clock before.
	 */
	public void startQuestionTimer (RelativeLayout questionLayout, int width, int marginTop, int marginRight)
	{
		if (!m_applicationController.isQuestionTimerEnabled ())
		{
			return;
		}
		m_currentQuestionTimerImageResource = R.drawable.tm_0;
		m_timeToStartTimeOutAlarm           = getClockImageToStartTimeOutAlarm ();
		m_currentQuestionTimerImage = CImageService.addImageWithWidthToLayout (m_currentQuestionTimerImageResource, width, questionLayout, 0, marginTop, marginRight, 0, RelativeLayout.ALIGN_PARENT_RIGHT, null);
		// Kept final so that each tick can check it is still the current timer.
		final Timer timer = new Timer ();
		m_currentQuestionTimer = timer;
		// With m_timeOut at 30 the period is 30000 / 12 = 2500 ms, so the twelfth counted tick
		// reaches tm_12; ticks skipped during a pause do not count.
		long period = m_timeOut * 1000L / 12;
		timer.schedule (new TimerTask () {
			public void run () {
				// The TimerTask runs on the Timer's own thread, and views may only be changed on
				// the UI thread, so each tick is posted there.
				m_lesson.getContext ().runOnUiThread (new Runnable () {
					public void run () {
						// A tick of a stopped clock, or one while the lesson is paused, changes nothing.
						if (timer == m_currentQuestionTimer && m_applicationIsActive)
						{
							showNextTimerImage ();
						}
					}
				});
			}
		}, period, period);
	}

	private void showNextTimerImage ()
	{
		m_currentQuestionTimerImageResource = getNextTimerImageResource ();
		// The clock image is shown as the view's background.
		m_currentQuestionTimerImage.setBackgroundResource (m_currentQuestionTimerImageResource);
		if (m_currentQuestionTimerImageResource.equals (m_timeToStartTimeOutAlarm))
		{
			m_examAudioPlayer.playTimeOutAlarm ();
		}
		if (m_currentQuestionTimerImageResource == R.drawable.tm_12)
		{
			// The clock stops before handleTimeOut, so no later tick can wrap the image back to
			// tm_0.
			stopQuestionTimer ();
			m_lesson.handleTimeOut ();
		}
	}

	/**
	 * Repeated calls do no harm; clearing the field makes ticks already queued on the UI thread
	 * fail the identity check.
	 */
	public void stopQuestionTimer ()
	{
		if (m_currentQuestionTimer != null)
		{
			m_currentQuestionTimer.cancel ();
			m_currentQuestionTimer = null;
		}
	}

	public Date getCurrentLevelStartTime() {
		return m_levelStartTime;
	}
	public   int getCurrentLevel() {
		return m_currentLevel;
	}
	public   boolean isQuestionNumberExceedingLevelQuestionsNumber (int level, int questionNumber)
	{
		// The level argument is not used: with 12 questions per level, question 13 exceeds the
		// bound for every level.
		return questionNumber > m_levelQuestionsNum ;
	}
	
	private int getBackLayoutHeight ()
	{
		final int HEIGHT_PERCENTAGE = 10;
		// An 800 px tall screen gives 80 px.
		return m_displayService.getHeight () * HEIGHT_PERCENTAGE / 100;
	}
	

	
	private Integer getSectionId ()
	{
		return R.id.match_layout;
	}
	 
	/**
	 * With the default 30 s, each image covers 2.5 s and the alarm time is 27 s; 27 / 2.5 = 10.8
	 * rounds up to 11, so the alarm plays at tm_11. The image is looked up by name, and
	 * getIdentifier returns 0 when no such drawable exists, in which case no clock image ever
	 * matches.
	 */
	private Integer getClockImageToStartTimeOutAlarm ()
	{
		int FULL_TIME = 12;
	    float singleImageTime = ((float)m_timeOut) / FULL_TIME;
	    double alarmTime = m_timeOut-3.0;
		// With m_timeOut 15, each of the 12 images covers 1.25 s, and 12 / 1.25 = 9.6 rounds up to
		// 10, giving "tm_10", 2.5 s before the end. An index of 12 is clamped to 11.
		int timerIndex = (int)Math.ceil (alarmTime / singleImageTime);
		String imageName = "tm_"+ (timerIndex == FULL_TIME ? FULL_TIME-1 : timerIndex);		
 		Context context = m_lesson.getContext(); 
		return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());

	}
	
	private Integer getSectionLayoutId ()
	{
		return R.layout.match;
	}	
	 
	public void playStartSection () 
	{
		m_examAudioPlayer.playFirstQuestionStart ();
	}
 	
	/**
	 * Pauses the music, and the clock ignores its ticks until resumeLesson.
	 */
	public void pauseLesson ()
	{
		m_applicationController.pauseMusic ();
		this.m_applicationIsActive = false;
	}
		
	public void resumeLesson ()
	{
		turnOnLessonMusic ();
		this.m_applicationIsActive = true;
	}
		
	/**
	 * Turns music on only when the music setting is on.
	 */
	public void turnOnLessonMusic ()
	{
		if  (m_applicationController.isMusicOn())
		{
			m_applicationController.turnMusicOn (false);
		}
	}	
	
	public void clearWindow (View view)
	{
		// The clock stops before the drawables are unbound, so no tick can reach views that are
		// being removed; then the view ids are reset and a collection is requested.
		stopQuestionTimer ();
		CMemoryManagement.unbindDrawables(view);
   	    m_idManager.reset();
	    System.gc();
	}
	/**
	 * Opens a store search for the publisher's apps: an Amazon app-store link when the controller
	 * reports that store, otherwise a market link, with a Google Play web search as the fallback
	 * when no app handles it.
	 */
	public void loadDeveloperGames ()
	{
		Context context = m_lesson.getContext();
		if (m_applicationController.isAmazonStore())
		{
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + "example.kidsapps" + "&showAll=1")));
		}
		else {
		    try {
		    	context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"+ "example kids studio")));
		    } catch (ActivityNotFoundException anfe) {
		    	context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:"+ "example kids studio")));
		    }
		}
	}

	/**
	 * Builds a dialog at 90% of the screen width, 900 px on a 1000 px screen, with the height
	 * scaled to the proportions of pop_up_2; the image shown comes from the language service.
	 */
	public void loadPurchasePopup()
	{
		int screenWidth = m_displayService.getWidth ();
		int width = screenWidth * 9 / 10;
		final Activity context = m_lesson.getContext ();
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.main_menu);
		
		RelativeLayout mainLayout = new RelativeLayout (context);
		
		Integer imageResourceThumbId = R.drawable.pop_up_2;
		int height = CImageService.getScalledHeight(context, imageResourceThumbId, width);
		ViewGroup.LayoutParams desc = new ViewGroup.LayoutParams(width, height);
		ImageView popUpImage = new ImageView (context);
		popUpImage.setBackgroundResource(m_languageService.getImageThumbId("pop_up_2"));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		mainLayout.addView   (popUpImage, params);
		popUpImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Logs the click, starts the purchase through the lesson and closes the dialog.
				FlurryAgent.logEvent("purchase_click");	
				m_lesson.purchaseFullVersion();
				dialog.dismiss();
			}
		});

		//Dialog Area
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Dims the activity behind the dialog to 60%; the transparent window background leaves
		// only the popup image visible.
		lp.dimAmount = 0.6f;
	    dialog.getWindow().setAttributes(lp);
	    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		// Set the background color as translent
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.addContentView(mainLayout, desc);
		// A touch that reaches the container rather than the image closes the dialog and logs an
		// ignored popup; touches outside the dialog also cancel it through
		// setCanceledOnTouchOutside, but without logging.
		mainLayout.setOnTouchListener (new View.OnTouchListener() {
			public boolean onTouch (View v, MotionEvent ev)
			{
				dialog.dismiss();
				FlurryAgent.logEvent("ignored_purchase_popup");
				return true;
			}
		});
		dialog.show();
	}
}
