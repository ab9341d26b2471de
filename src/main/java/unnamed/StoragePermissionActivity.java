/*
 * Base activity that handles the write-external-storage permission for subclasses, which override
 * onPermissionGranted and onPermissionDenied. requestStoragePermission either reports success at
 * once or asks the system. The answer arrives in onRequestPermissionsResult. On denial, a
 * persistent Snackbar offers a retry if a rationale may still be shown, or the system app details
 * screen if not. All requests use code 1000.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import garlazo.photomotion.cinemagrapheffect.pearl.R;

public class StoragePermissionActivity extends AppCompatActivity {

    private final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final int permissionCount = 4;

    /**
     * Assigned only in showPermissionDialog, so it stays null until the first denial.
     */
    protected View rootView;

    protected void onPermissionGranted() {

    }

    protected void onPermissionDenied() {

    }

    protected void requestStoragePermission() {

        // If the permission is already held, onPermissionGranted runs synchronously before this
        // method returns, and no dialog appears.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, storagePermissions, 1000);
        }
    }

    private void showPermissionDialog() {
        rootView = findViewById(android.R.id.content);
        // After a plain denial this is true and the user can be asked again; after a denial with
        // "don't ask again" it is false, leaving only the settings screen.
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (showRationale) {
            showRationaleSnackbar();
            return;
        }

        showSettingsSnackbar();
    }

    private void showRationaleSnackbar() {
        Snackbar.make(rootView, getString(R.string.permission_info), Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(R.string.permission_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityCompat.requestPermissions(StoragePermissionActivity.this, storagePermissions, 1000);
                    }
                })
                .show();
    }

    private void showSettingsSnackbar() {
        Snackbar.make(rootView, getString(R.string.permission_force), Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(R.string.permission_settings), new View.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.fromParts(getString(R.string.permission_package), getPackageName(), null);
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // NO_HISTORY keeps the settings screen off the back stack once the user
                        // leaves it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.setData(uri);
                        startActivityForResult(intent, 1000);
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked, matching the single permission requested. An empty
        // array, which comes from a cancelled request, counts as a denial, as does any other
        // request code.
        if (requestCode == 1000 && grantResults.length != 0
                && grantResults[0] != PackageManager.PERMISSION_DENIED) {
            onPermissionGranted();
        } else {
            handleDeniedPermission();
        }
    }

    /**
     * onPermissionDenied runs before the Snackbar is built, so the subclass hook sees the denial
     * first.
     */
    private void handleDeniedPermission() {
        onPermissionDenied();
        showPermissionDialog();
    }

}
