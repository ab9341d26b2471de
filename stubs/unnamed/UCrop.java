// Stand-in for the uCrop library: of(source, destination).withMaxResultSize(..).withOptions(..)
// .start(activity) opens UCropActivity, which writes the source image, scaled down to fit the
// maximum size, to the destination and returns it (request 69), or the error result (96).
// Options keeps the library's obfuscated setters; the stand-in draws no crop screen to style.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    static final String EXTRA_INPUT_URI = "unnamed.InputUri";
    static final String EXTRA_OUTPUT_URI = "unnamed.OutputUri";
    static final String EXTRA_MAX_SIZE_X = "unnamed.MaxSizeX";
    static final String EXTRA_MAX_SIZE_Y = "unnamed.MaxSizeY";
    static final String EXTRA_ERROR = "unnamed.Error";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withMaxResultSize(int width, int height) {
        extras.putInt(EXTRA_MAX_SIZE_X, width);
        extras.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.values);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    public static class Options {
        private final Bundle values = new Bundle();

        public void a(boolean freeStyleCrop) {
            values.putBoolean("unnamed.FreeStyleCrop", freeStyleCrop);
        }

        public void a(int toolbarColor) {
            values.putInt("unnamed.ToolbarColor", toolbarColor);
        }

        public void b(int statusBarColor) {
            values.putInt("unnamed.StatusBarColor", statusBarColor);
        }

        public void c(int activeWidgetColor) {
            values.putInt("unnamed.UcropColorWidgetActive", activeWidgetColor);
        }

        public void d(int toolbarWidgetColor) {
            values.putInt("unnamed.UcropToolbarWidgetColor", toolbarWidgetColor);
        }
    }
}
