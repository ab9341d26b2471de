// Stand-in for the Facebook interstitial (com.facebook.ads.InterstitialAd): never fills.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class j implements a {
    private m listener;

    public j(Context context, String placementId) {
    }

    public void a(m listener) {
        this.listener = listener;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(this, new c());
            }
        });
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
