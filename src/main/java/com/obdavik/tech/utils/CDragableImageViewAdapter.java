/*
 * Adapter for a grid holding a single draggable image. It creates the view once, giving it a
 * mapped drop id, padding, a size and the shared drag controller. On every getView call it
 * re-enables dragging and attaches the context as the touch, click and long-click listener. The
 * context must implement all three listener interfaces, or the casts fail.
 */
package com.obdavik.tech.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class CDragableImageViewAdapter extends BaseAdapter {
	public final static int DEFAULT_NUM_IMAGES = 8;
	private Context m_context;
	private Integer m_imageId;
	private int m_imageWidth;
	private int m_imageHeight;
	/**
	 * The last parent the grid passed in, kept so callers can reach the grid.
	 */
	public ViewGroup m_parentView = null;
	private CDragController m_dragController;

	public CDragableImageViewAdapter(Context c, CDragController dragController, Integer imageId,
			int imageWidth, int imageHeight) {
		m_imageId = imageId;
		m_context = c;
		m_imageWidth = imageWidth;
		m_imageHeight = imageHeight;
		m_dragController = dragController;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		m_parentView = parent;
		CDragableImageView v;

		if (convertView == null) {

			v = new CDragableImageView(m_context);
			v.setDropId(m_dragController.getDropId(m_imageId));
			// Five percent of the width, used for all four sides. A 200 by 240 image gets 10-pixel
			// padding and a 180 by 220 layout.
			int hPadding = m_imageWidth * 5 / 100;

			v.setBackgroundResource(m_imageId);
			v.setLayoutParams(new AbsListView.LayoutParams(m_imageWidth
					 - 2 * hPadding, m_imageHeight - 2
					 * hPadding));
			v.setPadding(hPadding, hPadding, hPadding, hPadding);
			v.setScaleType(ImageView.ScaleType.CENTER_CROP);
			v.setDragController(m_dragController);

		} else {
			v = (CDragableImageView) convertView;
		}
		// Runs for reused views too, so a recycled view is draggable again.
		v.m_enableDrag = true;
		v.setOnTouchListener((View.OnTouchListener) m_context);
		v.setOnClickListener((View.OnClickListener) m_context);
		v.setOnLongClickListener((View.OnLongClickListener) m_context);

		return v;
	}
}
