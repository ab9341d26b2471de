// Stand-in for the support library's AppCompatActivity (obfuscated mz). d() and e() are its
// onRetainCustomNonConfigurationInstance and getLastCustomNonConfigurationInstance.
package unnamed;

import android.app.Activity;

public class mz extends Activity {
    public Object d() {
        return null;
    }

    public Object e() {
        return getLastNonConfigurationInstance();
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return d();
    }
}
