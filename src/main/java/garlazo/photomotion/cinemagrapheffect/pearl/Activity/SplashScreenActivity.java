/*
 * Shows a full-screen splash, then after a fixed delay moves on to either the welcome intro or the
 * start screen. startSplashTimer waits 5 s, then reads REMOVE_ADS, the network state,
 * ADS_CONSENT_SET and GOOGLE_PLAY_STORE_USERS_ONLY to pick one of two schedules.
 * scheduleNavigation adds 3 s, while scheduleAdNavigation adds 15 s, guarded by the isNavigating
 * flag. navigateToNextScreen asks WelcomePrefs which screen comes next and finishes the splash.
 */
package garlazo.photomotion.cinemagrapheffect.pearl.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import garlazo.photomotion.cinemagrapheffect.pearl.R;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.WelcomePrefs;
import unnamed.BaseActivity;
import unnamed.AppPreferences;

public class SplashScreenActivity extends BaseActivity {
    String logTag = "SplashActivity :";
    private WelcomePrefs introHelper;
    /**
     * Set when the 15 s navigation is scheduled and cleared by navigateToNextScreen; the delayed
     * task navigates only while the flag is still true.
     */
    boolean isNavigating = false;
    boolean isStarted = false;
    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFullScreen();
        setContentView(R.layout.activity_splash_screen);
        AppUtils.setPrimaryBars(this);

        // This must exist before the timer fires, since navigateToNextScreen reads it.
        this.introHelper = new WelcomePrefs(this);
        startSplashTimer();
    }

    private void setFullScreen() {
        // FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void startSplashTimer() {
        this.typeface = Typeface.createFromAsset(getAssets(), AppConstants.fontFileName);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("clean12345", "no");
                // REMOVE_ADS decides on its own. With a network, an unset consent flag goes
                // straight to the 3 s path, while a set consent flag plus the Play-store flag
                // takes the 15 s path. Without a network, only the Play-store flag is checked. The
                // total wait is therefore 8 s or 20 s.
                if (AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                    scheduleNavigation();
                } else if (AppUtils.isNetworkAvailable(SplashScreenActivity.this)) {
                    if (!AppPreferences.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        logDeviceId();
                        scheduleNavigation();
                    } else if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                        scheduleAdNavigation();
                    } else {
                        scheduleNavigation();
                    }
                } else if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                    scheduleAdNavigation();
                } else {
                    scheduleNavigation();
                }
            }
        }, 5000);
    }

    // Hashes the device's android id; the result is not used further
    private void logDeviceId() {
        md5Hex(Settings.Secure.getString(getContentResolver(), "android_id")).toUpperCase();
    }

    /**
     * Returns the MD5 digest as lowercase hex, two characters per byte, so the result is 32
     * characters on success; if MD5 is unavailable it returns an empty string.
     */
    public static final String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest depends on that encoding.
            md.update(message.getBytes());
            byte[] digest = md.digest();
            StringBuffer hexString = new StringBuffer();
            for (byte b : digest) {
                // Masking with 255 turns the signed byte into the range 0 to 255, so byte -1 gives
                // "ff" rather than a negative value.
                String h = Integer.toHexString(b & 255);
                // Single-digit values get a leading zero, so byte 10 becomes "0a" and every byte
                // takes exactly two characters.
                while (h.length() < 2) {
                    h = "0" + h;
                }
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void scheduleAdNavigation() {
        this.isNavigating = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SplashScreenActivity.this.isNavigating) {
                    SplashScreenActivity.this.navigateToNextScreen();
                }
            }
        }, 15000);
        requestNonPersonalizedAds();
    }

    private void scheduleNavigation() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashScreenActivity.this.navigateToNextScreen();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void requestNonPersonalizedAds() {
        new Bundle().putString("npa", "1");
    }

    private void navigateToNextScreen() {
        // Clearing the flag means a guarded 15 s task that fires after this call does nothing.
        this.isNavigating = false;
        // First launch goes to the welcome intro and later launches go to the start screen; either
        // way, finish removes the splash from the back stack.
        if (this.introHelper.isFirstTimeLaunch()) {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
            return;
        }
        startActivity(new Intent(this, PeartApp_StartActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; exitApp then moves the task to the
        // back and ends the whole process, not just this screen.
        super.onBackPressed();
        exitApp();
    }

    private void exitApp() {
        moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
