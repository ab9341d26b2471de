// Stand-in for the AdMob video controller (com.google.android.gms.ads.VideoController): has no video.
package unnamed;

public class VideoControl {
    public void setLifecycleCallbacks(LifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class LifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
