package com.obdavik.tech.utils;

import android.view.View;

/**
 * A view that CDragController can drag.
 */
public interface IDragSource
{
	boolean allowDrag();

	int getDropId();

	int getThumbIdResource();

	void onDropCompleted(View target, boolean success);

	void setDragController(CDragController dragger);
}
