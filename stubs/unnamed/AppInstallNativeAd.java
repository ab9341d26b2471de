// Stand-in for the AdMob app install ad (com.google.android.gms.ads.formats.NativeAppInstallAd): has no content.
package unnamed;

import java.util.List;

public class AppInstallNativeAd {
    public AdVideoController getVideoController() {
        return null;
    }

    public CharSequence getHeadline() {
        return null;
    }

    public CharSequence getBody() {
        return null;
    }

    public CharSequence getCallToAction() {
        return null;
    }

    public NativeAdBase.AdImage getIcon() {
        return null;
    }

    public List<NativeAdBase.AdImage> getImages() {
        return null;
    }

    public CharSequence getPrice() {
        return null;
    }

    public CharSequence getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public interface LoadListener {
        void onAppInstallAdLoaded(AppInstallNativeAd ad);
    }
}
