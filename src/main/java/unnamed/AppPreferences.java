package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide flags ("REMOVE_ADS", "ADS_CONSENT_SET", "EEA_USER", "GOOGLE_PLAY_STORE_USERS_ONLY",
 * ...) kept in one preferences file. init must run first, which the application does in onCreate.
 */
public class AppPreferences {
    private static AppPreferences instance;
    private final SharedPreferences prefs;

    private AppPreferences(Context context) {
        prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new AppPreferences(context);
    }

    public static AppPreferences getInstance() {
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
