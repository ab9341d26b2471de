// Stand-in for the support library's AppCompatDelegate: setCompatVectorFromResourcesEnabled does
// nothing, as the platform draws vector drawables itself.
package android.support.v7.app;

public class AppCompatDelegate {
    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
    }
}
