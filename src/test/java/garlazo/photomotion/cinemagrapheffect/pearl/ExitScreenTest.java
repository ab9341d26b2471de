/*
 * Robolectric tests for the exit screen, which lists promoted apps fetched from a local
 * PromoServer. Each test points KeyStrings.serverUrl at its server and launches AdActivityFirst
 * through a Phone, then waits in real time for the background fetch. The first test serves six
 * apps and checks that both lists fill, that a confirmed tap on a row sends a store intent out of
 * the app, and that the scrolling timer thread ends once the screen closes. The second test checks
 * that the screen still works with no lists and with the server stopped.
 */
package garlazo.photomotion.cinemagrapheffect.pearl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_StartActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.ads.ActivityPrivacyPolicy;
import garlazo.photomotion.cinemagrapheffect.pearl.ads.AdActivityFirst;
import garlazo.photomotion.cinemagrapheffect.pearl.ads.Local_Interstitial;
import host.PromoServer;
import unnamed.KeyStrings;
import unnamed.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The item lists and the splash-ads flag are static, so they carry over between tests in one
     * JVM; each test starts with empty lists and no splash ads.
     */
    @Before
    public void newProcess() {
        MediaItem.setSavedItems(new ArrayList<MediaItem>());
        MediaItem.setSharedItems(new ArrayList<MediaItem>());
        KeyStrings.showSplashAds = false;
    }

    private AdActivityFirst open(Phone phone, PromoServer server) {
        // Set before the screen starts so that its fetch reaches this test's server.
        KeyStrings.serverUrl = server.url();
        AdActivityFirst exit = phone.launch(AdActivityFirst.class);
        // The lists arrive on a background thread, so this waits on the real clock rather than the
        // looper's clock.
        phone.waitFor(1500);
        return exit;
    }

    @Test
    public void listsTheServedAppsAndARowLeadsToItsStorePage() throws Exception {
        // One 40x30 blue PNG serves as the icon of all six apps and as the splash image; its file
        // path is written into the JSON.
        File icon = GalleryTest.photo("Icons", "icon.png", Color.BLUE, 1);
        StringBuilder apps = new StringBuilder();
        // Builds six comma-joined objects, "App 1"/"com.example.app1" through "App 6"; the comma
        // goes only before entries 2 to 6, so the array has no leading comma.
        for (int i = 1; i <= 6; i++) {
            apps.append(i > 1 ? "," : "").append("{\"app_name\":\"App ").append(i)
                    .append("\",\"package_name\":\"com.example.app").append(i).append("\",\"app_icon\":\"").append(icon).append("\"}");
        }
        File lists = folder.newFile("lists.json");
        // The same six apps fill both "data" and "topdata", which is why both recyclers below
        // expect six rows; "bannerdata" is left empty.
        Files.write(lists.toPath(), ("{\"success\":1,\"data\":[" + apps + "],\"topdata\":[" + apps
                + "],\"splashdata\":[{\"app_name\":\"Splash\",\"package_name\":\"com.example.splash\",\"splash_image\":\"" + icon
                + "\"}],\"bannerdata\":[]}").getBytes(StandardCharsets.UTF_8));
        PromoServer server = new PromoServer(lists.toPath());
        Phone phone = new Phone().allowPermissions();
        try {
            // Timer threads that already exist, possibly left by earlier tests, are taken away
            // below so that only the one this screen starts remains.
            List<Thread> earlier = tickers();
            AdActivityFirst exit = open(phone, server);
            List<Thread> ticker = tickers();
            ticker.removeAll(earlier);
            assertEquals("App 1", ((TextView) exit.findViewById(R.id.appname1)).getText().toString());
            assertEquals("App 5", ((TextView) exit.findViewById(R.id.appname5)).getText().toString());
            assertEquals(View.VISIBLE, exit.findViewById(R.id.top).getVisibility());
            assertEquals(6, ((RecyclerView) exit.findViewById(R.id.fragment_app_inter_recycle_view)).getChildCount());
            assertEquals(6, ((RecyclerView) exit.findViewById(R.id.topappsrc)).getChildCount());

            // The row asks for confirmation first; only the positive button sends the market
            // intent, which has no component and so lands in phone.outside.
            phone.tap("ad2");
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            phone.settle();
            assertEquals("market://details?id=com.example.app2", phone.outside.get(0).getDataString());

            // The first back leads to the local interstitial, and the second back closes it with
            // nothing left on the stack.
            phone.back();
            phone.top(Local_Interstitial.class);
            phone.back();
            assertEquals(null, phone.top());
            // The closed screen's scrolling timer ends with it.
            ticker.get(0).join(2000);
            assertFalse(ticker.get(0).isAlive());
        } finally {
            server.stop();
        }
    }

    /**
     * Finds threads by name across the whole JVM, because the timer is not reachable from the
     * activity.
     */
    private static List<Thread> tickers() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().equals("horizontalScrollViewTimer")).collect(Collectors.toList());
    }

    @Test
    public void showsWithoutListsWhenTheServerHasNoneOrIsDown() throws Exception {
        // A server built with no file stands for "has none"; after stop() the second open checks
        // the case where the server is down.
        PromoServer empty = new PromoServer(null);
        Phone phone = new Phone().allowPermissions();
        AdActivityFirst exit = open(phone, empty);
        empty.stop();
        // With no top apps, the top section is hidden and its list stays empty.
        assertEquals(View.GONE, exit.findViewById(R.id.top).getVisibility());
        assertEquals(0, ((RecyclerView) exit.findViewById(R.id.topappsrc)).getChildCount());
        phone.tap("privacypolicy");
        phone.top(ActivityPrivacyPolicy.class);
        phone.back();

        // Reopened after the server has stopped; the screen still appears, and "tap_to_yes" leads
        // to the start screen.
        exit = open(phone, empty);
        assertEquals(View.GONE, exit.findViewById(R.id.top).getVisibility());
        phone.tap("tap_to_yes");
        phone.top(PeartApp_StartActivity.class);
    }
}
