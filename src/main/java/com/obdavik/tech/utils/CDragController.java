package com.obdavik.tech.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Drags a picture over the lesson: a CDragView copy of it follows the finger, the drop targets
 * under the finger are told, and a release over a target that accepts it is a drop. The touches
 * come from CDragLayer.
 */
public class CDragController
{
	public interface DragListener
	{
		void onDragStart(IDragSource source, Object info, int dragAction);

		void onDragEnd(boolean isDrop, boolean isCorrectDrop);
	}

	public static final int DRAG_ACTION_MOVE = 0;

	private Context m_context;
	private DragListener m_listener;
	private FrameLayout m_dragLayout;
	private HashMap<Integer, Integer> m_dropMap;
	private int m_dropBackgroundImageId;
	private ArrayList<IDropTarget> m_dropTargets = new ArrayList<IDropTarget>();

	private boolean m_dragging;
	private IDragSource m_dragSource;
	private Object m_dragInfo;
	private CDragView m_dragView;
	private IDropTarget m_lastDropTarget;
	/**
	 * Raw screen position of the last finger down, and where it fell inside the dragged view.
	 */
	private int m_motionDownX;
	private int m_motionDownY;
	private int m_touchOffsetX;
	private int m_touchOffsetY;

	public CDragController(Context context)
	{
		m_context = context;
	}

	public void addDropTarget(IDropTarget target)
	{
		m_dropTargets.add(target);
	}

	/**
	 * Ends a drag without a drop; the listener is still told that it ended.
	 */
	public void cancelDrag()
	{
		if (m_dragging)
		{
			endDrag(false, false);
		}
	}

	public boolean dispatchKeyEvent(KeyEvent event)
	{
		return false;
	}

	public boolean dispatchUnhandledMove(View focused, int direction)
	{
		return false;
	}

	public int getDropBackgroundImageId()
	{
		return m_dropBackgroundImageId;
	}

	/**
	 * The drop id (the shadow) that the image must be dropped on.
	 */
	public int getDropId(int imageId)
	{
		return m_dropMap.get(imageId);
	}

	// Nothing in this program sets result images or completion sounds for a drop.
	public Integer[] getDropCompleteRawAudioFile(int imageId)
	{
		return new Integer[0];
	}

	public long getDropRawResourcesInbetweenDelay(int imageId)
	{
		return 0;
	}

	public int getDropResultThumbId(int imageId)
	{
		return -1;
	}

	public void playDropCompletedAudio(int imageId)
	{
	}

	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			m_motionDownX = (int) ev.getRawX();
			m_motionDownY = (int) ev.getRawY();
		}
		// While dragging, every touch belongs to the drag.
		return m_dragging && onTouchEvent(ev);
	}

	public boolean onTouchEvent(MotionEvent ev)
	{
		if (!m_dragging)
		{
			return false;
		}
		int x = (int) ev.getRawX();
		int y = (int) ev.getRawY();
		int[] targetXY = new int[2];
		IDropTarget target = findDropTarget(x, y, targetXY);
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_MOVE:
			m_dragView.setTranslationX(x - m_motionDownX);
			m_dragView.setTranslationY(y - m_motionDownY);
			if (target != m_lastDropTarget)
			{
				if (m_lastDropTarget != null)
				{
					m_lastDropTarget.onDragExit(m_dragSource, targetXY[0], targetXY[1], m_touchOffsetX, m_touchOffsetY, m_dragView, m_dragInfo);
				}
				if (target != null)
				{
					target.onDragEnter(m_dragSource, targetXY[0], targetXY[1], m_touchOffsetX, m_touchOffsetY, m_dragView, m_dragInfo);
				}
				m_lastDropTarget = target;
			}
			if (target != null)
			{
				target.onDragOver(m_dragSource, targetXY[0], targetXY[1], m_touchOffsetX, m_touchOffsetY, m_dragView, m_dragInfo);
			}
			break;
		case MotionEvent.ACTION_UP:
			boolean accepted = false;
			if (target != null)
			{
				target.onDragExit(m_dragSource, targetXY[0], targetXY[1], m_touchOffsetX, m_touchOffsetY, m_dragView, m_dragInfo);
				accepted = target.acceptDrop(m_dragSource, targetXY[0], targetXY[1], m_touchOffsetX, m_touchOffsetY, m_dragView, m_dragInfo);
				if (accepted)
				{
					target.onDrop(m_dragSource, targetXY[0], targetXY[1], m_touchOffsetX, m_touchOffsetY, m_dragView, m_dragInfo);
				}
			}
			m_dragSource.onDropCompleted((View) target, accepted);
			endDrag(target != null, accepted);
			break;
		case MotionEvent.ACTION_CANCEL:
			cancelDrag();
			break;
		}
		return true;
	}

	public void removeAllDropTargets()
	{
		m_dropTargets.clear();
	}

	/**
	 * Takes a placed picture out of the drag layout.
	 */
	public void removeDragView(View view)
	{
		m_dragLayout.removeView(view);
	}

	public void setDragLayout(FrameLayout dragLayout)
	{
		m_dragLayout = dragLayout;
	}

	public void setDragListener(DragListener listener)
	{
		m_listener = listener;
	}

	public void setDropBackgroundImageId(int dropBackgroundImageId)
	{
		m_dropBackgroundImageId = dropBackgroundImageId;
	}

	public void setDropMap(HashMap<Integer, Integer> dropMap)
	{
		m_dropMap = dropMap;
	}

	/**
	 * Starts dragging the view when its source allows it: the listener is told first, then a copy
	 * of the view floats over the screen from where the view stands.
	 */
	public void startDrag(View view, IDragSource source, Object info, int dragAction)
	{
		if (!source.allowDrag())
		{
			return;
		}
		m_dragging = true;
		m_dragSource = source;
		m_dragInfo = info;
		m_lastDropTarget = null;
		m_listener.onDragStart(source, info, dragAction);

		ViewGroup root = (ViewGroup) view.getRootView();
		int[] viewLocation = new int[2];
		int[] rootLocation = new int[2];
		view.getLocationOnScreen(viewLocation);
		root.getLocationOnScreen(rootLocation);
		m_touchOffsetX = m_motionDownX - viewLocation[0];
		m_touchOffsetY = m_motionDownY - viewLocation[1];
		m_dragView = new CDragView(m_context, view);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(view.getWidth(), view.getHeight(), Gravity.LEFT | Gravity.TOP);
		params.setMargins(viewLocation[0] - rootLocation[0], viewLocation[1] - rootLocation[1], 0, 0);
		root.addView(m_dragView, params);
	}

	private void endDrag(boolean isDrop, boolean isCorrectDrop)
	{
		m_dragging = false;
		((ViewGroup) m_dragView.getParent()).removeView(m_dragView);
		m_dragView = null;
		m_listener.onDragEnd(isDrop, isCorrectDrop);
	}

	/**
	 * The topmost shown target under the raw screen point; targetXY gets the point relative to it.
	 */
	private IDropTarget findDropTarget(int x, int y, int[] targetXY)
	{
		Rect frame = new Rect();
		int[] location = new int[2];
		for (int i = m_dropTargets.size() - 1; i >= 0; i--)
		{
			View target = (View) m_dropTargets.get(i);
			target.getLocationOnScreen(location);
			frame.set(location[0], location[1], location[0] + target.getWidth(), location[1] + target.getHeight());
			if (target.isShown() && frame.contains(x, y))
			{
				targetXY[0] = x - location[0];
				targetXY[1] = y - location[1];
				return m_dropTargets.get(i);
			}
		}
		return null;
	}
}
