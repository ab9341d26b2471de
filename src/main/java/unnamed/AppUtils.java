/*
 * Static helpers for activities and fragments: tinting the system bars, checking connectivity and
 * showing long toasts through the Toasty library. The connectivity check also caches its last
 * answer in isNetworkConnected, so other code can read it without a Context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import garlazo.photomotion.cinemagrapheffect.pearl.R;

public class AppUtils {

    /**
     * Written only by isNetworkAvailable and false until that method first runs.
     */
    public static boolean isNetworkConnected;
    private static String logTag = "UtilsClass: ";

    public static void setPrimaryBars(Activity activity) {
        // Status and navigation bar colors can only be set from API 21 on; on older devices both
        // setters are skipped and the bars keep their theme colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
            activity.getWindow().setNavigationBarColor(activity.getResources().getColor(R.color.colorPrimary));
        }
    }

    public static void setBlackNavBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
            activity.getWindow().setNavigationBarColor(activity.getResources().getColor(R.color.black));
        }
    }

    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // The null check must come first, because getActiveNetworkInfo returns null when there is
        // no active network. The final isConnected test means a network that is still connecting
        // yields false.
        if (netInfo != null && netInfo.isConnectedOrConnecting()
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            isNetworkConnected = true;

        } else {
            isNetworkConnected = false;
        }
        return isNetworkConnected;

    }

    public static void showMessage(Context context, String message) {

        // showLongMessage shows the same text as an error toast.
        Toasty.success(context, message, Toast.LENGTH_LONG, true).show();

    }

    public static void showLongMessage(Context context, String message) {

        Toasty.error(context, message, Toast.LENGTH_LONG, true).show();

    }

    public static void showAdConsentForm(Context context, Activity activity) {

    }

}
