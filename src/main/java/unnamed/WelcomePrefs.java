package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class WelcomePrefs
{
    SharedPreferences.Editor editor;
    Context context;
    SharedPreferences prefs;
    int mode = Context.MODE_PRIVATE;

    public WelcomePrefs(Context context)
    {
        this.context = context;
        this.prefs = this.context.getSharedPreferences("Welcome_Pref", this.mode);
        this.editor = this.prefs.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime)
    {
        this.editor.putBoolean("IsFirstTimeLaunch", isFirstTime);
        this.editor.commit();
    }

    /**
     * Check if the app is open first time.
     * @return true if it's first time otherwise false.
     */
    public boolean isFirstTimeLaunch()
    {
        // An absent key reads as true, so a fresh install counts as a first launch.
        return this.prefs.getBoolean("IsFirstTimeLaunch", true);
    }
}
