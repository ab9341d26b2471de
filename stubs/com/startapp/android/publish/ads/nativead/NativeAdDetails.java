// Stand-in for a StartApp native ad (com.startapp.android.publish.ads.nativead.NativeAdDetails): has no content.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

public class NativeAdDetails {
    public void sendClick(Context context) {
    }

    public void sendImpression(Context context) {
    }

    public Bitmap getImageBitmap() {
        return null;
    }

    public String getTitle() {
        return null;
    }
}
