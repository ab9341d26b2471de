// Stand-in for the AdMob app install ad (com.google.android.gms.ads.formats.NativeAppInstallAd): has no content.
package unnamed;

import java.util.List;

public class NativeAppInstallAd {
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

    /** Icon. */
    public NativeAd.Image e() {
        return null;
    }

    /** Call to action. */
    public CharSequence f() {
        return null;
    }

    /** Star rating. */
    public Double g() {
        return null;
    }

    /** Store. */
    public CharSequence h() {
        return null;
    }

    /** Price. */
    public CharSequence i() {
        return null;
    }

    /** Video controller. */
    public VideoController j() {
        return null;
    }

    public interface OnAppInstallAdLoadedListener {
        void a(NativeAppInstallAd ad);
    }
}
