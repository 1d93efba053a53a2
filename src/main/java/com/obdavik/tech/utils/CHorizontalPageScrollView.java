/*
 * Pages a horizontal scroll view one item at a time, each item itemWidth pixels wide. Touches go
 * first to a GestureDetector. When it does not consume them, onTouch compares the X of the first
 * move with the X at release and steps activeItem by one. scrollToPage then scrolls to that page
 * and tells the listener. scrollTo keeps the page offset so that onLayout can restore it after
 * every layout pass.
 */
package com.obdavik.tech.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

/**
 * Extends the HorizontalScrollView to scroll thru the available sections.
 *
 */
public class CHorizontalPageScrollView extends HorizontalScrollView implements GestureDetector.OnGestureListener, View.OnTouchListener
{
	private final static int SWIPE_MIN_DISTANCE = 300;
	private final static int SWIPE_THRESHOLD_VELOCITY = 300;
	private GestureDetector gestureDetector;
	private IPageScrollListener m_pageScrollListener;
	private int scrollTo = 0;
	private int maxItem = 0;
	private int activeItem = 0;
	private float prevScrollX = 0;
	private float currentScrollX;
	private boolean start = true;
	private int itemWidth = 0;
	/**
	 * While this is set, onFling returns false at once, so page changes come only from the drag
	 * handling in onTouch.
	 */
	private boolean flingDisable = true;
	
	public CHorizontalPageScrollView(Context context)
	{
		super(context);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		setLayoutParams(layoutParams);
	}

	/**
	 * itemCount limits activeItem to 0 through itemCount - 1, and width is the pixel step from one
	 * page to the next.
	 */
	public CHorizontalPageScrollView(Context context, IPageScrollListener listener, int itemCount, int width)
	{
		this(context);
		maxItem = itemCount;
		itemWidth = width;
		gestureDetector = new GestureDetector(context, this);
		m_pageScrollListener = listener;
		setOnTouchListener(this);
	}

	@Override
	public boolean onDown(MotionEvent e)
	{
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		if(flingDisable)
		{
			return false;
		}
		if (e1 == null || e2 == null)
			return false;
		boolean handled = false;
		float x1 = e1.getX();
		float x2 = e2.getX();
		// right to left swipe
		if (x1 - x2 > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
		{
            if(activeItem < maxItem - 1)
            	activeItem++;
            handled = true;
		} // left to right swipe
		else if (x2 - x1 > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
		{
			if(activeItem > 0)
				activeItem--;
			handled = true;
		}
		scrollTo = activeItem * itemWidth;
		smoothScrollTo(0, scrollTo);
		
		return handled;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
		smoothScrollTo(scrollTo, 0);
	}

	@Override
	public void onLongPress(MotionEvent e)
	{
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e)
	{
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if(gestureDetector.onTouchEvent(event))
		{
			return true;
		}
		else
		{
			boolean onTouchEventResult = false;
			int currX = (int) event.getRawX();
			switch (event.getAction())
			{
			case MotionEvent.ACTION_UP:
				//release
				// A tap, with no ACTION_MOVE since the last release, keeps the page.
				if(start)
					prevScrollX = currX;
				start = true;
				currentScrollX = currX;
				// Example: a drag that starts at X 600 and is released at X 200 gives 400 > 0,
				// which moves to the next page. On the last or first page the method returns false
				// and nothing scrolls.
				if(prevScrollX - currentScrollX > 0)
				{
					// scrolling to right
					if(activeItem < maxItem - 1)
						activeItem++;
					else
					{
						return false;
					}
				}
				else if(prevScrollX - currentScrollX < 0)
				{
					// scrolling to left
					if(activeItem > 0)
						activeItem--;
					else
					{
						return false;
					}
				}
				// scrollToPage takes a 1-based page number, hence the + 1.
				scrollToPage(activeItem + 1);
				return true;
			case MotionEvent.ACTION_MOVE:
				//press & move
				if(start)
				{
					start = false;
					prevScrollX = currX;
				}
			}
			return onTouchEventResult;
		}
	}
	
	/**
	 * Scroll to a specified page
	 * 
	 * @param pageNo
	 *            page number
	 */
	public void scrollToPage(int pageNo)
	{
		// Example: pageNo 3 with itemWidth 500 sets activeItem to 2 and scrolls to X 1000. Page
		// numbers above maxItem are ignored, and the listener is told before the scroll starts.
		if (pageNo <= maxItem)
		{
			m_pageScrollListener.startScrollToPage(pageNo);
			activeItem = pageNo - 1;
			scrollTo = activeItem * itemWidth;
			smoothScrollTo(scrollTo, 0);
		}
	}
}
