// Stand-in for the AdMob ad listener (com.google.android.gms.ads.AdListener): every callback does nothing.
package unnamed;

public abstract class AdCallback {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
