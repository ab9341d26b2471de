/*
 * Robolectric tests of the start screen. With permissions granted, launching it creates three
 * folders under "Live Photo Motion" and sets PeartApp_HomeActivity.cameraFolder. After every ad
 * request fails, the native ad slot is hidden, and Start, My Work and Help each open their screen,
 * while Back from the start screen opens AdActivityFirst. Without permissions, Start shows a toast
 * and stays until the request is granted.
 */
package garlazo.photomotion.cinemagrapheffect.pearl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_HomeActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_SaveActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_StartActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.Activity.WelcomeActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.ads.AdActivityFirst;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void startWorkHelpAndBackLeadOnOnceTheAdsHaveFailed() {
        // Each test builds its own Phone because the second one must start without permissions.
        Phone phone = new Phone().allowPermissions();
        PeartApp_StartActivity start = phone.launch(PeartApp_StartActivity.class);
        File app = new File(Environment.getExternalStorageDirectory(), "Live Photo Motion");
        assertTrue(new File(app, ".Crop Folder").isDirectory() && new File(app, "Motion GIF").isDirectory()
                && new File(app, ".Camera Folder").isDirectory());
        assertEquals(new File(app, ".Camera Folder"), PeartApp_HomeActivity.cameraFolder);

        // Every ad service answers "no fill"; the native chain ends with its slot hidden.
        phone.idle(3000);
        assertEquals(View.GONE, start.findViewById(R.id.ll_native).getVisibility());

        phone.tap("iv_start");
        phone.top(PeartApp_HomeActivity.class);
        phone.back();
        phone.top(PeartApp_StartActivity.class);

        phone.tap("iv_work");
        // From the start screen "my work" gets is_from_start true; the default false makes a
        // missing extra fail.
        assertTrue(phone.top(PeartApp_SaveActivity.class).getIntent().getBooleanExtra("is_from_start", false));
        phone.back();

        // The third Help tap takes the interstitial path; with no ad ready it opens the intro too.
        for (int tap = 0; tap < 3; tap++) {
            phone.top(PeartApp_StartActivity.class);
            phone.tap("iv_help");
            assertTrue(phone.top(WelcomeActivity.class).getIntent().getBooleanExtra("is_from_start", false));
            phone.back();
        }

        phone.back();
        // Back from the start screen leads to AdActivityFirst rather than closing the app.
        phone.top(AdActivityFirst.class);
    }

    @Test
    public void refusedPermissionsShowTheToastAndStay() {
        // No allowPermissions here, so tapping Start raises a permission request for the test to
        // answer.
        Phone phone = new Phone();
        phone.launch(PeartApp_StartActivity.class);
        phone.tap("iv_start");
        phone.answerPermissions(false);
        phone.top(PeartApp_StartActivity.class);
        // After a refusal the start screen stays on top and the latest toast asks for camera and
        // storage permission.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("need Camera & Storage permission"));

        phone.tap("iv_start");
        // Granting on the second attempt lets Start open the home screen.
        phone.answerPermissions(true);
        phone.top(PeartApp_HomeActivity.class);
    }
}
