/*
 * Plays day 1 of the first challenge through to the complete screen, then checks each of its
 * buttons: share, rate, upgrade and back to the plan. Started activities are read from
 * Robolectric's record. The last part turns on activity checking, so the market and web fallbacks
 * are chosen by which intents resolve.
 */
package fitness.iWorkout.fitnessworkout.plank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import fitness.iWorkout.fitnessworkout.plank.tab.CompleteFragment;
import fitness.iWorkout.fitnessworkout.plank.tab.DailyPlanFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CompleteTest extends AppTest {

    /**
     * The web store page for this package. It is the rate button's fallback and the end of the
     * share text.
     */
    private static final String DETAILS = "https://play.google.com/store/apps/details?id=fitness.iWorkout.fitnessworkout.plank";

    @Test
    public void theCompleteScreenSharesRatesAndGoesBackToThePlan() {
        MainTabActivity main = launch();
        tapDay(main, 1, 1);
        waitSeconds(120);
        assertTrue(shown(main) instanceof CompleteFragment);
        assertEquals("GREAT!", text(main, R.id.actionbar_title));

        // The system back key does not leave this screen; only the main button does.
        main.onBackPressed();
        idle();
        assertTrue(shown(main) instanceof CompleteFragment);

        click(main.findViewById(R.id.complete_share_btn));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the first phrase, the day number 1, the second phrase and the store
        // link, joined by single spaces.
        assertEquals(main.getString(R.string.share_day_complete_first_content) + " 1 "
                + main.getString(R.string.share_day_complete_content) + " " + DETAILS, share.getStringExtra(Intent.EXTRA_TEXT));

        click(main.findViewById(R.id.complete_like_btn));
        assertEquals("market://details?id=fitness.iWorkout.fitnessworkout.plank",
                shadowOf(main).getNextStartedActivity().getDataString());

        click(main.findViewById(R.id.complete_upgrade_btn));
        assertEquals("https://play.google.com/store/apps/developer?id=iWorkout",
                shadowOf(main).getNextStartedActivity().getDataString());

        // without a market app the web page opens; without a browser either, a toast says so
        shadowOf(main.getApplication()).checkActivities(true);
        // With checking on, starting an intent that nothing resolves throws instead of being
        // recorded. This browser entry alone lets the web link open while the market link fails.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(DETAILS)), browser);
        click(main.findViewById(R.id.complete_like_btn));
        assertEquals(DETAILS, shadowOf(main).getNextStartedActivity().getDataString());
        // With the browser removed, neither link resolves, so only the toast remains.
        shadowOf(main.getPackageManager()).removeResolveInfosForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(DETAILS)), "browser");
        click(main.findViewById(R.id.complete_like_btn));
        assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());

        click(main.findViewById(R.id.complete_main_btn));
        assertTrue(shown(main) instanceof DailyPlanFragment);
        // One day of thirty is done: 1 * 100 / 30 is 3.33, shown as 3%, with 29 days left.
        assertEquals("Progress 3% | 29 days left", text(main, R.id.progressTv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.actionbar_refresh).getVisibility());
    }
}
