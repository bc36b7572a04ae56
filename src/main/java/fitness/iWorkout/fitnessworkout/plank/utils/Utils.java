/*
 * A string of only spaces counts as not empty; only null and length zero count.
 */
package fitness.iWorkout.fitnessworkout.plank.utils;

public class Utils
{
	public static boolean isStringNullOrEmpty(String value)
	{
		return value == null || value.length() == 0;
	}
}
