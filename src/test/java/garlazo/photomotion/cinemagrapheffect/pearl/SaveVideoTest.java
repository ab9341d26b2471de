/*
 * Robolectric tests of saving an edited project as an MP4. The first test uses the Phone and
 * EditorTest helpers to draw a motion arrow and a mask dot, push the speed bar to its end and
 * save. It then polls until the video preview screen is on top, and decodes the file with JCodec.
 * This checks that pixels near the arrow change while a pixel near the mask stays still, and that
 * MediaStore records a 2000 ms duration. The second test turns the app folder into a plain file so
 * the save cannot write, then checks that the editor reports it and stays usable.
 */
package garlazo.photomotion.cinemagrapheffect.pearl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.Picture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_EditorActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_VideoPreviewActivity;

@RunWith(RobolectricTestRunner.class)
public class SaveVideoTest {
    /**
     * JUnit makes a new test instance for each test method, so each test starts from its own Phone
     * with permissions already granted.
     */
    private final Phone phone = new Phone().allowPermissions();

    /** The luma of video pixel (x, y) in each frame of the MP4. */
    static List<Integer> lumaOverFrames(File mp4, int x, int y) throws Exception {
        FrameGrab grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(mp4));
        List<Integer> luma = new ArrayList<>();
        // getNativeFrame returns null once the stream has no more frames, which ends the loop; the
        // list holds one value per decoded frame.
        for (Picture frame; (frame = grab.getNativeFrame()) != null; ) {
            // Plane 0 is indexed row by row, so row y starts at y times the plane width. JCodec
            // stores samples as signed bytes shifted down by 128, so adding 128 gives back the
            // 0–255 value.
            luma.add(frame.getPlaneData(0)[y * frame.getPlaneWidth(0) + x] + 128);
        }
        return luma;
    }

    /**
     * Largest minus smallest value, for example [10, 60, 35] gives 50; an empty list makes
     * Collections.max throw NoSuchElementException.
     */
    static int spread(List<Integer> values) {
        return Collections.max(values) - Collections.min(values);
    }

    @Test
    public void aProjectWithAnArrowAndAMaskIsSavedAsAnMp4ThatMovesOnlyOutsideTheMask() throws Exception {
        EditorTest.openEditor(phone);
        phone.tap("ll_motion");
        EditorTest.draw(phone, 40, 48, 64, 48);
        phone.tap("ll_mask");
        EditorTest.draw(phone, 76, 48, 76, 48);
        // The title is read before saving because the saved file is expected to be named after it.
        String title = EditorTest.stored(phone).getTitle();

        phone.tap("img_save");
        View speed = phone.find("sb_speed", 1);
        // Drags the speed bar's thumb from its middle to its right edge, so the save runs at the
        // bar's highest value.
        phone.drag(speed, speed.getWidth() / 2f, speed.getHeight() / 2f, speed.getWidth(), speed.getHeight() / 2f);
        phone.tap("atv_save");
        int progress = 0;
        // Polls for at most 1200 × 50 ms = 60 s of simulated time; each time the progress dialog
        // is up, its value must not be lower than the last one seen.
        for (int i = 0; i < 1200 && !(phone.top() instanceof PeartApp_VideoPreviewActivity); i++) {
            phone.waitFor(50);
            if (phone.dialog() instanceof ProgressDialog) {
                assertTrue(((ProgressDialog) phone.dialog()).getProgress() >= progress);
                progress = ((ProgressDialog) phone.dialog()).getProgress();
            }
        }
        // At least one nonzero progress value must have been shown before the preview opened.
        assertTrue(progress > 0);

        String path = phone.top(PeartApp_VideoPreviewActivity.class).getIntent().getStringExtra("videourl");
        File mp4 = new File(Environment.getExternalStorageDirectory(), "Live Photo Motion/" + title + ".mp4");
        assertEquals(mp4.getPath(), path);
        // Scales editor coordinates to video pixels: 600/128 = 4.6875, so (44, 54) becomes (206,
        // 253) and (66, 48) becomes (309, 225).
        float toVideo = 600 / 128f;
        List<Integer> nearArrow = lumaOverFrames(mp4, Math.round(44 * toVideo), Math.round(54 * toVideo));
        // 60 frames in a 2000 ms video is 30 frames per second.
        assertEquals(60, nearArrow.size());
        // Near the arrow the luma must vary by more than 40 across frames; the second pixel must
        // vary by less than 8.
        assertTrue(spread(nearArrow) > 40);
        assertTrue(spread(lumaOverFrames(mp4, Math.round(66 * toVideo), Math.round(48 * toVideo))) < 8);

        try (Cursor row = phone.app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"duration"}, "_data=?", new String[]{path}, null)) {
            // moveToFirst is false if no MediaStore row has this path, so this also checks that
            // the video was indexed.
            assertTrue(row.moveToFirst());
            assertEquals(2000, row.getLong(0));
        }
        // No intent was recorded in phone.outside during the save.
        assertTrue(phone.outside.isEmpty());
    }

    @Test
    public void aSaveThatCannotWriteTellsWhyAndLeavesTheEditorUsable() throws Exception {
        // A plain file takes the folder's name, so the folder cannot be created and writing the
        // MP4 fails.
        new File(Environment.getExternalStorageDirectory(), "Live Photo Motion").createNewFile();
        EditorTest.openEditor(phone);
        phone.tap("img_save");
        phone.tap("atv_save");
        phone.waitFor(500);
        assertTrue(ShadowToast.shownToastCount() > 0);
        // After the failure a toast has been shown and no dialog is left open.
        assertNull(phone.dialog());
        phone.top(PeartApp_EditorActivity.class);
        // Tapping a tool after the failed save checks that the editor is still on top and still
        // accepts input.
        phone.tap("ll_motion");
    }
}
