package garlazo.photomotion.cinemagrapheffect.pearl;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Notes finishAffinity, which on a phone closes every screen of the task; Robolectric closes only
 * the one that calls it. Phone reads the note (registered in robolectric.properties).
 */
@Implements(Activity.class)
public class TaskShadow extends ShadowActivity {
    static boolean taskFinished;

    @Override
    @Implementation
    protected void finishAffinity() {
        super.finishAffinity();
        taskFinished = true;
    }
}
