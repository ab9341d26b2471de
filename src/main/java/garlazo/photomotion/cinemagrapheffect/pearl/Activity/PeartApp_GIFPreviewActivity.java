/*
 * Shows a GIF from the "gif_path" extra using Glide, with buttons to share it, go home or back, or
 * open the save screen. Home, back and the work button first finish every screen whose static
 * handle is still set, including this one. Then they start either the home screen or the save
 * screen, with "is_from_start" set to false. Nothing is wired when the extra is missing. The ad
 * area uses the same preference and network rules as the other preview screens, run again on each
 * resume.
 */
package garlazo.photomotion.cinemagrapheffect.pearl.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.io.File;

import garlazo.photomotion.cinemagrapheffect.pearl.R;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.AppPreferences;

public class PeartApp_GIFPreviewActivity extends BaseActivity {

    ImageView shareButton, homeButton, workButton, backButton;
    RelativeLayout adLayout;
    public static Activity instance;
    private String gifPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gifpreview_peartapp);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppUtils.setPrimaryBars(this);
        // Other screens use this handle to finish this one, and onDestroy clears it only while it
        // still points here.
        instance = this;
        gifPath = getIntent().getStringExtra("gif_path");
        if(gifPath != null){
            ImageView imageView = findViewById(R.id.img_gif);
            Glide.with(PeartApp_GIFPreviewActivity.this).asGif().load("file://" + gifPath).into(imageView);
            shareButton = findViewById(R.id.iv_share);
            homeButton = findViewById(R.id.iv_home);
            workButton = findViewById(R.id.iv_work);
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
            // Home goes through the overridden onBackPressed, so it clears the screen chain and
            // opens the home screen.
            homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // The work button ends the current flow and opens the save screen.
            workButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSaveActivity();
                }
            });


        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Rerunning on each resume lets preference changes made while away take effect.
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
        // Removed ads or no network hides the area. An EEA user without stored consent sees the
        // consent form. Otherwise GOOGLE_PLAY_STORE_USERS_ONLY true calls
        // requestNonPersonalizedAds and false hides the area.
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

    @SuppressLint("WrongConstant")
    private void hideAds() {
        // The view is looked up on each call rather than once in onCreate.
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }

    private void requestNonPersonalizedAds() {
    }
    private void openSaveActivity(){
        // Each handle is checked for null because those screens may never have opened or may
        // already be destroyed.
        if (PeartApp_EditorActivity.activity != null) {
            PeartApp_EditorActivity.activity.finish();
        }
        if (PeartApp_VideoPreviewActivity.instance != null) {
            PeartApp_VideoPreviewActivity.instance.finish();
        }
        if (PeartApp_GIFPreviewActivity.instance != null) {
            PeartApp_GIFPreviewActivity.instance.finish();
        }
        if (PeartApp_GIFCreationPreviewActivity.instance != null) {
            PeartApp_GIFCreationPreviewActivity.instance.finish();
        }

        if (PeartApp_VideoCreationPreviewActivity.currentActivity != null) {
            PeartApp_VideoCreationPreviewActivity.currentActivity.finish();
        }
        // Any open save screen is finished first, so the one started below replaces it.
        if (PeartApp_SaveActivity.instance != null) {
            PeartApp_SaveActivity.instance.finish();
        }
        if (ImageListActivity.currentActivity != null) {
            ImageListActivity.currentActivity.finish();
        }
        if (ImageSelectActivity.instance != null) {
            ImageSelectActivity.instance.finish();
        }
        Intent intent = new Intent(this, PeartApp_SaveActivity.class);
        // false tells the save screen it was not opened from the app's start.
        intent.putExtra("is_from_start", false);

        this.startActivity(intent);
        finish();
    }


    @Override
    public void onBackPressed() {
        if (PeartApp_EditorActivity.activity != null) {
            PeartApp_EditorActivity.activity.finish();
        }
        if (PeartApp_VideoPreviewActivity.instance != null) {
            PeartApp_VideoPreviewActivity.instance.finish();
        }
        if (PeartApp_GIFPreviewActivity.instance != null) {
            PeartApp_GIFPreviewActivity.instance.finish();
        }
        if (PeartApp_GIFCreationPreviewActivity.instance != null) {
            PeartApp_GIFCreationPreviewActivity.instance.finish();
        }

        if (PeartApp_VideoCreationPreviewActivity.currentActivity != null) {
            PeartApp_VideoCreationPreviewActivity.currentActivity.finish();
        }
        if (PeartApp_SaveActivity.instance != null) {
            PeartApp_SaveActivity.instance.finish();
        }
        if (ImageListActivity.currentActivity != null) {
            ImageListActivity.currentActivity.finish();
        }
        if (ImageSelectActivity.instance != null) {
            ImageSelectActivity.instance.finish();
        }
        startActivity(new Intent(this, PeartApp_HomeActivity.class));
        finish();
    }

    private void shareGif() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_SUBJECT, "Live Photo Motion");
        share.setType("image/gif");
        // The FileProvider authority is the package name plus ".provider", and getUriForFile
        // throws IllegalArgumentException if that provider does not cover the file.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(PeartApp_GIFPreviewActivity.this, getApplicationContext().getPackageName() + ".provider" , new File(gifPath)));
        String shareText = "http://play.google.com/store/apps/details?id=" + this.getPackageName();
        share.putExtra(Intent.EXTRA_TEXT, "You can also create your own motion image using this app--\n\n" + shareText);
        startActivity(Intent.createChooser(share, "Where to Share?"));
    }
}
