/*
 * Checks a challenge level's daily-plan screen: the 30-day grid, the progress text and bar, which
 * days may be opened, a rest day completed by one tap, and the refresh button that clears one
 * level's completed days. Progress is seeded straight into the day table through days() before the
 * screen is opened, so the screen shows that state.
 */
package fitness.iWorkout.fitnessworkout.plank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import fitness.iWorkout.fitnessworkout.plank.databasehelper.DbTblDayLevel;
import fitness.iWorkout.fitnessworkout.plank.databasehelper.SqliteManager;
import fitness.iWorkout.fitnessworkout.plank.tab.DailyPlanFragment;
import fitness.iWorkout.fitnessworkout.plank.tab.PlayFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WorkoutTest extends AppTest {

    private static DbTblDayLevel days() {
        return SqliteManager.getInstance().getmTbDayLevel();
    }

    private static int dayIcon(MainTabActivity main, int day) {
        return image(dayIconView(main, day));
    }

    /**
     * Returns the icon's y position on screen; two days with equal values sit in the same grid
     * row.
     */
    private static int dayIconTop(MainTabActivity main, int day) {
        int[] location = new int[2];
        dayIconView(main, day).getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Returns null when the latest dialog is not showing, so a check against an expected message
     * fails instead of matching a dialog already closed.
     */
    private static String alertMessage() {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        return alert.isShowing() ? text(alert, android.R.id.message) : null;
    }

    private static String text(AlertDialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aChallengeOpensTheThirtyDaysOfItsLevel() {
        MainTabActivity main = launch();
        click(main.findViewById(R.id.challenge2));

        assertTrue(shown(main) instanceof DailyPlanFragment);
        assertEquals("30 Day Combo Plank", text(main, R.id.actionbar_title));
        assertEquals(30, main.<RecyclerView>findViewById(R.id.grid_view).getAdapter().getItemCount());
        assertEquals("Progress 0% | 30 days left", text(main, R.id.progressTv));
    }

    @Test
    public void daysGoInOrderAndARestDayIsDoneOnATap() throws Exception {
        MainTabActivity main = launch();
        for (int day = 1; day <= 3; day++) {
            // Arguments are day, level and status: days 1 to 3 of level 1 are stored as completed.
            days().updateStatusDayLevel(day, 1, 1);
        }
        click(main.findViewById(R.id.challenge1));
        // 3 of 30 days gives 10% with 27 left.
        assertEquals("Progress 10% | 27 days left", text(main, R.id.progressTv));
        assertEquals(R.drawable.ic_tick, dayIcon(main, 3));
        assertEquals(dayIconTop(main, 1), dayIconTop(main, 2));

        // Day 5 comes after day 4, the next open day, so tapping it shows error_can_next and the
        // plan stays on screen.
        tapDay(main, 1, 5);
        assertEquals(main.getString(R.string.error_can_next), alertMessage());
        assertTrue(shown(main) instanceof DailyPlanFragment);

        // Day 4 is a rest day: the tap shows confirm_rest_day, and the day is already counted as
        // completed without any dialog button pressed.
        tapDay(main, 1, 4);
        assertEquals(main.getString(R.string.confirm_rest_day), alertMessage());
        assertEquals(4, days().getListDayLevelCompleted(1).size());
        assertEquals(R.drawable.ic_tick, dayIcon(main, 4));
        // 4 of 30 is 13.3, shown as 13% with 26 left, and the bar also reads 13.
        assertEquals("Progress 13% | 26 days left", text(main, R.id.progressTv));
        assertEquals(13, main.<android.widget.ProgressBar>findViewById(R.id.progressBar).getProgress());
        assertTrue(shown(main) instanceof DailyPlanFragment);

        // With day 4 done, day 5 opens the player, which receives the day and level as arguments.
        tapDay(main, 1, 5);
        PlayFragment play = (PlayFragment) shown(main);
        assertEquals(5, play.getArguments().getInt("day_no"));
        assertEquals(1, play.getArguments().getInt("level"));
    }

    @Test
    public void theRefreshButtonAsksThenClearsTheLevel() {
        MainTabActivity main = launch();
        // One completed day in level 3 and one in level 1, so the check can show that clearing
        // touches only level 3.
        days().updateStatusDayLevel(1, 3, 1);
        days().updateStatusDayLevel(1, 1, 1);
        click(main.findViewById(R.id.challenge3));
        View refresh = main.findViewById(R.id.actionbar_refresh);
        assertEquals(View.VISIBLE, refresh.getVisibility());

        click(refresh);
        // The negative button cancels, and level 3 keeps its completed day.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(1, days().getListDayLevelCompleted(3).size());

        click(refresh);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button clears level 3 only: level 1 keeps its day, progress returns to 0%,
        // day 1's icon goes back to ic_day, and the dialog closes.
        assertEquals(0, days().getListDayLevelCompleted(3).size());
        assertEquals(1, days().getListDayLevelCompleted(1).size());
        assertEquals("Progress 0% | 30 days left", text(main, R.id.progressTv));
        assertEquals(R.drawable.ic_day, dayIcon(main, 1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
