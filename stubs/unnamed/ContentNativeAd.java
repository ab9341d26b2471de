// Stand-in for the AdMob content ad (com.google.android.gms.ads.formats.NativeContentAd): has no content.
package unnamed;

import java.util.List;

public class ContentNativeAd {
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

    public List<NativeAdBase.AdImage> getImages() {
        return null;
    }

    public NativeAdBase.AdImage getLogo() {
        return null;
    }

    public interface LoadListener {
        void onContentAdLoaded(ContentNativeAd ad);
    }
}
