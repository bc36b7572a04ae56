/*
 * Enumerates four screen orientation modes as plain constants.
 */
package fitness.iWorkout.fitnessworkout.plank.utils;

public enum Orientation
{
	AUTO, AUTO_START_WITH_LANDSCAPE, ONLY_LANDSCAPE, ONLY_PORTRAIT;
}
