// Stand-in for the AdMob ad request (com.google.android.gms.ads.AdRequest).
package unnamed;

public class AdRequest {
    public static class Builder {
        public Builder b(String testDeviceId) {
            return this;
        }

        public AdRequest a() {
            return new AdRequest();
        }
    }
}
