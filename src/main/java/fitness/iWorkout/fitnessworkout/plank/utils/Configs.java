/*
 * Holds one global switch. WorkoutFragment reads it and skips the banner request when it is true.
 */
package fitness.iWorkout.fitnessworkout.plank.utils;

public class Configs
{
	public static boolean isPro = false;
}
