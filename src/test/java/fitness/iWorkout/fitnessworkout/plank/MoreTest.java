/*
 * Taps the five rows of the More tab in the order 1, 2, 3, 4, 0 and checks the intent or screen
 * each one gives. Outside intents are read back from Robolectric's record of started activities.
 * Row 0 comes last because it replaces the list with the info screen.
 */
package fitness.iWorkout.fitnessworkout.plank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import fitness.iWorkout.fitnessworkout.plank.tab.InfoFragment;
import fitness.iWorkout.fitnessworkout.plank.tab.MoreFragment;

import org.junit.Test;

public class MoreTest extends AppTest {

    @Test
    public void eachMoreItemDoesItsJob() {
        MainTabActivity main = launch();
        main.setCurrentTab(MainTabActivity.TAB_INDEX_MORE);
        idle();
        assertEquals("More", text(main, R.id.actionbar_title));
        ListView list = main.findViewById(R.id.listMore);
        assertEquals(5, list.getAdapter().getCount());
        // The last row's icon is the share icon, matching the share action at position 4.
        assertEquals(R.drawable.ic_share, image(list.getAdapter().getView(4, null, list).findViewById(R.id.moreIcon)));

        shadowOf(list).performItemClick(1);
        Intent email = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertEquals(main.getString(R.string.app_name), email.getStringExtra(Intent.EXTRA_SUBJECT));

        shadowOf(list).performItemClick(2);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString()
                .startsWith("https://play.google.com/store/apps/developer?id="));

        // Activity checking is off here, so the market intent is recorded as started and the web
        // fallback is never tried.
        shadowOf(list).performItemClick(3);
        assertEquals("market://details?id=fitness.iWorkout.fitnessworkout.plank",
                shadowOf(main).getNextStartedActivity().getDataString());

        shadowOf(list).performItemClick(4);
        // Row 4 starts a chooser, so the share intent is the one wrapped inside it.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=fitness.iWorkout.fitnessworkout.plank",
                share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(list).performItemClick(0);
        idle();
        assertTrue(shown(main) instanceof InfoFragment);
        assertEquals("Info", text(main, R.id.actionbar_title));
        assertEquals("http://plank-guide.example/", shadowOf(main.<WebView>findViewById(R.id.infoWebView)).getLastLoadedUrl());
        // The bar's back button brings back the More list, and the title returns to More.
        click(main.findViewById(R.id.actionbar_back));
        assertTrue(shown(main) instanceof MoreFragment);
        assertEquals("More", text(main, R.id.actionbar_title));
    }
}
