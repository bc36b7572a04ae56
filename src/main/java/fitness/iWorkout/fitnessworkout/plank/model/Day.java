/*
 * Plain data holder for one exercise entry of a plan day, with its linked Exercise.
 */
package fitness.iWorkout.fitnessworkout.plank.model;

public class Day {
	public Integer dayID, dayNo, exID, level, noEx, countEx, status;
	public Exercise exercise;
}
