/*
 * Each frame interpolates the angle and builds the view's matrix with a Camera made in initialize,
 * which runs before the first frame.
 */
package com.obdavik.tech.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about the Y axis through (centerX, centerY), from one angle to another in degrees.
 */
public class Flip3dAnimation extends Animation
{
	private final float m_fromDegrees;
	private final float m_toDegrees;
	private final float m_centerX;
	private final float m_centerY;
	private Camera m_camera;

	public Flip3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY)
	{
		m_fromDegrees = fromDegrees;
		m_toDegrees = toDegrees;
		m_centerX = centerX;
		m_centerY = centerY;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight)
	{
		super.initialize(width, height, parentWidth, parentHeight);
		m_camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t)
	{
		// Linear in interpolatedTime: from 0 to 90 gives 45 degrees at 0.5.
		float degrees = m_fromDegrees + (m_toDegrees - m_fromDegrees) * interpolatedTime;
		Matrix matrix = t.getMatrix();
		// save and restore keep rotations from adding up across frames.
		m_camera.save();
		m_camera.rotateY(degrees);
		m_camera.getMatrix(matrix);
		m_camera.restore();
		// Shifting the centre to the origin before the turn and back after makes it pivot on
		// (centerX, centerY), not the top-left corner.
		matrix.preTranslate(-m_centerX, -m_centerY);
		matrix.postTranslate(m_centerX, m_centerY);
	}
}
