package garlazo.photomotion.cinemagrapheffect.pearl.ads;

import android.app.Activity;
import android.os.Bundle;

/**
 * The last screen on the way out: it closes every screen of the app.
 */
public class AdActivityClose extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
