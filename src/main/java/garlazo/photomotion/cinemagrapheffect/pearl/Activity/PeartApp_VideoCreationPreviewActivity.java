/*
 * Plays back a freshly made video file passed in by path, and lets the user scrub, share or delete
 * it while several ad networks fill the screen around it. onCreate wires the player, seek bar and
 * buttons, then starts native and interstitial ad loads. Playback progress is pushed to the seek
 * bar and time label by a Runnable that re-posts itself every 500 ms while the video plays.
 * Deleting always passes through pauseAndConfirmDelete and its dialog, either directly or after an
 * interstitial closes, and the adFlowState field tells the close callbacks to continue there.
 * onResume resets the player to the start and applies the ad consent rules.
 */
package garlazo.photomotion.cinemagrapheffect.pearl.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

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
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import garlazo.photomotion.cinemagrapheffect.pearl.R;

import unnamed.AppUtils;
import unnamed.ApiKeys;
import unnamed.KeyStrings;
import unnamed.BaseActivity;
import unnamed.AppPreferences;

public class PeartApp_VideoCreationPreviewActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Static handle to the latest created instance, set in onCreate and passed to the consent form
     * in showAdsByConsent; it outlives the activity until overwritten.
     */
    public static Activity currentActivity = null;
    TextView endTimeText;
    TextView startTimeText;
    VideoView videoView;
    private com.facebook.ads.NativeAd facebookNativeAd;
    private LinearLayout adUnitView;
    private LinearLayout adContainer;
    private LinearLayout nativeAdLayout;
    private NativeAdDetails nativeAdDetails;
    private ImageView freeAppImage;
    private TextView freeAppText;
    /**
     * Marks what should happen after an interstitial closes: the delete button sets it to 0, and
     * both interstitial close callbacks continue to the delete dialog only for 0.
     */
    private int adFlowState;
    private com.facebook.ads.InterstitialAd facebookInterstitialAd;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private RelativeLayout loaderLayout;
    ImageView playButton;
    Dialog deleteDialog;
    /**
     * Length of the video in milliseconds, filled in onPrepared; it is also the seek bar maximum,
     * so seek bar progress values are milliseconds.
     */
    int videoDuration;
    FrameLayout videoViewContainer;

    ImageView backButton, deleteButton, shareButton, homeButton;
    String fileExtension;
    RelativeLayout adLayout;
    SeekBar seekBar;
    /**
     * Runs progressUpdater on the main thread; every stop path removes its callbacks so the
     * updater does not keep re-posting.
     */
    Handler progressHandler = new Handler();
    boolean isFromMain = false;

    /**
     * True while playback was started from the play button; the play button, completion listener,
     * onResume and pauseAndConfirmDelete keep it in step with the button icon.
     */
    boolean isPlaying = false;

    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);

    int savedPosition = 0;
    /**
     * Polls the player, copying the current position to the seek bar and start label, then
     * re-posts itself after 500 ms. For example at 65400 ms the label shows "01:05". When the
     * player is no longer playing, the bar and label jump to the full duration and polling stops.
     */
    Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {

            if (videoView.isPlaying()) {
                int position = videoView.getCurrentPosition();
                seekBar.setProgress(position);
                try {
                    startTimeText.setText(formatTime(position));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Stops polling only when the position equals the duration exactly, rewinding the
                // bar and label to zero.
                if (position == videoDuration) {
                    seekBar.setProgress(0);
                    startTimeText.setText("00:00");
                    progressHandler.removeCallbacks(progressUpdater);
                } else {
                    progressHandler.postDelayed(progressUpdater, 500);
                }
            } else {
                // Reached on the first tick after playback stops without the callbacks having been
                // removed, so the bar is left showing the full length.
                seekBar.setProgress(videoDuration);
                try {
                    startTimeText.setText(formatTime(videoDuration));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                progressHandler.removeCallbacks(progressUpdater);
            }
        }
    };

    String videoPath = "";

    /**
     * Requests a new Admob interstitial; it is called once at setup and again after each close so
     * an ad is ready for the next delete.
     */
    private void loadInterstitialAd() {

        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Reports a click on the StartApp native ad kept by loadStartAppNativeAd; before one has
     * arrived nativeAdDetails is null and nothing happens.
     */
    public void startnativeclick(View view) {

        if (nativeAdDetails != null) {
            nativeAdDetails.sendClick(this);
        }


    }

    /**
     * Second step of the native ad chain: the Facebook native error callback calls this, and a
     * failure here falls through to loadStartAppNativeAd. Whichever Google format arrives (app
     * install or content) replaces the contents of the placeholder frame.
     */
    private void loadGoogleNativeAd() {

        nativeAdLayout.setVisibility(View.GONE);

        // The ad unit id is picked by ApiKeys.pickRandomKey4 at each call.
        AdLoader.Builder builder =
                new AdLoader.Builder(this, ApiKeys.pickRandomKey4());

        // Callbacks run only for the ad format that was served, and each clears the placeholder
        // before adding its inflated view, so a later ad replaces the earlier one.
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {

                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                // Assumes that your ad layout is in a file call ad_app_install.xml
                // in the res/layout folder
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);
                // This method sets the text, images and the native ad, etc into the ad
                // view.
                populateAppInstallAd(appInstallAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                // Assumes that your ad layout is in a file call ad_content.xml
                // in the res/layout folder
                NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                        .inflate(R.layout.ad_content, null);
                // This method sets the text, images and the native ad, etc into the ad
                // view.
                populateContentAd(contentAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // Only the failure callback is overridden; the success path is handled by the per-format
        // listeners above.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                // Last step of the native chain; no further fallback follows a StartApp failure.
                loadStartAppNativeAd();

            }
        }).build().loadAd(new AdRequest.Builder().build());
    }


    /**
     * Loads StartApp native ads and shows the first one in the free-app image and text; the
     * StartAppNativeAd instance is created with the field so it exists before onCreate.
     */
    private void loadStartAppNativeAd() {
        AdEventListener listener = new AdEventListener() {


            @Override
            public void onReceiveAd(Ad arg0) {
                // The native layout is made visible as soon as any response arrives, even if the
                // list turns out empty.
                nativeAdLayout.setVisibility(View.VISIBLE);
                // Retrieve the native ad:
                ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();      // get NativeAds list

                // Only the first of the up to three requested ads is used; if the list is empty,
                // any ad kept from an earlier load stays in nativeAdDetails.
                if (ads.size() > 0) {
                    nativeAdDetails = ads.get(0);                                // use it

                }


                // The impression is sent before the views are filled; the views are filled only
                // when both were found in onCreate.
                if (nativeAdDetails != null) {
                    nativeAdDetails.sendImpression(PeartApp_VideoCreationPreviewActivity.this);
                    if (freeAppImage != null && freeAppText != null) {
                        freeAppImage.setEnabled(true);
                        freeAppText.setEnabled(true);
                        freeAppImage.setImageBitmap(nativeAdDetails.getImageBitmap());
                        freeAppText.setText(nativeAdDetails.getTitle());
                    }
                }
            }


            @Override
            public void onFailedToReceiveAd(Ad arg0) {
                nativeAdLayout.setVisibility(View.GONE);
                Log.e("MyApplication", "Error while loading Ad");
            }
        };


        // Asks for three ads with their bitmaps downloaded automatically, which is why
        // getImageBitmap can be used directly in onReceiveAd; image size code 3 is passed as
        // given.
        NativeAdPreferences  nativeAdPreferences = new NativeAdPreferences()
                .setAdsNumber(3)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(3);
        startAppNativeAd.loadAd(nativeAdPreferences,listener);
    }

    /**
     * Registers each asset view with the content ad view first so the getters used next return
     * them, then copies headline, body, call to action and advertiser text into them.
     */
    private void populateContentAd( NativeContentAd contentAd, NativeContentAdView adView) {


        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(contentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(contentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(contentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(contentAd.getAdvertiser());


        // The first image is shown only when the list has entries; otherwise the image view keeps
        // its layout content.
        List<com.google.android.gms.ads.formats.NativeAd.Image> images = contentAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView())
                    .setImageDrawable(images.get(0).getDrawable());
        }

        // A missing logo hides the view with INVISIBLE, which keeps its space in the layout,
        // rather than GONE.
        com.google.android.gms.ads.formats.NativeAd.Image logoImage = contentAd.getLogo();
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(
                    logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }


        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(contentAd);
    }

    /**
     * Populates a {@link NativeAppInstallAdView} object with data from a given
     * {@link NativeAppInstallAd}.
     *
     * @param nativeAppInstallAd the object containing the ad's assets
     * @param adView             the view to be populated
     */
    private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd,
                                      NativeAppInstallAdView adView) {

        // The value returned by getVideoController() decides below whether the MediaView or the
        // static image is used.
        VideoController vc = nativeAppInstallAd.getVideoController();


        // The end-of-video callback only calls the default implementation, so no action is taken
        // when an ad video finishes.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        // The asset views must be registered before the getters below are cast and filled, or
        // those getters return null.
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
        ((ImageView) adView.getIconView()).setImageDrawable(
                nativeAppInstallAd.getIcon().getDrawable());


        // Both the media view and the static image view live in the inflated layout; the branch
        // below decides which one is shown.
        MediaView mediaView = adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = adView.findViewById(R.id.appinstall_image);

        // Exactly one of mediaView and mainImageView is registered and visible. The else branch
        // reads the first entry of getImages(), so it expects at least one image there.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setImageDrawable(nativeAppInstallAd.getImages().get(0).getDrawable());
        }


        // Price, store and star rating are each optional; absent values hide their view as
        // INVISIBLE so the layout keeps its shape.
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


        // Called last so the SDK sees the fully filled view with all asset views already
        // registered.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * First step of the native ad chain, called from onCreate when ads are enabled; on error it
     * hands over to loadGoogleNativeAd. On success it inflates an ad unit into the native
     * container and registers it for clicks.
     */
    private void loadFacebookNativeAd() {
        nativeAdLayout.setVisibility(View.GONE);
        // A new NativeAd is created on each call with an id chosen by ApiKeys.pickRandomKey3,
        // replacing the previous field value.
        facebookNativeAd = new com.facebook.ads.NativeAd(PeartApp_VideoCreationPreviewActivity.this, ApiKeys.pickRandomKey3());
        facebookNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // The Google fallback is tried only while ads are still enabled at the time of the
                // error.
                if (KeyStrings.adsEnabled) {
                    loadGoogleNativeAd();
                }

            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {

                // Any previous view registration is dropped so registerViewForInteraction below
                // can bind the new ad unit view.
                if (facebookNativeAd.isAdLoaded()) facebookNativeAd.unregisterView();


                adContainer = findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(PeartApp_VideoCreationPreviewActivity.this);

                // Inflated with attachToRoot false and then added by hand; each successful load
                // adds another unit and another AdChoices view to their containers.
                adUnitView = (LinearLayout) inflater.inflate(R.layout.ad_unit, adContainer, false);
                adContainer.addView(adUnitView);

                // Create native UI using the ad metadata.
                ImageView adIcon = adUnitView.findViewById(R.id.native_ad_icon);
                TextView adTitle = adUnitView.findViewById(R.id.native_ad_title);
                com.facebook.ads.MediaView adMedia = adUnitView.findViewById(R.id.native_ad_media);
                TextView adSocialContext = adUnitView.findViewById(R.id.native_ad_social_context);
                TextView adBody = adUnitView.findViewById(R.id.native_ad_body);
                Button adCallToAction = adUnitView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                adTitle.setText(facebookNativeAd.getAdvertiserName());
                adSocialContext.setText(facebookNativeAd.getAdSocialContext());
                adBody.setText(facebookNativeAd.getAdBodyText());
                adCallToAction.setText(facebookNativeAd.getAdCallToAction());

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                // The AdChoices icon is added to a container found in the activity layout, not
                // inside the inflated ad unit.
                com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(PeartApp_VideoCreationPreviewActivity.this, facebookNativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                // Only the title and call to action button are passed as clickable; the rest of
                // the unit reacts only as the SDK decides for the media and icon views.
                clickableViews.add(adTitle);
                clickableViews.add(adCallToAction);
                facebookNativeAd.registerViewForInteraction(adUnitView, adMedia, adIcon, clickableViews);

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });
        facebookNativeAd.loadAd();
    }


    /**
     * Player setup runs only when the intent carries a "videourl" extra; ad setup below runs in
     * every case. Without the path, the player views stay null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_creation_preview_peartapp);

        // Full-screen flag is set after setContentView; AppUtils.setPrimaryBars then styles the
        // system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppUtils.setPrimaryBars(this);

        currentActivity = PeartApp_VideoCreationPreviewActivity.this;

        Intent intent = getIntent();
        // The path comes from the "videourl" string extra; "isfrommain" is read below but only
        // stored.
        videoPath = intent.getStringExtra("videourl");

        if (videoPath != null) {
            isFromMain = intent.getBooleanExtra("isfrommain", false);
            videoView = findViewById(R.id.vvScreen);
            seekBar = findViewById(R.id.sb_video);
            seekBar.setOnSeekBarChangeListener(this);
            startTimeText = findViewById(R.id.tv_start_video);
            endTimeText = findViewById(R.id.tv_end_video);
            playButton = findViewById(R.id.btn_play_video);

            videoViewContainer = findViewById(R.id.fl_videoview);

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

                    shareVideo();
                }
            });
            homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onBackPressed();

                }
            });

            // Delete either shows an interstitial first, after a 2000 ms loader delay, or goes
            // straight to the confirmation dialog when neither network has an ad loaded.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Setting 0 here is what makes the interstitial close callbacks open the
                    // delete dialog afterwards.
                    adFlowState = 0;

                    if (facebookInterstitialAd.isAdLoaded() || interstitialAd.isLoaded()) {
                        loaderLayout.setVisibility(View.VISIBLE);

                        // The ready state is checked again when the delay ends, with Facebook
                        // preferred over Admob. If both stopped being ready in those 2000 ms, the
                        // dialog opens directly and a StartApp interstitial is shown when
                        // KeyStrings.startAppId isn't empty.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // After show(), the dialog is opened by onInterstitialDismissed or
                                // onAdClosed, not here.
                                if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                                    facebookInterstitialAd.show();
                                    loaderLayout.setVisibility(View.GONE);

                                } else if (interstitialAd != null && interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                    loaderLayout.setVisibility(View.GONE);

                                } else {
                                    loaderLayout.setVisibility(View.GONE);
                                    pauseAndConfirmDelete();
                                    if (!KeyStrings.startAppId.equalsIgnoreCase("")) {
                                        StartAppAd.showAd(PeartApp_VideoCreationPreviewActivity.this);
                                    }
                                }
                            }
                        }, 2000);
                    } else {
                        pauseAndConfirmDelete();
                    }
                }
            });

            // Takes the text after the last dot; a path without a dot yields the whole path,
            // because lastIndexOf returns -1 and substring starts at 0.
            fileExtension = videoPath.substring(videoPath.lastIndexOf(".") + 1);
            File aFile = new File(videoPath);

            // The player is positioned at 100 ms before any playback, and onPrepared repeats that
            // seek once the media is ready.
            videoView.setVideoPath(videoPath);
            videoView.seekTo(100);

            // Asks the system media scanner to index the file so it appears in the media store,
            // which deleteVideoFile later relies on to remove its row.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(aFile)));

            // Returning true marks the error as handled, so the player does not also raise its own
            // error dialog or call the completion listener.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    AppUtils.showLongMessage(PeartApp_VideoCreationPreviewActivity.this, "Can't play video!");
                    return true;


                }
            });
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    videoView.seekTo(100);
                    // Duration and seek bar maximum are set only here, so until preparation
                    // finishes the bar's max stays at its layout default.
                    videoDuration = videoView.getDuration();
                    seekBar.setMax(videoDuration);
                    startTimeText.setText("00:00");
                    try {
                        endTimeText.setText(formatTime(videoDuration));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });

            // At the natural end everything is rewound to zero and the button goes back to play,
            // keeping isPlaying in step with the icon.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playButton.setBackgroundResource(R.drawable.ic_play);
                    playButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
                    videoView.seekTo(0);
                    seekBar.setProgress(0);
                    startTimeText.setText("00:00");
                    progressHandler.removeCallbacks(progressUpdater);
                    isPlaying = false;
                }
            });


            new File(videoPath).exists();

            // Toggles playback: pause stops polling, start resumes from the seek bar position so a
            // drag made while paused takes effect, and polling begins 500 ms later.
            playButton.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {
                    if (isPlaying) {
                        videoView.pause();
                        progressHandler.removeCallbacks(progressUpdater);
                        playButton.setBackgroundResource(R.drawable.ic_play);
                        playButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
                    } else {
                        // The seek bar holds milliseconds, so its progress can be passed straight
                        // to seekTo.
                        videoView.seekTo(seekBar.getProgress());
                        videoView.start();
                        progressHandler.postDelayed(progressUpdater, 500);
                        videoView.setVisibility(View.VISIBLE);
                        playButton.setBackgroundResource(R.drawable.ic_pause);
                        playButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
                    }
                    // Flipped after either branch, so the flag always reflects the state the
                    // button just moved into.
                    isPlaying = !isPlaying;


                }
            });
        }
        // These native views are looked up outside the path check, so they exist whether or not a
        // video was passed.
        nativeAdLayout = findViewById(R.id.ll_native);
        nativeAdLayout.setVisibility(View.GONE);
        freeAppImage = findViewById(R.id.imgFreeApp);
        freeAppText = findViewById(R.id.txtFreeApp);
        // Facebook native ad


        if (KeyStrings.adsEnabled) {
            // Starts the native chain described at loadFacebookNativeAd, only when ads are
            // enabled.
            loadFacebookNativeAd();
        }

        loaderLayout = findViewById(R.id.rvloader);
        //Interstitial ad

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(PeartApp_VideoCreationPreviewActivity.this);



        // The Admob interstitial object always exists, but gets an id, listener and first load
        // only when ads are enabled; any exception during setup is swallowed.
        if (KeyStrings.adsEnabled) {
            try {
                interstitialAd.setAdUnitId(ApiKeys.pickRandomKey2());
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {

                        // For state 0 the loader is hidden and the delete dialog opens once the ad
                        // is closed.
                        if (adFlowState == 0) {
                            loaderLayout.setVisibility(View.GONE);
                            pauseAndConfirmDelete();
                        } else if (adFlowState != 1 && adFlowState == 2) {
                        }

                        // Another ad is requested after every close so the next delete can show
                        // one.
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
                loadInterstitialAd();
            } catch (Exception e) {

            }
        }

        //Facebook Interstitial
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, ApiKeys.pickRandomKey1());
        // loadAd() is called before the listener is attached. Callback onInterstitialDismissed()
        // runs the same continuation as the Admob close callback and then calls loadAd() again.
        if (KeyStrings.adsEnabled) {
            facebookInterstitialAd.loadAd();
            try {

                // The listener is attached only when ads are enabled, inside a try that swallows
                // any exception.
                facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        if (adFlowState == 0) {
                            loaderLayout.setVisibility(View.GONE);
                            pauseAndConfirmDelete();
                        } else if (adFlowState != 1 && adFlowState == 2) {
                        }
                        // Reloading after dismissal keeps a Facebook ad ready for the next delete
                        // tap.
                        facebookInterstitialAd.loadAd();
                    }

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
            } catch (Exception ex) {

            }
        }

    }


    /**
     * Each resume rewinds playback to the start and resets the button, bar and label, then applies
     * the ad rules. Everything runs in one try, so if the player views are null because no path
     * was passed, the exception is swallowed and showAdsByConsent is not reached.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Cleared with the icon so the next play tap starts playback instead of pausing.
            isPlaying = false;
            playButton.setBackgroundResource(R.drawable.ic_play);
            playButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
            videoView.seekTo(0);
            seekBar.setProgress(0);
            startTimeText.setText("00:00");

            showAdsByConsent();
        } catch (Exception ex) {
            ex.toString();
        }
    }



    /**
     * Decides ad visibility in order: a purchased removal flag or no network hides the ad layout
     * at once. EEA users without a stored consent see the consent form; otherwise the
     * GOOGLE_PLAY_STORE_USERS_ONLY preference picks between requestNonPersonalizedAds and hiding
     * the ads.
     */
    private void showAdsByConsent() {
        if (AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
            hideAds();
            return;
        }

        if (!AppUtils.isNetworkAvailable(this)) {
            hideAds();
            return;
        }

        // The consent form is shown only for EEA users who have no consent recorded yet; both
        // other branches end in the same preference check.
        if (AppPreferences.getInstance().getBoolean("EEA_USER", false)) {
            if (!AppPreferences.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                AppUtils.showAdConsentForm(this, currentActivity);
            } else {
                if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                    requestNonPersonalizedAds();
                } else {
                    hideAds();
                }
            }
        } else {
            if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                requestNonPersonalizedAds();
            } else {
                hideAds();
            }
        }
    }

    /**
     * Hides the whole ad_layout view; the ad objects already created in onCreate are left as they
     * are.
     */
    @SuppressLint("WrongConstant")
    private void hideAds() {
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a Bundle holding the "npa" extra set to "1"; the bundle stays local and is not passed
     * to any request.
     */
    private void requestNonPersonalizedAds() {
        try {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh title-less dialog each time it is called and stores it in deleteDialog so the
     * button listeners can dismiss it.
     */
    private void showDeleteDialog() {
        deleteDialog = new Dialog(this, R.style.CustomDialog);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.setContentView(R.layout.dialog_delete);

        TextView dialogHeader = deleteDialog.findViewById(R.id.dialog_clear_txt_header);
        TextView dialogMessage = deleteDialog.findViewById(R.id.dialog_clear_txt_message);
        TextView btnNo = deleteDialog.findViewById(R.id.dialog_clear_btn_no);

        TextView btnYes = deleteDialog.findViewById(R.id.dialog_clear_btn_yes);

        // Yes removes the file and media store row, then finishes the activity; No only closes the
        // dialog and leaves the screen as is.
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteVideoFile(videoPath);
                finish();
                deleteDialog.dismiss();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });

        deleteDialog.show();

    }

    /**
     * Removes the file and then the MediaStore row whose _data column equals the path. If the file
     * does not exist or cannot be deleted, neither happens and no success message is shown.
     */
    public void deleteVideoFile(String path) {
        // The media store row is matched by the same path string that was used to create the File.
        File file = new File(path);
        if (file.exists() && file.delete()) {
            getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    "_data =?", new String[]{path});
            AppUtils.showMessage(PeartApp_VideoCreationPreviewActivity.this, "Video Deleted Successfully!");
        }
    }

    /**
     * Formats milliseconds as zero-padded minutes and seconds; minutes are not capped at 59 and
     * grow past two digits. For example 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, so
     * "02:05", while 6000000 ms gives "100:00".
     */
    public static String formatTime(long millis) throws ParseException {
        // Seconds are the total seconds minus whole minutes converted back to seconds, which
        // leaves the 0 to 59 remainder.
        String output = String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );

        return output;
    }


    /**
     * Left empty, so dragging moves only the bar; the player and label change when the touch ends.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * On release the player seeks to the dragged position and the start label is updated; the
     * bar's value is in milliseconds because its maximum is the video duration.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        videoView.seekTo(progress);
        try {
            startTimeText.setText(formatTime(progress));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Pauses playback and polling first, then offers the video through a chooser as a content URI
     * with a subject and promotional text.
     */
    private void shareVideo() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            progressHandler.removeCallbacks(progressUpdater);
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Video Pe Photo");
        shareIntent.setType("video/*");
        // FileProvider.getUriForFile throws IllegalArgumentException if the path is not covered by
        // the paths configured for the "<package>.provider" authority.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(videoPath)));
        String link = "http://play.google.com/store/apps/details?id=" + getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "You can also create your own motion image using this app--\n\n" + link
        );
        startActivity(Intent.createChooser(shareIntent, "Where to Share?"));
    }

    /**
     * Single entry point to the delete dialog, used by the delete button and by both interstitial
     * close callbacks. The player reset runs only when the player exists; the dialog is shown in
     * either case.
     */
    private void pauseAndConfirmDelete() {
        if (videoView != null) {
            // Paused as the play button pauses, so a No leaves the screen ready to play on.
            videoView.pause();
            progressHandler.removeCallbacks(progressUpdater);
            playButton.setBackgroundResource(R.drawable.ic_play);
            playButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
            isPlaying = false;
        }
        // Shown after the pause so the video is stopped while the user decides.
        showDeleteDialog();
    }


}
