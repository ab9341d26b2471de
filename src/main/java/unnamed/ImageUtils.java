package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap and file helpers of the editor and the export.
 */
public class ImageUtils {

    public static Bitmap decodeBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Saves the bitmap losslessly as <name>.png in the app's files and returns its uri.
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap, String name) throws IOException {
        File folder = new File(context.getFilesDir(), "projects");
        folder.mkdirs();
        File file = new File(folder, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * The largest power of two that keeps both sides at least as big as asked.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    private static Bitmap applyMask(Bitmap image, Bitmap mask, Bitmap.Config config, PorterDuff.Mode mode) {
        Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), config);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(image, 0, 0, null);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setXfermode(new PorterDuffXfermode(mode));
        canvas.drawBitmap(mask, null, new Rect(0, 0, image.getWidth(), image.getHeight()), paint);
        return result;
    }

    /**
     * The image outside the mask, transparent under it. With no mask, the whole image.
     */
    public static Bitmap extractMoving(Bitmap image, Bitmap mask, Bitmap.Config config) {
        if (mask == null) {
            return image.copy(config, true);
        }
        return applyMask(image, mask, config, PorterDuff.Mode.DST_OUT);
    }

    /**
     * The image under the mask, transparent elsewhere. With no mask, nothing.
     */
    public static Bitmap extractStill(Bitmap image, Bitmap mask, Bitmap.Config config) {
        if (mask == null) {
            return Bitmap.createBitmap(image.getWidth(), image.getHeight(), config);
        }
        return applyMask(image, mask, config, PorterDuff.Mode.DST_IN);
    }

    public static int getColor(Context context, int colorId) {
        return context.getColor(colorId);
    }

    /**
     * The folder of that name under external storage, made when missing.
     */
    public static File getOutputFolder(String name) {
        File folder = new File(Environment.getExternalStorageDirectory(), name);
        folder.mkdirs();
        return folder;
    }

    /**
     * Hands the saved video to the media scanner, so the phone's gallery and players list it. The
     * app's own preview, opened by the save task, plays it: no other app is started over it.
     */
    public static void openVideo(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{"video/mp4"}, null);
    }
}
