// Stand-in for the styled toast library (obfuscated gaq): a(context, text, duration, style) makes a
// plain platform toast with the text; the style (1 success, 3 error) is not drawn.
package unnamed;

import android.content.Context;
import android.widget.Toast;

public class gaq {
    public static final int b_3 = Toast.LENGTH_LONG;

    public static Toast a(Context context, String text, int duration, int style) {
        return Toast.makeText(context, text, duration);
    }
}
