/*
 * Ends one swap cycle, duration ms after thumbId2 appears, by handing the image back to
 * CViewAnimationService.replaceImageSource with the same images and duration.
 */
package com.obdavik.tech.utils;

import android.widget.ImageView;

class CNextRepetitionRunnable implements Runnable {
	final CSecondThumbRunnable outer;
	private final ImageView imageView;
	private final Integer thumbId2;
	private final Integer thumbId1;
	private final Integer originalThumbId;
	private final int duration;
	private final int repetition;

	CNextRepetitionRunnable(CSecondThumbRunnable outer, ImageView imageView, Integer thumbId2, Integer thumbId1, Integer originalThumbId, int duration, int repetition)
	{
		this.outer = outer;
		this.imageView = imageView;
		this.thumbId2 = thumbId2;
		this.thumbId1 = thumbId1;
		this.originalThumbId = originalThumbId;
		this.duration = duration;
		// The count this cycle began with; run passes one less, so a chain started with 3 calls
		// back with 2 after the first cycle.
		this.repetition = repetition;
	}

	public void run()
	{
		// Back to the original image, then the next repetition, one fewer.
		CViewAnimationService.replaceImageSource(this.imageView, this.originalThumbId, this.thumbId1, this.thumbId2, this.duration, this.repetition - 1);
	}
}
