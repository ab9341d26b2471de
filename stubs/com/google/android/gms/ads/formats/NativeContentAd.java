// Stand-in for the AdMob content ad (com.google.android.gms.ads.formats.NativeContentAd): has no content.
package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * Every asset getter here returns null, while AdMob returns the loaded ad's assets.
 */
public class NativeContentAd extends NativeAd {
    public CharSequence getHeadline() {
        return null;
    }

    public List<NativeAd.Image> getImages() {
        return null;
    }

    public CharSequence getBody() {
        return null;
    }

    public NativeAd.Image getLogo() {
        return null;
    }

    public CharSequence getCallToAction() {
        return null;
    }

    public CharSequence getAdvertiser() {
        return null;
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
