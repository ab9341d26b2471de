// Stand-in for the AdMob native ad base (com.google.android.gms.ads.formats.NativeAd) and its image.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class NativeAd {
    public static class Image {
        public Drawable getDrawable() {
            return null;
        }
    }
}
