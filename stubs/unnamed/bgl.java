// Stand-in for the AdMob native ad loader (com.google.android.gms.ads.AdLoader): never fills.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class bgl {
    private final bgk adListener;

    private bgl(bgk adListener) {
        this.adListener = adListener;
    }

    public void a(bgm request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.a(3); // 3: no fill
            }
        });
    }

    public static class a {
        private bgk adListener;

        public a(Context context, String adUnitId) {
        }

        public a a(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            return this;
        }

        public a a(NativeContentAd.OnContentAdLoadedListener listener) {
            return this;
        }

        public a a(NativeAdOptions options) {
            return this;
        }

        public a a(bgk adListener) {
            this.adListener = adListener;
            return this;
        }

        public bgl a() {
            return new bgl(adListener);
        }
    }
}
