package com.obdavik.tech.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

/**
 * The floating copy of a dragged view that follows the finger during a drag.
 */
public class CDragView extends ImageView
{
	public CDragView(Context context, View source)
	{
		super(context);
		Bitmap copy = Bitmap.createBitmap(Math.max(1, source.getWidth()), Math.max(1, source.getHeight()), Bitmap.Config.ARGB_8888);
		source.draw(new Canvas(copy));
		setImageBitmap(copy);
	}
}
