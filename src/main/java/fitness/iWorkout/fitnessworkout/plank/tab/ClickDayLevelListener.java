/*
 * Callback contract for a tap on a day cell, reporting its day number and level.
 */
package fitness.iWorkout.fitnessworkout.plank.tab;

public interface ClickDayLevelListener {
	void onClickDay(int dayNo, int level); 
}
