// Stand-in for the AdMob native ad base (com.google.android.gms.ads.formats.NativeAd) and its image.
package unnamed;

import android.graphics.drawable.Drawable;

public class NativeAdBase {
    public static class AdImage {
        public Drawable getDrawable() {
            return null;
        }
    }
}
