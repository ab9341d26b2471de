// Stand-in for the support library's AlertDialog: its Builder is the platform one.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public class AlertDialogCompat {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
