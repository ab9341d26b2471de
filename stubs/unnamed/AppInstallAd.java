// Stand-in for the AdMob app install ad (com.google.android.gms.ads.formats.NativeAppInstallAd): has no content.
package unnamed;

import java.util.List;

public class AppInstallAd {
    public VideoControl getVideoController() {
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

    public NativeAdData.Image getIcon() {
        return null;
    }

    public List<NativeAdData.Image> getImages() {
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

    public interface OnLoadedListener {
        void onAppInstallAdLoaded(AppInstallAd ad);
    }
}
