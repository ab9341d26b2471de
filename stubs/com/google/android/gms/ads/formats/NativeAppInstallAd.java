// Stand-in for the AdMob app install ad (com.google.android.gms.ads.formats.NativeAppInstallAd): has no content.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

/**
 * Every asset getter here returns null, while AdMob returns the loaded ad's assets.
 */
public class NativeAppInstallAd extends NativeAd {
    public CharSequence getHeadline() {
        return null;
    }

    public List<NativeAd.Image> getImages() {
        return null;
    }

    public CharSequence getBody() {
        return null;
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public CharSequence getCallToAction() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public CharSequence getStore() {
        return null;
    }

    public CharSequence getPrice() {
        return null;
    }

    public VideoController getVideoController() {
        return null;
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
