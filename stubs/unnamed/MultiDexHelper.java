// Stand-in for the support library's MultiDex: from API 21 the runtime loads every dex file
// itself, so install has nothing left to do.
package unnamed;

import android.content.Context;

public class MultiDexHelper {
    public static void install(Context context) {
    }
}
