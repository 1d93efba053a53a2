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
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import java.util.Date;
import java.util.HashMap;

public class CShadowLesson extends Activity implements View.OnLongClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, ILesson {
    private FrameLayout m_currentQuestionDragLayout;
    private CShadowQuestion m_currentQuestion;
    private HashMap<Integer, Integer> m_imageIdToDropId;
    private CDragLayer m_dragLayer;
    private HashMap<Integer, Integer> m_imageIdToDragId;
    GridView m_currentQuestionShadowGrid;
    private CShadowImage m_shadowImages[][][];
    private CDragController m_dragController;
    private HashMap<Integer, Integer[]> m_questionSounds;
    private CMultiLevelsLessonData m_data;
    private Date m_currentQuestionStartTime;
    private Integer m_leftMarginFactor[] = new Integer[] { 0, 10, 20, 30, 40, 50, 15 };
    private Integer s_incorrectCards[] = new Integer[] { R.drawable.card_7, R.drawable.card_7, R.drawable.card_7, R.drawable.card_7 };
    private Integer s_cards[] = new Integer[] { R.drawable.card_6, R.drawable.card_6, R.drawable.card_6, R.drawable.card_6 };
    private static int m_turtleUpToDownDelay = 5000;
    private static int m_turtleWalkDelay = 5000;
    private static boolean s_adsEnabled = false;

    /**
     * The section type is static and is not kept if the process is recreated, so it is restored
     * from the bundle under the same key used when saving.
     */
    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        CMultiLevelsLessonData.s_currentSectionType = (CApplicationController.SectionType) inState.getSerializable("sectionType");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("sectionType", CMultiLevelsLessonData.s_currentSectionType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        m_data.m_applicationController.handleBillingActivityResult(requestCode, resultCode, data);
    }

    /**
     * The image with its four shadows. Only id1 is passed to addDragDrop with the image; the other
     * three appear only as shadows.
     */
    private class CShadowImage {
        public Integer m_image;
        public Integer[] m_shadows;

        public CShadowImage(Integer image, Integer id1, Integer id2, Integer id3, Integer id4) {
            addDragDrop(image, id1);
            m_image = image;
            m_shadows = new Integer[4];
            m_shadows[0] = id1;
            m_shadows[1] = id2;
            m_shadows[2] = id3;
            m_shadows[3] = id4;
        }
    }

    protected boolean showBalloonsGiftNeeded() {
        return (m_data.m_currentQuestionGifttType == CMultiLevelsLessonData.GiftType.BALLOONS);
    }

    protected boolean showEggsGiftNeeded() {
        return (m_data.m_currentQuestionGifttType == CMultiLevelsLessonData.GiftType.EGGS);
    }

