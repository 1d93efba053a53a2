package com.obdavik.tech.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CTimeService
{
	/**
	 * Pads each part to two digits: (7, 5) gives "07:05". Values of 100 or more print unpadded.
	 */
	private String formatTime(int hours, int minutes)
	{
		String timeStr = "";
		 
		    		
		if (hours < 10)
        	timeStr = timeStr + "0";
        timeStr = timeStr + hours + ":";
        	
    	if (minutes < 10)
        	timeStr = timeStr + "0";
        
    	timeStr = timeStr + minutes;
		
    	return timeStr;
	}


	
	/**
	 * Add a number of minutes to a time; 
	 * 
	 * @param curTimeHHMM time as HH:MM
	 * @return string in HH:MM number of minutes after curTime
	 */
	public String addMinutes(String curTimeHHMM, int minutes2add)
	{
		String timeStr = "";
	    SimpleDateFormat t = new SimpleDateFormat("HH:mm");

	    try 
	    {
			Date dt1 = t.parse(curTimeHHMM);
			int curTime = dt1.getHours() * 60 + dt1.getMinutes();
			
			int addedTime = curTime + minutes2add;
			
			// Rounded down. Example: "23:50" plus 20 gives 1450, so 24 hours and 10 minutes,
			// shown as "00:10" after the floorMod by 24; "00:10" less 20 gives "23:50".
			int hours = Math.floorDiv(addedTime, 60);
			
			int minutes = addedTime - hours * 60;
			
			timeStr = formatTime(Math.floorMod(hours, 24), minutes);
		    		
		}
		catch (ParseException e) 
		{
			// A parse failure yields "00:00" instead of throwing.
			System.out.println("Got an exception " + e.toString() + " while trying to parse a time string; return 00:00!");
			timeStr = "00:00";
		}
		
        return timeStr;
    }
	
	/**
	 * Compares time A (HH:MM) to Time B (HH:MM) and returns true if they are equal.
	 * @param a
	 * @param b
	 * @return false if have different values or cannot be parsed
	 */
	boolean areEqual(String a, String b)
	{
		SimpleDateFormat t = new SimpleDateFormat("HH:mm");
		boolean result = true;
		try {
			Date dtA = t.parse(a);
			Date dtB = t.parse(b);
			// Both strings parse onto the same day, so this compares time of day only.
			result = dtA.equals(dtB);
		   }
		catch (ParseException e) 
		{
			System.out.println("Got an exception " + e.toString() + " while trying to parse a time string; return false from areEqual!");
			result = false;
		}

		return result;
	}

	
	
	public String formatTime(Date date)
	{
		int hours = 0;
        int minutes = 0;
		 
		hours = date.getHours();                	
        minutes = date.getMinutes();
        
		String result = formatTime(hours, minutes);
		
        return result;
	}

	
	public String formatTimeInMinutesSeconds(float passedTimeInMilliseconds)
	{
		int passedTimeInSeconds = (int) (passedTimeInMilliseconds / 1000);
        // The output is "MM:SS". Example: 125000 ms gives "02:05". Minutes wrap at 60: 3725 s
        // gives "02:05".
        int minutes = passedTimeInSeconds / 60;
        minutes = minutes % 60;
        
        int seconds = passedTimeInSeconds % 60;
        
	    String passedTimeTxt = formatTime(minutes, seconds);
	    return passedTimeTxt;
	}

	/**
	 * Checks whether the first variable passed in HH:MM format is later as
	 * the second variable passed in the same format.
	 * In case of a parsing error the false value is returned.
	 * 
	 * @param a
	 * @param b
	 * @return
	 */
	boolean isAAfterB(String a, String b)
	{
		SimpleDateFormat t = new SimpleDateFormat("HH:mm");
		boolean result = true;
		try {
			Date dtA = t.parse(a);
			Date dtB = t.parse(b);
			// Strictly after: equal times give false.
			result = dtA.after(dtB);
		   }
		catch (ParseException e) 
		{
			System.out.println("Got an exception " + e.toString() + " while trying to parse a time string; return false from isAAfterB!");
			result = false;
		}

		return result;
	}

	/**
	 * Checks whether the first variable passed in HH:MM format is earlier as
	 * the second variable passed in the same format.
	 * In case of a parsing error the false value is returned.
	 * 
	 * @param a
	 * @param b
	 * @return
	 */
	boolean isABeforeB(String a, String b)
	{
		SimpleDateFormat t = new SimpleDateFormat("HH:mm");
		boolean result = true;
		try {
			Date dtA = t.parse(a);
			Date dtB = t.parse(b);
			result = dtA.before(dtB);
		   }
		catch (ParseException e) 
		{
			System.out.println("Got an exception " + e.toString() + " while trying to parse a time string; return false from isABeforeB!");
			result = false;
		}

		return result;
	}

	
	/**
	 * Wait the given period in seconds
	 * @param seconds
	 */
	public void wait(double seconds)
	{
		try
		{
			// Blocks the calling thread, and an interruption is silently swallowed. Example: 1.5
			// gives 1500 ms.
			int numberOfMilliSeconds = (int) Math.floor(seconds * 1000);
	    	
			Thread.sleep(numberOfMilliSeconds);
		}
		catch(Exception e)
		{
		}
	}
}
