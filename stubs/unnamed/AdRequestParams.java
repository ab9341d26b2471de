// Stand-in for the AdMob ad request (com.google.android.gms.ads.AdRequest).
package unnamed;

public class AdRequestParams {
    public static class Builder {
        public Builder addTestDevice(String testDeviceId) {
            return this;
        }

        public AdRequestParams build() {
            return new AdRequestParams();
        }
    }
}
