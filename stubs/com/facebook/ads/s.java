// Stand-in for the Facebook native ad listener (com.facebook.ads.NativeAdListener).
package com.facebook.ads;

public interface s {
    void a(a ad);

    void a(a ad, c error);

    void b(a ad);

    void c(a ad);

    void d(a ad);
}
