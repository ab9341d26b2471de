/*
 * Opens the privacy policy address from AppConstants in a WebView that fills the screen, loading
 * it once in onCreate.
 */
package garlazo.photomotion.cinemagrapheffect.pearl.ads;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import unnamed.AppConstants;

/**
 * Shows the privacy policy page.
 */
public class ActivityPrivacyPolicy extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(AppConstants.privacyPolicyUrl);
    }
}
