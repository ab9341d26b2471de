// Stand-in for the Facebook interstitial listener (com.facebook.ads.InterstitialAdListener).
package com.facebook.ads;

public interface m {
    void a(a ad);

    void a(a ad, c error);

    void b(a ad);

    void c(a ad);

    void d(a ad);

    void e(a ad);
}
