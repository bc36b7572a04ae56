/*
 * Holds one lazily created shared instance carrying the current exercise and level between
 * callers.
 */
package fitness.iWorkout.fitnessworkout.plank.databasehelper;

import fitness.iWorkout.fitnessworkout.plank.model.Exercise;

public class DataPool {

	private static DataPool _instance;
	public Exercise currentEx;
	public int currentLevel;

	public static DataPool getInstance(){
		if(_instance == null){
			_instance = new DataPool();
		}
		return _instance;
	}
}
