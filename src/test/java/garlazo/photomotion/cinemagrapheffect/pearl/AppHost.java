package garlazo.photomotion.cinemagrapheffect.pearl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Paths;

import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_EditorActivity;
import host.PromoServer;
import unnamed.KeyStrings;

/**
 * The start command (see README): starts the launcher activity on a Robolectric phone whose user
 * allows the app's permissions, with the media store registered and the promotion server running,
 * then plays the steps given in -Dsteps, printing the screen reached and the intents that left
 * the app, and writing a PNG of the screen, after the start and after each step. Not a test: it
 * runs only when named with -Dtest=AppHost.
 * Options (system properties):
 *   permissions  "ask": no permission is granted before the user answers a request (allow, deny)
 *   storage  a folder copied into the phone's external storage first (the user's photos, videos, GIFs)
 *   camera   the photo the camera answers a capture with
 *   promo    a JSON file the promotion server answers from
 *   share    a photo another app shares with the app (ACTION_SEND image/*), started instead of the launcher
 *   out      where the PNGs go (default target/screens)
 *   steps    space separated: tap:ID[:N] (the Nth view with that id), drag:ID:x1,y1:x2,y2 (points
 *            as fractions of the view), pinch:ID:FACTOR (two fingers spread apart), back,
 *            wait:SECONDS (real time for background work), allow and deny (the permission request
 *            on screen), launch (the launcher activity again, as a tap on the app's icon)
 * After the steps the phone's external storage is copied to out/storage (the saved videos).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        Phone phone = new Phone();
        if (!"ask".equals(System.getProperty("permissions"))) {
            phone.allowPermissions();
        }
        String storage = System.getProperty("storage");
        if (storage != null) {
            Phone.copyInto(new File(storage), Environment.getExternalStorageDirectory());
        }
        String camera = System.getProperty("camera");
        if (camera != null) {
            phone.cameraPhoto = new File(camera);
        }
        String promo = System.getProperty("promo");
        PromoServer server = new PromoServer(promo == null ? null : Paths.get(promo));
        KeyStrings.serverUrl = server.url();
        File out = new File(System.getProperty("out", "target/screens"));
        try {
            String share = System.getProperty("share");
            if (share != null) {
                phone.launch(PeartApp_EditorActivity.class, new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                        .setClass(phone.app, PeartApp_EditorActivity.class).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(share))));
            } else {
                launch(phone);
            }
            quiet(phone);
            report(phone, out, 0, "start", 0);
            String[] steps = System.getProperty("steps", "").trim().split("\\s+");
            for (int i = 0; i < steps.length; i++) {
                if (steps[i].isEmpty()) {
                    continue;
                }
                int sent = phone.outside.size();
                step(phone, steps[i]);
                quiet(phone);
                report(phone, out, i + 1, steps[i], sent);
            }
            Phone.copyInto(Environment.getExternalStorageDirectory(), new File(out, "storage"));
        } finally {
            server.stop();
        }
    }

    private static void step(Phone phone, String step) {
        String[] parts = step.split(":");
        switch (parts[0]) {
            case "tap":
                phone.tap(phone.find(parts[1], parts.length > 2 ? Integer.parseInt(parts[2]) : 1));
                break;
            case "drag":
                View view = phone.find(parts[1], 1);
                String[] from = parts[2].split(",");
                String[] to = parts[3].split(",");
                phone.drag(view, view.getWidth() * Float.parseFloat(from[0]), view.getHeight() * Float.parseFloat(from[1]),
                        view.getWidth() * Float.parseFloat(to[0]), view.getHeight() * Float.parseFloat(to[1]));
                break;
            case "pinch":
                phone.pinch(phone.find(parts[1], 1), Float.parseFloat(parts[2]));
                break;
            case "back":
                phone.back();
                break;
            case "wait":
                phone.waitFor(Long.parseLong(parts[1]) * 1000);
                break;
            case "allow":
            case "deny":
                phone.answerPermissions(parts[0].equals("allow"));
                break;
            case "launch":
                launch(phone);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /**
     * Runs the main looper through the app's delays, up to the longest one (15 s), giving
     * background work real time, until nothing more is scheduled.
     */
    private static void quiet(Phone phone) {
        for (int i = 0; i < 160; i++) {
            phone.waitFor(50);
            if (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() == 0) {
                phone.waitFor(300);
                if (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() == 0) {
                    return;
                }
            }
            phone.idle(100);
        }
    }

    /** The manifest's launcher activity, started as a tap on the app's icon starts it. */
    private static void launch(Phone phone) {
        phone.launch(Activity.class, phone.app.getPackageManager().getLaunchIntentForPackage(phone.app.getPackageName()));
    }

    private static void report(Phone phone, File out, int index, String step, int sent) throws Exception {
        String toast = ShadowToast.getTextOfLatestToast();
        StringBuilder left = new StringBuilder();
        for (Intent intent : phone.outside.subList(sent, phone.outside.size())) {
            left.append("  sent: ").append(describe(intent));
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (inner != null) {
                left.append(" of ").append(describe(inner)).append(" ").append((Object) inner.getParcelableExtra(Intent.EXTRA_STREAM));
            }
        }
        System.out.println("[" + index + "] " + step + " -> " + phone.describe() + (toast != null ? "  toast: " + toast : "") + left);
        ShadowToast.reset();
        if (phone.top() != null) {
            phone.savePng(new File(out, String.format("%02d-%s.png", index, phone.top().getClass().getSimpleName())));
        }
    }

    private static String describe(Intent intent) {
        return intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "") + (intent.getType() != null ? " " + intent.getType() : "");
    }
}
