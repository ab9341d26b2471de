/*
 * Builds a launch screen of promoted apps and third-party native ads. onCreate binds views, wires
 * click handlers and starts a native-ad waterfall that tries Facebook first, then AdMob when
 * Facebook reports an error, then StartApp when AdMob fails. It also prepares an interstitial and
 * starts a timer that scrolls the top-apps strip back and forth. The promoted-app lists come from
 * a background POST: LoadAdsTask parses four JSON arrays into lists, stores them through
 * MediaItem's static setters and sets showBanner and KeyStrings.showSplashAds. setupAdLists then
 * runs on the UI thread, reads the lists back through MediaItem's getters and binds the header
 * rows, the recyclers and the banner. Pressing back opens one of two activities, chosen by the
 * splash flag that the fetch set.
 */
package garlazo.photomotion.cinemagrapheffect.pearl.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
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
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_StartActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.R;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MediaItem;
import unnamed.AppViewHolder;
import unnamed.KeyStrings;
import unnamed.BaseActivity;

/**
 * One screen that holds the state of all three native-ad providers, the promoted-app lists and the
 * auto-scroll timer. Network parsing runs on the AsyncTask thread, and every view update runs on
 * the UI thread.
 */
public class AdActivityFirst extends BaseActivity {

    /**
     * Filled from the server's "data" array. Its first five entries feed the fixed header rows ad1
     * to ad5, and the whole list feeds interstitialRecycler.
     */
    ArrayList<MediaItem> appList = new ArrayList<MediaItem>();
    ArrayList<MediaItem> featuredList = new ArrayList<MediaItem>();
    ArrayList<MediaItem> moreAppsList = new ArrayList<MediaItem>();
    /**
     * Filled from "topdata", or from the separate top-apps request when "topdata" is empty. It
     * backs the auto-scrolling strip.
     */
    ArrayList<MediaItem> topAppList = new ArrayList<MediaItem>();
    /**
     * Filled from "splashdata". Only KeyStrings.showSplashAds is derived from it on this screen.
     */
    ArrayList<MediaItem> splashList = new ArrayList<MediaItem>();
    /**
     * Filled from "bannerdata". loadBannerAd later replaces it with MediaItem.getRecentItems() and
     * shows only element 0.
     */
    ArrayList<MediaItem> bannerList = new ArrayList<MediaItem>();
    /**
     * Static, so the value survives new instances of this activity. It is set by
     * fetchAdsFromServer, and each native-ad loader hides bannerImage when it is true so that an
     * ad can take the slot. A StartApp failure shows the banner again.
     */
    public static Boolean showBanner = false;

    private Context context;
    private RelativeLayout rootLayout;
    private Button privacyPolicyButton, tapToYesButton;
    /**
     * Holds the last "success" value parsed. fetchTopAppsFromServer overwrites it when it runs
     * during fetchAdsFromServer, but the outer parse is already past its own check by then.
     */
    int success = 0;
    private LinearLayout topLayout, ad1Layout, ad2Layout, ad3Layout, ad4Layout, ad5Layout, nativeAdLayout;
    private TextView freeAppTitle;
    private ImageView freeAppImage, bannerImage;
    private com.facebook.ads.NativeAd facebookNativeAd;
    private TextView topAppsLabel, moreAppsLabel, appName1, appName2, appName3, appName4, appName5;
    private ImageView appIcon1, appIcon2, appIcon3, appIcon4, appIcon5;
    
    /**
     * Built during field initialisation with this activity as its context. onReceiveAd reads the
     * loaded ads back from this same object.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * The StartApp ad currently shown in the free-app slot, or null until one arrives.
     * freeAppClick reports clicks against it.
     */
    private NativeAdDetails nativeAdDetails;

    /**
     * Last step of the waterfall, reached only from AdMob's onAdFailedToLoad. The free-app slot is
     * shown before the request so the result can fill it. On failure the slot is hidden again and
     * the banner comes back.
     */
    private void loadStartAppAd() {
        nativeAdLayout.setVisibility(View.VISIBLE);
        if (showBanner) {
            bannerImage.setVisibility(View.GONE);
        }
        AdEventListener adListener = new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // Up to three ads are requested, but only the first is used. If the list is empty,
                // nativeAdDetails keeps its earlier value, and the null check below skips
                // rendering while it is still null.
                ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
                if (ads.size() > 0)
                    nativeAdDetails = ads.get(0);
                if (nativeAdDetails != null) {
                    // The impression is reported as soon as the ad details exist, before the views
                    // are filled.
                    nativeAdDetails.sendImpression(AdActivityFirst.this);
                    // Both views come from bindViews, so this check only matters if the layout
                    // lacks them.
                    if (freeAppImage != null && freeAppTitle != null) {
                        freeAppImage.setEnabled(true);
                        freeAppTitle.setEnabled(true);
                        freeAppImage.setImageBitmap(nativeAdDetails.getImageBitmap());
                        freeAppTitle.setText(nativeAdDetails.getTitle());
                    }
                }
            }

