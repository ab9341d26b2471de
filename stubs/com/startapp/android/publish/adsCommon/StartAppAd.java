// Stand-in for the StartApp full-screen ad (com.startapp.android.publish.adsCommon.StartAppAd): shows nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void showAd(Context context) {
    }
}
