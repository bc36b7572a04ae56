/*
 * Plain data holder for one day of a level's plan; the daily plan screen treats status 1 as done
 * and restDay 1 as a rest day.
 */
package fitness.iWorkout.fitnessworkout.plank.model;

public class DayLevel {
	public Integer level, dayNo, dayLevelID, restDay, status;
}
