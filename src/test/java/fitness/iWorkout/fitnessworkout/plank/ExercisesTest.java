/*
 * Opens the Exercise tab, checks one list row, then opens that row's detail screen and goes back.
 * It checks the detail's title, description and frame animation, and the main screen's view
 * counter.
 */
package fitness.iWorkout.fitnessworkout.plank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import fitness.iWorkout.fitnessworkout.plank.tab.ExerciseDetailFragment;
import fitness.iWorkout.fitnessworkout.plank.tab.ExercisesFragment;

import org.junit.Test;

public class ExercisesTest extends AppTest {

    @Test
    public void theListOpensAnExerciseAndComingBackCountsOneAdView() throws Exception {
        MainTabActivity main = launch();
        main.setCurrentTab(MainTabActivity.TAB_INDEX_EXERCISE);
        idle();

        ListView list = main.findViewById(R.id.listExercises);
        assertEquals(6, list.getAdapter().getCount());
        // Calling getView on the adapter builds the row directly, so the check does not depend on
        // which rows the list has laid out.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Left Side Plank", ((TextView) row.findViewById(R.id.exerciseName)).getText().toString());
        assertEquals(R.drawable.icon_side_plank_left, image(row.findViewById(R.id.exerciseIcon)));

        shadowOf(list).performItemClick(2);
        idle();
        assertTrue(shown(main) instanceof ExerciseDetailFragment);
        assertEquals("Left Side Plank", text(main, R.id.actionbar_title));
        assertTrue(shadowOf(main.<WebView>findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data
                .contains("lift the hips onto the left forearm"));
        ImageView frames = main.findViewById(R.id.ed_imageView);
        // The detail screen changes frames once a second: after one second the second frame shows,
        // and after two the first shows again.
        waitSeconds(1);
        assertEquals(R.drawable.side_plank_left2, image(frames));
        waitSeconds(1);
        assertEquals(R.drawable.side_plank_left1, image(frames));

        main.onBackPressed();
        idle();
        assertTrue(shown(main) instanceof ExercisesFragment);
        // One viewed exercise brings numberViewed to 1 but leaves shoulShowFullAdd false.
        assertFalse(MyApplication.shoulShowFullAdd);
        assertEquals(1, (int) get(main, "numberViewed"));
    }
}
