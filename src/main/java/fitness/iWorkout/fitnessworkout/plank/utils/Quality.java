/*
 * Enumerates nine quality levels as plain constants, some ordinal and some named.
 */
package fitness.iWorkout.fitnessworkout.plank.utils;

public enum Quality
{
	FIRST, SECOND, THIRD, FOURTH, MAXIMUM, STANDARD_DEFINITION, MEDIUM, HIGH, DEFAULT;
}
