package com.obdavik.tech.utils;

/**
 * A view that a dragged IDragSource can be dropped on. x and y are relative to the target;
 * xOffset and yOffset are the touch point inside the drag view.
 */
public interface IDropTarget
{
	boolean acceptDrop(IDragSource source, int x, int y, int xOffset, int yOffset, CDragView dragView, Object dragInfo);

	void onDragEnter(IDragSource source, int x, int y, int xOffset, int yOffset, CDragView dragView, Object dragInfo);

	void onDragExit(IDragSource source, int x, int y, int xOffset, int yOffset, CDragView dragView, Object dragInfo);

	void onDragOver(IDragSource source, int x, int y, int xOffset, int yOffset, CDragView dragView, Object dragInfo);

	void onDrop(IDragSource source, int x, int y, int xOffset, int yOffset, CDragView dragView, Object dragInfo);
}
