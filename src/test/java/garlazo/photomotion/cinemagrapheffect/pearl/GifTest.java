/*
 * Tests of saved GIFs: listing them on the save screen, deleting one from its preview after a
 * confirmation, and sharing from the GIF preview. gif() writes the same small GIF bytes into the
 * app's motion-GIF folder, after the start screen has been launched. Screens are driven through
 * Phone, which records outgoing intents in outside.
 */
package garlazo.photomotion.cinemagrapheffect.pearl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_GIFCreationPreviewActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_GIFPreviewActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_HomeActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_SaveActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_StartActivity;

@RunWith(RobolectricTestRunner.class)
public class GifTest {
    /** A one-pixel GIF. */
    private static final byte[] GIF = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, (byte) 0x80, 0, 0, (byte) 0xff, 0, 0,
            0, 0, 0, 0x21, (byte) 0xf9, 4, 1, 0, 0, 0, 0, 0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b};

    private static File gif(String name) throws Exception {
        // Files.write does not create folders, so the folder must already exist; both tests call
        // this only after launching the start screen.
        File file = new File(PeartApp_HomeActivity.motionGifFolder, name);
        Files.write(file.toPath(), GIF);
        return file;
    }

    private static RecyclerView gifTiles(Phone phone) {
        // The saved-GIF list is the rv_my_files recycler inside the fl_saved_gifs section of
        // whichever screen is on top.
        View list = phone.top().findViewById(R.id.fl_saved_gifs);
        return list.findViewById(R.id.rv_my_files);
    }

    @Test
    public void savedGifsAreListedAndOneIsDeletedFromItsPreview() throws Exception {
        Phone phone = new Phone().allowPermissions();
        phone.launch(PeartApp_StartActivity.class);
        gif("1.gif");
        gif("2.gif");
        phone.tap("iv_work");
        phone.top(PeartApp_SaveActivity.class);
        phone.waitFor(300);
        RecyclerView tiles = gifTiles(phone);
        assertEquals(2, tiles.getChildCount());

        phone.tap(tiles.getChildAt(0));
        PeartApp_GIFCreationPreviewActivity preview = phone.top(PeartApp_GIFCreationPreviewActivity.class);
        // The preview receives the file through the "gif_path" extra, which the delete check below
        // relies on.
        String path = preview.getIntent().getStringExtra("gif_path");
        assertTrue(path.endsWith(".gif"));

        // Answering "no" keeps the file; "yes" deletes it and returns to the save screen, whose
        // list is expected to hold one tile.
        phone.tap("iv_delete");
        phone.tap("dialog_clear_btn_no");
        assertTrue(new File(path).exists());
        phone.tap("iv_delete");
        phone.tap("dialog_clear_btn_yes");
        assertFalse(new File(path).exists());
        phone.top(PeartApp_SaveActivity.class);
        assertEquals(1, gifTiles(phone).getChildCount());
    }

    @Test
    public void gifPreviewSharesAndItsWorkOpensMyWork() throws Exception {
        Phone phone = new Phone().allowPermissions();
        phone.launch(PeartApp_StartActivity.class);
        File gif = gif("made.gif");
        phone.launch(PeartApp_GIFPreviewActivity.class, new Intent(phone.app, PeartApp_GIFPreviewActivity.class).putExtra("gif_path", gif.getPath()));
        phone.tap("iv_share");
        // The first outgoing intent is expected to be a chooser whose EXTRA_INTENT holds the send
        // intent; the GIF is then read back through its EXTRA_STREAM URI.
        Intent share = phone.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        try (InputStream shared = phone.app.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertEquals(GIF.length, shared.readAllBytes().length);
        }
        phone.tap("iv_work");
        // The default is true, so this passes only when the preview explicitly sets
        // "is_from_start" to false.
        assertFalse(phone.top(PeartApp_SaveActivity.class).getIntent().getBooleanExtra("is_from_start", true));
    }
}
