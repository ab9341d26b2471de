// Stand-in for the support library's AppCompatActivity: its onRetainCustomNonConfigurationInstance
// and getLastCustomNonConfigurationInstance on the platform's non-configuration instance.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    public Object onRetainCustomNonConfigurationInstance() {
        return null;
    }

    public Object getLastCustomNonConfigurationInstance() {
        return getLastNonConfigurationInstance();
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return onRetainCustomNonConfigurationInstance();
    }
}
