// Stand-in for the AdMob video options (com.google.android.gms.ads.VideoOptions).
package unnamed;

public class VideoSettings {
    public static class Builder {
        public VideoSettings build() {
            return new VideoSettings();
        }
    }
}
