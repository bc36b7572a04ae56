/*
 * Drives the exercise player of a workout day on a simulated clock and checks the ring's count,
 * the play, previous and forward buttons, and what finishing stores. The first test plays day 1 of
 * level 1 to the end. The day is then stored as completed, and the lazy reminder alarm moves to
 * the next day at the time saved in preferences. The second test keeps background loads waiting by
 * collecting their runnables. It runs them in a chosen order around leaving and reopening the day,
 * then checks that a day left during its load never plays or completes.
 */
package fitness.iWorkout.fitnessworkout.plank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;

import fitness.iWorkout.fitnessworkout.plank.customview.DonutProgress;
import fitness.iWorkout.fitnessworkout.plank.databasehelper.SqliteManager;
import fitness.iWorkout.fitnessworkout.plank.tab.CompleteFragment;
import fitness.iWorkout.fitnessworkout.plank.tab.DailyPlanFragment;
import fitness.iWorkout.fitnessworkout.plank.utils.LazyReceiver;
import fitness.iWorkout.fitnessworkout.plank.utils.SharedPrefrerenceFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class PlayTest extends AppTest {

    @Test
    public void aDayRunsItsExercisesThenIsStoredComplete() throws Exception {
        MainTabActivity main = launch();
        // Saving 18:30 before the day finishes is what makes the rescheduled reminder at the end
        // fall at 18:30 instead of the 20:00 default.
        SharedPrefrerenceFactory.getInstant().saveLTime("18:30");
        tapDay(main, 1, 1);
        DonutProgress ring = main.findViewById(R.id.donut_progress);

        assertEquals("22 Secs Plank", text(main, R.id.play_exerciseNameTv));
        assertEquals("GET READY", text(main, R.id.play_nextexcerciseTv));
        // The get-ready phase starts at 10 with the first picture shown, and previous is disabled
        // on the first exercise.
        assertEquals("10", get(ring, "mText"));
        assertEquals(R.drawable.plank1, image(main.findViewById(R.id.play_imv)));
        assertFalse(main.findViewById(R.id.play_previous_bt).isEnabled());
        assertTrue(main.findViewById(R.id.play_forward_bt).isEnabled());

        // get ready ends after ten seconds and the hold counts down from 22
        waitSeconds(10);
        assertEquals("22", get(ring, "mText"));
        // Once the hold starts, the play button shows the pause icon, and one second later the
        // picture changes from plank1 to plank2.
        assertEquals(R.drawable.ic_pause_selected, image(main.findViewById(R.id.play_play_bt)));
        waitSeconds(1);
        assertEquals(R.drawable.plank2, image(main.findViewById(R.id.play_imv)));

        click(main.findViewById(R.id.play_play_bt));
        waitSeconds(5);
        // The five paused seconds do not count: the ring is at 21 only because of the one second
        // waited before the pause, and pressing play again shows 20 at once.
        assertEquals("21", get(ring, "mText"));
        assertEquals(R.drawable.ic_play_selected, image(main.findViewById(R.id.play_play_bt)));
        click(main.findViewById(R.id.play_play_bt));
        assertEquals("20", get(ring, "mText"));

        // the next exercise gets 30 seconds to get ready, which the play button skips
        click(main.findViewById(R.id.play_forward_bt));
        assertEquals("22 Secs Elbow Plank", text(main, R.id.play_exerciseNameTv));
        assertEquals("30", get(ring, "mText"));
        // On this second exercise the buttons swap: previous turns on and forward turns off.
        assertTrue(main.findViewById(R.id.play_previous_bt).isEnabled());
        assertFalse(main.findViewById(R.id.play_forward_bt).isEnabled());
        click(main.findViewById(R.id.play_play_bt));
        assertEquals("22", get(ring, "mText"));

        // Because play skipped the 30-second get-ready, 22 seconds cover the whole hold; then the
        // complete screen is shown and level 1 has one completed day.
        waitSeconds(22);
        assertTrue(shown(main) instanceof CompleteFragment);
        assertEquals(1, SqliteManager.getInstance().getmTbDayLevel().getListDayLevelCompleted(1).size());

        // the lazy reminder moved to tomorrow at its time
        ShadowAlarmManager.ScheduledAlarm lazy = alarmFor(LazyReceiver.class);
        // The expected trigger is tomorrow at 18:30:00, and both sides are compared in whole
        // seconds so the milliseconds of each clock reading drop out.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 18);
        tomorrow.set(Calendar.MINUTE, 30);
        tomorrow.set(Calendar.SECOND, 0);
        assertEquals(tomorrow.getTimeInMillis() / 1000, lazy.triggerAtTime / 1000);
        assertEquals(AlarmManager.INTERVAL_DAY, lazy.interval);
    }

    /**
     * Level 1's plan is opened first so that each back press below has a plan to return to.
     */
    @Test
    public void aDayStillLoadingIgnoresNextAndStaysStoppedOnceLeft() throws Exception {
        MainTabActivity main = launch();
        click(main.findViewById(R.id.challenge1));
        List<Runnable> loads = new ArrayList<>();
        // From here on every async task is queued in loads instead of running, so each load runs
        // only when the test calls run() on it.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);

        tapDay(main, 1, 1);
        // Forward pressed before the day's load has run has no effect: once the load runs, the
        // first exercise is still the one shown.
        click(main.findViewById(R.id.play_forward_bt));
        loads.remove(0).run();
        idle();
        assertEquals("22 Secs Plank", text(main, R.id.play_exerciseNameTv));

        // a day left while it loads never starts: its load ends after the plan's
        main.onBackPressed();
        idle();
        loads.remove(0).run();
        idle();
        tapDay(main, 1, 1);
        main.onBackPressed();
        idle();
        loads.remove(0).run();
        loads.remove(0).run();
        // 120 seconds is more than the 84 a full run of this day takes (10 + 22 + 30 + 22), yet
        // the plan stays shown and nothing is stored as completed.
        waitSeconds(120);
        assertTrue(shown(main) instanceof DailyPlanFragment);
        assertEquals(0, SqliteManager.getInstance().getmTbDayLevel().getListDayLevelCompleted(1).size());
    }
}
