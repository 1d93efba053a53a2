package com.obdavik.tech.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * Frees a view tree before its layout is refilled.
 */
public class CMemoryManagement
{
	/**
	 * Detaches the drawables of the view and all its descendants and removes the children of every
	 * group in the tree. An AdapterView's children belong to its adapter, so they are left to it.
	 */
	public static void unbindDrawables(View view)
	{
		if (view.getBackground() != null)
		{
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup && !(view instanceof AdapterView))
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
			{
				unbindDrawables(group.getChildAt(i));
			}
			group.removeAllViews();
		}
	}
}
