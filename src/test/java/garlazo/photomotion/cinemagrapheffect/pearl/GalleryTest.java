/*
 * Tests of the photo-picking paths into the editor: a camera shot answered by Phone's camera and
 * then cropped, albums and images read from the media store, a refused permission, an empty media
 * store, and the crop's size limit. Photos are written as one-colour PNGs into the emulated
 * external storage, with modified times that fix their order. Colours are compared with a
 * tolerance because the cropped files decode with JPEG-like error. photo() is also used by the
 * exit-screen test.
 */
package garlazo.photomotion.cinemagrapheffect.pearl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import garlazo.photomotion.cinemagrapheffect.pearl.Activity.ImageListActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.Activity.ImageSelectActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_EditorActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_HomeActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_StartActivity;
import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** A photo of one colour, written as the user's file, its time set to minute. */
    static File photo(String folder, String name, int color, int minute) throws Exception {
        // The folder is created under external storage so that the media store and the album
        // screens find the file as one of the user's photos.
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        // A single colour means any pixel tells which photo was shown; PNG keeps that colour
        // exactly until a crop re-encodes it.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Times are a fixed base plus whole minutes, so photo order depends only on the minute
        // argument: minute 3 is 120000 ms newer than minute 1.
        file.setLastModified(1700000000000L + minute * 60000L);
        return file;
    }

    /** Colours equal within what JPEG keeps. */
    static void assertNear(int expected, int actual) {
        // Each of red, green and blue must differ by at most 7; alpha is not compared. On failure
        // the message is the actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 8
                && Math.abs(Color.green(expected) - Color.green(actual)) < 8 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8);
    }

    private static int shownColor(ImageView view) {
        // Samples pixel (5, 5) of the view's bitmap; this only works while the view holds a
        // BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(5, 5);
    }

    /**
     * Reaches the home screen the way a user does, by tapping the start button on the start
     * screen.
     */
    private static Phone home() {
        Phone phone = new Phone().allowPermissions();
        phone.launch(PeartApp_StartActivity.class);
        phone.tap("iv_start");
        phone.top(PeartApp_HomeActivity.class);
        return phone;
    }

    @Test
    public void cameraPhotoIsCroppedAndOpensTheEditor() throws Exception {
        Phone phone = home();
        // Must be set before the camera is tapped, because Phone's camera copies this file to the
        // capture intent's output URI and returns RESULT_CANCELED when it is null.
        phone.cameraPhoto = photo("Host", "shot.png", Color.BLUE, 1);
        phone.tap("iv_camera");
        phone.top(PeartApp_EditorActivity.class);
        // After cropping, photoUri points to the cropped file, and that file must sit in the home
        // screen's crop folder; (20, 15) is the centre of the 40x30 photo.
        File cropped = new File(AppConstants.photoUri.getPath());
        assertEquals(PeartApp_HomeActivity.cropFolder, cropped.getParentFile());
        assertNear(Color.BLUE, BitmapFactory.decodeFile(cropped.getPath()).getPixel(20, 15));

        // One back leaves the editor, the next leaves home, and the start screen is on top again.
        phone.back();
        phone.back();
        phone.top(PeartApp_StartActivity.class);
    }

    @Test
    public void albumsShowTheirNewestImageAndAPickedImageReachesTheEditor() throws Exception {
        // Two albums are set up: Trips with a red image at minute 1 and a green one at minute 3,
        // and Pets with one blue image at minute 2. Trips is expected first, shown with its
        // minute-3 green image.
        photo("Trips", "old.png", Color.RED, 1);
        photo("Trips", "new.png", Color.GREEN, 3);
        photo("Pets", "cat.png", Color.BLUE, 2);
        Phone phone = home();
        phone.tap("iv_gallery");
        ImageListActivity albums = phone.top(ImageListActivity.class);
        // Album loading finishes off the main thread, so this waits on the real clock.
        phone.waitFor(500);
        RecyclerView tiles = albums.findViewById(R.id.rv_image_album);
        assertEquals(2, tiles.getChildCount());
        View newest = tiles.getChildAt(0);
        assertEquals("Trips", ((TextView) newest.findViewById(R.id.text_view_album_name)).getText().toString());
        assertEquals(Color.GREEN, shownColor((ImageView) newest.findViewById(R.id.image_view_album_image)));

        phone.tap(newest);
        ImageSelectActivity images = phone.top(ImageSelectActivity.class);
        phone.waitFor(500);
        assertEquals("Trips", ((TextView) images.findViewById(R.id.atv_title)).getText().toString());
        RecyclerView grid = images.findViewById(R.id.rv_image_select);
        // Trips has two images; the second cell is expected to be the older, red one.
        assertEquals(2, grid.getChildCount());
        assertEquals(Color.RED, shownColor((ImageView) grid.getChildAt(1).findViewById(R.id.image_view_image_select)));

        phone.tap(grid.getChildAt(1));
        phone.top(PeartApp_EditorActivity.class);
        assertNear(Color.RED, BitmapFactory.decodeFile(AppConstants.photoUri.getPath()).getPixel(20, 15));
    }

    @Test
    public void aRefusedPermissionShowsTheSnackbarAndNoMediaStoreAnswerTheError() {
        // A phone without granted permissions, so the album screen asks, and the request is then
        // refused outright.
        Phone phone = new Phone();
        ImageListActivity albums = phone.launch(ImageListActivity.class);
        phone.answerPermissions(false);
        assertTrue(phone.shows(albums.getString(R.string.permission_force)));

        phone = new Phone().allowPermissions();
        // Registered after the new Phone's own media store, so the album screen's queries reach
        // this provider, which returns a null cursor, and the error text is expected to show.
        Robolectric.setupContentProvider(Silent.class, MediaStore.AUTHORITY);
        albums = phone.launch(ImageListActivity.class);
        phone.waitFor(300);
        assertEquals(View.VISIBLE, albums.findViewById(R.id.text_view_error).getVisibility());
    }

    /** A media store that answers no query. */
    public static class Silent extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void cropKeepsThePixelsWithinTheMaximumSize() throws Exception {
        // The source is 40x30, and the maximum is 20x20; halving both sides keeps the 4:3 shape,
        // which gives 20x15 with (10, 7) near the centre.
        File source = photo("Trips", "wide.png", Color.MAGENTA, 1);
        File target = new File(Environment.getExternalStorageDirectory(), "crop.jpg");
        Phone phone = new Phone().allowPermissions();
        PeartApp_HomeActivity home = phone.launch(PeartApp_HomeActivity.class);
        // The crop is started from the home screen, so its result goes back to home, which is then
        // expected to open the editor.
        UCrop.of(Uri.fromFile(source), Uri.fromFile(target)).withMaxResultSize(20, 20).start(home);
        phone.settle();
        Bitmap cropped = BitmapFactory.decodeFile(target.getPath());
        assertEquals(20, cropped.getWidth());
        assertEquals(15, cropped.getHeight());
        assertNear(Color.MAGENTA, cropped.getPixel(10, 7));
        phone.top(PeartApp_EditorActivity.class);
    }
}
