/*
 * Wraps the default display of the window manager to give screen size, dp-to-pixel conversion and
 * side margins derived from the screen width. Each size is read from the display at call time, so
 * values follow the current display state rather than being cached.
 */
package com.obdavik.tech.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Provides getDisplay().getHeight() and getWidth() from the screen.
 */

public class CDisplayService {

	public final double SCREEN_WIDE_SIDE_MARGIN_RATIO = 0;
	public final double SCREEN_SIDE_MARGIN_RATIO = 0;

	private Display m_display;

	public CDisplayService(Context context) {
		m_display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

	}

	/**
	 * @return pixels corresponding to the dp unit.
	 */
	public int dpToPixel(float dp) {
		DisplayMetrics metrics = new DisplayMetrics();
		m_display.getMetrics(metrics);

		// Adding 0.5 before truncation rounds to the nearest pixel; 3 dp at density 1.5 gives 4.5
		// + 0.5 = 5.
		return (int) (dp * metrics.density + 0.5f);
	}

	public Display getDisplay() {
		return m_display;
	}

	public int getHeight() {
		return m_display.getHeight();
	}

	public int getRegularSideMargin() {
		// Half of one fourteenth of the width, with integer division at each step; 720 pixels
		// gives 51 then 25.
		return (getWidth() * 1 / 14) * 1 / 2;
	}

	public int getWideSideMargin() {
		// Half of one seventh of the width; 720 pixels gives 102 then 51.
		return (getWidth() * 1 / 7) * 1 / 2;
	}

	public int getWidth() {
		return m_display.getWidth();
	}
}
