// Stand-in for the Facebook ad error (com.facebook.ads.AdError).
package com.facebook.ads;

public class AdError {
}
