/*
 * Plays back a finished video from a file path passed in the launching Intent, and surrounds it
 * with native and interstitial ads. onCreate wires a VideoView, a seek bar whose units are
 * milliseconds, and a play/pause button to the path. A Handler then re-posts progressUpdater every
 * 500 ms to keep the bar and the elapsed-time label in step. Native ads fall back in a chain from
 * AdMob to Facebook to StartApp when a load fails. Back, Home (through an optional interstitial)
 * and Work all end by finishing the app's tracked screens through their static handles and opening
 * either the home or the save screen.
 */
package garlazo.photomotion.cinemagrapheffect.pearl.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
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

/**
 * Screen that previews one saved video and routes the user home or to the save screen. It acts as
 * its own seek-bar listener, so dragging the bar seeks the video only when the touch is released.
 */
@SuppressLint("WrongConstant")
public class PeartApp_VideoPreviewActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

  //Ads
  private com.facebook.ads.InterstitialAd facebookInterstitialAd;
  /**
   * Created in onCreate even when ads are off, so the Home button can always query isLoaded() on
   * it.
   */
  private com.google.android.gms.ads.InterstitialAd adMobInterstitialAd;
  /**
   * Full-screen loader shown during the 2000 ms wait before an interstitial is shown from the Home
   * button.
   */
  private RelativeLayout loaderLayout;
  /**
   * Set to 0 by the Home button; both interstitial close handlers go home only when it is 0, so
   * the navigation happens after the ad is dismissed.
   */
  private int pendingAction;

  /**
   * Static handle to the live preview screen, which other screens use to finish it; cleared in
   * onDestroy only if it still points here.
   */
  public static Activity instance = null;
  ImageView backButton, shareButton, homeButton, workButton;
  SeekBar seekBar;
  VideoView videoView;
  boolean isFromMain = false;
  TextView startTimeView, endTimeView;
  ImageView playButton;
  FrameLayout videoContainer;
  /**
   * Video length in milliseconds, read once the player is prepared; it is also the seek bar's
   * maximum, so progress values are positions in ms.
   */
  int duration;
  /**
   * Mirrors whether the play button last started playback; flipped on each tap and reset to false
   * when playback completes.
   */
  boolean isPlaying = false;
  /**
   * Created on the main thread during construction, so progressUpdater runs on the UI thread and
   * may touch views directly.
   */
  Handler handler = new Handler();
  String fileExtension;
  RelativeLayout adLayout;
  private com.facebook.ads.NativeAd facebookNativeAd;
  private LinearLayout adUnitView;
  private LinearLayout nativeAdContainer;
  /**
   * Built as a field initializer with this activity as context, before onCreate runs.
   */
  private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(PeartApp_VideoPreviewActivity.this);
  /**
   * First ad from the latest StartApp response; stays null until one arrives, which makes
   * startnativeclick a no-op until then.
   */
  private NativeAdDetails nativeAdDetails;
  private ImageView freeAppImage;
  private TextView freeAppTitle;
  /**
   * Row that shows the StartApp "free app" image and title; hidden until a StartApp ad is
   * received.
   */
  private LinearLayout nativeAdLayout;

  /**
   * Each call issues a fresh request on the same AdMob interstitial; it is called once at setup
   * and again after every close, so one may be ready for the next Home tap.
   */
  private void loadInterstitialAd() {
    AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
        .build();
    adMobInterstitialAd.loadAd(adRequest);
  }

  /**
   * Forwards a click on the StartApp native row to the SDK, which handles the ad's destination;
   * nothing happens before an ad has been received.
   */
  public void startnativeclick(View view) {
    if (nativeAdDetails != null) {
      nativeAdDetails.sendClick(PeartApp_VideoPreviewActivity.this);
    }
  }

  /**
   * Head of the native ad fallback chain: AdMob is asked first, and either an app-install or a
   * content ad can fill the same placeholder frame. On failure control passes to
   * loadFacebookNativeAd, whose own failure passes to loadStartAppNativeAd. The StartApp row is
   * hidden first so that only one source shows at a time.
   */
  private void loadNativeAds() {
    nativeAdLayout.setVisibility(View.GONE);
    AdLoader.Builder builder = new AdLoader.Builder(this, ApiKeys.pickRandomKey4());

    builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
      @Override
      public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
        // Clearing the frame before adding the new view keeps one AdMob ad in the placeholder even
        // if several load callbacks arrive.
        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
        NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
            .inflate(R.layout.ad_app_install, null);
        populateAppInstallAd(appInstallAd, adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
      }
    });
    builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
      @Override
      public void onContentAdLoaded(NativeContentAd contentAd) {
        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
        NativeContentAdView adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.ad_content, null);
        populateContentAd(contentAd, adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
      }
    });
    VideoOptions videoOptions = new VideoOptions.Builder()
        .build();
    builder.withNativeAdOptions(new NativeAdOptions.Builder()
        .setVideoOptions(videoOptions)
        .build());
    // Fall back to the Facebook native ad when this one fails to load
    AdLoader adLoader = builder.withAdListener(new AdListener() {
      @Override
      public void onAdFailedToLoad(int errorCode) {
        loadFacebookNativeAd();
      }
    }).build();
    adLoader.loadAd(new AdRequest.Builder().build());

  }

  /**
   * Last fallback in the native chain. On success the row is made visible and the first returned
   * ad fills the image and title, with an impression sent right away. On failure the row stays
   * hidden and the error is only logged.
   */
  private void loadStartAppNativeAd() {
    AdEventListener listener = new AdEventListener() {

      @Override
      public void onReceiveAd(Ad ad) {
        nativeAdLayout.setVisibility(View.VISIBLE);
        ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();    // get NativeAds list
        // Up to three ads are requested, but only index 0 is used; an empty list leaves any
        // earlier nativeAdDetails in place.
        if (ads.size() > 0) {
          nativeAdDetails = ads.get(0);
        }

        if (nativeAdDetails != null) {

          nativeAdDetails.sendImpression(PeartApp_VideoPreviewActivity.this);
          // The image and title views come from the layout and are null-checked, so a layout
          // without them still records the impression.
          if (freeAppImage != null && freeAppTitle != null) {

            freeAppImage.setEnabled(true);
            freeAppTitle.setEnabled(true);
            freeAppImage.setImageBitmap(nativeAdDetails.getImageBitmap());
            freeAppTitle.setText(nativeAdDetails.getTitle());
          }
        }

      }

      @Override
      public void onFailedToReceiveAd(Ad ad) {
        nativeAdLayout.setVisibility(View.GONE);
        Log.e("MyApplication", "Error while loading Ad");
      }
    };

    // Load an Ad
    startAppNativeAd.loadAd(new NativeAdPreferences()
        .setAdsNumber(3)
        .setAutoBitmapDownload(true)
        .setPrimaryImageSize(3), listener);
  }

  /**
   * Each asset view is registered with the ad view before any text is filled in, and setNativeAd
   * is called last so the SDK sees the finished layout. Headline, body, call to action and
   * advertiser are assumed to be TextViews in R.layout.ad_content.
   */
  private void populateContentAd(NativeContentAd contentAd, NativeContentAdView adView) {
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

    List<com.google.android.gms.ads.formats.NativeAd.Image> images = contentAd.getImages();
    // Only the first image is shown; with no images the image view keeps whatever the layout gives
    // it.
    if (images.size() > 0) {
      ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
    }

    com.google.android.gms.ads.formats.NativeAd.Image logoImage = contentAd.getLogo();

    // A missing logo is made INVISIBLE rather than GONE, so the layout keeps its space and the
    // other views do not shift.
    if (logoImage == null) {
      adView.getLogoView().setVisibility(View.INVISIBLE);
    } else {
      ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
      adView.getLogoView().setVisibility(View.VISIBLE);
    }

    adView.setNativeAd(contentAd);
  }

  /**
   * Fills an app-install ad view, choosing between the video MediaView and a still image according
   * to whether the ad has video. Price, store and star rating are optional; each is set INVISIBLE
   * when null so the layout keeps its shape. setNativeAd runs last, after every asset is
   * registered.
   */
  private void populateAppInstallAd(NativeAppInstallAd appInstallAd, NativeAppInstallAdView adView) {

    // The controller is asked for hasVideoContent below to pick between the video view and the
    // still image.
    VideoController videoController = appInstallAd.getVideoController();

    videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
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

    ((TextView) adView.getHeadlineView()).setText(appInstallAd.getHeadline());
    ((TextView) adView.getBodyView()).setText(appInstallAd.getBody());
    ((Button) adView.getCallToActionView()).setText(appInstallAd.getCallToAction());
    ((ImageView) adView.getIconView()).setImageDrawable(appInstallAd.getIcon().getDrawable());

    MediaView mediaView = adView.findViewById(R.id.appinstall_media);
    ImageView mainImageView = adView.findViewById(R.id.appinstall_image);

    // When videoController.hasVideoContent() is true, the media view is used and the still
    // image is hidden. Otherwise the first image from getImages() is shown, which needs that list
    // to be non-empty.
    if (videoController.hasVideoContent()) {
      adView.setMediaView(mediaView);
      mainImageView.setVisibility(View.GONE);
    } else {
      adView.setImageView(mainImageView);
      mediaView.setVisibility(View.GONE);
      mainImageView.setImageDrawable(appInstallAd.getImages().get(0).getDrawable());
    }

    // Price, store and rating follow the same rule: a null value hides the view but keeps its
    // space.
    if (appInstallAd.getPrice() == null) {
      adView.getPriceView().setVisibility(View.INVISIBLE);
    } else {
      adView.getPriceView().setVisibility(View.VISIBLE);
      ((TextView) adView.getPriceView()).setText(appInstallAd.getPrice());
    }

    if (appInstallAd.getStore() == null) {
      adView.getStoreView().setVisibility(View.INVISIBLE);
    } else {
      adView.getStoreView().setVisibility(View.VISIBLE);
      ((TextView) adView.getStoreView()).setText(appInstallAd.getStore());
    }

    if (appInstallAd.getStarRating() == null) {
      adView.getStarRatingView().setVisibility(View.INVISIBLE);
    } else {
      ((RatingBar) adView.getStarRatingView())
          .setRating(appInstallAd.getStarRating().floatValue());
      adView.getStarRatingView().setVisibility(View.VISIBLE);
    }

    adView.setNativeAd(appInstallAd);
  }

  /**
   * Second step of the native chain, reached when AdMob fails. A new Facebook native ad is created
   * with a randomly picked key from ApiKeys. On load, the ad_unit layout is inflated into
   * native_ad_container and registered for clicks. On error the chain moves on to StartApp, but
   * only while KeyStrings.showAds is on.
   */
  private void loadFacebookNativeAd() {
    nativeAdLayout.setVisibility(View.GONE);

    facebookNativeAd = new com.facebook.ads.NativeAd(this, ApiKeys.pickRandomKey3());

    facebookNativeAd.setAdListener(new NativeAdListener() {

      @Override
      public void onMediaDownloaded(com.facebook.ads.Ad ad) {

      }

      @Override
      public void onError(com.facebook.ads.Ad ad, AdError error) {
        if (KeyStrings.showAds) {
          loadStartAppNativeAd();
        }
      }


      @Override
      public void onAdLoaded(com.facebook.ads.Ad ad) {
        // Drops any view registration the ad object already holds before
        // registerViewForInteraction is called again below.
        if (facebookNativeAd.isAdLoaded()) {
          facebookNativeAd.unregisterView();
        }

        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(PeartApp_VideoPreviewActivity.this);
        // Inflated with attachToRoot false and then added by hand, so the container's layout
        // params apply without attaching twice.
        adUnitView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(adUnitView);

        ImageView nativeAdIcon = adUnitView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adUnitView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adUnitView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adUnitView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adUnitView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = adUnitView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(facebookNativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(facebookNativeAd.getAdSocialContext());
        nativeAdBody.setText(facebookNativeAd.getAdBodyText());
        nativeAdCallToAction.setText(facebookNativeAd.getAdCallToAction());

        // Add the AdChoices icon, then register the title and button as clickable views.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(PeartApp_VideoPreviewActivity.this, facebookNativeAd, true);
        adChoicesContainer.addView(adChoicesView);
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Registers the whole unit for impressions, with the media and icon views filled by the
        // SDK; only the title and call-to-action button react to taps.
        facebookNativeAd.registerViewForInteraction(adUnitView, nativeAdMedia, nativeAdIcon, clickableViews);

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
   * Left empty: dragging moves only the bar, and the video seeks once, when the finger lifts, in
   * onStopTrackingTouch.
   */
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  /**
   * Runs setup in a fixed order. It reads the "videourl" extra, starts native ads if enabled, and
   * wires the video controls only when a path was given. It then builds both interstitials. With a
   * null path the video views stay null and none of the playback listeners are attached.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_video_preview_peartapp);
    AppUtils.setPrimaryBars(this);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    // Set before any other screen can act on it, so openSaveActivity and goToHome can finish this
    // screen through the static handle.
    instance = this;
    Intent intent = getIntent();
    videoPath = intent.getStringExtra("videourl");
    nativeAdLayout = findViewById(R.id.ll_native);
    nativeAdLayout.setVisibility(View.GONE);
    freeAppImage = findViewById(R.id.imgFreeApp);
    freeAppTitle = findViewById(R.id.txtFreeApp);

    // KeyStrings.showAds gates both the native chain here and the interstitial loads below.
    if (KeyStrings.showAds) {
      loadNativeAds();
    }

    if (videoPath != null) {
      isFromMain = intent.getBooleanExtra("isfrommain", false);
      videoView = findViewById(R.id.vvScreen);
      seekBar = findViewById(R.id.sb_video);
      seekBar.setOnSeekBarChangeListener(this);
      startTimeView = findViewById(R.id.tv_start_video);
      endTimeView = findViewById(R.id.tv_end_video);
      playButton = findViewById(R.id.btn_play_video);
      videoContainer = findViewById(R.id.fl_videoview);
      shareButton = findViewById(R.id.iv_share);
      homeButton = findViewById(R.id.iv_home);
      workButton = findViewById(R.id.iv_work);
      backButton = findViewById(R.id.iv_back);
      backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onBackPressed();
        }
      });
      shareButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          shareVideo();
        }
      });
      homeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Marks the pending action as going home, so the interstitial close handlers navigate
          // home after the ad is dismissed.
          pendingAction = 0;

          // Show a loaded interstitial after a short loader delay, otherwise go straight home
          if (facebookInterstitialAd.isAdLoaded() || adMobInterstitialAd.isLoaded()) {
            loaderLayout.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {

                if (adMobInterstitialAd != null && adMobInterstitialAd.isLoaded()) {
                  adMobInterstitialAd.show();
                  loaderLayout.setVisibility(View.GONE);
                } else if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                  facebookInterstitialAd.show();
                  loaderLayout.setVisibility(View.GONE);
                } else {
                  loaderLayout.setVisibility(View.GONE);
                  onBackPressed();
                  if (!KeyStrings.startAppId.equalsIgnoreCase("")) {
                    StartAppAd.showAd(PeartApp_VideoPreviewActivity.this);
                  }
                }
              }
            }, 2000);

          } else {
            onBackPressed();
          }


        }
      });
      workButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          openSaveActivity();
        }
      });

      // Takes the text after the last dot, so "clip.mp4" gives "mp4"; a path with no dot gives the
      // whole path, because lastIndexOf returns -1 and the substring starts at 0.
      fileExtension = videoPath.substring(videoPath.lastIndexOf(".") + 1);
      File file = new File(videoPath);
      videoView.setVideoPath(videoPath);
      videoView.seekTo(100);
      // Asks the media scanner to index the file, so it shows up in gallery apps.
      sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
      videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
          AppUtils.showLongMessage(PeartApp_VideoPreviewActivity.this, "Can't play video!");
          return true;

        }
      });
      videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
          // The duration is known only after preparation. It becomes the bar's maximum, so one bar
          // step equals one millisecond of video.
          videoView.seekTo(100);
          duration = videoView.getDuration();
          seekBar.setMax(duration);
          startTimeView.setText("00:00");
          try {
            endTimeView.setText(formatDuration(duration));
          } catch (ParseException e) {
            e.printStackTrace();
          }
        }
      });
      videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
          playButton.setBackgroundResource(R.drawable.ic_play);
          playButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
          videoView.seekTo(0);
          seekBar.setProgress(0);
          startTimeView.setText("00:00");
          handler.removeCallbacks(progressUpdater);
          isPlaying = false;
        }
      });
      boolean bExist = new File(videoPath).exists();
      playButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Pausing cancels the pending progress tick. Resuming seeks to the bar's current value,
          // so a drag made while paused decides where playback restarts. The first progress tick
          // is then scheduled 500 ms later.
          if (isPlaying) {
            videoView.pause();
            handler.removeCallbacks(progressUpdater);
            playButton.setBackgroundResource(R.drawable.ic_play);
            playButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
          } else {
            videoView.seekTo(seekBar.getProgress());
            videoView.start();
            handler.postDelayed(progressUpdater, 500);
            videoView.setVisibility(View.VISIBLE);
            playButton.setBackgroundResource(R.drawable.ic_pause);
            playButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
          }
          isPlaying = !isPlaying;
        }
      });

    }
    loaderLayout = findViewById(R.id.rvloader);


    // Built whether or not ads are enabled, so the Home button's isLoaded check always has an
    // object to query.
    adMobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

    if (KeyStrings.showAds) {
      try {
        adMobInterstitialAd.setAdUnitId(ApiKeys.pickRandomKey2());
        adMobInterstitialAd.setAdListener(new AdListener() {
          @Override
          public void onAdClosed() {
            if (pendingAction == 0) {
              loaderLayout.setVisibility(View.GONE);
              onBackPressed();
            } else if (pendingAction == 1) {


            } else if (pendingAction == 2) {

            }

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


    // Created with a randomly picked key from ApiKeys; it is loaded only when ads are enabled, and
    // otherwise isAdLoaded stays false.
    facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, ApiKeys.pickRandomKey1());
    if (KeyStrings.showAds) {
      facebookInterstitialAd.loadAd();
      try {
        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
          @Override
          public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

          }

          @Override
          public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
            if (pendingAction == 0) {
              loaderLayout.setVisibility(View.GONE);
              onBackPressed();
            } else if (pendingAction == 1) {
            } else if (pendingAction == 2) {
            }
            // Reloads after each dismissal, so a later Home tap may find a Facebook interstitial
            // ready.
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

      } catch (Exception e) {

      }
    }

  }


  /**
   * Rechecks ad visibility each time the screen returns to the foreground. Any exception from the
   * resume or the check is caught here, so it does not propagate.
   */
  @Override
  protected void onResume() {
    try {
      super.onResume();
      updateAdVisibility();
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

  /**
   * Hides the ad layout when the REMOVE_ADS preference is set or there is no network. For EEA
   * users whose consent is not yet recorded, it shows the consent form instead. In every other
   * case, GOOGLE_PLAY_STORE_USERS_ONLY chooses between loadPlayStoreAds and hiding the layout.
   */
  private void updateAdVisibility() {
    if (AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
      hideAdLayout();
    } else {
      if (!AppUtils.isNetworkAvailable(this)) {
        hideAdLayout();
      } else if (AppPreferences.getInstance().getBoolean("EEA_USER", false)) {
        if (!AppPreferences.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
          AppUtils.showAdConsentForm(this, instance);
        } else {
          if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            loadPlayStoreAds();
          } else {
            hideAdLayout();
          }
        }
      } else {
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
          loadPlayStoreAds();
        } else {
          hideAdLayout();
        }
      }
    }
  }

  private void hideAdLayout() {
    // Looks the view up on every call rather than caching it at creation.
    adLayout = findViewById(R.id.ad_layout);
    adLayout.setVisibility(View.GONE);
  }

  private void loadPlayStoreAds() {

  }

  /**
   * Formats milliseconds as MM:SS. Minutes are not capped at 60: 125000 ms gives 2 min and 125 -
   * 120 = 5 s, which is "02:05", and 3723000 ms gives "62:03".
   */
  public static String formatDuration(long timeInMilliSec) throws ParseException {
    return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(timeInMilliSec),
        TimeUnit.MILLISECONDS.toSeconds(timeInMilliSec) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMilliSec)));
  }

  String videoPath = "";

  /**
   * Runs every 500 ms while playing. Each run copies the player position into the bar and the
   * elapsed label, and re-posts itself. It stops when the position equals duration or the player
   * is no longer playing; in that second case the bar and label are set to the full duration.
   */
  Runnable progressUpdater = new Runnable() {
    @Override
    public void run() {
      if (videoView.isPlaying()) {
        int currentPosition = videoView.getCurrentPosition();
        seekBar.setProgress(currentPosition);
        try {
          startTimeView.setText(formatDuration(currentPosition));
        } catch (ParseException e) {
          e.printStackTrace();
        }
        // An exact match is needed to stop here; any other position schedules the next tick.
        if(currentPosition == duration){
          seekBar.setProgress(0);
          startTimeView.setText("00:00");
          handler.removeCallbacks(progressUpdater);
        }else{
          handler.postDelayed(progressUpdater, 500);
        }
      } else {
        seekBar.setProgress(duration);
        try {
          startTimeView.setText(formatDuration(duration));
        } catch (ParseException e) {
          e.printStackTrace();
        }
        handler.removeCallbacks(progressUpdater);
      }
    }
  };

  int playbackPosition = 0;

  /**
   * Applies the dragged position only when the touch ends, and updates the elapsed label to match.
   * Playback state is left as it was.
   */
  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    int paused = seekBar.getProgress();
    videoView.seekTo(paused);
    try {
      startTimeView.setText(formatDuration(paused));
    } catch (ParseException e) {
      e.printStackTrace();
    }

  }

  /**
   * Pauses playback and stops progress ticks, then offers the video to other apps through a
   * chooser. The file is shared through a FileProvider whose authority is the package name plus
   * ".provider", which must match a provider declared by the app. The message text includes a
   * store link built from the package name.
   */
  private void shareVideo() {
    if (videoView != null) {
      if (videoView.isPlaying()) {
        videoView.pause();
        handler.removeCallbacks(progressUpdater);
      }
    }
    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
    intent.putExtra(Intent.EXTRA_SUBJECT,
        "Video Pe Photo");
    intent.setType("video/*");
    Uri path = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(videoPath));
    intent.putExtra(Intent.EXTRA_STREAM, path);
    String share_link = "http://play.google.com/store/apps/details?id=" + getPackageName();
    intent.putExtra(Intent.EXTRA_TEXT, "You can also create your own motion image using this app--\n\n" + share_link);
    startActivity(Intent.createChooser(intent, "Where to Share?"));
  }

  /**
   * Closes the editing and preview screens through their static handles, this one included, then
   * opens the save screen with is_from_start set to false. The final finish() also covers the case
   * where instance points to another screen.
   */
  private void openSaveActivity() {
    if (videoView != null) {
      if (videoView.isPlaying()) {
        videoView.pause();
      }
    }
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
    Intent intent = new Intent(this, PeartApp_SaveActivity.class);
    intent.putExtra("is_from_start", false);
    startActivity(intent);
    finish();
  }

  /**
   * Same sweep as openSaveActivity, closing the save screen too, but opens the home screen. It is
   * the target of the back button, the Home button and both interstitial close handlers.
   */
  private void goToHome() {
    if (videoView != null) {
      if (videoView.isPlaying()) {
        videoView.pause();
      }
    }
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

    if (ImageListActivity.currentActivity != null) {
      ImageListActivity.currentActivity.finish();
    }
    if (ImageSelectActivity.instance != null) {
      ImageSelectActivity.instance.finish();
    }
    if (PeartApp_SaveActivity.instance != null) {
      PeartApp_SaveActivity.instance.finish();
    }
    startActivity(new Intent(this, PeartApp_HomeActivity.class));
    finish();
  }


  /**
   * Back always goes home through the full screen sweep, instead of returning to the previous
   * screen in the task.
   */
  @Override
  public void onBackPressed() {
      goToHome();
  }

}
