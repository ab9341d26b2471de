// Stand-in for the StartApp ad base class (com.startapp.android.publish.adsCommon.Ad).
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
