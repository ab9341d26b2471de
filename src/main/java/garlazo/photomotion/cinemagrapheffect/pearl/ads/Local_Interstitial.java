/*
 * Loads the first favourite item's image with Glide into a full-screen image view and makes a tap
 * open its store page by package id. Back starts AdActivityClose and finishes this screen.
 */
package garlazo.photomotion.cinemagrapheffect.pearl.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import unnamed.AppConstants;
import unnamed.MediaItem;

/**
 * The full-screen splash ad of the first app the promotion server listed for splash. A tap opens
 * its store page; leaving it goes on to AdActivityClose.
 */
public class Local_Interstitial extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView splash = new ImageView(this);
        splash.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(splash);
        // get(0) needs at least one favourite item; the item is final so the click handler can use
        // it.
        final MediaItem ad = MediaItem.getFavoriteItems().get(0);
        Glide.with(this).load(ad.getPath()).into(splash);
        splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.markOpened();
                try {
                    // Tries the store app's market link first; when no app can handle it, it falls
                    // back to the web store address with the same id.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ad.getSubtitle())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.appStoreUrl + ad.getSubtitle())));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, AdActivityClose.class));
        finish();
    }
}
