// Stand-in for the AdMob native ad loader (com.google.android.gms.ads.AdLoader): never fills.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.a(3); // 3: no fill
            }
        });
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder a(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            return this;
        }

        public Builder a(NativeContentAd.OnContentAdLoadedListener listener) {
            return this;
        }

        public Builder a(NativeAdOptions options) {
            return this;
        }

        public Builder a(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader a() {
            return new AdLoader(adListener);
        }
    }
}
