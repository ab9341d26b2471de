/*
 * Drives the editor on a Robolectric phone and checks both the screen and what was saved.
 * openEditor writes a striped photo and starts the editor, draw turns strokes given in photo
 * pixels into drags on the zoom view, and stored reads the last project back from the database
 * after a short wait. A test picks a tool by tapping its panel before drawing, then compares
 * pixels of the displayed bitmap or the stored project against the photo.
 */
package garlazo.photomotion.cinemagrapheffect.pearl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_EditorActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_HomeActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_SaveActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_VideoPreviewActivity;
import unnamed.AppConstants;
import unnamed.ControlPoint;
import unnamed.Project;
import unnamed.ProjectDatabase;
import unnamed.ShapeRegistry;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Each test gets a new phone with permissions already allowed.
     */
    private final Phone phone = new Phone().allowPermissions();

    /** A 128x96 striped photo, opened in the editor as the crop result opens it. */
    static Bitmap openEditor(Phone phone) throws Exception {
        Bitmap photo = Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 128; x++) {
            for (int y = 0; y < 96; y++) {
                // Red is 2x and blue is 2y, and green flips between 0 and 255 every 3 columns
                // (x=44 gives 0, x=45 gives 255), so a shift of even one pixel changes the colour
                // seen.
                photo.setPixel(x, y, Color.rgb(x * 2, x / 3 % 2 * 255, y * 2));
            }
        }
        File file = new File(phone.app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set before the launch, which passes no extras.
        AppConstants.photoUri = Uri.fromFile(file);
        phone.launch(PeartApp_EditorActivity.class);
        return photo;
    }

    /** A finger dragged on the editor's image from one image pixel to another. */
    static void draw(Phone phone, float x1, float y1, float x2, float y2) {
        ImageView image = phone.top().findViewById(R.id.img_zoomview);
        float[] at = {x1, y1, x2, y2};
        // Maps photo pixels into view coordinates through the view's image matrix, so the drag
        // lands on the same pixel whatever scale the view shows.
        image.getImageMatrix().mapPoints(at);
        phone.drag(image, at[0], at[1], at[2], at[3]);
    }

    /** The project as the store holds it now. */
    static Project stored(Phone phone) {
        // Lets 300 ms of scheduled work run before the store is read.
        phone.waitFor(300);
        // The project id comes from the shared preferences under "idUltimoProjeto"; -1 when no id
        // is stored.
        long id = phone.app.getSharedPreferences(phone.app.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                .getLong("idUltimoProjeto", -1);
        return ProjectDatabase.getInstance(phone.app).loadProject(id);
    }

    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) phone.find("img_zoomview", 1)).getDrawable()).getBitmap();
    }

    @Test
    public void anArrowMovesThePhotoAroundItWhileTheMaskAndAnchoredPartStayAndTheProjectReloads() throws Exception {
        Bitmap photo = openEditor(phone);
        phone.tap("ll_motion");
        // One arrow from (40,48) to (64,48); the two zero-length drags below leave points whose
        // end equals their origin.
        draw(phone, 40, 48, 64, 48);
        draw(phone, 16, 24, 16, 24);
        draw(phone, 16, 72, 16, 72);
        phone.tap("ll_mask");
        // A single mask dab at (76,48), checked in the stored mask below.
        draw(phone, 76, 48, 76, 48);
        // Already in the editor, before play, the photo near the arrow is shown moved.
        assertNotEquals(photo.getPixel(44, 48), shown().getPixel(44, 48));

        phone.tap("img_play");
        boolean moved = false;
        for (int i = 0; i < 20; i++) {
            phone.waitFor(100);
            Bitmap frame = shown();
            // Twenty frames about 100 ms apart; at least one must differ at (44,54).
            moved |= frame.getPixel(44, 54) != photo.getPixel(44, 54);
            // These two pixels must match the photo in every frame.
            assertEquals(photo.getPixel(62, 48), frame.getPixel(62, 48));
            assertEquals(photo.getPixel(4, 48), frame.getPixel(4, 48));
        }
        assertTrue(moved);
        phone.tap("img_play");

        Project project = stored(phone);
        List<ControlPoint> points = project.getPoints();
        // The arrow comes first, then the two fixed points, in drawing order.
        assertEquals(3, points.size());
        assertEquals(64, points.get(0).getDestX(), 0.5);
        assertEquals(48, points.get(0).getDestY(), 0.5);
        assertEquals(points.get(1).getX(), points.get(1).getDestX(), 0);
        // The painted dab is opaque and the arrow's start, never painted, is transparent.
        assertEquals(255, Color.alpha(project.getMask().getPixel(76, 48)));
        assertEquals(0, Color.alpha(project.getMask().getPixel(40, 48)));
    }

    @Test
    public void aDraggedBoxSelectsThePointsInsideForDeleteAndATapSelectsOnlyThePointUnderIt() throws Exception {
        Bitmap photo = openEditor(phone);
        phone.tap("ll_motion");
        draw(phone, 20, 20, 30, 20);
        draw(phone, 50, 30, 60, 30);
        draw(phone, 100, 70, 110, 70);
        phone.tap("ll_delete");
        // The box from (10,10) to (70,40) holds the origins (20,20) and (50,30) but not (100,70).
        draw(phone, 10, 10, 70, 40);
        assertEquals(View.VISIBLE, phone.find("fab_delete", 1).getVisibility());
        phone.tap("fab_delete");
        List<ControlPoint> left = stored(phone).getPoints();
        assertEquals(1, left.size());
        assertEquals(100, left.get(0).getX(), 0.5);
        // With its arrow gone, the photo at (25,20) is shown unchanged.
        assertEquals(photo.getPixel(25, 20), shown().getPixel(25, 20));

        phone.tap("ll_motion");
        draw(phone, 20, 20, 30, 20);
        phone.tap("ll_delete");
        // A tap 2 px from the point at (100,70) must select only that point, not the new arrow at
        // (20,20).
        draw(phone, 102, 72, 102, 72);
        int selected = 0;
        for (ControlPoint p : ShapeRegistry.getInstance().getSelectedPoints()) {
            assertEquals(100, p.getX(), 0.5);
            selected++;
        }
        assertEquals(1, selected);
    }

    @Test
    public void aSequenceStrokeLeavesArrowsChainedOneSequenceSizeApart() throws Exception {
        openEditor(phone);
        phone.tap("ll_sequence");
        // A 110 px stroke with every link at least 64 px long leaves room for just two.
        draw(phone, 10, 50, 120, 50);
        List<ControlPoint> points = stored(phone).getPoints();
        assertEquals(2, points.size());
        assertEquals(10, points.get(0).getX(), 0.5);
        assertTrue(points.get(0).getDestX() - 10 >= 64);
        // The second arrow starts where the first ends.
        assertEquals(points.get(1).getX(), points.get(0).getDestX(), 0.01);
        assertEquals(120, points.get(1).getDestX(), 0.5);
    }

    @Test
    public void theMaskIsPaintedAlongTheFingerAndErasedWhereTheEraserGoes() throws Exception {
        openEditor(phone);
        phone.tap("ll_erase");
        draw(phone, 60, 40, 60, 40);
        // Erasing before any mask is painted leaves the stored mask null.
        assertEquals(null, stored(phone).getMask());

        phone.tap("ll_mask");
        draw(phone, 20, 40, 100, 40);
        phone.tap("ll_erase");
        // A vertical erase through (60,40) crosses the painted stroke; its ends at x 22 and 98
        // stay opaque, and (60,90), never painted, stays transparent.
        draw(phone, 60, 20, 60, 60);
        Bitmap mask = stored(phone).getMask();
        assertEquals(255, Color.alpha(mask.getPixel(22, 40)));
        assertEquals(255, Color.alpha(mask.getPixel(98, 40)));
        assertEquals(0, Color.alpha(mask.getPixel(60, 40)));
        assertEquals(0, Color.alpha(mask.getPixel(60, 90)));
    }

    @Test
    public void aSharedPhotoOpensAProjectWhoseVideoMyWorkListsAndTheSpeedPanelSetsItsLoop() throws Exception {
        // A share starts the app afresh: no start screen has set the app's folders.
        PeartApp_HomeActivity.motionGifFolder = null;
        File photo = GalleryTest.photo("Shared", "shared.png", Color.GRAY, 1);
        phone.launch(PeartApp_EditorActivity.class, new Intent(Intent.ACTION_SEND).setType("image/png")
                .setClass(phone.app, PeartApp_EditorActivity.class).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo)));
        phone.tap("ll_motion");
        phone.tap("img_play");
        View speed = phone.find("seekPreviewSpeed", 1);
        // Drags the speed bar from its middle to its right end while the preview plays.
        phone.drag(speed, speed.getWidth() / 2f, speed.getHeight() / 2f, speed.getWidth(), speed.getHeight() / 2f);
        phone.tap("img_play");
        // The second play tap stops the preview; the stored loop is then 2000 ms.
        assertEquals(2000, stored(phone).getDuration());

        phone.tap("img_save");
        phone.tap("atv_save");
        // Waits up to 1200 * 50 ms = 60 s for the save to reach the video preview screen.
        for (int i = 0; i < 1200 && !(phone.top() instanceof PeartApp_VideoPreviewActivity); i++) {
            phone.waitFor(50);
        }
        phone.tap("iv_work");
        phone.waitFor(300);
        RecyclerView videos = phone.top(PeartApp_SaveActivity.class).findViewById(R.id.rv_my_files);
        assertEquals(1, videos.getChildCount());
        // The single listed video reads six seconds, though the loop is 2000 ms.
        assertEquals("Duration - 00:06", ((TextView) videos.getChildAt(0).findViewById(R.id.atv_file_duration)).getText().toString());
    }
}
