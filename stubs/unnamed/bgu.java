// Stand-in for the AdMob video options (com.google.android.gms.ads.VideoOptions).
package unnamed;

public class bgu {
    public static class a {
        public bgu a() {
            return new bgu();
        }
    }
}
