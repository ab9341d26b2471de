/*
 * Runs the start screen, where three image buttons lead to the home, save and welcome screens,
 * sometimes with an interstitial ad first, while a native ad is filled in on the same screen.
 * onCreate creates the app's storage folders, starts a native ad chain that tries AdMob, then
 * Facebook on failure, then StartApp, and loads one AdMob and one Facebook interstitial. onClick
 * either navigates at once or, when an interstitial is loaded, shows a loader for two seconds and
 * then the ad; the destination is kept in pendingAction so the ad's close callback can finish the
 * navigation. The home and save screens open only from TedPermission's granted callback for camera
 * and storage; a denial shows a toast and the user stays here.
 */
package garlazo.photomotion.cinemagrapheffect.pearl.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import garlazo.photomotion.cinemagrapheffect.pearl.R;
import garlazo.photomotion.cinemagrapheffect.pearl.ads.AdActivityFirst;

import unnamed.AppUtils;
import unnamed.ApiKeys;
import unnamed.KeyStrings;
import unnamed.BaseActivity;

/**
 * Implements View.OnClickListener so a single onClick handles the work, help and start buttons,
 * which onCreate registers with this activity as their listener.
 */
@SuppressLint("WrongConstant")
public class PeartApp_StartActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Looked up in onCreate after setContentView; the three buttons send their taps to onClick,
     * which tells them apart by view id.
     */
    ImageView workButton;
    ImageView helpButton;
    ImageView startButton;
    // Shared tap counter deciding when an interstitial is shown before navigating
    int clickCount = 0;
    String iabVersion = "iabv3";
    boolean adLoaded = false;

    /*Ads*/
    private int pendingAction;
    /**
     * AdMob interstitial, always constructed in onCreate so onClick can call isLoaded() on it; it
     * only loads when ads are enabled. Its onAdClosed reads pendingAction (0 home, 1 save, 2
     * welcome) to finish the navigation that the tap deferred.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Loader overlay made visible for the two-second delay before an interstitial is shown, and
     * hidden again in every branch that follows.
     */
    private RelativeLayout loaderLayout;
    /**
     * Facebook interstitial; onClick checks it alongside the AdMob one, and its dismiss callback
     * routes on pendingAction the same way onAdClosed does.
     */
    private com.facebook.ads.InterstitialAd facebookInterstitial;

    /**
     * Second tier of the native ad chain, created anew on each loadFacebookNativeAd call and read
     * back inside that call's listener.
     */
    private com.facebook.ads.NativeAd facebookNativeAd;
    /**
     * Container for the StartApp native ad; hidden in onCreate and by the AdMob and Facebook
     * loaders, and made visible only when StartApp delivers an ad.
     */
    private LinearLayout nativeAdLayout;
    /**
     * Assigned in the Facebook native ad's onAdLoaded; null until that callback has run.
     */
    private LinearLayout adContainer;
    private LinearLayout adUnitView;
    /**
     * Target views for the StartApp ad's image and title; onReceiveAd checks both for null before
     * writing to them.
     */
    private ImageView freeAppImage;
    private TextView freeAppText;
    /**
     * First StartApp native ad received; stays null until onReceiveAd finds a non-empty list, and
     * both startnativeclick and onReceiveAd check it for null before use.
     */
    private NativeAdDetails nativeAdDetails;

    /**
     * Constructed in the field initializer with this activity as its context, before onCreate
     * runs; the load itself waits for loadStartAppNativeAd.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);

    /**
     * Requests a new AdMob interstitial into interstitialAd. It is called from onCreate only after
     * setAdUnitId, and again after every close so the next qualifying tap finds an ad ready.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Has the public View-argument signature a layout onClick handler needs. It reports the tap as
     * a click on the stored StartApp ad and does nothing before an ad has been received.
     */
    public void startnativeclick(View view) {
        if (nativeAdDetails != null) {
            nativeAdDetails.sendClick(PeartApp_StartActivity.this);
        }
    }

    /**
     * First tier of the native ad chain. It asks AdMob for either an app install or a content ad,
     * and the one that loads is inflated into fl_adplaceholder. If the load fails, the listener
     * moves on to Facebook.
     */
    private void loadAdMobNativeAds() {
        // Hides the StartApp container so that only the AdMob placeholder can show an ad while
        // this tier is loading.
        nativeAdLayout.setVisibility(View.GONE);
        // The ad unit id comes from ApiKeys.pickRandomKey4(); the builder's listeners below are
        // fixed before build() creates the loader.
        AdLoader.Builder builder = new AdLoader.Builder(this, ApiKeys.pickRandomKey4());
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                // The placeholder is looked up on each callback; removeAllViews before addView
                // keeps a single ad in it if more than one load reports.
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                        .inflate(R.layout.ad_app_install, null);
                populateAppInstallAdView(appInstallAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        // Content ads get the same handling as app install ads, only with their own layout and
        // populate method.
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                        .inflate(R.layout.ad_content, null);
                populateContentAdView(contentAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        // Default video options, passed so that app install ads with video can play in the
        // MediaView that populateAppInstallAdView registers.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Moves to the second tier. Nothing checks KeyStrings.adsEnabled here because this
                // loader is started only when it is set.
                loadFacebookNativeAd();
            }
        };
        // The listener must be attached before build(); loadAd then sends the request, and results
        // arrive later through the listeners above.
        builder.withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Third tier, reached from the Facebook listener's onError. It asks StartApp for native ads
     * with bitmaps downloaded automatically and shows the first one in nativeAdLayout.
     */
    private void loadStartAppNativeAd() {
        AdEventListener listener = new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                nativeAdLayout.setVisibility(View.VISIBLE);
                // Only index 0 of the returned list is used, even though up to three ads are
                // requested below.
                ArrayList<NativeAdDetails> adsDetails = startAppNativeAd.getNativeAds();
                // With an empty list nativeAdDetails keeps its earlier value: null on the first
                // load, so the block below is skipped.
                if (adsDetails.size() > 0) {
                    nativeAdDetails = adsDetails.get(0);
                }

                // The impression is sent only when an ad is present, before the view is filled in.
                if (nativeAdDetails != null) {
                    nativeAdDetails.sendImpression(PeartApp_StartActivity.this);
                    if (null != freeAppImage && null != freeAppText) {
                        // Re-enables the views so taps on them can reach the ad.
                        freeAppImage.setEnabled(true);
                        freeAppText.setEnabled(true);
                        freeAppImage.setImageBitmap(nativeAdDetails.getImageBitmap());
                        freeAppText.setText(nativeAdDetails.getTitle());
                    }
                }
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // On failure the container is hidden again; nothing else is tried after this tier.
                nativeAdLayout.setVisibility(View.GONE);
                Log.e("MyApplication", "Error while loading Ad");
            }
        };
        // Three ads are requested and bitmaps downloaded automatically, so getImageBitmap() can be
        // read in onReceiveAd without a separate download step.
        startAppNativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(3)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(3), listener);
    }

    /**
     * Binds each asset view to the ad view first, then reads it back through the ad view's getters
     * to set its content. setNativeAd comes last, after all assets are in place.
     */
    private void populateContentAdView(NativeContentAd contentAd,
                                       NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView
                .findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(contentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(contentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(contentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(contentAd.getAdvertiser());

        List<com.google.android.gms.ads.formats.NativeAd.Image> images = contentAd.getImages();

        // An empty image list leaves the image view with whatever it held in the inflated layout.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0)
                    .getDrawable());
        }
        com.google.android.gms.ads.formats.NativeAd.Image logoImage = contentAd.getLogo();

        // INVISIBLE rather than GONE, so a missing logo keeps its space and the layout does not
        // shift.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage
                    .getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        // Called after every asset view is registered and filled, so the ad is attached to a
        // complete view.
        adView.setNativeAd(contentAd);
    }

    /**
     * Registers the app install asset views, fills them, and picks MediaView or a plain image
     * depending on whether the ad has video, then attaches the ad with setNativeAd.
     */
    private void populateAppInstallAdView(NativeAppInstallAd appInstallAd,
                                          NativeAppInstallAdView adView) {
        // The controller is fetched first because hasVideoContent() below decides which media view
        // is used.
        VideoController videoController = appInstallAd.getVideoController();

        videoController
                .setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    // The video end callback only passes on to super, so the end of a video
                    // triggers nothing here.
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });

        // Each view must be registered on the ad view before its getter is used in the casts that
        // follow.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView
                .findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        ((TextView) adView.getHeadlineView()).setText(appInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(appInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(appInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(appInstallAd
                .getIcon().getDrawable());

        MediaView mediaView = (MediaView) adView
                .findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) adView
                .findViewById(R.id.appinstall_image);
        // With video, MediaView shows it and the static image is hidden. Without video, the image
        // view is registered, MediaView is hidden and the first image from getImages() is drawn.
        if (videoController.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setImageDrawable(appInstallAd.getImages().get(0)
                    .getDrawable());
        }

        // Price, store and star rating are optional. Each is made INVISIBLE when null, so it keeps
        // its layout space, and VISIBLE with its value otherwise.
        if (appInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(appInstallAd
                    .getPrice());
        }

        if (appInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(appInstallAd
                    .getStore());
        }

        if (appInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(appInstallAd
                    .getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // Attaches the ad once the view is complete, in the same order as populateContentAdView.
        adView.setNativeAd(appInstallAd);
    }

    /**
     * Second tier. It loads a Facebook native ad and, on success, inflates ad_unit into
     * native_ad_container, fills its text and registers it for clicks. On error it falls back to
     * StartApp when ads are enabled.
     */
    private void loadFacebookNativeAd() {
        // Hides the StartApp container while this tier is pending; only a later StartApp success
        // shows it.
        nativeAdLayout.setVisibility(View.GONE);
        // A new ad object with the key from ApiKeys.pickRandomKey3(); the listener below reads
        // this field, so it must not be replaced before the callbacks arrive.
        facebookNativeAd = new com.facebook.ads.NativeAd(this, ApiKeys.pickRandomKey3());
        facebookNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // adsEnabled is checked again here before the last tier runs.
                if (KeyStrings.adsEnabled) {
                    loadStartAppNativeAd();
                }
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Inside onAdLoaded this check is true, so any earlier view registration is
                // cleared before registerViewForInteraction is called again below.
                if (facebookNativeAd.isAdLoaded()) {
                    facebookNativeAd.unregisterView();
                }

                adContainer = findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(PeartApp_StartActivity.this);
                // Inflated with attachToRoot false so that the explicit addView that follows is
                // the only attach. Each successful load adds another unit to the container.
                adUnitView = (LinearLayout) inflater.inflate(R.layout.ad_unit, adContainer, false);
                adContainer.addView(adUnitView);

                ImageView nativeAdIcon = adUnitView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adUnitView.findViewById(R.id.native_ad_title);
                com.facebook.ads.MediaView nativeAdMedia = adUnitView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adUnitView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adUnitView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adUnitView.findViewById(R.id.native_ad_call_to_action);
                nativeAdTitle.setText(facebookNativeAd.getAdvertiserName());
                nativeAdSocialContext.setText(facebookNativeAd.getAdSocialContext());
                nativeAdBody.setText(facebookNativeAd.getAdBodyText());
                nativeAdCallToAction.setText(facebookNativeAd.getAdCallToAction());
                // The AdChoices view goes into its own container, found in the activity layout and
                // not in the inflated unit.
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(PeartApp_StartActivity.this, facebookNativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                // Only the title and the call-to-action button are listed as clickable. The media
                // and icon views are passed to registerViewForInteraction separately as the ad's
                // media and icon.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                facebookNativeAd.registerViewForInteraction(adUnitView, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });
        // Starts the request; the listener above is attached first, so no callback can be missed.
        facebookNativeAd.loadAd();
    }

    /**
     * Runs in this order: layout, fullscreen flags and bars, button listeners, storage folders,
     * native ad chain, then the two interstitials. Every findViewById depends on setContentView
     * having run first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_peartapp);
        // Sets the window flag for fullscreen after the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AppUtils.setPrimaryBars(this);

        workButton = findViewById(R.id.iv_work);
        workButton.setOnClickListener(this);
        helpButton = findViewById(R.id.iv_help);
        helpButton.setOnClickListener(this);
        startButton = findViewById(R.id.iv_start);
        startButton.setOnClickListener(this);
        // Creates the folders before any ad work starts; their paths land in static fields of
        // PeartApp_HomeActivity.
        createAppFolders();

        /*Perform Native Ads*/
        nativeAdLayout = findViewById(R.id.ll_native);
        // Hidden from the start; only a StartApp onReceiveAd makes it visible.
        nativeAdLayout.setVisibility(View.GONE);
        freeAppImage = findViewById(R.id.imgFreeApp);
        freeAppText = findViewById(R.id.txtFreeApp);

        // With ads disabled no native ad chain starts, and nativeAdLayout stays hidden.
        if (KeyStrings.adsEnabled)
            loadAdMobNativeAds();

        loaderLayout = findViewById(R.id.rvloader);
        // Constructed even with ads disabled; it then never loads, so isLoaded() is false and
        // onClick takes the direct path.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        if (KeyStrings.adsEnabled) {
            // Wraps setting the unit id, the listener and the first load; any exception thrown
            // there is caught and ignored, and onCreate continues.
            try {
                interstitialAd.setAdUnitId(ApiKeys.pickRandomKey2());
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Route 0, from Start: hide the loader, ask for camera and both storage
                        // permissions, and open home only if they are granted.
                        if (pendingAction == 0) {
                            loaderLayout.setVisibility(View.GONE);
                            TedPermission.with(PeartApp_StartActivity.this).setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .setPermissionListener(new PermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            openHomeActivity();
                                        }

                                        @Override
                                        public void onPermissionDenied(List<String> deniedPermissions) {
                                            Toast.makeText(PeartApp_StartActivity.this, getResources().getString(R.string.app_name) + " need Camera & Storage permission press allow to work properly.", Toast.LENGTH_SHORT).show();
                                        }
                                    }).check();
                        } else if (pendingAction == 1) {
                            loaderLayout.setVisibility(View.GONE);
                        TedPermission.with(PeartApp_StartActivity.this).setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .setPermissionListener(new PermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            openSaveActivity();

                                        }

                                        @Override
                                        public void onPermissionDenied(List<String> deniedPermissions) {
                                            Toast.makeText(PeartApp_StartActivity.this, getResources().getString(R.string.app_name) + " need Camera & Storage permission press allow to work properly.", Toast.LENGTH_SHORT).show();
                                        }
                                    }).check();
                        } else if (pendingAction == 2) {
                            loaderLayout.setVisibility(View.GONE);
                            Intent in1 = new Intent(PeartApp_StartActivity.this, WelcomeActivity.class);
                            in1.putExtra("is_from_start", true);
                            startActivity(in1);
                        }
                        // Reloads after every close, whatever the route was, so a later tap can
                        // show an ad again.
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdLoaded() {
                    }

                    // A failed load is not retried; isLoaded() stays false until a later close
                    // reloads, which needs an ad to have been shown.
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                    }
                });
                loadInterstitialAd();
            } catch (Exception e) {

            }
        }

        /*Facebook Ads*/
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, ApiKeys.pickRandomKey1());
        // facebookInterstitial is constructed even when ads are off, because onClick calls
        // facebookInterstitial.isAdLoaded() without a null check.
        if (KeyStrings.adsEnabled) {
            facebookInterstitial.loadAd();
            try {
                // The listener is attached inside a try; any exception thrown while setting it is
                // caught and ignored.
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        // Same routing on pendingAction as onAdClosed above, followed by another
                        // facebookInterstitial.loadAd() call.
                        if (pendingAction == 0) {
                            loaderLayout.setVisibility(View.GONE);
                            TedPermission.with(PeartApp_StartActivity.this).setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .setPermissionListener(new PermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            openHomeActivity();
                                        }

                                        @Override
                                        public void onPermissionDenied(List<String> deniedPermissions) {
                                            Toast.makeText(PeartApp_StartActivity.this, getResources().getString(R.string.app_name) + " need Camera & Storage permission press allow to work properly.", Toast.LENGTH_SHORT).show();
                                        }
                                    }).check();
                        } else if (pendingAction == 1) {
                            loaderLayout.setVisibility(View.GONE);
                            TedPermission.with(PeartApp_StartActivity.this).setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .setPermissionListener(new PermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            openSaveActivity();
                                        }

                                        @Override
                                        public void onPermissionDenied(List<String> deniedPermissions) {
                                            Toast.makeText(PeartApp_StartActivity.this, getResources().getString(R.string.app_name) + " need Camera & Storage permission press allow to work properly.", Toast.LENGTH_SHORT).show();
                                        }
                                    }).check();
                        } else if (pendingAction == 2) {
                            loaderLayout.setVisibility(View.GONE);
                            Intent in1 = new Intent(PeartApp_StartActivity.this, WelcomeActivity.class);
                            in1.putExtra("is_from_start", true);
                            startActivity(in1);
                        }
                        facebookInterstitial.loadAd();
                    }

                    // Load errors are not retried; isAdLoaded() then stays false, and onClick
                    // treats this interstitial as absent.
                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * Points three static File fields of PeartApp_HomeActivity at folders under external storage
     * in a directory named after app_name. It creates each one that does not exist yet: ".Crop
     * Folder", "Motion GIF" and ".Camera Folder".
     */
    private void createAppFolders() {
        // The leading dot follows the Unix convention for hidden names; the same prefix is used
        // for the camera folder below.
        PeartApp_HomeActivity.cropFolder = new File(
                String.valueOf(Environment.getExternalStorageDirectory())
                        + "/" + getString(R.string.app_name)
                        + "/.Crop Folder");
        // exists() skips folders that are already there; mkdirs also creates the app_name parent
        // on the first call, and its boolean result is not read.
        if (!PeartApp_HomeActivity.cropFolder.exists()) {
            PeartApp_HomeActivity.cropFolder.mkdirs();
        }
        PeartApp_HomeActivity.motionGifFolder = new File(
                String.valueOf(Environment.getExternalStorageDirectory())
                        + "/" + getString(R.string.app_name)
                        + "/Motion GIF");
        if (!PeartApp_HomeActivity.motionGifFolder.exists()) {
            PeartApp_HomeActivity.motionGifFolder.mkdirs();
        }
        PeartApp_HomeActivity.cameraFolder = new File(
                String.valueOf(Environment.getExternalStorageDirectory())
                        + "/" + getString(R.string.app_name)
                        + "/.Camera Folder");
        if (!PeartApp_HomeActivity.cameraFolder.exists()) {
            PeartApp_HomeActivity.cameraFolder.mkdirs();
        }
    }

    /**
     * Overrides without calling super, which is what the MissingSuperCall suppression allows;
     * results delivered to this activity are ignored.
     */
    @SuppressLint("MissingSuperCall")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Dispatches on view id. Each branch either navigates at once or, when either interstitial is
     * loaded, records pendingAction, shows the loader and after two seconds shows an ad; the close
     * callback then does the navigation.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_help) {
            // clickCount is shared with Work. Help takes the ad path once it reaches 2, and Work
            // once it reaches 1. Both reset it to 0 there, and Start never reads or changes it.
            // From 0, the first two Help taps (0→1, 1→2) open the welcome screen directly, and the
            // third takes the ad path.
            if (clickCount >= 2) {
                // Set before any ad is shown, because the close callbacks read it to pick the
                // destination.
                pendingAction = 2;
                // Neither interstitial is loaded, so this tap goes straight to the welcome screen,
                // with the same extra that the normal path adds.
                if (!facebookInterstitial.isAdLoaded() && !interstitialAd.isLoaded()) {
                    Intent gotowel = new Intent(this, WelcomeActivity.class);
                    gotowel.putExtra("is_from_start", true);
                    startActivity(gotowel);
                } else {
                    loaderLayout.setVisibility(View.VISIBLE);
                    // After 2000 ms the ad state is checked again, because it may have changed
                    // during the wait. Help and Start try Facebook first and then AdMob; Work uses
                    // the reverse order.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                                facebookInterstitial.show();
                                loaderLayout.setVisibility(View.GONE);
                            } else if (interstitialAd != null && interstitialAd.isLoaded()) {
                                interstitialAd.show();
                                loaderLayout.setVisibility(View.GONE);
                            } else {
                                loaderLayout.setVisibility(View.GONE);
                                Intent gotowel = new Intent(PeartApp_StartActivity.this, WelcomeActivity.class);
                                gotowel.putExtra("is_from_start", true);
                                startActivity(gotowel);
                                if (!KeyStrings.startAppId.equalsIgnoreCase("")) {
                                    StartAppAd.showAd(PeartApp_StartActivity.this);
                                }
                            }
                        }
                    }, 2000);
                }
                clickCount = 0;
                return;
            }
            // Below the threshold the count rises and the welcome screen opens without any ad
            // check.
            clickCount++;
            Intent gotowel = new Intent(this, WelcomeActivity.class);
            gotowel.putExtra("is_from_start", true);
            startActivity(gotowel);
        } else if (viewId == R.id.iv_start) {
            // Start uses no counter, so every Start tap while an interstitial is loaded goes
            // through the ad path.
            pendingAction = 0;
            // No ad is loaded, so the permission check runs at once and home opens on grant.
            if (!facebookInterstitial.isAdLoaded() && !interstitialAd.isLoaded()) {
                TedPermission.with(PeartApp_StartActivity.this).setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                        .setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                openHomeActivity();
                            }

                            @Override
                            public void onPermissionDenied(List<String> deniedPermissions) {
                                Toast.makeText(PeartApp_StartActivity.this, getResources().getString(R.string.app_name) + " need Camera & Storage permission press allow to work properly.", Toast.LENGTH_SHORT).show();
                            }
                        }).check();
            } else {
                loaderLayout.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                            facebookInterstitial.show();
                            loaderLayout.setVisibility(View.GONE);
                        } else if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            loaderLayout.setVisibility(View.GONE);
                        } else {
                            loaderLayout.setVisibility(View.GONE);
                            TedPermission.with(PeartApp_StartActivity.this).setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .setPermissionListener(new PermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            openHomeActivity();
                                        }

                                        @Override
                                        public void onPermissionDenied(List<String> deniedPermissions) {
                                            Toast.makeText(PeartApp_StartActivity.this, getResources().getString(R.string.app_name) + "need Camera & Storage permission press allow to work properly.", Toast.LENGTH_SHORT).show();
                                        }
                                    }).check();
                            if (!KeyStrings.startAppId.equalsIgnoreCase("")) {
                                StartAppAd.showAd(PeartApp_StartActivity.this);
                            }
                        }
                    }
                }, 2000);
            }
        } else if (viewId == R.id.iv_work) {
            // From 0, the first Work tap raises clickCount to 1 and opens the save screen after
            // the permission check. The second tap takes the ad path and resets the count to 0,
            // as does a first tap after Help taps raised it.
            if (clickCount >= 1) {
                // Route 1 is recorded so that the close callbacks open the save screen after the
                // permission check.
                pendingAction = 1;
                if (!facebookInterstitial.isAdLoaded() && !interstitialAd.isLoaded()) {
                    TedPermission.with(PeartApp_StartActivity.this).setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                            .setPermissionListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    openSaveActivity();
                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {
                                    Toast.makeText(PeartApp_StartActivity.this, getResources().getString(R.string.app_name) + " need Camera & Storage permission press allow to work properly.", Toast.LENGTH_SHORT).show();
                                }
                            }).check();
                } else {
                    loaderLayout.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // AdMob is tried before Facebook here, the reverse of the Help and
                            // Start branches.
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                interstitialAd.show();
                                loaderLayout.setVisibility(View.GONE);
                            } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                                facebookInterstitial.show();
                                loaderLayout.setVisibility(View.GONE);
                            } else {
                                loaderLayout.setVisibility(View.GONE);
                                TedPermission.with(PeartApp_StartActivity.this).setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .setPermissionListener(new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted() {
                                                openSaveActivity();
                                            }

                                            @Override
                                            public void onPermissionDenied(List<String> deniedPermissions) {
                                                Toast.makeText(PeartApp_StartActivity.this, getResources().getString(R.string.app_name) + " need Camera & Storage permission press allow to work properly.", Toast.LENGTH_SHORT).show();
                                            }
                                        }).check();
                                if (!KeyStrings.startAppId.equalsIgnoreCase("")) {
                                    StartAppAd.showAd(PeartApp_StartActivity.this);
                                }
                            }
                        }
                    }, 2000);
                }
                // Reset after the ad path, whether or not an ad was actually shown.
                clickCount = 0;
                return;
            }
            // Below the threshold: count the tap and go to the save screen through the permission
            // check.
            clickCount++;
            TedPermission.with(PeartApp_StartActivity.this).setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            openSaveActivity();
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                            Toast.makeText(PeartApp_StartActivity.this, getResources().getString(R.string.app_name) + " need Camera & Storage permission press allow to work properly.", Toast.LENGTH_SHORT).show();
                        }
                    }).check();
        }
    }

    /**
     * Reached only from a granted permission callback, and it adds no extras to the intent.
     */
    private void openHomeActivity() {
        startActivity(new Intent(this, PeartApp_HomeActivity.class));
    }

    /**
     * Adds is_from_start=true, the same extra used on the welcome screen intents; reached only
     * after the permission grant.
     */
    private void openSaveActivity() {
        Intent intent = new Intent(this, PeartApp_SaveActivity.class);
        intent.putExtra("is_from_start", true);
        startActivity(intent);
    }

    /**
     * When showExitAd equals "YES" (case-sensitive, unlike the equalsIgnoreCase check on
     * startAppId), it opens AdActivityFirst and finishes this activity. Otherwise it sends the
     * user to the launcher home screen and finishAffinity ends every activity in this task below
     * this one.
     */
    @Override
    public void onBackPressed() {
        if (KeyStrings.showExitAd.equals("YES")) {
            startActivity(new Intent(this, AdActivityFirst.class));
            finish();
        } else {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
            finishAffinity();
        }
    }

    /**
     * The lifecycle overrides here only delegate to super, so onResume, onPause and onDestroy add
     * nothing of their own.
     */
    protected void onResume() {
        super.onResume();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
    }
}
