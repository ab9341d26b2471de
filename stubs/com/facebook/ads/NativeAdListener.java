// Stand-in for the Facebook native ad listener (com.facebook.ads.NativeAdListener).
package com.facebook.ads;

public interface NativeAdListener {
    void a(Ad ad);

    void onError(Ad ad, AdError error);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);
}
