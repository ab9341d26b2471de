// Stand-in for the AdMob native ad options (com.google.android.gms.ads.formats.NativeAdOptions).
package unnamed;

public class NativeAdConfig {
    public static class Builder {
        public Builder setVideoOptions(AdVideoOptions videoOptions) {
            return this;
        }

        public NativeAdConfig build() {
            return new NativeAdConfig();
        }
    }
}
