// Stand-in for the AdMob content ad (com.google.android.gms.ads.formats.NativeContentAd): has no content.
package unnamed;

import java.util.List;

public class bhg {
    /** Headline. */
    public CharSequence b() {
        return null;
    }

    /** Images. */
    public List<bhb.b> c() {
        return null;
    }

    /** Body. */
    public CharSequence d() {
        return null;
    }

    /** Logo. */
    public bhb.b e() {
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

    public interface a {
        void a(bhg ad);
    }
}
