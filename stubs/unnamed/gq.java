// Stand-in for the support library's ActivityCompat (obfuscated gq): requestPermissions and
// shouldShowRequestPermissionRationale.
package unnamed;

import android.app.Activity;

public class gq {
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
