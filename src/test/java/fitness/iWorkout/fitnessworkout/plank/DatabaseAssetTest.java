/*
 * Checks the bundled database against the drawable resources. Each of the three levels has thirty
 * days, and rest days are exactly the days with no exercises. Every exercise used on a day has an
 * icon and all of its numbered animation frames.
 */
package fitness.iWorkout.fitnessworkout.plank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import fitness.iWorkout.fitnessworkout.plank.databasehelper.SqliteManager;
import fitness.iWorkout.fitnessworkout.plank.model.Day;
import fitness.iWorkout.fitnessworkout.plank.model.DayLevel;
import fitness.iWorkout.fitnessworkout.plank.model.Exercise;

import org.junit.Test;

public class DatabaseAssetTest extends AppTest {

    private static int drawable(MainTabActivity main, String name) {
        // getIdentifier returns 0 when no drawable has that name, and that is the value the
        // assertions reject.
        return main.getResources().getIdentifier(name, "drawable", main.getPackageName());
    }

    @Test
    public void everyLevelHasThirtyDaysWhoseExercisesHaveTheirArt() {
        // The app is launched first so that SqliteManager is set up in the test's data folder,
        // whose path AppTest set.
        MainTabActivity main = launch();
        SqliteManager db = SqliteManager.getInstance();
        for (int level = 1; level <= 3; level++) {
            assertEquals(30, db.getmTbDayLevel().getListDayLevel(level).size());
            for (DayLevel day : db.getmTbDayLevel().getListDayLevel(level)) {
                assertEquals(day.restDay == 1, db.getmTbDay().getListDailyExercises(day.dayNo, level).isEmpty());
                for (Day row : db.getmTbDay().getListDailyExercises(day.dayNo, level)) {
                    assertTrue(row.countEx > 0);
                    assertNotEquals(0, drawable(main, "icon_" + row.exercise.imageName));
                    for (int frame = 1; frame <= row.exercise.imageCount; frame++) {
                        // Frame names are imageName followed by 1 up to imageCount, with no
                        // separator.
                        assertNotEquals(0, drawable(main, row.exercise.imageName + frame));
                    }
                }
            }
        }
        for (Exercise exercise : db.getmTbExercise().getAllExercises()) {
            assertFalse(exercise.imageCount < 1);
        }
    }
}
