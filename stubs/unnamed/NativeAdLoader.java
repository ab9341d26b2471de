// Stand-in for the AdMob native ad loader (com.google.android.gms.ads.AdLoader): never fills.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;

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

        public Builder forAppInstallAd(AppInstallNativeAd.LoadListener listener) {
            return this;
        }

        public Builder forAppInstallAd(AppInstallAd.OnLoadedListener listener) {
            return this;
        }

        public Builder forContentAd(ContentNativeAd.LoadListener listener) {
            return this;
        }

        public Builder forContentAd(ContentAd.OnLoadedListener listener) {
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
