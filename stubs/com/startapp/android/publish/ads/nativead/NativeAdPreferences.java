// Stand-in for the StartApp native ad request (com.startapp.android.publish.ads.nativead.NativeAdPreferences).
package com.startapp.android.publish.ads.nativead;

/**
 * The setters ignore their values, while StartApp's keep them for the request.
 */
public class NativeAdPreferences {
    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        return this;
    }
}
