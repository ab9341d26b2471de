// Stand-in for the Facebook native ad (com.facebook.ads.NativeAd): never fills.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class p implements a {
    private s listener;

    public p(Context context, String placementId) {
    }

    public void a(s listener) {
        this.listener = listener;
    }

    public void h() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(this, new c());
            }
        });
    }

    public boolean i() {
        return false;
    }

    public void r() {
    }

    public String k() {
        return null;
    }

    public String l() {
        return null;
    }

    public String m() {
        return null;
    }

    public String n() {
        return null;
    }

    public void a(View view, MediaView mediaView, ImageView iconView, List<View> clickableViews) {
    }
}