            @Override
            public void onFailedToReceiveAd(Ad arg0) {
                // Reverses the setup from loadStartAppAd: the empty free-app slot collapses and
                // the banner takes its place again when one exists.
                nativeAdLayout.setVisibility(View.GONE);
                if (showBanner) {
                    bannerImage.setVisibility(View.VISIBLE);
                }
                Log.e("MyApplication", "Error while loading Ad");
            }
        };
        // Both values go unchanged into NativeAdPreferences. Automatic bitmap download lets
        // onReceiveAd call getImageBitmap directly without loading the image itself.
        int primaryImageWidth = 3;
        int adsNumber = 3;

        startAppNativeAd.loadAd(new NativeAdPreferences()
                        .setAdsNumber(adsNumber)
                        .setAutoBitmapDownload(true)
                        .setPrimaryImageSize(primaryImageWidth)
                , adListener);
    }

    /**
     * Second step of the waterfall, reached from Facebook's onError when KeyStrings.showAds is
     * set. It hides the StartApp slot and the banner, registers one handler for each native format
     * and falls back to loadStartAppAd only on failure.
     */
    private void loadAdMobAds() {
        if (showBanner) {
            bannerImage.setVisibility(View.GONE);
        }
        nativeAdLayout.setVisibility(View.GONE);

        AdLoader.Builder builder = new AdLoader.Builder(this, KeyStrings.nativeAdUnitId);

        // Whichever format the server returns, the matching handler inflates its own layout and
        // places it in fl_adplaceholder.
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder);

                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                        .inflate(R.layout.ad_app_install, null);
                populateInstallAdView(ad, adView);
                // Clearing the placeholder first means a later load replaces the earlier ad
                // instead of stacking below it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder);

                NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                        .inflate(R.layout.ad_content, null);
                populateContentAdView(ad, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        // Default video options, attached so that app-install ads with video can play in the
        // MediaView.
        VideoOptions videoOptions = new VideoOptions.Builder().build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        // Only the failure callback is overridden. The success path is handled by the
        // format-specific listeners above.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadStartAppAd();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Each asset view is registered on the ad view before its content is set, and setNativeAd
     * comes last, after every asset is filled.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd,
                                       NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeContentAd.getImages();
        // An empty image list leaves the image view with whatever the layout gives it.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        com.google.android.gms.ads.formats.NativeAd.Image logoImage = nativeContentAd.getLogo();

        // A missing logo sets INVISIBLE, not GONE, so the logo still takes its space and the
        // layout does not shift.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Fills an app-install ad view. It uses either the video MediaView or the static image, never
     * both. Optional price, store and rating are hidden with INVISIBLE when the ad has no value
     * for them.
     */
    private void populateInstallAdView(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {

        final VideoController vc = nativeAppInstallAd.getVideoController();

        // The callback only passes to the base implementation, so the end of a video triggers
        // nothing on this screen.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        MediaView mediaView = adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = adView.findViewById(R.id.appinstall_image);

        // With video, the MediaView is registered and the image view hidden. Otherwise the image
        // view is registered, the MediaView hidden and the first image of the ad drawn.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setImageDrawable(nativeAppInstallAd.getImages().get(0).getDrawable());

        }
        // Price, store and star rating are each optional. A null value makes that view INVISIBLE,
        // which keeps the row heights fixed.
        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Called last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAppInstallAd);

    }
    
    /**
     * Both are assigned in the Facebook onAdLoaded callback and stay null until a Facebook ad
     * loads.
     */
    private LinearLayout nativeAdContainer;
    private LinearLayout facebookAdUnit;

    /*
    * Function:  loadFacebookAd
    * Description: Load Facebook Ad
    **/
    private void loadFacebookAd() {
        // First step of the waterfall, started from onCreate when KeyStrings.showAds is true. A
        // new NativeAd object replaces facebookNativeAd on each call.
        nativeAdLayout.setVisibility(View.GONE);
        // Instantiate a NativeAd object.
        facebookNativeAd = new com.facebook.ads.NativeAd(this, KeyStrings.facebookPlacementId);
        if (showBanner) {
            bannerImage.setVisibility(View.GONE);
        }

        // Set a listener to get notified when the ad was loaded.
        facebookNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onError(com.facebook.ads.Ad adX, com.facebook.ads.AdError adError) {
                // Moves on to AdMob only if ads are still enabled. Otherwise the waterfall ends
                // here with no native ad.
                if (KeyStrings.showAds) {
                    loadAdMobAds();
                }
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // isAdLoaded is true inside this callback, so any earlier view registration is
                // always released before the views are registered again below.
                if (facebookNativeAd.isAdLoaded()) {
                    facebookNativeAd.unregisterView();
                }
                // Inflate Native Ad into Container
                nativeAdContainer = findViewById(R.id.native_ad_container);

                LayoutInflater inflater = LayoutInflater.from(AdActivityFirst.this);
                // Inflated against the container for layout params but not attached, then added
                // explicitly on the next line. Each successful load appends one unit to
                // native_ad_container.
                facebookAdUnit = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
                nativeAdContainer.addView(facebookAdUnit);

                ImageView nativeAdIcon = facebookAdUnit.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = facebookAdUnit.findViewById(R.id.native_ad_title);
                com.facebook.ads.MediaView nativeAdMedia = facebookAdUnit.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = facebookAdUnit.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = facebookAdUnit.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = facebookAdUnit.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text
                nativeAdTitle.setText(facebookNativeAd.getAdvertiserName());
                nativeAdSocialContext.setText(facebookNativeAd.getAdSocialContext());
                nativeAdBody.setText(facebookNativeAd.getAdBodyText());
                nativeAdCallToAction.setText(facebookNativeAd.getAdCallToAction());

                // Create the AdChoices view
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                // The AdChoices view goes into its own container, separate from the ad unit.
                com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(AdActivityFirst.this, facebookNativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button respond to clicks. The media view
                // and the icon are passed so the SDK can fill them itself.
                facebookNativeAd.registerViewForInteraction(facebookAdUnit, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });
        // Request an ad
        facebookNativeAd.loadAd();

    }

    /*
    * Function:  freeAppClick
    * Description: Reports a click on the StartApp native ad
    * Param : View
    **/
    public void freeAppClick(View view) {
        // Before a StartApp ad arrives nativeAdDetails is null, so a tap on the free-app slot does
        // nothing.
        if (nativeAdDetails != null) {
            nativeAdDetails.sendClick(this);
        }
    }

    /**
     * Created in onCreate and configured only when ads are enabled. Closing it opens the start
     * activity and starts loading the next one.
     */
    private InterstitialAd interstitialAd;

    // Requests a new interstitial ad
    private void requestInterstitial() {
        // Each call builds a fresh request, so calling it again after a close loads a new ad.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /*
    * Function:  bindViews
    * Description: Finds the views of the layout
    * Param : None
    **/
    public void bindViews() {
        // Must run after setContentView, because every lookup searches the inflated layout. The
        // native-ad slot starts hidden until the StartApp path reveals it.
        nativeAdLayout = this.findViewById(R.id.ll_native);
        topLayout = findViewById(R.id.top);
        ad1Layout = findViewById(R.id.ad1);
        ad2Layout = findViewById(R.id.ad2);
        ad3Layout = findViewById(R.id.ad3);
        ad4Layout = findViewById(R.id.ad4);
        ad5Layout = findViewById(R.id.ad5);
        nativeAdLayout.setVisibility(View.GONE);

        freeAppImage = this.findViewById(R.id.imgFreeApp);
        freeAppTitle = this.findViewById(R.id.txtFreeApp);
        privacyPolicyButton = this.findViewById(R.id.privacypolicy);
        tapToYesButton = this.findViewById(R.id.tap_to_yes);
        topAppsLabel = this.findViewById(R.id.topapps);
        moreAppsLabel = this.findViewById(R.id.moreapps);
        appName1 = this.findViewById(R.id.appname1);
        appName2 = this.findViewById(R.id.appname2);
        appName3 = this.findViewById(R.id.appname3);
        appName4 = this.findViewById(R.id.appname4);
        appName5 = this.findViewById(R.id.appname5);
        appIcon1 = this.findViewById(R.id.appicon1);
        appIcon2 = this.findViewById(R.id.appicon2);
        appIcon3 = this.findViewById(R.id.appicon3);
        appIcon4 = this.findViewById(R.id.appicon4);
        appIcon5 = this.findViewById(R.id.appicon5);
        // All five name labels are put in the selected state. TextViews with marquee ellipsizing
        // only scroll their text while selected.
        appName1.setSelected(true);
        appName3.setSelected(true);
        appName2.setSelected(true);
        appName4.setSelected(true);
        appName5.setSelected(true);
    }

    /**
     * Holds the auto-scrolled horizontal strip of top apps. Its adapter is set in setupAdLists.
     */
    private RecyclerView topAppsRecycler;
    /**
     * A single-column vertical list of every app in appList. It only gets an adapter when more
     * than five apps arrive.
     */
    RecyclerView interstitialRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before bindViews and every findViewById below, because each
        // lookup needs the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_launch);

        context = this;
        // Full-screen mode hides the status bar for this launch screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Views are bound before any listener is wired, because the listeners and the ad loaders
        // use these fields.
        bindViews();
        rootLayout = findViewById(R.id.rlayout_id);

        /*
        * On Click Listener
        * Description: OnClick Listener : for TapToYES, PrivacyPolicy
        **/
        privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdActivityFirst.this, ActivityPrivacyPolicy.class);
                startActivity(intent);
            }
        });
        tapToYesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdActivityFirst.this, PeartApp_StartActivity.class);
                startActivity(intent);
            }
        });

        // Bound before the ad loaders run, because each of them may toggle the banner's
        // visibility.
        bannerImage = this.findViewById(R.id.bannerimg);

        /*
        * Description:  OnClick Listener : for App Ads List
        **/
        ad1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AdActivityFirst.this);
                builder.setMessage("Are You Want To Download This App?");
                builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPlayStore(appList.get(0).getTitle(), appList.get(0).getSubtitle());
                        appList.get(0).markOpened();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        ad2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AdActivityFirst.this);
                builder.setMessage("Are You Want To Download This App?");
                builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPlayStore(appList.get(1).getTitle(), appList.get(1).getSubtitle());
                        appList.get(1).markOpened();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        ad3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AdActivityFirst.this);
                builder.setMessage("Are You Want To Download This App?");
                builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPlayStore(appList.get(2).getTitle(), appList.get(2).getSubtitle());
                        appList.get(2).markOpened();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        ad4Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AdActivityFirst.this);
                builder.setMessage("Are You Want To Download This App?");
                builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPlayStore(appList.get(3).getTitle(), appList.get(3).getSubtitle());
                        appList.get(3).markOpened();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        ad5Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AdActivityFirst.this);
                builder.setMessage("Are You Want To Download This App?");
                builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPlayStore(appList.get(4).getTitle(), appList.get(4).getSubtitle());
                        appList.get(4).markOpened();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        // loadFacebookAd only starts a request, so the hiding right after it runs before any ad
        // callback can fire.
        if (KeyStrings.showAds) {
            loadFacebookAd();
            nativeAdLayout.setVisibility(View.GONE);
            if (showBanner) {
                bannerImage.setVisibility(View.GONE);
            }
        }

        // The interstitial object is always created, but it gets an ad unit and a listener only
        // when ads are enabled. Any exception during that setup is caught and ignored.
        interstitialAd = new InterstitialAd(this);
        if (KeyStrings.showAds) {
            try {
                interstitialAd.setAdUnitId(KeyStrings.interstitialAdUnitId);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdClosed() {
                        // Closing the interstitial leads to the start activity. The next
                        // interstitial is requested right away, so it can be ready next time.
                        Intent intent = new Intent(AdActivityFirst.this, PeartApp_StartActivity.class);
                        startActivity(intent);

                        requestInterstitial();
                    }
                });
                requestInterstitial();
            } catch (Exception e) {

            }
        }

        topAppsRecycler = findViewById(R.id.topappsrc);

        // A horizontal, non-reversed layout, so canScrollHorizontally with a negative direction
        // means the strip is not yet at its left edge.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        topAppsRecycler.setLayoutManager(layoutManager);
        // Scrolls the top apps list back and forth
        timer = new Timer("horizontalScrollViewTimer");
        // The timer ticks on its own background thread, first after 1000 ms and then every 50 ms.
        // Each tick moves the strip 3 px, so it scrolls at about 3 × 20 = 60 px per second.
        // runOnUiThread is needed because the RecyclerView may only be touched on the UI thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // scrollBackward starts false. It turns true when there is no room left on
                        // the right, and false again once there is none left on the left.
                        if (scrollBackward) {
                            // At the left edge the strip is nudged 3 px right and the direction
                            // flips to forward, so the next tick keeps moving right.
                            if (!topAppsRecycler.canScrollHorizontally(-1)) {
                                topAppsRecycler.scrollBy(3, 0);
                                scrollBackward = false;
                            } else {
                                topAppsRecycler.scrollBy(-3, 0);
                            }
                        } else {
                            // canScrollHorizontally only checks the sign of its argument, so 66
                            // acts like 1. When the strip can no longer move right, it steps back
                            // 3 px and reverses.
                            if (topAppsRecycler.canScrollHorizontally(66)) {
                                topAppsRecycler.scrollBy(3, 0);
                            } else {
                                topAppsRecycler.scrollBy(-3, 0);
                                scrollBackward = true;
                            }
                        }
                    }
                });
            }
        }, 1000, 50);

        interstitialRecycler = findViewById(R.id.fragment_app_inter_recycle_view);

        // Layout is frozen, so the list does not respond to user scrolling. A grid with one column
        // turns the layout manager into a plain vertical list.
        interstitialRecycler.setHasFixedSize(true);
        interstitialRecycler.setLayoutFrozen(true);
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 1);
        layoutManager1.setOrientation(GridLayoutManager.VERTICAL);
        interstitialRecycler.setLayoutManager(layoutManager1);
        // Binding needs appList content. When it is empty, LoadAdsTask fetches it first, and its
        // onPostExecute calls setupAdLists on the UI thread.
        if (appList.size() > 0) {
            setupAdLists();
        } else {
            new LoadAdsTask().execute();
        }
    }

    /**
     * Read and written only inside the runOnUiThread block of the timer task, so every access
     * happens on the UI thread.
     */
    private boolean scrollBackward;

    // Cancelled in onDestroy, so no tick outlives the screen.
    private Timer timer;

    /*
    * Function:  fetchAdsFromServer
    * Description: Make HttpPost Client and get All Response
    * Called From AsyncThread Method doInBackground()
    * Set Ads in App List,TopList,BannerList & SplashList (as Needed)
    * Param : None
    **/
    private void fetchAdsFromServer() {
        // Runs on the AsyncTask thread. It posts the package name, parses the reply into the lists
        // and stores them through MediaItem's setters. Protocol and I/O errors are dropped
        // silently, and JSON errors are logged. Either way, setupAdLists later sees whatever was
        // added before the failure.
        String url = KeyStrings.serverUrl + "newgetalladswithadid.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        String packagename = getPackageName();
        try {
            // The list is sized for three entries but holds only the single packagename pair, sent
            // form-encoded.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", packagename));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);
            // Fetch Response
            String strResponse = EntityUtils.toString(response.getEntity());
            // The full response body is logged at error level on every fetch.
            Log.e("Response AdPopup: ", "" + strResponse);
            if (strResponse != null) {
                JSONObject jObject = new JSONObject(strResponse);
                // getInt throws JSONException when "success" is missing or not a number. The outer
                // catch handles that, and all lists stay empty.
                success = jObject.getInt("success");
                if (success == 1) {
                    // All four arrays are read up front, so a missing key throws before any list
                    // is filled, even the ones whose keys are present.
                    JSONArray ads = jObject.getJSONArray("data");
                    JSONArray topads = jObject.getJSONArray("topdata");
                    JSONArray splads = jObject.getJSONArray("splashdata");
                    JSONArray bannerad = jObject.getJSONArray("bannerdata");


                    // An empty "topdata" triggers a second request to the top-apps service, on
                    // this same background thread and before "data" is parsed.
                    if (jObject.getJSONArray("topdata").length() > 0) {
                        for (int i = 0; i < topads.length(); i++) {
                            JSONObject arrayObj = topads.getJSONObject(i);
                            // Removes each tab-plus-space pair. For example, "Photo\t Editor"
                            // becomes "PhotoEditor", while a lone tab or a lone space is kept.
                            String appName = arrayObj.getString("app_name").replace("\t ", "");
                            String pkg = arrayObj.getString("package_name");
                            String logo = arrayObj.getString("app_icon");

                            MediaItem shared = new MediaItem();
                            shared.setTitle(appName);
                            shared.setSubtitle(pkg);
                            shared.setPath(logo);
                            topAppList.add(shared);
                            // Called on every pass with the growing list. setupAdLists reads the
                            // result back through getSharedItems.
                            MediaItem.setSharedItems(topAppList);
                        }
                    } else {
                        fetchTopAppsFromServer();
                    }
                    // "data" is parsed unconditionally. An empty array leaves appList empty, and
                    // setupAdLists then ends in handleNoAds.
                    for (int i = 0; i < ads.length(); i++) {
                        JSONObject arrayObj = ads.getJSONObject(i);
                        String appName = arrayObj.getString("app_name").replace("\t ", "");
                        String pkg = arrayObj.getString("package_name");
                        String logo = arrayObj.getString("app_icon");

                        MediaItem saved = new MediaItem();
                        saved.setTitle(appName);
                        saved.setSubtitle(pkg);
                        saved.setPath(logo);
                        appList.add(saved);
                        MediaItem.setSavedItems(appList);
                    }

                    // A non-empty "bannerdata" enables the banner. Unlike the other arrays, the
                    // banner name is kept as is, and the path comes from "banner_image".
                    if (jObject.getJSONArray("bannerdata").length() > 0) {
                        showBanner = true;
                        for (int i = 0; i < bannerad.length(); i++) {
                            JSONObject arrayObj = bannerad.getJSONObject(i);
                            String appName = arrayObj.getString("app_name");
                            String pkg = arrayObj.getString("package_name");
                            String logo = arrayObj.getString("banner_image");

                            MediaItem recent = new MediaItem();
                            recent.setTitle(appName);
                            recent.setSubtitle(pkg);
                            recent.setPath(logo);
                            bannerList.add(recent);
                            MediaItem.setRecentItems(bannerList);
                        }
                    } else {
                        showBanner = false;
                    }

                    // The splash flag set here is what onBackPressed reads to choose its next
                    // screen.
                    if (jObject.getJSONArray("splashdata").length() > 0) {
                        KeyStrings.showSplashAds = true;
                        for (int i = 0; i < splads.length(); i++) {
                            JSONObject arrayObj = splads.getJSONObject(i);
                            String appName = arrayObj.getString("app_name");
                            String pkg = arrayObj.getString("package_name");
                            String logo = arrayObj.getString("splash_image");

                            MediaItem favorite = new MediaItem();
                            favorite.setTitle(appName);
                            favorite.setSubtitle(pkg);
                            favorite.setPath(logo);
                            splashList.add(favorite);
                            MediaItem.setFavoriteItems(splashList);
                        }
                    } else {
                        KeyStrings.showSplashAds = false;
                    }
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
            Log.e("Error", e.toString());
        }
    }

    /*
    * Function:  loadBannerAd
    * Description: Load Banner Ad on ImageView
    * Added On OnClick Listener to Open Play Store
    * Param : None
    **/
    public void loadBannerAd() {
        // Runs only from setupAdLists when showBanner is true, which fetchAdsFromServer sets only
        // for a non-empty "bannerdata". Only item 0 is loaded into the image and used for its
        // click.
        bannerList = MediaItem.getRecentItems();
        Glide.with(this).load(bannerList.get(0).getPath()).into(bannerImage);
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Of the two arguments, openPlayStore uses only the package name, taken from the
                // subtitle.
                openPlayStore(bannerList.get(0).getTitle(), bannerList.get(0).getSubtitle());
            }
        });
    }

    /*
    * Function:  fetchTopAppsFromServer
    * Description: Make HttpPost Client and get Top App Response
    * Called From fetchAdsFromServer()
    * Set Ads in TopList
    * Param : None
    **/
    private void fetchTopAppsFromServer() {
        // Same request shape as fetchAdsFromServer, sent to the top-apps service. Its list comes
        // under the "data" key and is appended to topAppList. Errors are handled the same way, so
        // a failure leaves the strip empty.
        String url = KeyStrings.serverUrl + "gettopappservice.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        String packagename = getPackageName();
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", packagename));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            String strResponse = EntityUtils.toString(response.getEntity());
            Log.e("Response AdPopup: ", "" + strResponse);
            if (strResponse != null) {
                JSONObject jObject = new JSONObject(strResponse);
                success = jObject.getInt("success");
                if (success == 1) {
                    JSONArray ads = jObject.getJSONArray("data");
                    for (int i = 0; i < ads.length(); i++) {
                        JSONObject arrayObj = ads.getJSONObject(i);
                        // The same tab-plus-space removal as in the main fetch, so names look the
                        // same whichever source filled the strip.
                        String appName = arrayObj.getString("app_name").replace("\t ", "");
                        String pkg = arrayObj.getString("package_name");
                        String logo = arrayObj.getString("app_icon");

                        MediaItem shared = new MediaItem();
                        shared.setTitle(appName);
                        shared.setSubtitle(pkg);
                        shared.setPath(logo);
                        topAppList.add(shared);
                        // The same setter the main fetch uses for "topdata", so setupAdLists reads
                        // the strip the same way from either source.
                        MediaItem.setSharedItems(topAppList);
                    }
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
            Log.e("Error", e.toString());
        }
    }

    /*
    * Function:  setupAdLists
    * Description: Set App List (Ads) to Layouts for Interstitial,Top & Banner Ad
    * Called From onCreate() or after the ads are fetched
    * Param : None
    **/
    private void setupAdLists() {
        // Runs on the UI thread. It reads the lists back through MediaItem's getters instead of
        // using what the fetch put in the fields.
        appList = MediaItem.getSavedItems();
        topAppList = MediaItem.getSharedItems();
        if (showBanner) {
            loadBannerAd();
        }

        // The strip and its label appear only when there is at least one top app. Each call adds
        // another touch listener to the recycler.
        if (topAppList.size() > 0) {
            TopAppsAdapter adapter = new TopAppsAdapter(AdActivityFirst.this, topAppList);
            topAppsLabel.setVisibility(View.VISIBLE);
            topAppsRecycler.setAdapter(adapter);
            topAppsRecycler.addOnItemTouchListener(new RecyclerTouchListener(AdActivityFirst.this, topAppsRecycler, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AdActivityFirst.this);
                    builder.setMessage("Are You Want To Download This App?");
                    builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // position is the adapter position captured when the item was tapped.
                            // The item is looked up again when "yes" is pressed.
                            openPlayStore(topAppList.get(position).getTitle(), topAppList.get(position).getSubtitle());
                            topAppList.get(position).markOpened();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            }));
        }
        // At least one app is needed for the click handling below. Any app list that passes this
        // check still needs more than five items for the header and the list to appear.
        final boolean hasAds = appList.size() > 0;

        if (hasAds) {
            AdViewAdapter appAdapter = new AdViewAdapter(AdActivityFirst.this, appList);
            // Needs six or more apps. For example, with six, items 0 to 4 fill the header rows and
            // the adapter gets all six, including the five already shown above. With exactly five,
            // the header is hidden and the list gets no adapter.
            if (appList.size() > 5) {
                topLayout.setVisibility(View.VISIBLE);
                appName1.setText(appList.get(0).getTitle());
                Glide.with(this).load(appList.get(0).getPath()).into(appIcon1);
                appName2.setText(appList.get(1).getTitle());
                Glide.with(this).load(appList.get(1).getPath()).into(appIcon2);
                appName3.setText(appList.get(2).getTitle());
                Glide.with(this).load(appList.get(2).getPath()).into(appIcon3);
                appName4.setText(appList.get(3).getTitle());
                Glide.with(this).load(appList.get(3).getPath()).into(appIcon4);
                appName5.setText(appList.get(4).getTitle());
                Glide.with(this).load(appList.get(4).getPath()).into(appIcon5);
                moreAppsLabel.setVisibility(View.VISIBLE);
                interstitialRecycler.setAdapter(appAdapter);
            } else {
                topLayout.setVisibility(View.GONE);
            }
            // Added whether or not the list got an adapter. Taps resolve positions through
            // getChildAdapterPosition of the touched child.
            interstitialRecycler.addOnItemTouchListener(new RecyclerTouchListener(AdActivityFirst.this, interstitialRecycler, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AdActivityFirst.this);
                    builder.setMessage("Are You Want To Download This App?");
                    builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openPlayStore(appList.get(position).getTitle(), appList.get(position).getSubtitle());
                            appList.get(position).markOpened();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            }));
        } else {
            // The method body is empty, so an empty app list leaves the screen without promoted
            // apps and does nothing else.
            handleNoAds();
        }
    }

    private void handleNoAds() {
    }

    /**
     * Callbacks raised by RecyclerTouchListener, each with the touched child view and its adapter
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Runs fetchAdsFromServer off the UI thread and then setupAdLists back on it, which is the
     * order the binding code needs. As an inner class, it keeps a reference to this activity.
     */
    class LoadAdsTask extends AsyncTask<Void, Void, Void> {

        private LoadAdsTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fetchAdsFromServer();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            setupAdLists();
        }
    }

    /*
    * Class: AdViewAdapter
    * Adapter for the app ads list
   */
    public class AdViewAdapter extends RecyclerView.Adapter<AppViewHolder> {
        ArrayList<MediaItem> items = new ArrayList<>();
        Context context;
        private int[] colors = new int[]{getResources().getColor(R.color.back1),
                getResources().getColor(R.color.back2),
                getResources().getColor(R.color.back3),
                getResources().getColor(R.color.back4),
                getResources().getColor(R.color.back5),
                getResources().getColor(R.color.back6),
                getResources().getColor(R.color.back7),
                getResources().getColor(R.color.back8),
                getResources().getColor(R.color.back9)};

        /**
         * Stores the caller's list as given. getItemCount and binding read from it directly.
         */
        public AdViewAdapter(Context ctx, ArrayList<MediaItem> items) {
            this.items = items;
            this.context = ctx;
        }

        /**
         * Inflates against the parent for layout params only. RecyclerView attaches the view
         * itself.
         */
        public AppViewHolder createHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ads_adview_listitem, parent, false);
            AppViewHolder gvh = new AppViewHolder(itemView);
            return gvh;
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        /**
         * Glide loads the icon from the item's path, using the context passed to the constructor,
         * and sets the name text.
         */
        public void bindHolder(AppViewHolder holder, final int position) {
            MediaItem obj = items.get(position);
            Glide.with(context).load(obj.getPath()).into(holder.appIcon);
            holder.appName.setText(obj.getTitle());
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            bindHolder((AppViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /*
    * Class: TopAppsAdapter
    * Adapter for the top apps list, tinting each item with a background color
     */

    public class TopAppsAdapter extends RecyclerView.Adapter<AppViewHolder> {
        ArrayList<MediaItem> items = new ArrayList<>();
        Context context;
        /**
         * Nine colors resolved when the adapter is built, through the outer activity's resources.
         * bindHolder cycles through them by position.
         */
        private int[] colors = new int[]{getResources().getColor(R.color.back1),
                getResources().getColor(R.color.back2),
                getResources().getColor(R.color.back3),
                getResources().getColor(R.color.back4),
                getResources().getColor(R.color.back5),
                getResources().getColor(R.color.back6),
                getResources().getColor(R.color.back7),
                getResources().getColor(R.color.back8),
                getResources().getColor(R.color.back9)};

        public TopAppsAdapter(Context ctx, ArrayList<MediaItem> items) {
            this.items = items;
            this.context = ctx;
        }

        public AppViewHolder createHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.topapps, parent, false);
            AppViewHolder gvh = new AppViewHolder(itemView);
            return gvh;
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }


        /**
         * Positions past the last color wrap around by modulo. For example, position 10 with nine
         * colors gives 10 % 9 = 1, the second color. Positions 0 to 8 map directly.
         */
        public void bindHolder(AppViewHolder holder, final int position) {
            int colorPosition = position;
            if (colorPosition > colors.length - 1) {
                colorPosition = colorPosition % colors.length;
            }
            MediaItem obj = items.get(position);
            Glide.with(context).load(obj.getPath()).into(holder.appIcon);
            holder.appName.setText(obj.getTitle());
            // The tint is applied as a color filter on the thumbnail, not as a background.
            holder.adThumb.setColorFilter(colors[colorPosition]);
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            bindHolder((AppViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /*
    * Class: RecyclerTouchListener implements RecyclerView.OnItemTouchListener
    * Description: Touch Listener on the ListItems
     */
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private OnItemClickListener listener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final OnItemClickListener clickListener) {
            this.listener = clickListener;
            // onSingleTapUp returns true so that gestureDetector.onTouchEvent reports the tap-up
            // event as a tap. Long presses arrive through onLongPress instead.
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    // The long-press lookup uses the recycler captured by the constructor. It
                    // fires only over a child and when a callback was given.
                    if (child != null && clickListener != null) {
                        clickListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector is called only when a child is under the finger and a listener exists.
            // Because of the short-circuit, touches between items never reach it.
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

    }

    /*
    * Function:  openPlayStore
    * Description: Opens the Play Store page of the given package
     */
    private void openPlayStore(String appName, String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * super is not called, so back does not finish this activity. Instead it starts one of two
     * screens with CLEAR_TOP, depending on the splash flag set by the last fetch.
     */
    @Override
    public void onBackPressed() {
        if (KeyStrings.showSplashAds) {
            Intent intent = new Intent(this, Local_Interstitial.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, AdActivityClose.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer is assigned in onCreate, which always runs before onDestroy.
        timer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
