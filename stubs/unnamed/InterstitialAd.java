// Stand-in for the AdMob interstitial (com.google.android.gms.ads.InterstitialAd): never fills.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(AdListener adListener) {
        this.adListener = adListener;
    }

    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.a(3); // 3: no fill
            }
        });
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
