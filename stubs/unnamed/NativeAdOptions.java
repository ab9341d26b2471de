// Stand-in for the AdMob native ad options (com.google.android.gms.ads.formats.NativeAdOptions).
package unnamed;

public class NativeAdOptions {
    public static class Builder {
        public Builder a(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions a() {
            return new NativeAdOptions();
        }
    }
}
