// Stand-in for the AdMob video options (com.google.android.gms.ads.VideoOptions).
package unnamed;

public class AdVideoOptions {
    public static class Builder {
        public AdVideoOptions build() {
            return new AdVideoOptions();
        }
    }
}
