/*
 * Helpers that start an animation on a view immediately. fade is a property animation that changes
 * the view's real alpha. move and scale are view animations, which only change how the view is
 * drawn. All three use REVERSE repeat mode, so every other repeat plays backwards.
 * replaceImageSource shows the original image, then hands the switching to a delayed
 * CFirstThumbRunnable.
 */
package com.obdavik.tech.utils;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class CViewAnimationService {

	/**
	 * With REVERSE, each repeat runs the other way: first 0, last 1 and repeatCount 1 fade in,
	 * then out. waitDuration is a delay in milliseconds.
	 */
	public static ObjectAnimator fade(View view, float first, float last, long duration, int repeatCount, int waitDuration) {
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", first, last);
	    anim.setStartDelay(waitDuration);
	    anim.setRepeatCount(repeatCount);
	    anim.setRepeatMode(Animation.REVERSE);
	    anim.setDuration(duration);
	    anim.start();
	    return anim;
	}

	public static TranslateAnimation move (View view, int fromX, int toX, int fromY, int toY, long duration, int repeatCount, Animation.AnimationListener listener) {
		TranslateAnimation nTranslateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
		nTranslateAnimation.setDuration(duration);
		// Keeps the moved drawing after the end, but the view's layout position and touch area
		// stay where they were.
		nTranslateAnimation.setFillAfter(true);
		nTranslateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		nTranslateAnimation.setRepeatCount(repeatCount);
		nTranslateAnimation.setRepeatMode(Animation.REVERSE);
		if (listener != null) {
			nTranslateAnimation.setAnimationListener(listener);
		}
		view.startAnimation(nTranslateAnimation);
		return nTranslateAnimation;
	}

    public static void replaceImageSource(ImageView imageView, Integer originalThumbId, Integer thumbId1, Integer thumbId2, int duration, int repetition){

        // A repetition of 0 leaves the image untouched and schedules nothing.
        if (repetition==0)
            return;
    	// new Handler() binds to the calling thread's Looper, so this must be called on a thread
    	// that has one, such as the UI thread.
    	imageView.setImageResource(originalThumbId);
    	// Switch to the next thumbnail after each duration
    	new Handler().postDelayed(new CFirstThumbRunnable(imageView, thumbId1, duration, thumbId2, originalThumbId, repetition), duration);

    }

    public static  void scaleAnimation(View view, float fromX, float toX, float fromY, float toY, long duration, int infinity) {
        // Pivots at half the view's own width and height, so it scales about its centre.
        Animation nScaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        nScaleAnimation.setDuration(duration);
        // infinity is used as the repeat count, so passing Animation.INFINITE repeats forever.
        nScaleAnimation.setRepeatCount(infinity);
        nScaleAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(nScaleAnimation);
    }


    /**
     * Zero duration with fillAfter applies the alpha at once and holds it. Unlike the others, this
     * needs an instance.
     */
    public void setAlpha(View view, float alpha) {
    	AlphaAnimation alphaAnim = new AlphaAnimation(alpha, alpha);
	    alphaAnim.setDuration(0);
	    alphaAnim.setFillAfter(true);
	    view.startAnimation(alphaAnim);
	}

}
