package com.obdavik.tech.utils;

/**
 * Told by CHorizontalPageScrollView which 1-based page it is scrolling to.
 */
public interface IPageScrollListener
{
	void startScrollToPage(int page);
}
