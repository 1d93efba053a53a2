/*
 * Middle step of a swap cycle: it shows thumbId2 duration ms after thumbId1 and, after the same
 * delay, posts CNextRepetitionRunnable. With duration 500, thumbId1 shows at 0 ms, thumbId2 at 500
 * ms, and the next cycle starts at 1000 ms.
 */
package com.obdavik.tech.utils;

import android.os.Handler;
import android.widget.ImageView;

class CSecondThumbRunnable implements Runnable {
	final CFirstThumbRunnable outer;
	private final ImageView imageView;
	private final Integer thumbId2;
	private final int duration;
	private final Integer thumbId1;
	private final Integer originalThumbId;
	private final int repetition;

	CSecondThumbRunnable(CFirstThumbRunnable outer, ImageView imageView, Integer thumbId2, int duration, Integer thumbId1, Integer originalThumbId, int repetition)
	{
		this.outer = outer;
		this.imageView = imageView;
		this.thumbId2 = thumbId2;
		this.duration = duration;
		this.thumbId1 = thumbId1;
		this.originalThumbId = originalThumbId;
		this.repetition = repetition;
	}

	public void run()
	{
		this.imageView.setImageResource(this.thumbId2.intValue());

		// Every value is passed on unchanged.
		new Handler().postDelayed(new CNextRepetitionRunnable(this, this.imageView, this.thumbId2, this.thumbId1, this.originalThumbId, this.duration, this.repetition), this.duration);
	}
}
