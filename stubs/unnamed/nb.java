// Stand-in for the support library's AppCompatDelegate (obfuscated nb). a(boolean) is
// setCompatVectorFromResourcesEnabled; the platform draws vector drawables itself.
package unnamed;

public class nb {
    public static void a(boolean enabled) {
    }
}
