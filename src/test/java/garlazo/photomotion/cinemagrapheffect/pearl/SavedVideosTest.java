/*
 * Robolectric tests of the screens that show saved videos: the single-video preview, the "my work"
 * list, and the preview that can delete a video. Before each test the start screen is launched;
 * StartScreenTest shows that it creates the "Live Photo Motion" folders. Each test encodes real 30
 * fps MP4 files with VideoEncoder and sets their modification times. It then opens a screen with
 * the file path in the "videourl" extra and checks playback, seeking, sharing, the list's order
 * and durations, and the MediaStore row count.
 */
package garlazo.photomotion.cinemagrapheffect.pearl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;

import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_SaveActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_StartActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_VideoCreationPreviewActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_VideoPreviewActivity;
import unnamed.VideoEncoder;

@RunWith(RobolectricTestRunner.class)
public class SavedVideosTest {
    private final Phone phone = new Phone().allowPermissions();

    @Before
    public void startScreenSetsTheAppsFolders() {
        // Runs before every test so the app's folders exist before a video is written into them.
        phone.launch(PeartApp_StartActivity.class);
    }

    /** A saved video of that many 30 fps frames in the app's videos folder, last changed at that time. */
    private static File video(String folder, String name, int frames, long modified) throws Exception {
        // mkdirs is needed because the folder may not exist yet, for example "DCIM".
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name + ".mp4");
        file.getParentFile().mkdirs();
        // The last argument is the duration in ms from integer division: 60 frames give 2000, 75
        // give 2500 and 30 give 1000.
        VideoEncoder encoder = new VideoEncoder(file, 64, 48, 30, frames * 1000 / 30);
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < frames; i++) {
            // Red rises and blue falls by 3 per frame, so every frame differs and values stay
            // within 0–255 for up to 86 frames.
            frame.eraseColor(Color.rgb(i * 3, 0, 255 - i * 3));
            encoder.addFrame(frame);
        }
        encoder.finish();
        // The modification time is set after encoding so the test controls the list order: 1000,
        // 2000 and 3000 ms after the epoch.
        file.setLastModified(modified);
        return file;
    }

    private <T extends android.app.Activity> T open(Class<T> screen, File video) {
        // Passes the path under "videourl", the same extra the save flow hands to the preview
        // screen.
        return phone.launch(screen, new Intent(phone.app, screen).putExtra("videourl", video.getPath()));
    }

    /**
     * Counts the MediaStore rows whose _data column equals the file's path; 1 after encoding and 0
     * after a delete.
     */
    private int rows(File video) {
        try (Cursor rows = phone.app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "_data=?", new String[]{video.getPath()}, null)) {
            return rows.getCount();
        }
    }

    @Test
    public void thePreviewPlaysSeeksSharesTheFileAndOpensMyWork() throws Exception {
        File mp4 = video("Live Photo Motion", "clip", 60, 1000);
        PeartApp_VideoPreviewActivity preview = open(PeartApp_VideoPreviewActivity.class, mp4);
        VideoView player = preview.findViewById(R.id.vvScreen);
        SeekBar bar = preview.findViewById(R.id.sb_video);
        // The 2000 ms clip shows as "00:02", and the seek bar's maximum is the duration in
        // milliseconds.
        assertEquals("00:02", ((TextView) preview.findViewById(R.id.tv_end_video)).getText().toString());
        assertEquals(2000, bar.getMax());

        phone.tap("btn_play_video");
        assertTrue(player.isPlaying());
        phone.tap("btn_play_video");
        assertFalse(player.isPlaying());
        // Dragging to 60% of the bar's width sets progress to about 1200 ms. The player must seek
        // to exactly the bar's value, and the start label then shows "00:01".
        phone.drag(bar, 0, bar.getHeight() / 2f, bar.getWidth() * 0.6f, bar.getHeight() / 2f);
        assertEquals(bar.getProgress(), player.getCurrentPosition());
        assertEquals("00:01", ((TextView) preview.findViewById(R.id.tv_start_video)).getText().toString());

        phone.tap("iv_share");
        // The share goes out as a chooser, so the ACTION_SEND intent sits in EXTRA_INTENT of the
        // first recorded intent. Its stream uri must read back every byte of the file.
        Intent share = phone.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        try (InputStream in = phone.app.getContentResolver().openInputStream((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertEquals(mp4.length(), in.readAllBytes().length);
        }

        phone.tap("iv_work");
        // Opened from the preview, "my work" gets is_from_start false (the default here is true,
        // so a missing extra fails), and the preview is finished.
        assertFalse(phone.top(PeartApp_SaveActivity.class).getIntent().getBooleanExtra("is_from_start", true));
        assertTrue(preview.isDestroyed());
    }

    @Test
    public void myWorkListsTheAppsVideosNewestFirstWithTheirDurationsAndATapOpensOne() throws Exception {
        // "older" is 1000 ms long with time 1000, "newer" is 2500 ms with time 2000, and "other"
        // is the newest but sits outside the app folder.
        File older = video("Live Photo Motion", "older", 30, 1000);
        File newer = video("Live Photo Motion", "newer", 75, 2000);
        video("DCIM", "other", 30, 3000);
        phone.launch(PeartApp_SaveActivity.class);
        phone.waitFor(300);
        RecyclerView list = phone.top().findViewById(R.id.rv_my_files);
        // Only the two videos in the app folder are listed. Newest first puts "newer" (2500 ms,
        // shown as 00:02) at row 0 and "older" (1000 ms, 00:01) at row 1.
        assertEquals(2, list.getChildCount());
        assertEquals("Duration - 00:02", ((TextView) list.getChildAt(0).findViewById(R.id.atv_file_duration)).getText().toString());
        assertEquals("Duration - 00:01", ((TextView) list.getChildAt(1).findViewById(R.id.atv_file_duration)).getText().toString());
        assertEquals(View.GONE, list.getRootView().findViewById(R.id.txt_empty).getVisibility());

        // Row 1 is the older video; tapping it opens the deleting preview with that video's path.
        phone.tap(list.getChildAt(1));
        assertEquals(older.getPath(), phone.top(PeartApp_VideoCreationPreviewActivity.class).getIntent().getStringExtra("videourl"));
    }

    @Test
    public void myWorkWithoutVideosShowsTheEmptyText() {
        phone.launch(PeartApp_SaveActivity.class);
        phone.waitFor(300);
        // With no videos saved, the empty text is shown instead of a list.
        assertEquals(View.VISIBLE, phone.find("txt_empty", 1).getVisibility());
    }

    @Test
    public void deletingAVideoAsksFirstThenRemovesTheFileAndItsRow() throws Exception {
        File mp4 = video("Live Photo Motion", "clip", 30, 1000);
        assertEquals(1, rows(mp4));
        PeartApp_VideoCreationPreviewActivity preview = open(PeartApp_VideoCreationPreviewActivity.class, mp4);

        phone.tap("btn_play_video");
        phone.tap("iv_delete");
        phone.tap("dialog_clear_btn_no");
        // Answering no closes the dialog and keeps both the file and its MediaStore row.
        assertNull(phone.dialog());
        assertTrue(mp4.exists());
        assertEquals(1, rows(mp4));
        // The delete paused the video, so the next tap plays it again.
        phone.tap("btn_play_video");
        assertTrue(((VideoView) preview.findViewById(R.id.vvScreen)).isPlaying());

        phone.tap("iv_delete");
        // Answering yes removes the file and its row and closes the preview.
        phone.tap("dialog_clear_btn_yes");
        assertFalse(mp4.exists());
        assertEquals(0, rows(mp4));
        assertTrue(preview.isDestroyed());
    }
}
