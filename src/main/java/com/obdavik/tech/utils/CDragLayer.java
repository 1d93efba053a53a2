/*
 * A layout that routes touch and key events to a CDragController and reacts to drag start and end
 * for a matching lesson. On drag start it remembers how many draggable images the frame holds and
 * registers each grid cell as a drop target. On drag end a smaller frame means the image was
 * accepted. It then schedules the next image to show once any completion audio has played, and
 * picks a sound. When the frame is empty it finishes the question through the lesson.
 * setDragController must come before setDragLayout, and setLesson before any drag ends.
 */
package com.obdavik.tech.utils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obdavik.tech.shadow.lib.ILesson;

import java.util.Date;

public class CDragLayer extends RelativeLayout implements CDragController.DragListener {

	int m_currentLevel;
	int m_currentQuestionNumber;
	CDragController m_dragController;
	GridView m_dropGridView;
	FrameLayout m_imagesFrame;
	/**
	 * Background resource of the image being dragged, used to look up its completion audio.
	 */
	private int m_dragedImage;
	/**
	 * Frame child count at drag start; a lower count at drag end means the drop consumed the
	 * image.
	 */
	private int m_frameImagesAtDragStart;
	/**
	 * Time of the last drop, checked against the lesson's question start so delayed callbacks from
	 * an earlier question do nothing.
	 */
	private Date m_dropTime;
	ILesson m_lesson;
	CExamAudioPlayer m_examAudioPlayer;

