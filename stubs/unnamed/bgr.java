// Stand-in for the AdMob interstitial (com.google.android.gms.ads.InterstitialAd): never fills.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class bgr {
    private bgk adListener;

    public bgr(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(bgk adListener) {
        this.adListener = adListener;
    }

    public void a(bgm request) {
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
