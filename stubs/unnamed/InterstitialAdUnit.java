// Stand-in for the AdMob interstitial (com.google.android.gms.ads.InterstitialAd): never fills.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAdUnit {
    private AdCallback adCallback;

    public InterstitialAdUnit(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    public void loadAd(AdRequestConfig request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adCallback != null) {
                adCallback.onAdFailedToLoad(3); // 3: no fill
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
