/*
 * Measures the time since construction and writes it as minutes and seconds into a TextView it
 * creates itself; each run of the task refreshes the text.
 */
package com.obdavik.tech.utils;

import android.content.Context;
import android.widget.TextView;

import java.util.Date;
import java.util.TimerTask;

public class CTimerTask extends TimerTask
{
	private Context m_context;
	private Date m_startTime;
	private TextView m_timerText;

	CTimerTask(android.content.Context context)
	{
		super();
		m_context = context;
		m_startTime = new Date();
		m_timerText  = new TextView(m_context);  
	}
	
	public TextView getTimerTextView()
	{
		return m_timerText;
	}
	
	@Override
	public void run()
	{
		Date currentTime = new Date();
		float diffInTime = currentTime.getTime() - m_startTime.getTime(); 
		
		int fullSeconds = (int) (diffInTime / 1000.0f); 
		
		final int minutes = fullSeconds / 60;
		final int seconds = fullSeconds % 60;
		
		// The text changes on the view's own thread, not on the timer's.
		m_timerText.post(new Runnable()
		{
			@Override
			public void run()
			{
				// Only the seconds get a leading zero, and the minutes do not wrap: 125 seconds
				// shows "2:05" and 3725 seconds shows "62:05".
				if ( seconds < 10 )
					m_timerText.setText("" + minutes + ":0" + seconds);
				else
					m_timerText.setText("" + minutes + ":" + seconds);
			}
		});
	}
}
