/*
 * Hands out increasing int ids starting at 1 and logs each one; reset makes the next id 1 again.
 */
package com.obdavik.tech.utils;

import android.util.Log;

public class CViewIdManager
{
	private int m_currentId;

	public CViewIdManager()
	{
		reset();
	}

	public int getNewId()
	{
		int newId;
		
		newId = m_currentId;
		m_currentId++;

		Log.i("CViewIdManager", "ids-check newId=" + newId);

		return newId;
	}

	public void reset()
	{
		m_currentId = 1;
	}
}
