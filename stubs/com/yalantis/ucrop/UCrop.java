// Stand-in for the uCrop library: of(source, destination).withMaxResultSize(..).withOptions(..)
// .start(activity) opens UCropActivity, which writes the source image, scaled down to fit the
// maximum size, to the destination and returns it (request 69), or the error result (96).
// Options keeps what its setters are given; the stand-in draws no crop screen to style.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * The extras are packed as uCrop packs them, but the UCropActivity it starts shows no crop screen:
 * it saves the whole image, scaled to fit, and reads none of the Options values.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
    static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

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

        public void setFreeStyleCropEnabled(boolean freeStyleCrop) {
            values.putBoolean("com.yalantis.ucrop.FreeStyleCrop", freeStyleCrop);
        }

        public void setToolbarColor(int toolbarColor) {
            values.putInt("com.yalantis.ucrop.ToolbarColor", toolbarColor);
        }

        public void setStatusBarColor(int statusBarColor) {
            values.putInt("com.yalantis.ucrop.StatusBarColor", statusBarColor);
        }

        public void setActiveWidgetColor(int activeWidgetColor) {
            values.putInt("com.yalantis.ucrop.UcropColorWidgetActive", activeWidgetColor);
        }

        public void setToolbarWidgetColor(int toolbarWidgetColor) {
            values.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", toolbarWidgetColor);
        }
    }
}
