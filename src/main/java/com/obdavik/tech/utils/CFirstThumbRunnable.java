/*
 * Starts one image-swap cycle: it shows thumbId1, then after duration ms posts
 * CSecondThumbRunnable, which carries the same values on to CNextRepetitionRunnable.
 */
package com.obdavik.tech.utils;

import android.os.Handler;
import android.widget.ImageView;

class CFirstThumbRunnable implements Runnable
{
	private final ImageView imageView;
	private final Integer thumbId1;
	private final int duration;
	private final Integer thumbId2;
	private final Integer originalThumbId;
	private final int repetition;

	CFirstThumbRunnable(ImageView imageView, Integer thumbId1, int duration, Integer thumbId2, Integer originalThumbId, int repetition)
	{
		this.imageView = imageView;

		this.thumbId1 = thumbId1;

		this.duration = duration;

		this.thumbId2 = thumbId2;

		this.originalThumbId = originalThumbId;

		this.repetition = repetition;
	}

	public void run()
	{
		this.imageView.setImageResource(this.thumbId1.intValue());

		// new Handler() binds to the calling thread's looper, so run needs a looper thread such as
		// the main one.
		new Handler().postDelayed(new CSecondThumbRunnable(this, this.imageView, this.thumbId2, this.duration, this.thumbId1, this.originalThumbId, this.repetition), this.duration);
	}
}
