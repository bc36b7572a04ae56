/*
 * Checks the two ways the app starts. A first launch shows the workout tab and sets the first-init
 * flag. It also holds 30 days for level 1 and schedules the lazy reminder for 20:00 the next day.
 * A later start through SplashActivity moves on to MainTabActivity with stored progress intact,
 * including when the flag was reset to false so the first-start path runs again.
 */
package fitness.iWorkout.fitnessworkout.plank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import fitness.iWorkout.fitnessworkout.plank.databasehelper.SqliteManager;
import fitness.iWorkout.fitnessworkout.plank.tab.WorkoutFragment;
import fitness.iWorkout.fitnessworkout.plank.utils.LazyReceiver;
import fitness.iWorkout.fitnessworkout.plank.utils.PreferencesHelper;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

public class StartTest extends AppTest {

    @Test
    public void firstLaunchCopiesTheDatabaseAndOpensTheWorkoutTab() {
        MainTabActivity main = launch();

        assertTrue(shown(main) instanceof WorkoutFragment);
        assertTrue(PreferencesHelper.getInstance(main).getBoolean("PREF_KEY_FIRST_INIT_DATA", false));
        // Level 1 holds 30 rows, one per day.
        assertEquals(30, SqliteManager.getInstance().getmTbDayLevel().getListDayLevel(1).size());

        // MyApplication scheduled the lazy reminder for tomorrow 20:00
        ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(LazyReceiver.class);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Day of year and hour are checked, not minutes; hour 20 matches the default evening time
        // shown in settings.
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void laterLaunchGoesStraightOnAndKeepsProgress() {
        launch();
        // Arguments are day, level and status, as in WorkoutTest: day 1 of level 1 is marked
        // completed so that its survival can be checked after each restart.
        SqliteManager.getInstance().getmTbDayLevel().updateStatusDayLevel(1, 1, 1);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idle lets the splash finish its startup work before the next started activity is read.
        idle();

        assertEquals(MainTabActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, SqliteManager.getInstance().getmTbDayLevel().getListDayLevelCompleted(1).size());

        // an unfinished first start runs again and keeps the database it finds
        PreferencesHelper.getInstance(splash).putBoolean("PREF_KEY_FIRST_INIT_DATA", false);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertEquals(MainTabActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The completed row is still there, so rerunning the first start did not replace the
        // existing data.
        assertEquals(1, SqliteManager.getInstance().getmTbDayLevel().getListDayLevelCompleted(1).size());
    }
}
