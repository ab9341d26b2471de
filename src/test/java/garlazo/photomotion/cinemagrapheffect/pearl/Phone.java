/*
 * Drives the app's activities under Robolectric as a phone would. launch() starts an intent, and
 * settle() keeps running the main looper and following the activities it finishes or starts until
 * nothing changes. The stack of Screen records holds the activity order, the requester and the
 * request code for results. Tests act through tap, drag, pinch and back, each of which settles
 * afterwards, and read the state through top, find, shows, outside and screenshot. cameraPhoto and
 * granted permissions must be set before the screen that needs them asks.
 */
package garlazo.photomotion.cinemagrapheffect.pearl;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.jcodec.containers.mp4.MP4Util;
import org.jcodec.containers.mp4.boxes.MovieBox;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import host.MediaStoreProvider;

/**
 * The parts of a phone Robolectric leaves to the test: like the activity manager it starts the
 * activity each started intent names, pauses and stops the one below, hands a result back to the
 * activity that asked for it and destroys finished ones; the camera answers a capture intent with
 * a given photo; a VideoView given a file is prepared with the file's duration; the main looper
 * runs through the app's delays; the media store is registered.
 */
public class Phone {
    /**
     * The permissions granted by allowPermissions before any screen asks.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Index 0 is the bottom screen and the last entry is the one on top.
     */
    private final List<Screen> stack = new ArrayList<>();
    /** What left the app: implicit intents no activity of the app answers. */
    public final List<Intent> outside = new ArrayList<>();
    public File cameraPhoto;
    /**
     * Each VideoView is handled once, whether or not its file could be read.
     */
    private final Set<View> prepared = new HashSet<>();

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity requester;
        final Intent intent;
        /**
         * -1 when no result was asked for; finish() returns a result only when this is 0 or more.
         */
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Activity requester, Intent intent, int requestCode) {
            this.controller = controller;
            this.requester = requester;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    public Phone() {
        // Each new Phone registers the media-store provider again; a test can register its own
        // provider after this to replace it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Every phone has an id; Robolectric leaves it unset.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c9d3b7f2e64");
    }

    /** The user allows every permission the app asks for. */
    public Phone allowPermissions() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        return this;
    }

    /** The user answers the permission request on screen: allows all, or refuses all. */
    public void answerPermissions(boolean allow) {
        // The answer goes to the top screen's most recent request, one result per requested
        // permission. On "allow" the permissions are granted before the callback runs, so checks
        // made inside it see them.
        Activity asking = top();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    public <T extends Activity> T launch(Class<T> activity) {
        return launch(activity, new Intent(app, activity));
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T launch(Class<T> activity, Intent intent) {
        // Returns whatever is on top after settling, so if the launched activity has already moved
        // on to another screen, the cast fails at the caller.
        start(intent, null, -1);
        settle();
        return (T) stack.get(stack.size() - 1).controller.get();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> expected) {
        Activity top = top();
        if (!expected.isInstance(top)) {
            // The message names the screen actually on top and whether a dialog is open.
            throw new AssertionError("expected " + expected.getSimpleName() + " on screen, found " + describe());
        }
        return (T) top;
    }

    public String describe() {
        Activity top = top();
        String name = top == null ? "no screen (app closed)" : top.getClass().getSimpleName();
        Dialog dialog = dialog();
        return dialog == null ? name : name + " + dialog";
    }

    /** Runs the main looper through ms of delays, with background work done in real time. */
    public void idle(long ms) {
        // Advances the looper's clock in steps of at most 100 ms and settles between them, so
        // screens started partway through a delay are followed. For example, idle(250) runs steps
        // of 100, 100 and 50. The loop ends by that same clock.
        long end = SystemClock.uptimeMillis() + ms;
        do {
            settle();
            long step = Math.min(100, end - SystemClock.uptimeMillis());
            if (step > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(step, TimeUnit.MILLISECONDS);
            }
        } while (SystemClock.uptimeMillis() < end);
        settle();
    }

    /** Waits in real time for background work, running the main looper meanwhile. */
    public void waitFor(long realMs) {
        // Uses the wall clock, since background threads do not follow the looper's clock; the main
        // looper is drained every 20 ms.
        long end = System.currentTimeMillis() + realMs;
        while (System.currentTimeMillis() < end) {
            settle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        settle();
    }

    /** Runs what is due on the main looper and follows every activity started or finished. */
    public void settle() {
        // Stops as soon as a round changes nothing, and gives up after 50 rounds, so screens that
        // keep opening one another cannot loop forever. Videos are prepared before the looper
        // runs, so their onPrepared work runs in the same round.
        for (int round = 0; round < 50; round++) {
            if (top() != null) {
                prepareVideos(top().getWindow().getDecorView());
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (!follow()) {
                return;
            }
        }
    }

    private boolean follow() {
        boolean changed = false;
        // When TaskShadow.taskFinished is set, every screen on the stack is finished; clearing the
        // flag first makes this happen once.
        if (TaskShadow.taskFinished) {
            TaskShadow.taskFinished = false;
            for (Screen screen : stack) {
                screen.controller.get().finish();
            }
        }
        // Walks from the top down, so removing a screen does not move the ones still to be
        // checked. "Top" is judged against the current size, so after the top is removed, a
        // finishing screen now on top is treated as the top.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (screen.controller.get().isFinishing()) {
                finish(screen, i == stack.size() - 1);
                changed = true;
            }
        }
        // Only one started intent is taken per call; settle() calls again for the rest.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) {
            return changed;
        }
        // The screen on top asked; a request for a result is recorded beside the intent.
        Activity requester = null;
        int requestCode = -1;
        if (!stack.isEmpty()) {
            ShadowActivity shadow = shadowOf(top());
            ShadowActivity.IntentForResult forResult = shadow.peekNextStartedActivityForResult();
            // The for-result record is taken only when it matches this intent, so a plain start
            // that follows one is not mistaken for a request.
            if (forResult != null && forResult.intent.filterEquals(next)) {
                shadow.getNextStartedActivityForResult();
                requester = top();
                requestCode = forResult.requestCode;
            }
        }
        start(next, requester, requestCode);
        return true;
    }

    private void finish(Screen screen, boolean wasTop) {
        Activity activity = screen.controller.get();
        if (wasTop) {
            // Only the top screen is still resumed; the ones below were paused and, unless they
            // finished, stopped when they were covered.
            screen.controller.pause();
        }
        screen.controller.stop().destroy();
        stack.remove(screen);
        if (screen.requester != null && screen.requestCode >= 0) {
            ShadowActivity shadow = shadowOf(activity);
            // The screen is removed before its result is delivered; the requester receives the
            // result code and data that the finished activity set.
            shadowOf(screen.requester).receiveResult(screen.intent, shadow.getResultCode(), shadow.getResultIntent());
        }
        if (wasTop && !stack.isEmpty()) {
            // The screen now uncovered comes back through restart and resume, as it would when a
            // phone returns to it.
            stack.get(stack.size() - 1).controller.restart().resume();
        }
    }

    private void start(Intent intent, Activity requester, int requestCode) {
        // A capture intent never becomes a screen; Phone's camera answers it directly.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            takePhoto(intent, requester);
            return;
        }
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return; // the phone's permission dialog: answerPermissions answers it
        }
        // Any intent with no component is treated as leaving the app and is only recorded.
        if (intent.getComponent() == null) {
            outside.add(intent);
            return;
        }
        Class<? extends Activity> activity;
        try {
            activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no activity " + intent.getComponent(), e);
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1).controller;
        if (below != null) {
            // The covered screen pauses before the new one is created, and stops only after the
            // new one is set up, unless it already finished itself.
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activity, intent);
        stack.add(new Screen(controller, requester, intent, requestCode));
        controller.setup();
        if (below != null && !below.get().isFinishing()) {
            below.stop();
        }
    }

    /** The media player behind each VideoView given a file: prepared, with the duration in the MP4's header (a missing file never prepares). */
    private void prepareVideos(View view) {
        if (view instanceof VideoView) {
            ShadowVideoView video = shadowOf((VideoView) view);
            // A video needs a path and a prepared listener, and add() is true only the first time.
            // A file that cannot be parsed stays marked, so it never prepares.
            if (video.getVideoPath() != null && video.getOnPreparedListener() != null && prepared.add(view)) {
                try {
                    MovieBox movie = MP4Util.parseMovie(new File(video.getVideoPath()));
                    // Converts timescale units to milliseconds, multiplying first so whole-second
                    // values are not cut off: 90000 units at timescale 30000 gives 3000 ms.
                    video.setDuration((int) (movie.getDuration() * 1000 / movie.getTimescale()));
                } catch (Exception e) {
                    return;
                }
                video.getOnPreparedListener().onPrepared(new MediaPlayer());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                prepareVideos(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The camera app: writes the given photo where the capture intent asks and answers RESULT_OK. */
    private void takePhoto(Intent intent, Activity requester) {
        // The result is RESULT_CANCELED when no photo is set or the intent has no output URI; in
        // both cases the requester still hears back.
        int result = Activity.RESULT_CANCELED;
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (cameraPhoto != null && output != null) {
            try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                Files.copy(cameraPhoto.toPath(), out);
                result = Activity.RESULT_OK;
            } catch (Exception e) {
                throw new AssertionError("camera could not write " + output, e);
            }
        }
        if (requester != null) {
            // The answer goes straight to the requester with no data intent; a capture started
            // without a request gets no answer.
            shadowOf(requester).receiveResult(intent, result, null);
        }
    }

    public Dialog dialog() {
        // Returns the first shown dialog that is still showing, or null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /** The view with that id name (the app's, else the platform's), on the open dialog first, then on the screen (the nth match). */
    public View find(String idName, int nth) {
        // Looks up the app's id first, then the platform's. The open dialog is searched first, and
        // the screen only if the dialog has no match. nth counts from 1 in depth-first order, over
        // shown views only.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(idName, "id", "android");
        }
        if (id == 0) {
            throw new AssertionError("no id " + idName);
        }
        List<View> found = new ArrayList<>();
        Dialog dialog = dialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), id, found);
        }
        if (found.isEmpty() && top() != null) {
            collect(top().getWindow().getDecorView(), id, found);
        }
        if (found.size() < nth) {
            throw new AssertionError("no view " + idName + " #" + nth + " on " + describe());
        }
        return found.get(nth - 1);
    }

    private static void collect(View view, int id, List<View> found) {
        // Pre-order walk: a parent is added before its children, which fixes the numbering used by
        // nth.
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    /** True when a TextView with this text is shown on the screen. */
    public boolean shows(CharSequence text) {
        // Searches only the top screen, not any open dialog, and needs the whole text to match
        // exactly.
        return shows(top().getWindow().getDecorView(), text.toString());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown() && text.equals(((android.widget.TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void tap(String idName) {
        tap(find(idName, 1));
    }

    /** A finger down and up on the middle of the view. */
    public void tap(View view) {
        // With the same start and end point, drag sends only a down and an up, with no moves.
        drag(view, view.getWidth() / 2f, view.getHeight() / 2f, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** A finger put down at (x1, y1) of the view, moved in steps to (x2, y2) and lifted. */
    public void drag(View view, float x1, float y1, float x2, float y2) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long downTime = SystemClock.uptimeMillis();
        // A real drag sends 8 evenly spaced moves; from x 900 to x 100, for example, each step
        // moves 100 px. Coordinates are offset by the view's place in the window, because events
        // go to the root view.
        int steps = x1 == x2 && y1 == y2 ? 0 : 8;
        send(root, downTime, MotionEvent.ACTION_DOWN, at[0] + x1, at[1] + y1);
        for (int i = 1; i <= steps; i++) {
            send(root, downTime, MotionEvent.ACTION_MOVE, at[0] + x1 + (x2 - x1) * i / steps, at[1] + y1 + (y2 - y1) * i / steps);
        }
        send(root, downTime, MotionEvent.ACTION_UP, at[0] + x2, at[1] + y2);
        settle();
    }

    /** Two fingers put down across the middle of the view and spread apart (factor > 1) or pinched together. */
    public void pinch(View view, float factor) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The fingers start 30% of the width on either side of the centre; the gap grows linearly
        // to factor times that over 8 moves. For a width of 1000 and a factor of 2, the half-gap
        // goes from 300 to 600.
        float cx = at[0] + view.getWidth() / 2f, cy = at[1] + view.getHeight() / 2f, half = view.getWidth() * 0.3f;
        View root = view.getRootView();
        long downTime = SystemClock.uptimeMillis();
        send(root, downTime, MotionEvent.ACTION_DOWN, cx - half, cy);
        // Puts pointer index 1 into the action, so the second finger goes down and up as a pointer
        // event.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        send(root, downTime, MotionEvent.ACTION_POINTER_DOWN | second, cx - half, cy, cx + half, cy);
        float d = half;
        for (int i = 1; i <= 8; i++) {
            d = half * (1 + (factor - 1) * i / 8f);
            send(root, downTime, MotionEvent.ACTION_MOVE, cx - d, cy, cx + d, cy);
        }
        send(root, downTime, MotionEvent.ACTION_POINTER_UP | second, cx - d, cy, cx + d, cy);
        send(root, downTime, MotionEvent.ACTION_UP, cx - d, cy);
        settle();
    }

    private static void send(View root, long downTime, int action, float x1, float y1, float x2, float y2) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i].x = i == 0 ? x1 : x2;
            at[i].y = i == 0 ? y1 : y2;
        }
        // Always builds a two-pointer event; the plain down and the final up use the
        // single-pointer send instead.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void send(View root, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            // An open dialog takes the back press before the screen does.
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
        settle();
    }

    /** What the screen shows, with an open dialog drawn over it. */
    public Bitmap screenshot() {
        View root = top().getWindow().getDecorView();
        // Each side is at least 1 px, because a bitmap cannot have a zero side and a decor view
        // not yet laid out measures 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            // The screen is dimmed with translucent black, and the dialog's window is drawn
            // centred over it.
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            View window = dialog.getWindow().getDecorView();
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        return bitmap;
    }

    public void savePng(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            screenshot().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Copies a folder of the host into the phone's external storage, as the user's files. */
    public static void copyInto(File from, File to) throws Exception {
        // Nothing is copied when the source is not a readable folder. Files that already exist are
        // overwritten, and modified times are kept, so the app orders the copies by date as it
        // would the originals.
        File[] files = from.listFiles();
        if (files == null) {
            return;
        }
        to.mkdirs();
        for (File file : files) {
            File target = new File(to, file.getName());
            if (file.isDirectory()) {
                copyInto(file, target);
            } else {
                try (InputStream in = Files.newInputStream(file.toPath())) {
                    Files.copy(in, target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
                target.setLastModified(file.lastModified());
            }
        }
    }
}
