// Stand-in for the support library's MultiDex: from API 21 the runtime loads every dex file
// itself, so install has nothing left to do.
package android.support.multidex;

import android.content.Context;

public class MultiDex {
    public static void install(Context context) {
    }
}
