/*
 * Tests of launch timing and the intro: the splash is still up at 4 s and the intro has opened by
 * 9 s on a first launch; a second launch in the same app goes to the start screen; the
 * store-users-only setting keeps the splash past 19 s. The intro's dots are checked to follow each
 * swipe, and its last button is checked to open the start screen.
 */
package garlazo.photomotion.cinemagrapheffect.pearl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_StartActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.Activity.SplashScreenActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.Activity.WelcomeActivity;
import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchShowsTheIntroAndLaterLaunchesTheStartScreen() {
        Phone phone = new Phone().allowPermissions();
        phone.launch(SplashScreenActivity.class);
        // idle advances the looper's clock, not real time, so the splash's delays run without real
        // waiting.
        phone.idle(4000);
        phone.top(SplashScreenActivity.class);
        phone.idle(5000);
        phone.top(WelcomeActivity.class);
        phone.back();

        // The new Phone shares the same application and its preferences, so this launch comes
        // after the first one and skips the intro.
        Phone again = new Phone();
        again.launch(SplashScreenActivity.class);
        again.idle(9000);
        again.top(PeartApp_StartActivity.class);
    }

    @Test
    public void withStoreUsersOnlySetTheSplashLeavesAfterItsAdWait() {
        // Both preferences are written before the splash starts, so it reads them when it
        // launches.
        AppPreferences.getInstance().putBoolean("ADS_CONSENT_SET", true);
        AppPreferences.getInstance().putBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", true);
        Phone phone = new Phone().allowPermissions();
        phone.launch(SplashScreenActivity.class);
        phone.idle(19000);
        phone.top(SplashScreenActivity.class);
        phone.idle(2000);
        phone.top(WelcomeActivity.class);
    }

    @Test
    public void introDotsFollowThePageAndTheLastSlideOpensTheStartScreen() {
        Phone phone = new Phone().allowPermissions();
        WelcomeActivity intro = phone.launch(WelcomeActivity.class);
        LinearLayout dots = intro.findViewById(R.id.layoutDots);
        assertEquals(5, dots.getChildCount());
        // The active colours are indexed by page; page p's dot is expected to take active[p].
        int[] active = intro.getResources().getIntArray(R.array.array_dot_active);

        for (int page = 1; page < 5; page++) {
            View pager = intro.findViewById(R.id.view_pager);
            // A drag from 90% to 10% of the width at mid-height swipes one page forward, so over
            // four swipes the page goes from 0 to 4.
            phone.drag(pager, pager.getWidth() * 0.9f, pager.getHeight() / 2f, pager.getWidth() * 0.1f, pager.getHeight() / 2f);
            assertEquals(active[page], ((TextView) dots.getChildAt(page)).getCurrentTextColor());
            assertTrue(((TextView) dots.getChildAt(page - 1)).getCurrentTextColor() != active[page]);
        }

        // The loop leaves the pager on its fifth and last slide, where the start button is tapped.
        phone.tap("btn_start");
        phone.top(PeartApp_StartActivity.class);
    }
}