	public CDragLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returns 0 unless sound is on, the frame shrank, and the drop was not accepted or the image
	 * has completion audio. Otherwise it sums each audio file's length, adding the in-between gap
	 * from the second file on; files of 800 and 600 ms with a 200 ms gap give 1600.
	 */
	private long getShowNextDragImageDelay(boolean dropAccepted,
			boolean frameShrank) {
		long showNextDragImageDelay = 0;
		long dropCompleteDelay = 0;
		// Despite its name, this holds the number of completion audio files, not a duration.
		long soundFileDuration = m_dragController.getDropCompleteRawAudioFile(m_dragedImage).length;

		if (CExamAudioPlayer.isSoundOn()
				&& (dropAccepted == false || soundFileDuration != 0)
				&& frameShrank) {
			showNextDragImageDelay = 0;

			long inbetweenDelay = m_dragController
					.getDropRawResourcesInbetweenDelay(m_dragedImage);
			for (Integer dropCompleteRawAudioFile : m_dragController
					.getDropCompleteRawAudioFile(m_dragedImage)) {
				dropCompleteDelay = m_examAudioPlayer
						.getRawFileLength(dropCompleteRawAudioFile);
				if (showNextDragImageDelay != 0) {
					showNextDragImageDelay += inbetweenDelay;
				}
				showNextDragImageDelay += dropCompleteDelay;
			}
		}
		return showNextDragImageDelay;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Lets the controller handle keys first and falls back to normal dispatch when it is
		// absent or declines.
		return m_dragController == null ? super.dispatchKeyEvent(event)
				: m_dragController.dispatchKeyEvent(event)
						|| super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchUnhandledMove(View focused, int direction) {
		return m_dragController == null ? false : m_dragController
				.dispatchUnhandledMove(focused, direction);
	}

	public GridView getDropGridView() {
		return m_dropGridView;
	}

	@Override
	public void onDragEnd(boolean isDrop, boolean isCorrectDrop) {

		// Targets were registered on drag start, so they are cleared here to be rebuilt for the
		// next drag.
		m_dragController.removeAllDropTargets();

		m_dropTime = new Date();

		// prepare variables
		boolean hasShrank = m_frameImagesAtDragStart > m_imagesFrame
				.getChildCount();
		boolean hasCompletionAudio = m_dragController
				.getDropCompleteRawAudioFile(m_dragedImage).length > 0;
		long showNextDragImageDelay = getShowNextDragImageDelay(
				isCorrectDrop, hasShrank);

		// show next dragable image
		if (m_imagesFrame.getChildCount() > 0) {
			// The top child of the frame is the next image to drag; it is enabled and shown only
			// after the audio delay.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					Date questionStartTime = m_lesson.getLastQuestionStartTime();
					if (questionStartTime != null
							&& questionStartTime.before(m_dropTime)) {
						if (m_imagesFrame.getChildCount() > 0) {
							CDragableImageView imgv = ((CDragableImageView) (m_imagesFrame
									.getChildAt(m_imagesFrame.getChildCount() - 1)));
							imgv.m_enableDrag = true;
							imgv.setAlpha(1.0f);
						}
					}
				}
			}, showNextDragImageDelay);
		}
		// Hides the image under the new top so only one draggable image is visible.
		if (m_imagesFrame.getChildCount() > 1) {
			((CDragableImageView) (m_imagesFrame.getChildAt(m_imagesFrame
					.getChildCount() - 2))).setAlpha(0.0f);
		}
		if (m_examAudioPlayer == null) {
			m_examAudioPlayer = new CExamAudioPlayer(m_lesson.getContext());
		}

		// An empty frame means every image has been placed, so the question ends with a score of
		// 3, 300 ms after the audio.
		if (m_imagesFrame.getChildCount() == 0) {
			// correct-answer sequence
			Handler handler = new Handler();
			if (hasShrank && hasCompletionAudio)
			{
				m_dragController.playDropCompletedAudio(m_dragedImage);
			}
			handler.postDelayed(new Runnable() {
				public void run() {
					Date questionStartTime = m_lesson
							.getLastQuestionStartTime();
					if (questionStartTime != null
							&& questionStartTime.before(m_dropTime)) {
						m_examAudioPlayer.playCorrectAnswer();
						m_lesson.finishQuestion(m_currentLevel,
								m_currentQuestionNumber,
								3);
					}
				}
			}, showNextDragImageDelay + 300);
		} else if (!hasShrank && isDrop) {
			// A drop that consumed nothing was over the wrong target.
			m_examAudioPlayer.playIncorrectBeep();
		} else if (m_frameImagesAtDragStart > m_imagesFrame.getChildCount()
				&& m_imagesFrame.getChildCount() != 0 &&
				!hasCompletionAudio) {
			if (!hasCompletionAudio)
				m_examAudioPlayer.playCorrectDrop();
		} else if (hasShrank && hasCompletionAudio) {
			m_dragController.playDropCompletedAudio(m_dragedImage);
		}
	}

	@Override
	public void onDragStart(IDragSource source, Object info, int dragAction) {
		m_frameImagesAtDragStart = m_imagesFrame.getChildCount();

		CDragableImageView sourceImage = (CDragableImageView) source;
		m_dragedImage = sourceImage.getThumbIdResource();

		if (m_dropGridView != null) {
			int count = m_dropGridView.getChildCount();
			for (int i = 0; i < count; i++) {
				IDropTarget nextTarget = (IDropTarget) m_dropGridView
						.getChildAt(i);
				m_dragController.addDropTarget(nextTarget);
			}
		}
		sourceImage.setAlpha(0.0f);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return m_dragController == null ? false : m_dragController
				.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return m_dragController == null ? false : m_dragController
				.onTouchEvent(ev);
	}

	public void setCurrentQuestion(int currentLevel, int currentQuestionNumber) {
		m_currentLevel = currentLevel;
		m_currentQuestionNumber = currentQuestionNumber;
	}

	public void setDragController(CDragController dragController) {
		m_dragController = dragController;
	}

	/**
	 * Passes the frame to the controller, so m_dragController must already be set.
	 */
	public void setDragLayout(FrameLayout imagesFrame) {
		m_imagesFrame = imagesFrame;
		m_dragController.setDragLayout(m_imagesFrame);
	}

	public void setDropGridView(GridView dropGridView) {
		m_dropGridView = dropGridView;
	}

	public void setLesson(ILesson lesson) {
		m_lesson = lesson;
		m_examAudioPlayer = new CExamAudioPlayer(m_lesson.getContext());
	}

	public void toast(String text) {
		Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
	}

}
