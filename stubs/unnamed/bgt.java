// Stand-in for the AdMob video controller (com.google.android.gms.ads.VideoController): has no video.
package unnamed;

public class bgt {
    public void a(a callbacks) {
    }

    public boolean b() {
        return false;
    }

    public abstract static class a {
        public void d() {
        }
    }
}
