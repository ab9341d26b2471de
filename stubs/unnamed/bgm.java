// Stand-in for the AdMob ad request (com.google.android.gms.ads.AdRequest).
package unnamed;

public class bgm {
    public static class a {
        public a b(String testDeviceId) {
            return this;
        }

        public bgm a() {
            return new bgm();
        }
    }
}
