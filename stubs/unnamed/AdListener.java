// Stand-in for the AdMob ad listener (com.google.android.gms.ads.AdListener): every callback does nothing.
package unnamed;

public abstract class AdListener {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }
}
