/*
 * Runs the home screen: the user either takes a photo with the camera or opens a gallery screen,
 * and a captured photo is cropped and then handed to the editor. Native ads load in a chain. The
 * Facebook native ad loads first, AdMob is tried if it fails, and StartApp is tried if AdMob
 * fails. Two interstitials (AdMob and Facebook) are preloaded in onCreate. A tap records
 * pendingMode and pendingAction, and the close callback of whichever interstitial was shown reads
 * pendingMode to resume the camera or gallery flow. The static folder fields are set by
 * createStorageFolders in onCreate, and openCamera and onActivityResult read them afterwards.
 */
package garlazo.photomotion.cinemagrapheffect.pearl.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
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
import com.google.android.gms.ads.InterstitialAd;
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
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import garlazo.photomotion.cinemagrapheffect.pearl.R;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.ApiKeys;
import unnamed.KeyStrings;
import unnamed.BaseActivity;
import unnamed.AppPreferences;

@SuppressLint("WrongConstant")
public class PeartApp_HomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * File path of the photo being captured, set by openCamera just before the capture intent
     * starts. onActivityResult reads it back as the crop source. Being static, it keeps its value
     * for the life of the process rather than of this activity instance.
     */
    public static String capturedImagePath;
    /**
     * Set to cropFolder plus a millisecond timestamp file name when a crop starts; it uses the
     * same file name as the crop destination.
     */
    public static String editedImagePath;
    /**
     * The three folders are assigned only by createStorageFolders, so they stay null until
     * onCreate has run it.
     */
    public static File cameraFolder;
    public static File cropFolder;
    public static File motionGifFolder;
    /**
     * Looked up only when the Facebook native ad loads. It is the parent that each inflated ad
     * unit is added to.
     */
    private LinearLayout nativeAdContainer;
    /**
     * Strip that holds the StartApp native ad. It is hidden at start and whenever the Facebook or
     * AdMob loaders begin. Only a received StartApp ad makes it visible.
     */
    private LinearLayout nativeAdLayout;
    /**
     * First StartApp native ad received. It stays null until onReceiveAd gets a non-empty list,
     * and startnativeclick does nothing while it is null.
     */
    private NativeAdDetails nativeAdDetails;
    private ImageView adImageView;
    private TextView adTitleView;
    /**
     * 0 means camera and 1 means gallery. onClick sets it before any interstitial can show, and
     * both interstitial close callbacks read it to pick which flow to resume. Its default is 0.
     */
    private int pendingMode;
    private com.facebook.ads.InterstitialAd facebookInterstitialAd;
    private InterstitialAd interstitialAd;
    /**
     * Overlay shown during the two-second wait before an interstitial is shown, and hidden on
     * every branch after that wait.
     */
    private RelativeLayout loaderLayout;
    ImageView cameraButton;
    ImageView galleryButton;
    private com.facebook.ads.NativeAd facebookNativeAd;
    private LinearLayout adUnitView;
    /**
     * The four action strings are the values pendingAction can take. openPendingAction compares
     * against them, ignoring case, to decide where to go next.
     */
    String backAction = "back";
    String cameraAction = "camera";
    String galleryAction = "gallery";
    String settingAction = "setting";
    /**
     * Starts as the back action, so openPendingAction goes to the start screen if it runs before
     * any tap has set a camera or gallery action.
     */
    String pendingAction = backAction;
    /**
     * Set to this activity in onResume.
     */
    public Activity currentActivity = null;
    /**
     * Created during field initialisation with this activity as its context. loadStartAppNativeAd
     * reuses it for every load and reads its ad list.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * Number of camera taps since the last interstitial attempt. onClick keeps it between 0 and 3.
     */
    int cameraClickCount = 0;

    /**
     * Loads a fresh request into the AdMob interstitial. It runs once in onCreate, after the ad
     * unit id and listener are set, and again in onAdClosed so another ad can be ready for the
     * next tap.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Forwards a click on the StartApp native strip to the ad, which needs a Context. Its View
     * parameter fits the signature of an XML onClick handler. Without a received ad it does
     * nothing.
     */
    public void startnativeclick(View v) {
        if (nativeAdDetails != null) {
            nativeAdDetails.sendClick(this);
        }
    }

    /**
     * Second tier of the native ad chain, run when the Facebook native ad fails. It hides the
     * StartApp strip and registers separate handlers for app-install and content ads. Each handler
     * inflates its own layout into fl_adplaceholder. A load failure passes control on to the
     * StartApp tier.
     */
    private void loadAdMobNativeAd() {
        nativeAdLayout.setVisibility(View.GONE);
        // The ad unit id comes from ApiKeys.pickRandomKey4; the other ad objects use
        // pickRandomKey1 to pickRandomKey3.
        AdLoader.Builder builder = new AdLoader.Builder(this, ApiKeys.pickRandomKey4());
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                        .inflate(R.layout.ad_app_install, null);
                populateInstallAdView(nativeAppInstallAd, adView);
                // Removing old children first means the placeholder shows only the latest ad,
                // whichever of the two formats arrives.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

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
        // Default video options, passed to the loader so the install-ad format can carry video
        // content.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Third tier: the StartApp native ad is tried only after AdMob reports a load
                // failure.
                loadStartAppNativeAd();
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Last tier of the native ad chain. It asks StartApp for three ads with their bitmaps
     * downloaded automatically. On success it sends an impression for the first ad and shows that
     * ad's image and title in the strip. On failure it hides the strip and logs the error.
     */
    private void loadStartAppNativeAd() {
        AdEventListener adListener = new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // The strip becomes visible as soon as any response arrives, before the list is
                // checked for content.
                nativeAdLayout.setVisibility(View.VISIBLE);
                ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
                // An empty list leaves nativeAdDetails unchanged, so an earlier ad, or null,
                // remains in use.
                if (ads.size() > 0) {
                    nativeAdDetails = ads.get(0);
                }
                if (nativeAdDetails != null) {
                    nativeAdDetails.sendImpression(PeartApp_HomeActivity.this);
                    // Both views are checked for null because they come from findViewById in
                    // onCreate. The ad title and image are shown only when both views exist.
                    if (adImageView != null && adTitleView != null) {
                        adImageView.setEnabled(true);
                        adTitleView.setEnabled(true);
                        adImageView.setImageBitmap(nativeAdDetails
                                .getImageBitmap());
                        adTitleView.setText(nativeAdDetails.getTitle());
                    }
                }
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                nativeAdLayout.setVisibility(View.GONE);
                Log.e("MyApplication", "Error while loading Ad");
            }
        };
        // Three ads are requested, but onReceiveAd reads only the first one.
        NativeAdPreferences nativeAdPreferences = new NativeAdPreferences()
                .setAdsNumber(3)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(3);
        startAppNativeAd.loadAd(nativeAdPreferences, adListener);
    }

    /**
     * Fills an AdMob content ad. Each asset view is first registered with the NativeContentAdView
     * and then filled from the ad. setNativeAd comes last, so every registered asset view is
     * already in place when the ad is attached.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd,
                                       NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView
                .findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd
                .getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd
                .getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd
                .getAdvertiser());
        // With no images, the image view is left as inflated. With several images, only the first
        // is shown.
        List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeContentAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0)
                    .getDrawable());
        }
        com.google.android.gms.ads.formats.NativeAd.Image logoImage = nativeContentAd.getLogo();
        // A missing logo uses INVISIBLE rather than GONE, so the logo keeps its space and the
        // layout does not shift.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage
                    .getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Fills an AdMob app-install ad. The ad's video controller decides between video and a still
     * image. Price, store and rating are each hidden when absent, and setNativeAd is called last
     * after all views are registered.
     */
    private void populateInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                       NativeAppInstallAdView adView) {
        VideoController mediaController = nativeAppInstallAd
                .getVideoController();
        // The callback only calls the default behaviour, so the end of a video triggers no action
        // here.
        mediaController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView
                .findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd
                .getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd
                .getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd
                .getIcon().getDrawable());
        MediaView mediaView = (MediaView) adView
                .findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) adView
                .findViewById(R.id.appinstall_image);
        // Only one of the two media views stays visible. If the ad has video, the MediaView is
        // registered and the image view is hidden. Otherwise the image view is registered, filled
        // with the first image, and the MediaView is hidden.
        if (mediaController.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setImageDrawable(nativeAppInstallAd
                    .getImages().get(0).getDrawable());
        }
        // Price, store and star rating each follow the same rule: a null value makes the view
        // INVISIBLE, keeping its space, and a value makes it VISIBLE and fills it.
        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd
                    .getPrice());
        }
        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd
                    .getStore());
        }
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd
                            .getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * First tier of the native ad chain, called from onCreate when showAds is set. It hides the
     * StartApp strip and builds the Facebook native ad from pickRandomKey3. On load it inflates an
     * ad unit, fills it and registers it. On error it starts the AdMob tier, again only when
     * showAds is set.
     */
    private void loadFacebookNativeAd() {
        nativeAdLayout.setVisibility(View.GONE);
        facebookNativeAd = new com.facebook.ads.NativeAd(this, ApiKeys.pickRandomKey3());
        facebookNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Any earlier view registration is removed before registerViewForInteraction binds
                // the new ad unit at the end of this callback.
                if (facebookNativeAd.isAdLoaded()) {
                    facebookNativeAd.unregisterView();
                }
                nativeAdContainer = findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(PeartApp_HomeActivity.this);
                // The unit is inflated with attachToRoot false and then added explicitly. The
                // container is not cleared first, so each load adds another unit to it.
                adUnitView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
                nativeAdContainer.addView(adUnitView);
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
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                // The AdChoices view is added to its own container, separate from the inflated ad
                // unit.
                com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(PeartApp_HomeActivity.this, facebookNativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                // Only the title and the call-to-action button are passed as clickable views. The
                // media and icon views are passed to registerViewForInteraction as separate
                // arguments.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                facebookNativeAd.registerViewForInteraction(adUnitView, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                if (KeyStrings.showAds) {
                    loadAdMobNativeAd();
                }
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
            }
        });
        facebookNativeAd.loadAd();
    }


    /**
     * Setup runs in this order: layout and window flags, storage folders, button and ad views, the
     * native ad chain, and finally both interstitials. The folders come first because openCamera
     * and the crop step read the static folder fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_peartapp);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppUtils.setPrimaryBars(this);
        // Must run before any camera tap, since openCamera builds its path from cameraFolder.
        createStorageFolders(this);
        cameraButton = findViewById(R.id.iv_camera);
        cameraButton.setOnClickListener(this);
        galleryButton = findViewById(R.id.iv_gallery);
        galleryButton.setOnClickListener(this);
        nativeAdLayout = findViewById(R.id.ll_native);
        // Kept hidden until a StartApp native ad is received.
        nativeAdLayout.setVisibility(View.GONE);
        adImageView = findViewById(R.id.imgFreeApp);
        adTitleView = findViewById(R.id.txtFreeApp);
        if (KeyStrings.showAds) {
            loadFacebookNativeAd();
        }
        loaderLayout = findViewById(R.id.rvloader);
        // Both interstitial objects are created even when showAds is false, because onClick calls
        // isLoaded and isAdLoaded on them on every tap.
        interstitialAd = new InterstitialAd(this);

        if (KeyStrings.showAds) {
            try {
                // The ad unit id has to be set before the first loadInterstitialAd call.
                interstitialAd
                        .setAdUnitId(ApiKeys.pickRandomKey2());

                interstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        // The same resume path is used for pendingMode 0. The loader is hidden and
                        // pendingAction becomes cameraAction, then permissions are requested. When
                        // granted, openCamera runs directly if REMOVE_ADS is true. Otherwise
                        // showAdThenProceed runs, which reaches openCamera through
                        // openPendingAction.
                        if (pendingMode == 0) {
                            loaderLayout.setVisibility(View.GONE);
                            pendingAction = cameraAction;
                            TedPermission.with(PeartApp_HomeActivity.this)
                                    .setPermissions(Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .setPermissionListener(new PermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            if (AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                                                openCamera();
                                            } else {
                                                showAdThenProceed();
                                            }
                                        }

                                        @Override
                                        public void onPermissionDenied(List<String> deniedPermissions) {
                                            // A denial only shows a toast; pendingAction stays
                                            // set, but nothing starts.
                                            Toast.makeText(PeartApp_HomeActivity.this, getResources().getString(R.string.app_name) + " need Camera & Storage permission press allow to work properly.", Toast.LENGTH_SHORT).show();
                                        }
                                    }).check();
                        } else if (pendingMode == 1) {
                            // For pendingMode 1 the gallery flow resumes the same way and ends in
                            // openImageList.
                            loaderLayout.setVisibility(View.GONE);
                            pendingAction = galleryAction;
                            TedPermission.with(PeartApp_HomeActivity.this)
                                    .setPermissions(Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .setPermissionListener(new PermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            if (AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                                                openImageList();
                                            } else {
                                                showAdThenProceed();
                                            }
                                        }

                                        @Override
                                        public void onPermissionDenied(List<String> deniedPermissions) {
                                            Toast.makeText(PeartApp_HomeActivity.this, getResources().getString(R.string.app_name) + " need Camera & Storage permission press allow to work properly.", Toast.LENGTH_SHORT).show();
                                        }
                                    }).check();
                        } else if (pendingMode == 2) {

                        }
                        // A new ad is requested after every close, whatever pendingMode was.
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        super.onAdFailedToLoad(errorCode);
                    }

                });

                // First load. Any exception from the setup above is caught, which leaves the
                // interstitial without a listener or loaded ad.
                loadInterstitialAd();
            } catch (Exception e) {
            }

        }
        // Created from pickRandomKey1 outside the showAds check, for the same reason as the AdMob
        // interstitial: onClick queries it on every tap.
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, ApiKeys.pickRandomKey1());
        if (KeyStrings.showAds) {

            // The first load starts here. The listener is attached just after.
            facebookInterstitialAd.loadAd();
            try {
                facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        // Dismissing the Facebook interstitial resumes the same camera or gallery
                        // flow as closing the AdMob one, chosen by pendingMode.
                        if (pendingMode == 0) {
                            loaderLayout.setVisibility(View.GONE);
                            pendingAction = cameraAction;
                            TedPermission.with(PeartApp_HomeActivity.this)
                                    .setPermissions(Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .setPermissionListener(new PermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            if (AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                                                openCamera();
                                            } else {
                                                showAdThenProceed();
                                            }
                                        }

                                        @Override
                                        public void onPermissionDenied(List<String> deniedPermissions) {
                                            Toast.makeText(PeartApp_HomeActivity.this, getResources().getString(R.string.app_name) + " need Camera & Storage permission press allow to work properly.", Toast.LENGTH_SHORT).show();
                                        }
                                    }).check();
                        } else if (pendingMode == 1) {
                            loaderLayout.setVisibility(View.GONE);
                            pendingAction = galleryAction;
                            TedPermission.with(PeartApp_HomeActivity.this)
                                    .setPermissions(Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .setPermissionListener(new PermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            if (AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                                                openImageList();
                                            } else {
                                                showAdThenProceed();
                                            }
                                        }

                                        @Override
                                        public void onPermissionDenied(List<String> deniedPermissions) {
                                            Toast.makeText(PeartApp_HomeActivity.this, getResources().getString(R.string.app_name) + " need Camera & Storage permission press allow to work properly.", Toast.LENGTH_SHORT).show();
                                        }
                                    }).check();
                        } else if (pendingMode == 2) {

                        }
                        // A new Facebook interstitial is requested after each dismissal, so one
                        // can be ready for the next ad tap.
                        facebookInterstitialAd.loadAd();

                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Creates three folders under the external storage root inside a folder named after the
     * app_name string. For example, with app_name "X", the paths are X/.Crop Folder, X/Motion GIF
     * and X/.Camera Folder. mkdirs also creates the missing app folder. It is static and takes any
     * Context, and it sets the shared static folder fields.
     */
    static void createStorageFolders(Context context) {
        cropFolder = new File(Environment.getExternalStorageDirectory()
                + "/" + context.getString(R.string.app_name) + "/.Crop Folder");
        if (!cropFolder.exists()) {
            cropFolder.mkdirs();

        }
        motionGifFolder = new File(Environment.getExternalStorageDirectory()
                + "/" + context.getString(R.string.app_name) + "/Motion GIF");
        if (!motionGifFolder.exists()) {
            motionGifFolder.mkdirs();

        }
        cameraFolder = new File(Environment.getExternalStorageDirectory()
                + "/" + context.getString(R.string.app_name) + "/.Camera Folder");
        if (!cameraFolder.exists()) {
            cameraFolder.mkdirs();
        }
    }

    /**
     * Routes taps to the back, camera or gallery flows. Camera and gallery both record pendingMode
     * first, so an interstitial's close callback can resume the right flow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_camera:
                // Camera tap trace: the first three taps find the counter at 0, 1 and 2, increment
                // it, and go straight to the permission request. The fourth tap finds 3, takes the
                // ad path and resets the counter to 0.
                pendingMode = 0;
                // Every fourth camera tap tries to show an interstitial first
                if (cameraClickCount == 3) {
                    // The two-second delay applies only when at least one interstitial reports
                    // loaded at tap time. If neither is loaded, the else branch asks for
                    // permissions immediately.
                    if (facebookInterstitialAd.isAdLoaded() || interstitialAd.isLoaded()) {
                        loaderLayout.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The camera flow prefers the Facebook interstitial and falls back
                                // to AdMob. After show, the flow continues in that ad's close or
                                // dismiss callback.
                                if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                                    facebookInterstitialAd.show();
                                    loaderLayout.setVisibility(View.GONE);
                                } else {
                                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                                        interstitialAd.show();
                                        loaderLayout.setVisibility(View.GONE);
                                    } else {
                                        // Neither ad is loaded any more when the delay ends. The
                                        // permission flow runs directly, and a StartApp
                                        // interstitial is also shown when KeyStrings.startAppId is
                                        // not empty.
                                        loaderLayout.setVisibility(View.GONE);
                                        pendingAction = cameraAction;
                                        TedPermission.with(PeartApp_HomeActivity.this)
                                                .setPermissions(Manifest.permission.CAMERA,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                                .setPermissionListener(new PermissionListener() {
                                                    @Override
                                                    public void onPermissionGranted() {
                                                        if (AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                                                            openCamera();
                                                        } else {
                                                            showAdThenProceed();
                                                        }
                                                    }

                                                    @Override
                                                    public void onPermissionDenied(List<String> deniedPermissions) {
                                                        Toast.makeText(PeartApp_HomeActivity.this, getResources().getString(R.string.app_name) + " need Camera & Storage permission press allow to work properly.", Toast.LENGTH_SHORT).show();
                                                    }
                                                }).check();
                                        if (!KeyStrings.startAppId.equalsIgnoreCase("")) {
                                            StartAppAd.showAd(PeartApp_HomeActivity.this);
                                        }
                                    }
                                }
                            }
                        }, 2000);
                    } else {
                        pendingAction = cameraAction;
                        TedPermission.with(PeartApp_HomeActivity.this)
                                .setPermissions(Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .setPermissionListener(new PermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        if (AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                                            openCamera();
                                        } else {
                                            showAdThenProceed();
                                        }
                                    }

                                    @Override
                                    public void onPermissionDenied(List<String> deniedPermissions) {
                                        Toast.makeText(PeartApp_HomeActivity.this, getResources().getString(R.string.app_name) + " need Camera & Storage permission press allow to work properly.", Toast.LENGTH_SHORT).show();
                                    }
                                }).check();
                    }
                    // The reset happens right after the tap, before the delayed runnable runs, so
                    // the next three taps skip the ad path whatever the runnable later does.
                    cameraClickCount = 0;
                } else {
                    cameraClickCount = cameraClickCount + 1;
                    pendingAction = cameraAction;
                    TedPermission.with(PeartApp_HomeActivity.this)
                            .setPermissions(Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .setPermissionListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    if (AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                                        openCamera();
                                    } else {
                                        showAdThenProceed();
                                    }

                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {
                                    Toast.makeText(PeartApp_HomeActivity.this, getResources().getString(R.string.app_name) + " need Camera & Storage permission press allow to work properly.", Toast.LENGTH_SHORT).show();
                                }
                            }).check();
                }
                break;
            case R.id.iv_gallery:
                // Gallery taps keep no counter, so every gallery tap tries an interstitial
                // whenever either ad is loaded.
                pendingMode = 1;
                if (facebookInterstitialAd.isAdLoaded() || interstitialAd.isLoaded()) {
                    loaderLayout.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The gallery flow tries the AdMob interstitial first, which is the
                            // reverse of the camera flow's order.
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                interstitialAd.show();
                                loaderLayout.setVisibility(View.GONE);
                            } else {
                                if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                                    facebookInterstitialAd.show();
                                    loaderLayout.setVisibility(View.GONE);
                                } else {
                                    // As in the camera flow, if neither ad is loaded after the
                                    // delay, permissions are requested directly and a StartApp
                                    // interstitial is shown when startAppId is not empty.
                                    loaderLayout.setVisibility(View.GONE);
                                    pendingAction = galleryAction;
                                    TedPermission.with(PeartApp_HomeActivity.this)
                                            .setPermissions(Manifest.permission.CAMERA,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .setPermissionListener(new PermissionListener() {
                                                @Override
                                                public void onPermissionGranted() {
                                                    if (AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                                                        openImageList();
                                                    } else {
                                                        showAdThenProceed();
                                                    }
                                                }

                                                @Override
                                                public void onPermissionDenied(List<String> deniedPermissions) {
                                                    Toast.makeText(PeartApp_HomeActivity.this, getResources().getString(R.string.app_name) + " need Camera & Storage permission press allow to work properly.", Toast.LENGTH_SHORT).show();
                                                }
                                            }).check();
                                    if (!KeyStrings.startAppId.equalsIgnoreCase("")) {
                                        StartAppAd.showAd(PeartApp_HomeActivity.this);
                                    }
                                }
                            }
                        }
                    }, 2000);
                } else {
                    pendingAction = galleryAction;
                    TedPermission.with(PeartApp_HomeActivity.this)
                            .setPermissions(Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .setPermissionListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    if (AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                                        openImageList();
                                    } else {
                                        showAdThenProceed();
                                    }

                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {
                                    Toast.makeText(PeartApp_HomeActivity.this, getResources().getString(R.string.app_name) + " need Camera & Storage permission press allow to work properly.", Toast.LENGTH_SHORT).show();
                                }
                            }).check();
                }
                break;
        }
    }

    /**
     * Starts the gallery screen through the application context. No request code is used, so no
     * result returns to onActivityResult.
     */
    public void openImageList() {
        Intent i = new Intent(getApplicationContext(), ImageListActivity.class);
        startActivity(i);
    }

    /**
     * Starts the system camera with an output file named cameraFolder plus the current
     * milliseconds plus .jpg. The "output" extra is the key camera apps read for the destination.
     * The file is shared through the FileProvider whose authority is the package name plus
     * ".provider". Request code 102 is what onActivityResult checks for.
     */
    public void openCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Stored in the static field so onActivityResult can find the same file once the camera
        // returns.
        capturedImagePath = cameraFolder + File.separator + Calendar.getInstance().getTimeInMillis() + ".jpg";
        File file = new File(capturedImagePath);
        intent.putExtra("output",
                FileProvider.getUriForFile(PeartApp_HomeActivity.this, getApplicationContext().getPackageName() + ".provider", file));
        startActivityForResult(intent, 102);
    }

    private void openSettings() {

    }

    /**
     * Handles the two steps after capture. First the camera result starts a free-style UCrop from
     * the captured file into cropFolder. Then the crop result stores the output URI and opens the
     * editor. Any other request code, or a result other than RESULT_OK, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A cancelled capture or crop does nothing. 102 is the request code set in openCamera.
            if (resultCode == RESULT_OK && requestCode == 102) {
                // A new millisecond timestamp names the crop output, so each crop gets its own
                // file instead of replacing the camera file.
                String fileName = String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".jpg";
                editedImagePath = cropFolder + "/" + fileName;
                UCrop.Options options = new UCrop.Options();
                options.setFreeStyleCropEnabled(true);
                options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
                options.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
                options.setActiveWidgetColor(getResources().getColor(R.color.colorPrimary));
                options.setFreeStyleCropEnabled(true);
                // The source comes from capturedImagePath set in openCamera. The destination name
                // matches the one recorded in editedImagePath.
                UCrop.of(Uri.fromFile(new File(capturedImagePath)), Uri.fromFile(new File(cropFolder, fileName)))
                        .withMaxResultSize(android.R.attr.maxWidth, android.R.attr.maxHeight).withOptions(options).start(this);

            } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                // The cropped image's URI is placed in the shared AppConstants.photoUri before the
                // editor starts.
                AppConstants.photoUri = UCrop.getOutput(data);
                openEditor();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Starts the editor without finishing this screen, so going back returns here.
     */
    private void openEditor() {
        startActivity(new Intent(PeartApp_HomeActivity.this, PeartApp_EditorActivity.class));
    }

    /**
     * Setting backAction first makes both branches end at openStartScreen: directly when
     * REMOVE_ADS is true, or through showAdThenProceed and openPendingAction when it is false.
     */
    @Override
    public void onBackPressed() {
        pendingAction = backAction;
        if (AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
            openStartScreen();
        } else {
            showAdThenProceed();
        }
    }

    @Override
    protected void onResume() {
        // Records this instance in currentActivity each time the screen returns to the foreground.
        super.onResume();
        currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Shows no ad itself and goes straight to openPendingAction. As a result, each REMOVE_ADS
     * branch that calls it reaches the same screen as the branch that calls the target method
     * directly.
     */
    private void showAdThenProceed() {
        openPendingAction();
    }

    /**
     * Dispatches on pendingAction, ignoring case, to the camera, gallery, settings or start
     * screen. A value matching none of the four does nothing.
     */
    public void openPendingAction() {
        if (pendingAction.equalsIgnoreCase(cameraAction)) {
            openCamera();
        } else if (pendingAction.equalsIgnoreCase(galleryAction)) {
            openImageList();
        } else if (pendingAction.equalsIgnoreCase(settingAction)) {
            openSettings();
        } else if (pendingAction.equalsIgnoreCase(backAction)) {
            openStartScreen();
        }
    }

    /**
     * Opens the start screen and finishes this one, so the home screen is not left on the back
     * stack. overridePendingTransition(0, 0) after finish switches off the transition animation.
     */
    public void openStartScreen() {
        startActivity(new Intent(PeartApp_HomeActivity.this, PeartApp_StartActivity.class));
        finish();
        overridePendingTransition(0, 0);
    }
}
