// Stand-in for the AdMob native ad options (com.google.android.gms.ads.formats.NativeAdOptions).
package unnamed;

public class NativeAdSettings {
    public static class Builder {
        public Builder setVideoOptions(VideoSettings videoOptions) {
            return this;
        }

        public NativeAdSettings build() {
            return new NativeAdSettings();
        }
    }
}
