// Stand-in for the support library's ContextCompat (obfuscated ib): b = checkSelfPermission,
// c = getColor.
package unnamed;

import android.content.Context;

public class ib {
    public static int b(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static int c(Context context, int colorId) {
        return context.getColor(colorId);
    }
}
