/*
 * Plain data holder for an exercise's text, image naming and video fields.
 */
package fitness.iWorkout.fitnessworkout.plank.model;

public class Exercise {
	public Integer exID;
	public String name, description, imageName, videoID, fullName;
	public int type, imageCount;
}
