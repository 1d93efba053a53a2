/*
 * Wraps one shared java.util.Random to give integers in an inclusive range and to shuffle Integer
 * arrays in place.
 */
package com.obdavik.tech.utils;

import java.util.Random;

public class CRandomService 
{
	private static Random s_RandGenerator = new Random();

	public int rand(int rangeMin, int rangeMax)
	{
		int minValue = Math.min(rangeMin, rangeMax);
		int maxValue = Math.max(rangeMin, rangeMax);
		// Both ends are inclusive and their order does not matter. Example: rand(5, 2) covers 2
		// through 5; a draw of 17 gives 17 mod 4 = 1, plus 2 = 3.
		int interval = maxValue - minValue + 1;
		int position = s_RandGenerator.nextInt();
		position = Math.abs(position);
		position = Math.floorMod(position, interval); 
		position = position  + minValue;
		return position;
	}
	
	public void shuffle(Integer[] questions)
	{
		for ( int i = 0; i<questions.length - 1; i++ )
		{
			int randomPosition = Math.abs(s_RandGenerator.nextInt());
			randomPosition = Math.floorMod(randomPosition, questions.length);

			Integer temp = questions[i];
			questions[i] = questions[randomPosition];
			questions[randomPosition] = temp;
		}
	}
}
