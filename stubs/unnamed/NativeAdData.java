// Stand-in for the AdMob native ad base (com.google.android.gms.ads.formats.NativeAd) and its image.
package unnamed;

import android.graphics.drawable.Drawable;

public class NativeAdData {
    public static class Image {
        public Drawable getDrawable() {
            return null;
        }
    }
}
