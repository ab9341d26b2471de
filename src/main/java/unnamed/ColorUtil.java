package unnamed;

import android.content.res.Resources;

/**
 * Colour lookups with the theme-aware call.
 */
public class ColorUtil {
    public static int getColor(Resources resources, int colorId, Resources.Theme theme) {
        return resources.getColor(colorId, theme);
    }
}
