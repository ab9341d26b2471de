/*
 * Application class that loads the "native-lib" library when the class is first initialized,
 * installs MultiDex while the base context is attached, and in onCreate records in AppPreferences
 * whether the installer was the Play Store.
 */
package garlazo.photomotion.cinemagrapheffect.pearl;

import android.content.Context;
import android.support.multidex.MultiDex;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.BaseApplication;
import unnamed.AppPreferences;

public class FireBaseInitializeApp extends BaseApplication {
    private static FireBaseInitializeApp instance;

    static {
        System.loadLibrary("native-lib");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        AppPreferences.init(getApplicationContext());
        // AppPreferences must be initialized before getInstance is used.
        AppPreferences.getInstance().putBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", isInstalledFromPlayStore(getApplicationContext()));
    }



    /**
     * True only if the installer package is one of the two names below. A null installer gives
     * false.
     */
    public static boolean isInstalledFromPlayStore(Context context) {
        ArrayList<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));
        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null && validInstallers.contains(installer);
    }

    @Override
    public void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
