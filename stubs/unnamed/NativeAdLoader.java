// Stand-in for the AdMob native ad loader (com.google.android.gms.ads.AdLoader): never fills.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class NativeAdLoader {
    private final AdCallback adListener;

    private NativeAdLoader(AdCallback adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequestConfig request) {
        postNoFill();
    }

    public void loadAd(AdRequestParams request) {
        postNoFill();
    }

    private void postNoFill() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(3); // 3: no fill
            }
        });
    }

    public static class Builder {
        private AdCallback adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdCallback(AdCallback adListener) {
            this.adListener = adListener;
            return this;
        }

        public Builder withAdListener(AdCallback adListener) {
            this.adListener = adListener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(adListener);
        }
    }
}
