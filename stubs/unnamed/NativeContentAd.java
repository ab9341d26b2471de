// Stand-in for the AdMob content ad (com.google.android.gms.ads.formats.NativeContentAd): has no content.
package unnamed;

import java.util.List;

public class NativeContentAd {
    /** Headline. */
    public CharSequence b() {
        return null;
    }

    /** Images. */
    public List<NativeAd.Image> c() {
        return null;
    }

    /** Body. */
    public CharSequence d() {
        return null;
    }

    /** Logo. */
    public NativeAd.Image e() {
        return null;
    }

    /** Call to action. */
    public CharSequence f() {
        return null;
    }

    /** Advertiser. */
    public CharSequence g() {
        return null;
    }

    public interface OnContentAdLoadedListener {
        void a(NativeContentAd ad);
    }
}
