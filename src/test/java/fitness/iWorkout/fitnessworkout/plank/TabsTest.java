/*
 * Checks MainTabActivity's per-tab fragment stacks. Switching tabs shows each tab's root, or
 * whatever was last pushed on it, and back pops one fragment. The pop helpers drop back to the
 * plan or to the root. Back at a root opens an exit dialog: its positive button opens a store page
 * and leaves the activity running, and its negative button finishes it.
 */
package fitness.iWorkout.fitnessworkout.plank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import fitness.iWorkout.fitnessworkout.plank.tab.DailyPlanFragment;
import fitness.iWorkout.fitnessworkout.plank.tab.ExercisesFragment;
import fitness.iWorkout.fitnessworkout.plank.tab.MoreFragment;
import fitness.iWorkout.fitnessworkout.plank.tab.SettingsFragment;
import fitness.iWorkout.fitnessworkout.plank.tab.WorkoutFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TabsTest extends AppTest {

    @Test
    public void eachTabKeepsItsOwnStackAndBackPopsIt() {
        MainTabActivity main = launch();
        click(main.findViewById(R.id.challenge1));
        assertTrue(shown(main) instanceof DailyPlanFragment);

        // Indexed by tab - 1, so the loop expects the tab indexes from exercise to more to be
        // consecutive from 1, in this array's order.
        Class<?>[] roots = {ExercisesFragment.class, SettingsFragment.class, MoreFragment.class};
        for (int tab = MainTabActivity.TAB_INDEX_EXERCISE; tab <= MainTabActivity.TAB_INDEX_MORE; tab++) {
            main.setCurrentTab(tab);
            idle();
            assertTrue(roots[tab - 1].isInstance(shown(main)));
        }

        // the workout tab comes back where it was left, and back pops its stack
        main.setCurrentTab(MainTabActivity.TAB_INDEX_WORKOUT);
        idle();
        assertTrue(shown(main) instanceof DailyPlanFragment);
        main.onBackPressed();
        idle();
        assertTrue(shown(main) instanceof WorkoutFragment);
    }

    @Test
    public void poppingToThePlanOrTheRootKeepsWhatIsBelowIt() {
        MainTabActivity main = launch();
        click(main.findViewById(R.id.challenge1));
        // Popping to the plan while the plan is already on top leaves it shown, with the workout
        // root still below it for back.
        main.poptoDailyPlanFragment();
        idle();
        assertTrue(shown(main) instanceof DailyPlanFragment);
        main.onBackPressed();
        idle();
        assertTrue(shown(main) instanceof WorkoutFragment);

        // from a day over the plan over the root, only the root stays, where back asks to leave
        tapDay(main, 1, 1);
        main.popToRootFragment();
        idle();
        assertTrue(shown(main) instanceof WorkoutFragment);
        main.onBackPressed();
        // Back on a root does not pop anything; it shows the exit AlertDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void backAtATabRootAsksBeforeLeaving() {
        MainTabActivity main = launch();

        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The positive button starts an ACTION_VIEW intent for the developer's store listing, and
        // the activity does not finish.
        click(exit.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer"));
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // Only the negative button finishes the activity.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(main.isFinishing());
    }
}
