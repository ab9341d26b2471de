// Stand-in for the Facebook ad base type (com.facebook.ads.Ad).
package com.facebook.ads;

public interface a {
}
