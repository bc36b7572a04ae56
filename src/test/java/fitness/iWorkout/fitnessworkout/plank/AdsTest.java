/*
 * Checks the main screen's ad paths. Asking for ads must never make the banner visible. Pro mode
 * must leave the interstitial unset and hide the upgrade button on the complete screen.
 */
package fitness.iWorkout.fitnessworkout.plank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import fitness.iWorkout.fitnessworkout.plank.tab.CompleteFragment;
import fitness.iWorkout.fitnessworkout.plank.tab.DailyPlanFragment;
import fitness.iWorkout.fitnessworkout.plank.utils.Configs;

import org.junit.Test;

public class AdsTest extends AppTest {

    @Test
    public void noAdLoadsSoTheBannerStaysHidden() {
        MainTabActivity main = launch();
        assertEquals(View.GONE, main.findViewById(R.id.bannerView).getVisibility());
        // Three ordinary requests and then an immediate one; none may throw or make the banner
        // visible.
        for (int view = 0; view < 3; view++) {
            main.showInterstitialAd();
        }
        main.showInterstitialAdImmediately();
        assertEquals(View.GONE, main.findViewById(R.id.bannerView).getVisibility());
    }

    @Test
    public void proModeSkipsTheAdsAndTheUpgrade() throws Exception {
        // Set before launch so the activity sees pro mode from creation; AppTest's @After sets it
        // back to false.
        Configs.isPro = true;
        MainTabActivity main = launch();
        assertNull(get(main, "mInterstitialAd"));
        tapDay(main, 1, 1);
        // Two minutes of main looper time let day 1's workout run out, so the complete screen is
        // shown.
        waitSeconds(120);
        assertTrue(shown(main) instanceof CompleteFragment);
        assertEquals(View.GONE, main.findViewById(R.id.complete_upgrade_btn).getVisibility());
        click(main.findViewById(R.id.complete_main_btn));
        assertTrue(shown(main) instanceof DailyPlanFragment);
    }
}
