/*
 * Shows a saved GIF from the "gif_path" extra using Glide, and lets the user share it through a
 * FileProvider Uri, delete it after confirmation, or leave with back or home. If the extra is
 * missing, no button gets a listener. The static instance lets other screens finish this one, and
 * onDestroy clears it only while it still points here. Each onResume runs refreshAds, which uses
 * stored preferences and network state to hide the ad area, show a consent form or take the
 * non-personalized branch.
 */
package garlazo.photomotion.cinemagrapheffect.pearl.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;

import garlazo.photomotion.cinemagrapheffect.pearl.R;

import unnamed.SavedGifsFragment;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.AppPreferences;

@SuppressLint("WrongConstant")
public class PeartApp_GIFCreationPreviewActivity extends BaseActivity {

    public static Activity instance;
    ImageView shareButton, homeButton, deleteButton, backButton;
    RelativeLayout adLayout;
    private String gifPath;
    private Dialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gifcreation_preview_peartapp);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppUtils.setPrimaryBars(this);
        instance = this;
        gifPath = getIntent().getStringExtra("gif_path");
        if (gifPath != null) {
            ImageView imageView = findViewById(R.id.img_gif);
            Glide.with(PeartApp_GIFCreationPreviewActivity.this).asGif().load("file://" + gifPath).into(imageView);

            shareButton = findViewById(R.id.iv_share);
            homeButton = findViewById(R.id.iv_home);
            deleteButton = findViewById(R.id.iv_delete);
            backButton = findViewById(R.id.iv_back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareGif();
                }
            });
            // Home does the same as back here: it runs the inherited onBackPressed, which this
            // class does not override.
            homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Running this on every resume lets preference changes made elsewhere, such as
            // consent, take effect on return.
            refreshAds();
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer screen may already hold the handle.
        if (instance == this) {
            instance = null;
        }
    }

    private void refreshAds() {
        // Removed ads or no network hides the area. An EEA user without stored consent gets the
        // consent form. Otherwise GOOGLE_PLAY_STORE_USERS_ONLY chooses between the
        // non-personalized request and hiding; for example, a non-EEA user with that flag false
        // ends with the ad area gone.
        if (AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
            hideAds();
        } else if (!AppUtils.isNetworkAvailable(this)) {
            hideAds();
        } else {
            // ADS NOT REMOVED, NETWORK AVAILABLE
            if (AppPreferences.getInstance().getBoolean("EEA_USER", false)) {
                // EEA USER
                if (!AppPreferences.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                    AppUtils.showAdConsentForm(this, instance);
                } else {
                    if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                        requestNonPersonalizedAds();
                    } else {
                        hideAds();
                    }
                }
            } else {
                // NOT AN EEA USER
                if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                    requestNonPersonalizedAds();
                } else {
                    hideAds();
                }
            }
        }
    }

    private void hideAds() {
        // The layout is looked up again on each call, so adLayout is set only once ads have been
        // hidden.
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }

    private void requestNonPersonalizedAds() {
        try {
            Bundle extras = new Bundle();
            extras.putString("npa","1");
            AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDeleteDialog() {
        // A new dialog is built on every tap of delete.
        deleteDialog = new Dialog(PeartApp_GIFCreationPreviewActivity.this, R.style.CustomDialog);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.setContentView(R.layout.dialog_delete);
        TextView dialogHeader = deleteDialog.findViewById(R.id.dialog_clear_txt_header);
        TextView dialogMessage = deleteDialog.findViewById(R.id.dialog_clear_txt_message);
        TextView cancelButton = deleteDialog.findViewById(R.id.dialog_clear_btn_no);
        TextView okButton = deleteDialog.findViewById(R.id.dialog_clear_btn_yes);
        // Confirming deletes the file, then finishes the screen and dismisses the dialog.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteGif(gifPath);
                finish();
                deleteDialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();

    }

    /**
     * The MediaStore row is removed from the video table by its DATA path. The list refresh runs
     * even if the file was already gone; the message only when the file was deleted.
     */
    public void deleteGif(String filePath) {
        File file = new File(filePath);
        // The && makes delete run only when the file exists, so a missing file counts as not
        // deleted.
        boolean deleted = file.exists() && file.delete();
        if(deleted){
            getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + " =?", new String[]{filePath});
        }
        // The refresh goes through the fragment's static appContext.
        SavedGifsFragment.refreshGifList(SavedGifsFragment.appContext);
        if (deleted) {
            AppUtils.showMessage(this, "GIF Deleted Successfully!");
        }
    }
    private void shareGif() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_SUBJECT, "Live Photo Motion");
        share.setType("image/gif");
        // FileProvider.getUriForFile needs an authority of package name plus ".provider", and it
        // throws IllegalArgumentException for a file outside that provider's configured paths.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(PeartApp_GIFCreationPreviewActivity.this, getApplicationContext().getPackageName() + ".provider" , new File(gifPath)));
        // The share text adds the app's store page address, built from the package name.
        String shareText = "http://play.google.com/store/apps/details?id=" + this.getPackageName();
        share.putExtra(Intent.EXTRA_TEXT, "You can also create your own motion image using this app--\n\n" + shareText);
        startActivity(Intent.createChooser(share, "Where to Share?"));
    }
}
