/*
 * An image view that serves as both drag source and drop target, with visibility controlled
 * through instant alpha animations. As a source it can be dragged only while m_enableDrag is set.
 * On a successful drop it disables itself and paints its result image onto the target. As a target
 * it accepts a source only while m_acceptDrop is set and the source's mapped drop id equals its
 * own id, and after one drop it stops accepting.
 */
package com.obdavik.tech.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class CDragableImageView extends ImageView implements IDragSource,
		IDropTarget {
	public boolean m_acceptDrop = false;
	public boolean m_enableDrag = false;
	public CDragController m_dragController;
	/**
	 * Resource last set through the Integer overload of setBackgroundResource; it identifies this
	 * image to the controller.
	 */
	private Integer m_backGroundResource;
 
	public CDragableImageView(Context context) {
		super(context);
	}

	public CDragableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CDragableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean acceptDrop(IDragSource source, int x, int y, int xOffset,
			int yOffset, CDragView dragView, Object dragInfo) {
		// The source's id passes through the controller's mapping and must equal this target's
		// view id.
		return m_acceptDrop && source.getDropId() == this.getId();
	}

	@Override
	public boolean allowDrag() {
		return m_enableDrag;
	}

	public Rect estimateDropLocation(IDragSource source, int x, int y,
			int xOffset, int yOffset, CDragView dragView, Object dragInfo,
			Rect recycle) {
		return null;
	}

	/**
	 * Fades between two alphas, reversing on each repeat, so a repeat of 1 fades out and back in.
	 */
	public void fade(float startAlpha, float endAlpha, int duration, int repeat) {
		@SuppressWarnings("deprecation")
		AlphaAnimation alpha = new AlphaAnimation(startAlpha, endAlpha);
		alpha.setDuration(duration);
		alpha.setInterpolator(new LinearInterpolator());
		alpha.setRepeatCount(repeat);
		alpha.setRepeatMode(Animation.REVERSE); // Reverse animation at the end
												// so the view will fade back
												// in
		startAnimation(alpha);
	}

	@Override
	public int getDropId() {
		return m_dragController.getDropId(this.getId());
	}

	public int getResultThumbIdResource() {
		int newImageId = m_dragController.getDropResultThumbId(m_backGroundResource);
		// A result id of -1 means the controller has no replacement image, so the original
		// background is used.
		return newImageId == -1 ? m_backGroundResource : newImageId;
	}
 
	@Override
	public int getThumbIdResource() {
		return m_backGroundResource;
	}

	@Override
	public void onDragEnter(IDragSource source, int x, int y, int xOffset,
			int yOffset, CDragView dragView, Object dragInfo) {
		if (m_acceptDrop) {
			setAlpha(0.9F);
		}
	}

	@Override
	public void onDragExit(IDragSource source, int x, int y, int xOffset,
			int yOffset, CDragView dragView, Object dragInfo) {
		if (m_acceptDrop) {
			setAlpha(1.0f);
		}
	}

	@Override
	public void onDragOver(IDragSource source, int x, int y, int xOffset,
			int yOffset, CDragView dragView, Object dragInfo) {

	}

	@Override
	public void onDrop(IDragSource source, int x, int y, int xOffset,
			int yOffset, CDragView dragView, Object dragInfo) {
		// A target accepts only one drop.
		m_acceptDrop = false;
		dragView.setBackgroundResource(android.R.color.holo_blue_bright);
	}

	@Override
	public void onDropCompleted(View target, boolean success) {
		if (success) {
			m_enableDrag = false;
			m_dragController.removeDragView(this);
			CDragableImageView dropView = (CDragableImageView) target;

			dropView.setImageDrawable(null);
			// -1 marks that no special drop background is configured, so the target keeps its own.
			if (m_dragController.getDropBackgroundImageId() != -1) {
				dropView.setBackgroundResource(m_dragController
						.getDropBackgroundImageId());
			}
			dropView.setImageDrawable(this.getResources().getDrawable(
					getResultThumbIdResource()));
		}
	}

	@Override
	public boolean performClick() {
		// A view that cannot be dragged swallows clicks and long clicks.
		return m_enableDrag ? super.performClick() : false;
	}

	@Override
	public boolean performLongClick() {
		return m_enableDrag ? super.performLongClick() : false;
	}
 
	@Override
	public void setAlpha(float alpha) {
		// Uses a zero-length animation with fill-after instead of the view's alpha property, so
		// starting it replaces any running fade.
		@SuppressWarnings("deprecation")
		AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
		alphaAnimation.setDuration(0); // Make animation instant
		alphaAnimation.setFillAfter(true);
		startAnimation(alphaAnimation);
	}

	/**
	 * Only calls passing an Integer reach this overload; an int argument resolves to the platform
	 * method and leaves m_backGroundResource unchanged.
	 */
	public void setBackgroundResource(Integer backgroundResourceId) {
		super.setBackgroundResource(backgroundResourceId);
		m_backGroundResource = backgroundResourceId;
	}

	@Override
	public void setDragController(CDragController dragger) {
		m_dragController = dragger;
	}

	/**
	 * Sets the plain view id that acceptDrop compares against.
	 */
	public void setDropId(int id) {
		super.setId(id);
	}
}
