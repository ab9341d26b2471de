// Stand-in for the AdMob content ad (com.google.android.gms.ads.formats.NativeContentAd): has no content.
package unnamed;

import java.util.List;

public class ContentAd {
    public CharSequence getHeadline() {
        return null;
    }

    public CharSequence getBody() {
        return null;
    }

    public CharSequence getCallToAction() {
        return null;
    }

    public CharSequence getAdvertiser() {
        return null;
    }

    public List<NativeAdData.Image> getImages() {
        return null;
    }

    public NativeAdData.Image getLogo() {
        return null;
    }

    public interface OnLoadedListener {
        void onContentAdLoaded(ContentAd ad);
    }
}
