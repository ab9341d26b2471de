// Stand-in for the AdMob native ad options (com.google.android.gms.ads.formats.NativeAdOptions).
package unnamed;

public class bhc {
    public static class a {
        public a a(bgu videoOptions) {
            return this;
        }

        public bhc a() {
            return new bhc();
        }
    }
}