    protected void showEggsGiftPage(final int level, final int questionNumber) {
        FlurryAgent.logEvent("eggs_gift_started");
        final Date giftTime = new Date();
        RelativeLayout shadow_layout = (RelativeLayout)findViewById(R.id.shadow_layout);
        m_data.clearWindow(shadow_layout);
        shadow_layout.setBackgroundResource(R.drawable.feedback_bg);
        int screenWidth = m_data.m_displayService.getWidth();
        int topMargin = m_data.m_displayService.getHeight() * 1 / 100;
        // On a 1080 px wide screen the mother is 1080 * 584 / 768 = 821 px and each egg 168 px.
        int motherWidth = screenWidth * 584 / 768;
        CImageService.addImageWithWidthToLayout(R.drawable.egg_6, motherWidth, shadow_layout, 0, topMargin, 0, 0,
                RelativeLayout.CENTER_HORIZONTAL, null);
        int eggWidth = screenWidth * 120 / 768;
        // Shuffled so the eggs take different places each time.
        m_data.m_randomService.shuffle(m_leftMarginFactor);
        // Time until the eggs are shown plus the turtle's walk.
        long delay = (NeedToAddHelp() ? AddEggWithHelpPointer(giftTime, shadow_layout, motherWidth, 100, eggWidth)
                : ShowEggs(giftTime, shadow_layout, motherWidth, 100, eggWidth))
                + (m_turtleUpToDownDelay + m_turtleWalkDelay * 6 / 10);
        // The turtle part alone adds 5000 + 5000 * 6 / 10 = 8000 ms.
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

    public void showBalloonsGift(final int level, final int questionNumber) {
        Handler applauseHandler = new Handler();
        applauseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                m_data.m_examAudioPlayer.playFinishSectionApplause();
            }
        }, 300);
        final long maxBalloonAddTime = 4000 + 500;
        final int width = m_data.m_displayService.getWidth();
        final int height = m_data.m_displayService.getHeight();
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final int boardWidth = width * 600 / 1280;
        final RelativeLayout balloonLayout = new RelativeLayout(this);
        android.view.ViewGroup.LayoutParams params = new android.view
                .ViewGroup.LayoutParams(width, height);
        balloonLayout.setAnimationCacheEnabled(true);
        balloonLayout.setDrawingCacheEnabled(true);
        long time = 300;
        final ImageView balloonObjects[] = new ImageView[m_balloons.length];
        m_data.m_randomService.shuffle(m_balloons);
        for (int i = 0; i < m_balloons.length; i++) {
            // Width is rand(8, 10) fiftieths of the screen, e.g. 9 * 720 / 50 = 129 px. The left
            // margin below keeps the whole balloon on screen.
            final int balWidth = m_data.m_randomService.rand(8, 10) * width / 50;
            final int leftMargin = m_data.m_randomService.rand(0, width - balWidth);
            final Integer thumbId = m_balloons[i];
            if (i != 0) {
                // Each later balloon starts rand(2, 5) steps of 150 ms after the one before, so
                // the delays only grow and the earlier slots of balloonObjects are set before a
                // later runnable reads them.
                time += m_data.m_randomService.rand(2, 5) * 150;
            }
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
                    // The balloon starts 20% of the screen height below its place and rises to
                    // 110% above it, e.g. from 256 to -1408 on a 1280 px screen, so it always
                    // leaves through the top.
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

                    // A popped balloon is removed and its animation cancelled, so it no longer
                    // moves once gone.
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
        dialog.setContentView(R.layout.shadow);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount=0.1f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The transparent background and light dim keep the lesson visible behind the balloons.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.addContentView(balloonLayout, params);
        dialog.show();
        final Activity context = this;
        applauseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!context.isFinishing() && dialog.isShowing())
                    dialog.dismiss();
            }
        }, (time + 3333));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                loadQuestion(level, questionNumber + 1, true);
            }
        });
    }

    @Override
    public void loadQuestion(final int level, final int questionNumber, boolean questionShoutAudio) {
        // Questions behind the purchase or past the level's end go to the levels page of the next
        // level instead.
        if (m_data.m_applicationController.isQuestionForPurchase(getType(), level, questionNumber) ||
                m_data.isQuestionNumberExceedingLevelQuestionsNumber(level, questionNumber)) {
            loadLevelsPage(level + 1, false);

            return;
        }
        // Delayed callbacks compare against this time to tell whether they still belong to the
        // current question.
        m_currentQuestionStartTime = new Date();
        m_data.m_currentQuestionNumber = questionNumber;
        m_data.m_currentLevel = level;
        RelativeLayout shadow_layout = (RelativeLayout)findViewById(R.id.shadow_layout);
        m_data.clearWindow(shadow_layout);
        shadow_layout.setBackgroundResource(getSectionBackgroundThumbId());

        final int screenWidth = m_data.m_displayService.getWidth();
        final int screenHeight = m_data.m_displayService.getHeight();
        RelativeLayout questionBoard = new RelativeLayout(this);
        questionBoard.setBackgroundResource(R.drawable.questions_board_2);
        shadow_layout.addView(questionBoard, new RelativeLayout.LayoutParams(
                screenWidth, screenHeight));

        final int headerHeight = screenHeight * 15 / 100;
        final int footerHeight = screenHeight * 10 / 100;
        // Header and footer take 15% and 10% of the height, e.g. 192 and 128 px on a 1280 px
        // screen; the grid gets whatever the image row leaves.
        final int imageHeight = getImageDiminsion(headerHeight + footerHeight);
        final int shadowGridHeight = screenHeight - headerHeight - imageHeight - footerHeight;
        final int shadowGridVerticalSpacing = getSpacing();
        final int commonMargin = getSideMargin();
        // Header, drag image, shadow grid and footer, one below the other.
        RelativeLayout layout1 = new RelativeLayout(this);
        // The ids are needed by the BELOW rules; layout4 has none because no rule refers to it.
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

        m_data.addExitQuestionButton(questionBoard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlurryAgent.logEvent("question_exit_click");
                m_data.m_examAudioPlayer.playSimpleClickSound();
                handleExitQuestion(m_data.m_currentLevel);
            }
        });

        int index = 0;
        // Levels and question numbers are 1-based; only the first image of each question is used.
        final CShadowImage shadowImage = m_shadowImages[level - 1][questionNumber - 1][index];
        Integer images[] = new Integer[4];
        images[0] = shadowImage.m_shadows[0];
        images[1] = shadowImage.m_shadows[1];
        images[2] = shadowImage.m_shadows[2];
        images[3] = shadowImage.m_shadows[3];
        m_currentQuestion = new CShadowQuestion(this, shadowImage.m_image, images,
                imageHeight, imageHeight);
        int soundWidth = CImageService.getImageWidthOnBackground(this, R.drawable.sound_on,
                R.drawable.settings_bg_2, screenWidth) * 9 / 10;
        final ImageView playSoundButton = CImageService.addImageWithWidthToLayout(R.drawable.sound_on, soundWidth, questionBoard, 0, commonMargin, commonMargin, 0, RelativeLayout.ALIGN_PARENT_RIGHT, null);
        // With spoken audio the button stays hidden until that audio has had time to play.
        if (questionShoutAudio) {
            playSoundButton.setVisibility(View.INVISIBLE);
        }
        playSoundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Hide the button while the question sound is playing.
                if (m_questionSounds.containsKey(shadowImage.m_image)) {
                    m_data.m_examAudioPlayer.playRawAudioFiles(m_questionSounds.get(shadowImage.m_image), 300);
                    v.setVisibility(View.INVISIBLE);
                    // The 300 ms gap matches the one passed to playRawAudioFiles, so the button
                    // returns after the whole sequence.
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
        m_currentQuestionDragLayout = addDragImage(
                shadowImage.m_image, layout2, imageHeight, imageHeight);
        m_dragLayer.setDragLayout(m_currentQuestionDragLayout);
        m_dragLayer.setCurrentQuestion(level, questionNumber);
        m_currentQuestionShadowGrid = new GridView(this);
        m_currentQuestionShadowGrid.setClipToPadding(false);
        m_currentQuestionShadowGrid.setNumColumns(2);
        m_currentQuestionShadowGrid.setPadding(0, shadowGridVerticalSpacing * 2, 0, 0);
        m_currentQuestionShadowGrid.setVerticalSpacing(shadowGridVerticalSpacing);
        m_currentQuestionShadowGrid.setHorizontalSpacing(shadowGridVerticalSpacing);
        m_currentQuestionShadowGrid.setBackgroundColor(Color.TRANSPARENT);
        m_currentQuestionShadowGrid.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams gridlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centres two image-wide columns and one gap, e.g. (720 - 2 * 300 - 20) / 2 = 50 px on
        // each side.
        int leftMargin = (screenWidth - (imageHeight * 2) - shadowGridVerticalSpacing) / 2;
        gridlayout.setMargins(leftMargin, 0, leftMargin, 0);
        gridlayout.width = screenWidth - (leftMargin * 2);
        m_currentQuestionShadowGrid.setAdapter(m_currentQuestion);
        m_currentQuestionShadowGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        m_dragLayer.setDropGridView(m_currentQuestionShadowGrid);
        layout3.addView(m_currentQuestionShadowGrid, gridlayout);
        m_currentQuestionShadowGrid.setOnItemClickListener(this);

        if (questionShoutAudio && m_questionSounds.containsKey(shadowImage.m_image)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Date lastQuestionStartTime = getLastQuestionStartTime();
                    // The button is shown again after the play time even when the audio was
                    // skipped.
                    if (lastQuestionStartTime != null && lastQuestionStartTime.before(new Date())) {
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

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a finger going down starts a drag; other touch events are not consumed here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return startDrag(v);
        }
        return false;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View adView, final int position, long id) {
        // The last child of the drag layout is the image the child is placing; a tap on a shadow
        // counts as dropping it there. The tap is ignored when nothing is left to drag or
        // startSelection refuses, so taps cannot overlap within the one-second lock released
        // below.
        if (m_currentQuestionDragLayout.getChildCount() == 0 || startSelection() == false) {
            return;
        }
        CDragableImageView image = (CDragableImageView) m_currentQuestionDragLayout
                .getChildAt(m_currentQuestionDragLayout.getChildCount() - 1);
        final CDragableImageView adImage = ((CDragableImageView)adView);
        startDrag(image);
        // A shadow is right only when its view id equals the drop id stored on the dragged image.
        // Clearing m_acceptDrop keeps that cell from taking another drop.
        if (image.getDropId() == adImage.getId()) {
            adImage.m_acceptDrop = false;
            image.onDropCompleted(adImage, true);
        }
        else {
            // Show the incorrect card for a second.
            adImage.setBackgroundResource(s_incorrectCards[position]);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adImage.setBackgroundResource(s_cards[position]);
                }
            }, 1000);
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
        // The selection lock is released after one second, the same time the wrong card stays
        // shown, on both branches.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                endSelection();
            }
        }, 1000);
        // The drag started above only drives the tap; it is cancelled at once, so no drag stays
        // open after the tap.
        m_dragController.cancelDrag();
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    /**
     * Clears the id maps and the start time, so a pending gift callback no longer loads a
     * question.
     */
    public void onDistroy() {
        super.onDestroy();
        m_imageIdToDropId.clear();
        m_imageIdToDragId.clear();
        m_currentQuestionStartTime = null;
        m_data.clearWindow(findViewById(R.id.shadow_layout));
    }

    @Override
    public void setIconView(int current, int total, ImageView imageView) {

    }

    @Override
    public void onPause() {
        super.onPause();
        m_data.pauseLesson();
    }

    @Override
    public void setComplexityLevel(int complexityLevel) {

    }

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
            // Redraws the shadow grid after returning to the lesson.
            m_currentQuestion.notifyDataSetChanged();
        }
    }

    @Override
    public void purchaseFullVersion() {
        m_data.m_applicationController.purchaseFullVersion(this);
    }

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds the content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shadow);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        m_data = new CMultiLevelsLessonData(this);
        // Restored before fillQuestions and the levels page, which depend on the section type.
        if (savedInstanceState != null) {
            CMultiLevelsLessonData.s_currentSectionType = (CApplicationController.SectionType) savedInstanceState.getSerializable("sectionType");
        }
        m_data.m_timeOut = 15;
        m_dragController = new CDragController(this);
        m_dragLayer = (CDragLayer)findViewById(R.id.shadow_drag_layer);
        m_dragLayer.setLesson(this);
        m_dragLayer.setDragController(m_dragController);
        m_dragController.setDragListener(m_dragLayer);
        m_dragController.setDropBackgroundImageId(-1);
        m_imageIdToDropId = new HashMap<Integer, Integer>();
        m_imageIdToDragId = new HashMap<Integer, Integer>();
        if (CMultiLevelsLessonData.s_currentSectionType == CApplicationController.SectionType.ABC_MATH
                && (m_data.m_languageService.isRussian() || m_data.m_languageService.isPolish() ||
                    m_data.m_languageService.isTurkish())) {
            // Must be set before fillQuestions builds the questions for each level.
            m_data.m_levelsNum = 4;
        }
        fillQuestions();
        m_dragController.setDropMap(m_imageIdToDropId);
        // The lesson opens on the levels page, not on a question.
        loadLevelsPage(1, false);
        m_data.turnOnLessonMusic();
    }
}
