/*
 * Callback contract for a tap on one exercise of a given day and level.
 */
package fitness.iWorkout.fitnessworkout.plank.tab;

public interface ClickDailyExerciseListener {
	void onClickDailyExercise(int dayNo, int level, int exerciseNo); 
}
