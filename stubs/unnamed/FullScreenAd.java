// Stand-in for the AdMob interstitial (com.google.android.gms.ads.InterstitialAd): never fills.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FullScreenAd {
    private AdCallback adListener;

    public FullScreenAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdCallback adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequestParams request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(3); // 3: no fill
            }
        });
    }
}
