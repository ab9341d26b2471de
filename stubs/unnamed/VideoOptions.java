// Stand-in for the AdMob video options (com.google.android.gms.ads.VideoOptions).
package unnamed;

public class VideoOptions {
    public static class Builder {
        public VideoOptions a() {
            return new VideoOptions();
        }
    }
}
