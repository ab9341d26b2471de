// Stand-in for the AdMob video controller (com.google.android.gms.ads.VideoController): has no video.
package unnamed;

public class VideoController {
    public void a(VideoLifecycleCallbacks callbacks) {
    }

    public boolean b() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void d() {
        }
    }
}
