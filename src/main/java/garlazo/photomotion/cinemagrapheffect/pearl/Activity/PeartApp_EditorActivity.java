/*
 * Runs the photo-motion editor. It decodes one picture into a new Project, shows its rendering in
 * a zoomable view, and turns touches into control points, mask or erase strokes, or range
 * selections, depending on the tool number that toolController reports. Touches, EditorListener
 * callbacks and scale gestures all end in refreshPreview, which gets a bitmap from shapeRegistry,
 * lets toolController draw its overlay and puts the result on screen. The play and save buttons
 * may show an interstitial first, and pendingAction tells the ad's close callback which action to
 * finish. Saving opens a dialog for duration and size, then starts a VideoSaveTask that is carried
 * across configuration changes.
 */
package garlazo.photomotion.cinemagrapheffect.pearl.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import garlazo.photomotion.cinemagrapheffect.pearl.R;
import garlazo.photomotion.cinemagrapheffect.pearl.Views.MotionView;
import garlazo.photomotion.cinemagrapheffect.pearl.Views.ZoomableImageView;

import unnamed.ApiKeys;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.ControlPoint;
import unnamed.ImageUtils;
import unnamed.KeyStrings;
import unnamed.MaskToolController;
import unnamed.ProjectDatabase;
import unnamed.Project;
import unnamed.ShapeRegistry;
import unnamed.VideoSaveTask;

@SuppressLint("WrongConstant")
public class PeartApp_EditorActivity extends AppCompatActivity {
	/**
	 * Assigned only in showSaveDialog, from the same ProjectDatabase.getInstance call that
	 * dataStore uses when the activity is constructed.
	 */
	private ProjectDatabase projectStore;
	private ImageView detailsImageView;
	ImageView saveImageButton, backButton;
	private ZoomableImageView zoomImageView;
	private Project project;
	/**
	 * Initialised while the activity object is built, before onCreate. Every project read and
	 * write in the editor goes through it.
	 */
	private ProjectDatabase dataStore = ProjectDatabase.getInstance(this);
	private ShapeRegistry shapeRegistry;
	/**
	 * Becomes true only after openProject accepts a project. While it is false, touches are
	 * ignored and refreshPreview and HistoryListener do nothing.
	 */
	private boolean projectLoaded = false;
	/**
	 * renderedBitmap holds the last frame from refreshPreview, and the brush previews size their
	 * bitmaps from it. maskBitmap and overlayBitmap are made fresh on each erase or mask
	 * touch-down.
	 */
	private Bitmap renderedBitmap, maskBitmap, overlayBitmap;

	/**
	 * touchX and touchY are the ACTION_DOWN point in image coordinates. idealSize is the even
	 * output size that the save dialog highlights.
	 */
	private float touchX, touchY, idealSize;
	/**
	 * Caps both the decode target in loadImageFromUri and the top of the resolution bar.
	 */
	public static int maxSize = 1080;
	/**
	 * With the defaults, midSize is (600 + 1080) / 2 = 840.
	 */
	public static int minSize = 600, midSize = (minSize + maxSize) / 2;

	private Dialog saveDialog;
	/**
	 * Set on ACTION_DOWN and cleared on ACTION_UP. ACTION_MOVE does nothing unless it is set.
	 */
	private boolean touching = false;
	private MotionView motionView;

	private MaskToolController toolController;

	/**
	 * The point created on ACTION_DOWN. Tools 1 and 5 move it and store it again on later events.
	 */
	private ControlPoint currentPoint;
	private NumberFormat numberFormat;
	SeekBar speedSeekBar, resolutionSeekBar;
	TextView speedText, resolutionText, idealTextView, saveButton, dialogHeader;
	/**
	 * Points laid down by the current tool-5 stroke. A new list replaces it when a stroke starts
	 * on a point that is not yet registered.
	 */
	private List<ControlPoint> strokeList = new CopyOnWriteArrayList<ControlPoint>();

	public static ImageView playButton;
	private boolean previewEnabled = false;
	/**
	 * Set by exportVideo, or taken back from a retained instance in showSaveDialog. Cleared when
	 * the export reports that it has saved.
	 */
	private VideoSaveTask exportTask;
	public static Activity activity;
	/**
	 * 0 means open the save dialog, and 1 means toggle playback, once the interstitial closes. 2
	 * leads to no action in the close callbacks.
	 */
	private int pendingAction;

	private com.facebook.ads.InterstitialAd interstitialAd;

	private com.google.android.gms.ads.InterstitialAd adMobInterstitialAd;
	private RelativeLayout loaderLayout;
	/**
	 * Counts play taps since the last ad attempt and runs from 0 to 3.
	 */
	int clickCount = 0;
	static {
		// Runs once when the class loads, before any instance exists, so AppCompat can inflate
		// vector drawables from resources.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	/**
	 * Asks adMobInterstitialAd for a new ad. It is called at setup and again after each close, so
	 * a loaded ad can be ready for the next prompt.
	 */
	private void loadAd() {
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
		adMobInterstitialAd.loadAd(adRequest);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(garlazo.photomotion.cinemagrapheffect.pearl.R.layout.demo_start);
		AppUtils.setPrimaryBars(this);

		// Hides the status bar for the editor window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.activity = this;

		backButton = findViewById(garlazo.photomotion.cinemagrapheffect.pearl.R.id.iv_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		zoomImageView = findViewById(garlazo.photomotion.cinemagrapheffect.pearl.R.id.img_zoomview);
		detailsImageView = findViewById(garlazo.photomotion.cinemagrapheffect.pearl.R.id.img_main_details_layout);
		playButton = findViewById(garlazo.photomotion.cinemagrapheffect.pearl.R.id.img_play);
		saveImageButton = findViewById(garlazo.photomotion.cinemagrapheffect.pearl.R.id.img_save);

		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// every fourth tap tries to show an interstitial before toggling playback
				if (clickCount == 3) {

					// Tells the ad close callbacks that this prompt belongs to a play toggle.
					pendingAction = 1;
					// With neither ad ready, the toggle happens at once with no waiting.
					if (!interstitialAd.isAdLoaded() && !adMobInterstitialAd.isLoaded()) {
						toolController.closeOptions();
						if (toolController.isPlaying()) {
							toolController.pause();
							playButton.setImageResource(R.drawable.play_click_unclick);
							// The pause branch resets the counter and returns here. The play
							// branch falls through to the reset at the end of the block.
							clickCount = 0;
							return;
						} else {
							toolController.play();
							playButton.setImageResource(R.drawable.pause_click_unclick);
						}
					} else {
						// The loader covers the screen during the 2000 ms wait. Whichever path
						// runs after the wait hides it again.
						loaderLayout.setVisibility(View.VISIBLE);
						// After 2000 ms the state is checked again. This handler tries
						// interstitialAd first, while the save button tries adMobInterstitialAd first.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if (interstitialAd != null && interstitialAd.isAdLoaded()) {
									interstitialAd.show();
									loaderLayout.setVisibility(View.GONE);
								} else if (adMobInterstitialAd != null && adMobInterstitialAd.isLoaded()) {
									adMobInterstitialAd.show();
									loaderLayout.setVisibility(View.GONE);
								} else {
									loaderLayout.setVisibility(View.GONE);
									toolController.closeOptions();
									if (toolController.isPlaying()) {
										toolController.pause();
										playButton.setImageResource(R.drawable.play_click_unclick);
									} else {
										toolController.play();
										playButton.setImageResource(R.drawable.pause_click_unclick);
										// The extra ad is shown only when playback has just
										// started and startAppKey is not empty.
										if (!KeyStrings.startAppKey.equalsIgnoreCase("")) {
											StartAppAd.showAd(PeartApp_EditorActivity.this);
										}
									}
								}
							}
						}, 2000);
					}
					// Reached on the ad path and on the play path, so the next three taps toggle
					// with no prompt.
					clickCount = 0;
				}

				else {
					// Taps one to three toggle playback straight away.
					clickCount++;
					toolController.closeOptions();
					if (toolController.isPlaying()) {
						toolController.pause();
						playButton.setImageResource(R.drawable.play_click_unclick);
					} else {
						toolController.play();
						playButton.setImageResource(R.drawable.pause_click_unclick);
					}
				}

			}
		});

		loaderLayout = findViewById(garlazo.photomotion.cinemagrapheffect.pearl.R.id.rvloader);
		saveImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Marks this prompt as a save, so a closing ad opens the save dialog.
				pendingAction = 0;
				// The click handlers use both ad objects. onCreate creates them further down,
				// before any tap can arrive.
				if (!interstitialAd.isAdLoaded() && !adMobInterstitialAd.isLoaded()) {
					toolController.closeOptions();
					toolController.pause();
					zoomImageView.resetZoom();
					playButton.setImageResource(R.drawable.play_click_unclick);
					AppConstants.adsAllowed = false;
					showSaveDialog();
					return;
				} else {
					loaderLayout.setVisibility(View.VISIBLE);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							// The save path checks adMobInterstitialAd before interstitialAd. If
							// neither is ready after the wait, the dialog opens directly.
							if (adMobInterstitialAd != null && adMobInterstitialAd.isLoaded()) {
								adMobInterstitialAd.show();
								loaderLayout.setVisibility(View.GONE);
							} else if (interstitialAd != null && interstitialAd.isAdLoaded()) {
								interstitialAd.show();
								loaderLayout.setVisibility(View.GONE);
							} else {
								loaderLayout.setVisibility(View.GONE);
								toolController.closeOptions();
								toolController.pause();
								zoomImageView.resetZoom();
								playButton.setImageResource(R.drawable.play_click_unclick);
								AppConstants.adsAllowed = false;
								showSaveDialog();
								if (!KeyStrings.startAppKey.equalsIgnoreCase("")) {
									StartAppAd.showAd(PeartApp_EditorActivity.this);
								}
							}
						}
					}, 2000);
				}

			}
		});

		detailsImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		detailsImageView.setVisibility(View.VISIBLE);
		motionView = findViewById(garlazo.photomotion.cinemagrapheffect.pearl.R.id.img_motion_view);
		// The magnifier stays hidden until a tool 2, 3 or 6 touch starts.
		motionView.setVisibility(View.INVISIBLE);

		// A hardware layer for the zoomable image, which refreshPreview redraws on every touch
		// step.
		zoomImageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

		// The controller gets the activity and EditorListener before any tool state is read below.
		toolController = toolController.getInstance(this);
		toolController.setToolListener(new EditorListener());

		zoomImageView.setScaleListener(new ScaleListener());
		zoomImageView.setOnTouchListener(new TouchListener());

		// Tool 7 is the only tool that starts with zooming enabled.
		if (toolController.getCurrentTool() == 7) {
			zoomImageView.setZoomAtivado(true);
		} else {
			zoomImageView.setZoomAtivado(false);
		}

		Intent intent = getIntent();

		String action = intent.getAction();

		String type = intent.getType();

		// A share intent is read only on first creation. A recreated activity keeps whatever URI
		// AppConstants already holds.
		if (savedInstanceState == null) {
			if (Intent.ACTION_SEND.equals(action) && type != null) {
				if (type.startsWith("image/")) {
					Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

					AppConstants.photoUri = imageUri;
					// A share opens the editor first: no start screen has set the app's folders yet.
					PeartApp_HomeActivity.createStorageFolders(this);
				}
			}

		}
		// Runs on every onCreate, including recreation, and each run builds a new project from
		// AppConstants.photoUri.
		loadImageFromUri(AppConstants.photoUri);

		adMobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

		// When adsEnabled is false, no unit id is set and loadAd is never called. Both buttons
		// then take their direct paths.
		if (KeyStrings.adsEnabled) {
			try {
				adMobInterstitialAd.setAdUnitId(ApiKeys.pickRandomKey2());

				adMobInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
						super.onAdFailedToLoad(errorCode);
					}

					@Override
					public void onAdClosed() {
						// Finishes the action the ad interrupted. The save branch matches the
						// no-ad path of the save button.
						if (pendingAction == 0) {
							loaderLayout.setVisibility(View.GONE);
							toolController.closeOptions();
							toolController.pause();
							zoomImageView.resetZoom();
							playButton.setImageResource(R.drawable.play_click_unclick);
							AppConstants.adsAllowed = false;
							showSaveDialog();

						} else if (pendingAction == 1) {
							loaderLayout.setVisibility(View.GONE);
							toolController.closeOptions();
							if (toolController.isPlaying()) {
								toolController.pause();
								playButton.setImageResource(R.drawable.play_click_unclick);
								// Pausing returns before loadAd, so the reload below runs only
								// after the save branch or the play branch.
								return;
							} else {
								toolController.play();
								playButton.setImageResource(R.drawable.pause_click_unclick);
							}
						} else if (pendingAction == 2) {

						}
						loadAd();
					}

					@Override
					public void onAdLoaded() {

					}

				});

				loadAd();

			} catch (Exception e) {

			}
		}

		// Created whether or not ads are enabled, so the isAdLoaded checks in the click handlers
		// always have an object to call.
		interstitialAd = new com.facebook.ads.InterstitialAd(this, ApiKeys.pickRandomKey1());
		if (KeyStrings.adsEnabled) {
			interstitialAd.loadAd();
			try {
				interstitialAd.setAdListener(new InterstitialAdListener() {
					@Override
					public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
						// Does the same as the other close callback, based on pendingAction, and
						// then loads the next ad.
						if (pendingAction == 0) {
							loaderLayout.setVisibility(View.GONE);
							toolController.closeOptions();
							toolController.pause();
							zoomImageView.resetZoom();
							playButton.setImageResource(R.drawable.play_click_unclick);
							AppConstants.adsAllowed = false;
							showSaveDialog();
						} else if (pendingAction == 1) {
							loaderLayout.setVisibility(View.GONE);
							toolController.closeOptions();
							if (toolController.isPlaying()) {
								toolController.pause();
								playButton.setImageResource(R.drawable.play_click_unclick);
								return;
							} else {
								toolController.play();
								playButton.setImageResource(R.drawable.pause_click_unclick);
							}
						} else if (pendingAction == 2) {

						}
						interstitialAd.loadAd();
					}

					@Override
					public void onAdLoaded(com.facebook.ads.Ad ad) {
					}

					@Override
					public void onAdClicked(com.facebook.ads.Ad ad) {

					}

					@Override
					public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

					}

					@Override
					public void onLoggingImpression(com.facebook.ads.Ad ad) {
					}

					@Override
					public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
					}
				});
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Gets callbacks from VideoSaveTask. Saving and failing both undo the orientation lock and the
	 * touch-outside block that exportVideo sets.
	 */
	class ExportListener implements VideoSaveTask.VideoSaveListener {

		@Override
		public void onStart(int size) {

		}

		@Override
		public void onProgress(int progress) {

		}

		@Override
		public void onSaved(File file) {
			// Clearing the task means a later configuration change has no finished task to hand
			// on.
			exportTask = null;

			setFinishOnTouchOutside(true);

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

			ImageUtils.openVideo(PeartApp_EditorActivity.this, file);

		}

		@Override
		public void onError(final String message) {

			// The message goes through runOnUiThread, so it also shows when the task reports from
			// another thread.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {

					AppUtils.showLongMessage(PeartApp_EditorActivity.this, message);
				}
			});

			setFinishOnTouchOutside(true);

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
	}

	/**
	 * Scales the tool controller's mask by project.getScale before storing it, which is the
	 * reverse of what openProject does. With scale 0.5, an 800x600 mask is stored at 400x300. A
	 * null mask leaves the project unchanged.
	 */
	private void applyScaledBitmap(Bitmap mask) {

		if (mask != null) {
			Bitmap scaledMask = Bitmap.createScaledBitmap(mask, Math.round(mask.getWidth() * project.getScale()),
					Math.round(mask.getHeight() * project.getScale()), true);

			project.setMask(scaledMask);

			// The database write runs in ApplyBitmapTask, off the main thread.
			new ApplyBitmapTask().execute();
		}
	}

	/**
	 * Reacts to toolController's panel and tool changes. Most tool switches turn zoom off and
	 * redraw, while onZoom turns zoom on.
	 */
	class EditorListener implements MaskToolController.ToolListener {

		@Override
		public void onShow() {

			detailsImageView.setVisibility(View.INVISIBLE);

			// Zoom is reset before the panel shows, so the rendering starts unzoomed.
			zoomImageView.resetZoom();

			if (toolController.getCurrentTool() == 7) {
				zoomImageView.setZoomAtivado(false);
			}

			// The project is reloaded from the store before playback, and playback uses its stored
			// duration for both the controller preview and the registry.
			project.restore(dataStore);

			toolController.setPreviewSpeed(project.getDuration());

			shapeRegistry.setSpeed(project.getDuration());

			shapeRegistry.startPlayback();

		}

		@Override
		public void onHide() {

			// Undoes onShow: tool 7 gets zooming back, the registry is detached and the still
			// frame is redrawn.
			if (toolController.getCurrentTool() == 7) {
				zoomImageView.setZoomAtivado(true);
			}

			if (shapeRegistry != null) {
				shapeRegistry.detach(PeartApp_EditorActivity.this);
			}

			refreshPreview();
		}

		@Override
		public void onSpeedChanged(int value) {

			shapeRegistry.setSpeed(value);
		}

		/**
		 * The value goes to the registry as its speed and is stored as the project's duration,
		 * then written to dataStore at once.
		 */
		@Override
		public void onBrushRadiusChanged(int value) {

			shapeRegistry.setSpeed(value);

			project.setDuration(value);
			project.save(dataStore);
		}

		@Override
		public void onDelete() {

			zoomImageView.setZoomAtivado(false);

			refreshPreview();
		}

		@Override
		public void onZoom() {

			zoomImageView.setZoomAtivado(true);

			refreshPreview();
		}

		@Override
		public void onSequenceSizeChanged(int size, Bitmap circle) {

			if (circle != null) {
				// The preview strip is as wide as the last rendering and 50 px high, filled with
				// black at the controller's default alpha. It needs refreshPreview to have set
				// renderedBitmap already.
				Bitmap brushBitmap = Bitmap.createBitmap(renderedBitmap.getWidth(), 50, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(brushBitmap);
				canvas.drawColor(Color.argb(toolController.getDefaultAlpha(), 0, 0, 0));

				// The circle is centred across the strip, and its top edge sits at y = 25, half
				// the strip height.
				canvas.drawBitmap(circle, brushBitmap.getWidth() / 2 - circle.getWidth() / 2,
						brushBitmap.getHeight() / 2, null);

				detailsImageView.setImageBitmap(brushBitmap);
				detailsImageView.setVisibility(View.VISIBLE);
			}

			else {
				zoomImageView.setZoomAtivado(false);

				refreshPreview();
			}
		}

		@Override
		public void onMotion() {

			zoomImageView.setZoomAtivado(false);

			refreshPreview();
		}

		@Override
		public void onSequence() {

			zoomImageView.setZoomAtivado(false);

			refreshPreview();
		}

		@Override
		public void onMask() {

			zoomImageView.setZoomAtivado(false);

			refreshPreview();
		}

		@Override
		public void onBrushSizeChanged(int size, Bitmap circle) {

			if (circle != null) {
				// A clear bitmap the size of the last rendering, so the brush preview shows at the
				// same scale as the picture.
				Bitmap brushBitmap = Bitmap.createBitmap(renderedBitmap.getWidth(), renderedBitmap.getHeight(),
						Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(brushBitmap);

				// This centres the circle. For a 1080x720 frame and a 100 px circle, it is drawn
				// at (490, 310).
				float xCentral = brushBitmap.getWidth() / 2f - circle.getWidth() / 2f;
				float yCentral = brushBitmap.getHeight() / 2f - circle.getHeight() / 2f;
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setFilterBitmap(true);
				paint.setAlpha(toolController.getDefaultAlpha());
				canvas.drawBitmap(circle, xCentral, yCentral, paint);

				detailsImageView.setImageBitmap(brushBitmap);
				detailsImageView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onErase() {

			zoomImageView.setZoomAtivado(false);

			refreshPreview();
		}

		@Override
		public void onFabDelete() {

			// The selected points leave the project and the registry. An empty selection changes
			// nothing.
			List<ControlPoint> registeredPoints = shapeRegistry.getSelectedPoints();

			if (registeredPoints != null && !registeredPoints.isEmpty()) {

				project.removePoints(dataStore, registeredPoints);

				shapeRegistry.unregister(registeredPoints);
			}

			// The delete button hides whether or not anything was removed.
			toolController.setFabVisible(false);

			zoomImageView.setZoomAtivado(false);

			refreshPreview();
		}

	}

	/**
	 * Redraws on every scale step, so the overlay and the magnifier follow the zoom.
	 */
	class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

		@Override
		public boolean onScale(ScaleGestureDetector detector) {

			refreshPreview();
			return super.onScale(detector);
		}
	}

	/**
	 * Turns single-pointer touches into edits for the current tool. It maps each event into image
	 * coordinates, so stored points do not depend on zoom or scroll.
	 */
	class TouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Returning false leaves the event unhandled while no project is open.
			if (!projectLoaded) {
				return false;
			}

			zoomImageView.getDrawable().getBounds();

			// Playback locks editing, so the frames pushed by HistoryListener are never mixed with
			// edits.
			if (toolController.isPlaying()) {
				return false;
			}

			// map the touch from view coordinates into image coordinates
			int pointerIndex = event.getActionIndex();
			float coordinates[] = {event.getX(pointerIndex),
					event.getY(pointerIndex)};
			Matrix iMatrix = new Matrix();

			// The inverse image matrix takes the view point back to bitmap pixels, and the scroll
			// offset is added afterwards. Under a matrix that scales by 2 and shifts by (100,
			// 100), a touch at (300, 500) becomes (100, 200).
			zoomImageView.getImageMatrix().invert(iMatrix);
			iMatrix.postTranslate(zoomImageView.getScrollX(),
					zoomImageView.getScrollY());
			iMatrix.mapPoints(coordinates);

			float x = coordinates[0];
			float y = coordinates[1];

			// Created on every event at the mapped position with the true flag. Tools 2, 4 and 5
			// use it as the live touch.
			ControlPoint currentTouch = new ControlPoint(x, y, true);

			// Any brush or size preview is hidden as soon as the user touches the image.
			toolController.setBrushPreviewVisible(false);
			toolController.setSizePreviewVisible(false);

			Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			pointPaint.setStyle(Paint.Style.FILL);
			pointPaint.setFilterBitmap(true);
			pointPaint.setColor(Color.RED);

			// getAction keeps the pointer index bits, so second-finger down and up events match
			// none of the three checks and fall through to return false.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				touching = true;
				touchX = x;
				touchY = y;

				currentPoint = new ControlPoint(touchX, touchY, true);

				switch (toolController.getCurrentTool()) {

					// Tool 1 places one point with the false flag. It is added to the project and
					// the registry only if the registry does not know it yet.
					case 1:

						currentPoint = new ControlPoint(touchX, touchY, false);

						if (!shapeRegistry.isRegistered(currentPoint)) {
							project.addPoint(dataStore, currentPoint);
							shapeRegistry.register(currentPoint);
						}

						break;

					// Tool 2 only moves the magnifier while the finger is down. The point is
					// stored on ACTION_UP.
					case 2:

						alignMotionView(event.getX(), event.getY());

						refreshPreview();
						motionView.moveTo(x, y);
						motionView.setVisibility(View.VISIBLE);

						break;

					// Tool 3 erases. A copy of the mask before the stroke is kept, and a red
					// circle marks the brush on a clear overlay of the same size.
					case 3:

						alignMotionView(event.getX(), event.getY());

						toolController.setDrawing(true);
						maskBitmap = toolController.getCurrentBitmap();
						if (maskBitmap != null) {
							// A mutable copy, so the controller's drawing during the stroke does
							// not change this snapshot.
							maskBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
							overlayBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(),
									Bitmap.Config.ARGB_8888);
							Canvas overlayCanvas = new Canvas(overlayBitmap);
							// The radius is divided by the zoom so the circle matches the
							// on-screen brush. A radius of 40 at zoom 2 is 20 image pixels.
							overlayCanvas.drawCircle(touchX, touchY, toolController.getBrushRadius()
									* (1.0f / zoomImageView.getZoomScale()), pointPaint);
						}
						// The controller applies the erase at the touch point, using the current
						// zoom.
						toolController.getEraseBitmap(touchX, touchY, zoomImageView.getZoomScale());

						refreshPreview();
						motionView.moveTo(x, y);
						motionView.setVisibility(View.VISIBLE);

						break;

					// Tool 4 only closes the options panel on touch-down. The selection is built
					// on move and up.
					case 4:

						toolController.closeOptions();

						break;

					// Tool 5 starts a sequence stroke at the touch point. The stroke list is reset
					// only when that point is new.
					case 5:

						currentPoint = new ControlPoint(touchX, touchY, false);

						if (!shapeRegistry.isRegistered(currentPoint)) {

							project.addPoint(dataStore, currentPoint);
							shapeRegistry.register(currentPoint);
							strokeList = new CopyOnWriteArrayList<ControlPoint>();
							strokeList.add(currentPoint);
						}

						break;

					// Tool 6 works like tool 3, but it adds to the mask through getMaskBitmap.
					case 6:

						alignMotionView(event.getX(), event.getY());

						toolController.setDrawing(true);
						maskBitmap = toolController.getCurrentBitmap();
						if (maskBitmap != null) {
							maskBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
							overlayBitmap = Bitmap.createBitmap(maskBitmap.getWidth(),
									maskBitmap.getHeight(),
									Bitmap.Config.ARGB_8888);
							Canvas overlayCanvas = new Canvas(overlayBitmap);
							overlayCanvas.drawCircle(touchX, touchY, toolController.getBrushRadius()
									* (1.0f / zoomImageView.getZoomScale()), pointPaint);
						}
						toolController.getMaskBitmap(touchX, touchY, zoomImageView.getZoomScale());

						refreshPreview();
						motionView.moveTo(x, y);
						motionView.setVisibility(View.VISIBLE);

						break;
				}

				// A second redraw after the tool switch, which also covers tools 1, 4 and 5, since
				// they do not redraw inside the switch.
				refreshPreview();

				return true;
			}

			// Move events still return true without a touch-down in progress, but then they change
			// nothing.
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (touching) {
					switch (toolController.getCurrentTool()) {

						case 1:

							currentPoint.move(x, y);

							break;

						case 2:

							alignMotionView(event.getX(), event.getY());

							refreshPreview();
							motionView.moveTo(x, y);

							break;

						case 3:

							alignMotionView(event.getX(), event.getY());

							toolController.getEraseBitmap(x, y, zoomImageView.getZoomScale());
							if (maskBitmap != null) {

								Canvas overlayCanvas = new Canvas(overlayBitmap);
								overlayCanvas.drawCircle(x, y, toolController.getBrushRadius()
										* (1.0f / zoomImageView.getZoomScale()), pointPaint);
							}

							refreshPreview();
							motionView.moveTo(x, y);

							break;

						case 4:

							// The range runs from the touch-down point to the current touch. The
							// delete button shows only while the registry reports a complete
							// selection.
							toolController.selectRange(currentPoint, currentTouch);

							if (!shapeRegistry.isComplete()) {

								toolController.setFabVisible(false);

							} else {

								toolController.setFabVisible(true);
							}

							break;

						case 5:

							currentPoint.move(x, y);

							// A new point starts once the finger is one sequence step away,
							// measured in image pixels. A sequence size of 60 at zoom 2 lays a
							// point every 30 image pixels.
							if (currentPoint.distanceTo(currentTouch) >= (toolController.getSequenceSize())
									/ zoomImageView.getZoomScale()) {

								// The current point is stored at its final place before the next
								// point becomes current.
								project.updatePoint(dataStore, currentPoint);

								currentPoint = new ControlPoint(x, y, false);
								project.addPoint(dataStore, currentPoint);
								shapeRegistry.register(currentPoint);
								strokeList.add(currentPoint);
							}

							break;

						case 6:

							alignMotionView(event.getX(), event.getY());

							toolController.getMaskBitmap(x, y, zoomImageView.getZoomScale());
							if (maskBitmap != null) {

								Canvas overlayCanvas = new Canvas(overlayBitmap);
								overlayCanvas.drawCircle(x, y, toolController.getBrushRadius()
										* (1.0f / zoomImageView.getZoomScale()), pointPaint);
							}

							refreshPreview();
							motionView.moveTo(x, y);

							break;
					}

					refreshPreview();
				}
				return true;
			}

			// Ending a touch always hides the magnifier and stores the tool's final state.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				touching = false;
				motionView.setVisibility(View.INVISIBLE);
				switch (toolController.getCurrentTool()) {

					case 1:

						currentPoint.move(x, y);

						project.updatePoint(dataStore, currentPoint);

						break;

					case 2:

						// Tool 2 adds a single point where the finger lifts.
						project.addPoint(dataStore, currentTouch);
						shapeRegistry.register(currentTouch);
						break;

					case 3:

						toolController.setDrawing(false);

						// The controller's finished mask is scaled and stored through
						// applyScaledBitmap before the overlay is updated.
						applyScaledBitmap(toolController.getCurrentBitmap());

						if (maskBitmap != null) {

							Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
							// DST_OUT clears the overlay wherever the snapshot mask is opaque.
							maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
							maskPaint.setFilterBitmap(true);
							maskPaint.setStyle(Paint.Style.FILL);
							Canvas overlayCanvas = new Canvas(overlayBitmap);
							overlayCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
						}

						break;

					case 4:

						toolController.selectRange(currentPoint, currentTouch);

						toolController.setRectVisible(false);

						break;

					case 5:

						currentPoint.move(x, y);

						project.updatePoint(dataStore, currentPoint);

						break;

					case 6:

						toolController.setDrawing(false);

						applyScaledBitmap(toolController.getCurrentBitmap());

						if (maskBitmap != null) {
							Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
							// DST_IN keeps the overlay only where the snapshot mask is opaque.
							maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
							maskPaint.setFilterBitmap(true);
							maskPaint.setStyle(Paint.Style.FILL);
							Canvas overlayCanvas = new Canvas(overlayBitmap);
							overlayCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
						}

						break;
				}

				refreshPreview();
				return true;
			}

			// Any other action, such as cancel or a second-pointer event, is not handled.
			return false;
		}
	}

	/**
	 * Puts each frame rendered by the registry on screen, but only while a project is open and
	 * playing.
	 */
	class HistoryListener implements ShapeRegistry.RenderListener {

		@Override
		public void onRendered(Bitmap rendered) {

			if (projectLoaded && toolController.isPlaying()) {

				zoomImageView.setImageBitmap(rendered);
			}
		}
	}

	// moves the magnifier to the opposite top corner when the touch gets close to it
	@SuppressLint("NewApi")
	private void alignMotionView(float x, float y) {
		// Half the magnifier width is used as a margin. With a 1080 px view and a 300 px
		// magnifier, touches right of 630 near the top move it to the start side, and touches left
		// of 450 move it to the end. Between those values it stays where it is.
		int margin = motionView.getWidth() / 2;

		if (x > zoomImageView.getWidth() - motionView.getWidth() - margin
				&& y < zoomImageView.getY() + motionView.getHeight() + margin) {
			RelativeLayout.LayoutParams motionParams = (RelativeLayout.LayoutParams) motionView
					.getLayoutParams();
			motionParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
			motionParams.addRule(RelativeLayout.ALIGN_PARENT_START);
			motionView.setLayoutParams(motionParams);
		}

		if (x < motionView.getWidth() + margin
				&& y < zoomImageView.getY() + motionView.getHeight() + margin) {
			RelativeLayout.LayoutParams motionParams = (RelativeLayout.LayoutParams) motionView
					.getLayoutParams();
			motionParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
			motionParams.addRule(RelativeLayout.ALIGN_PARENT_END);
			motionView.setLayoutParams(motionParams);
		}
	}

	/**
	 * Reads the image in two passes and builds a new Project from it. Any exception shows
	 * load_image_fail and leaves projectLoaded false.
	 */
	public void loadImageFromUri(Uri imageUri) {
		projectLoaded = false;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the image size and decodes no pixels.
		options.inJustDecodeBounds = true;

		try {
			InputStream input = this.getContentResolver().openInputStream(imageUri);

			BitmapFactory.decodeStream(input, null, options);
			input.close();

			// The target is the longer side, capped at maxSize. A 4000x3000 photo gives 1080, and
			// an 800x600 one gives 800.
			int target = options.outWidth > options.outHeight ? options.outWidth : options.outHeight;
			target = target > maxSize ? maxSize : target;

			options.inSampleSize = ImageUtils.calculateInSampleSize(options, target, target);

			options.inJustDecodeBounds = false;

			// The first stream has been read to the end, so a new one is opened for the full
			// decode.
			input = this.getContentResolver().openInputStream(imageUri);
			Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
			input.close();

			// The name is app_name plus a random number from 0 to 999999. It also serves as the
			// saved file's name.
			String projectName = getResources().getString(
					garlazo.photomotion.cinemagrapheffect.pearl.R.string.app_name)
					+ "_" + (int) (Math.random() * 1000000);

			// The project gets a mutable copy of the decoded bitmap and whatever saveBitmap
			// returns for the original.
			Project newProject = new Project(projectName, bitmap.copy(Bitmap.Config.ARGB_8888, true),
					ImageUtils.saveBitmap(this, bitmap, projectName));

			// The decode target becomes the project's starting output size, which the save dialog
			// reads.
			newProject.setSize(target);

			newProject.attach(dataStore);

			openProject(newProject);

		} catch (Exception e) {
			AppUtils.showLongMessage(this, getResources().getString(
					garlazo.photomotion.cinemagrapheffect.pearl.R.string.load_image_fail));
		}
	}

	/**
	 * Clears the previous session, then opens the project if it already has a preview or prepare
	 * succeeds. Otherwise it only persists it, and projectLoaded stays false.
	 */
	private void openProject(Project project) {

		resetProject();

		if (project.getPreview() != null || project.prepare(this, dataStore)) {

			detailsImageView.setClickable(false);

			SharedPreferences.Editor preferencesEditor = getSharedPreferences(
					getString(garlazo.photomotion.cinemagrapheffect.pearl.R.string.preference_file_key),
					MODE_PRIVATE).edit();
			// commit writes the id to the preferences file synchronously before editing starts.
			preferencesEditor.putLong("idUltimoProjeto", project.getId());
			preferencesEditor.commit();

			this.project = project;

			projectLoaded = true;

			toolController.setProjectLoaded(true);

			Bitmap bitmap = project.getMask();
			if (bitmap != null) {
				// The stored mask is scaled by 1 / scale for the controller. With scale 0.5, a
				// 400x300 mask becomes 800x600, and applyScaledBitmap reverses this.
				toolController.setSourceBitmap(Bitmap.createScaledBitmap(bitmap,
						Math.round(project.getMask().getWidth() * (1 / project.getScale())),
						Math.round(project.getMask().getHeight() * (1 / project.getScale())),
						true));
			}

			// A new registry is built for each opened project, and its frames go to
			// HistoryListener.
			shapeRegistry = ShapeRegistry.forProject(this.project);
			shapeRegistry.setRenderListener(new HistoryListener());
			refreshPreview();

		} else {
			project.persist(dataStore);
		}
	}

	/**
	 * The old registry is detached, and playback paused, only if a project was opened before. The
	 * tool, zoom and loaded flags are reset either way.
	 */
	private void resetProject() {

		if (shapeRegistry != null) {
			shapeRegistry.detach(this);

			toolController.pause();
		}

		projectLoaded = false;

		toolController.resetTool();

		toolController.setProjectLoaded(false);

		zoomImageView.resetZoom();
	}

	@Override
	protected void onPause() {

		super.onPause();

		// Playback stops whenever the activity leaves the foreground.
		toolController.pause();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Redraws the current project. It does nothing until a project is loaded.
	 */
	public void refreshPreview() {

		if (projectLoaded) {

			detailsImageView.setVisibility(View.INVISIBLE);
			// The registry renders for the current zoom. The controller then draws its overlay
			// onto that same bitmap.
			renderedBitmap = shapeRegistry.getRenderedBitmap(previewEnabled, zoomImageView.getZoomScale());

			toolController.drawOverlay(renderedBitmap, zoomImageView.getZoomScale());

			// Only tools 2, 3 and 6 show the magnifier, so only they copy the new frame into it.
			if (toolController.getCurrentTool() == 3 || toolController.getCurrentTool() == 6 || toolController.getCurrentTool() == 2) {
				motionView.setImage(renderedBitmap, zoomImageView.getZoomScale());
				motionView.invalidate();
			}

			zoomImageView.setImageBitmap(renderedBitmap);

			zoomImageView.invalidate();
		}
	}

	/**
	 * Writes the project to dataStore on a background thread and returns nothing.
	 */
	class ApplyBitmapTask extends AsyncTask<Object, Void, Object> {

		@Override
		protected Object doInBackground(Object... params) {

			project.save(dataStore);

			return null;
		}

	}

	/**
	 * Builds the save dialog. The speed bar sets the project's duration and the resolution bar
	 * sets its size, and the save button passes both to exportVideo.
	 */
	@SuppressLint("SetTextI18n")
	private void showSaveDialog() {
		saveDialog = new Dialog(this, garlazo.photomotion.cinemagrapheffect.pearl.R.style.CustomDialog);
		saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		saveDialog.setContentView(garlazo.photomotion.cinemagrapheffect.pearl.R.layout.dialog_save);
		speedText = saveDialog.findViewById(garlazo.photomotion.cinemagrapheffect.pearl.R.id.txt_speed);
		resolutionText = saveDialog.findViewById(garlazo.photomotion.cinemagrapheffect.pearl.R.id.txt_resolution);
		speedSeekBar = saveDialog.findViewById(garlazo.photomotion.cinemagrapheffect.pearl.R.id.sb_speed);
		resolutionSeekBar = saveDialog.findViewById(garlazo.photomotion.cinemagrapheffect.pearl.R.id.sb_resolution);
		idealTextView = saveDialog.findViewById(garlazo.photomotion.cinemagrapheffect.pearl.R.id.txt_ideal);
		saveButton = saveDialog.findViewById(garlazo.photomotion.cinemagrapheffect.pearl.R.id.atv_save);
		dialogHeader = saveDialog.findViewById(garlazo.photomotion.cinemagrapheffect.pearl.R.id.dialog_clear_txt_header);
		dialogHeader.setText("SAVE VIDEO");

		projectStore = ProjectDatabase.getInstance(this);
		// The field is replaced with a copy loaded fresh from the store, so the dialog and the
		// export use stored data and not the editor's in-memory object.
		project = projectStore.loadProject(project.getId());

		project.prepare(this, projectStore);

		speedSeekBar.setMax(8000);

		speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				// The progress from 0 to 8000 maps to a duration of 10000 minus progress ms. 0
				// gives 10 s and 8000 gives 2 s. The change stays in the in-memory project that
				// exportVideo reads.
				int videoSpeed = 10000 - Math.round((progress / (float) seekBar.getMax()) * 8000);
				project.setDuration(videoSpeed);
				speedText.setText(numberFormat.format(project.getDuration() / 1000f) + " "
						+ getResources().getString(garlazo.photomotion.cinemagrapheffect.pearl.R.string.seconds));
			}
		});

		// Must exist before the setProgress calls below, because the speed listener formats with
		// it.
		numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(1);

		// Durations under 6000 ms start the bar at 6 s.
		int duration = project.getDuration() < 6000 ? 6000 : project.getDuration();

		// A SeekBar calls its listener only when the value changes. Stepping through 1 and 2 first
		// makes the listener run for the final value even when the bar already held it.
		speedSeekBar.setProgress(1);
		speedSeekBar.setProgress(2);
		// A duration of 7000 gives progress 3000. A duration above 10000 gives a negative value,
		// which the bar clamps to 0.
		speedSeekBar.setProgress(10000 - duration);

		// The bar spans 1080 - 600 = 480 steps, one per pixel.
		resolutionSeekBar.setMax(maxSize - minSize);
		resolutionSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				// Progress is added to minSize and odd results are raised by one. Progress 123
				// gives 723, which becomes 724.
				int videoResolution = minSize + Math.round((progress / (float) seekBar.getMax())
						* (maxSize - minSize));

				if (videoResolution % 2 != 0) {
					videoResolution++;
				}

				String videoResolutionText = "";
				// The bar value sets the longer side. For a 1600x900 project, 724 becomes
				// "724x407", since 724 × 0.5625 rounds to 407.
				if (project.getWidth() > project.getHeight()) {

					videoResolutionText = videoResolution + "x"
							+ Math.round(videoResolution * ((float) project.getHeight() / project.getWidth()));

				} else {

					videoResolutionText = Math.round(videoResolution * ((float) project.getWidth() / project.getHeight()))
							+ " x " + videoResolution;
				}

				resolutionText.setText(videoResolutionText);

				// The ideal label is highlighted only when the chosen size equals idealSize
				// exactly.
				if (videoResolution == (int) idealSize) {

					idealTextView.setTextColor((ImageUtils.getColor(PeartApp_EditorActivity.this,
							garlazo.photomotion.cinemagrapheffect.pearl.R.color.ideal_txt_color_active)));
				} else {

					idealTextView.setTextColor((ImageUtils.getColor(PeartApp_EditorActivity.this,
							garlazo.photomotion.cinemagrapheffect.pearl.R.color.ideal_txt_color_de_active)));
				}

				// The chosen size goes to the in-memory project, and exportVideo passes it to the
				// task.
				project.setSize(videoResolution);
			}
		});

		// The longer side, capped at maxSize and rounded up to an even number. A 1001x700 project
		// gives 1002.
		idealSize = Math.min(Math.max(project.getHeight(), project.getWidth()), maxSize);
		idealSize = idealSize % 2 != 0 ? ++idealSize : idealSize;
		int size = project.getSize();
		VideoSaveTask lastTask;
		// A size below 600 gives negative progress, which the bar clamps to 0, so the dialog opens
		// at 600.
		if (size > midSize) {

			resolutionSeekBar.setProgress(1);
			resolutionSeekBar.setProgress(2);
			resolutionSeekBar.setProgress(size - minSize);

			idealTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					resolutionSeekBar.setProgress((int) idealSize - minSize);
				}
			});

			setFinishOnTouchOutside(true);

			// A task kept through onRetainCustomNonConfigurationInstance is collected here when
			// the dialog opens.
			lastTask = (VideoSaveTask) getLastCustomNonConfigurationInstance();

		} else {

			resolutionSeekBar.setProgress(1);
			resolutionSeekBar.setProgress(2);
			resolutionSeekBar.setProgress(size - minSize);

			idealTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					resolutionSeekBar.setProgress((int) idealSize - minSize);
				}
			});

			setFinishOnTouchOutside(true);

			lastTask = (VideoSaveTask) getLastCustomNonConfigurationInstance();

		}

		// A task handed back from getLastCustomNonConfigurationInstance() is rebound to this activity.
		// While it is still busy, its progress is shown again and tapping outside may not finish the
		// activity.
		if (lastTask != null) {
			exportTask = lastTask;
			exportTask.setContext(this);

			if (exportTask.isBusy()) {

				setFinishOnTouchOutside(false);

				exportTask.showProgress();
			}
		}

		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The export starts before the dialog closes, and it reads the duration and size
				// chosen above.
				exportVideo();
				saveDialog.dismiss();
			}
		});

		saveDialog.show();

	}

	/**
	 * Before a configuration change, the running task's progress is dismissed and the task is
	 * handed to the next activity instance.
	 */
	@Override
	public Object onRetainCustomNonConfigurationInstance() {

		if (exportTask != null) {
			exportTask.dismissProgress();

		}

		return exportTask;
	}

	/**
	 * Locks the orientation and blocks finishing by touching outside for the length of the export.
	 * ExportListener lifts both when the task saves or fails.
	 */
	private void exportVideo() {

		setFinishOnTouchOutside(false);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

		exportTask = new VideoSaveTask(this, project);
		exportTask.setDuration(project.getDuration());
		exportTask.setSize(project.getSize());

		File file = ImageUtils.getOutputFolder(getResources().getString(
				garlazo.photomotion.cinemagrapheffect.pearl.R.string.videos_folder));
		String path = file.getPath();
		String name = project.getFileName();

		// The output goes to the videos folder, named after the project's file name with .mp4
		// added.
		file = new File(path + "/" + name + ".mp4");

		exportTask.setListener(new ExportListener());

		Bitmap watermark = BitmapFactory.decodeResource(getResources(),
				garlazo.photomotion.cinemagrapheffect.pearl.R.drawable.play_click_unclick, null);

		// The task gets the output path and a bitmap decoded from a drawable resource.
		exportTask.execute(file.getPath(), watermark);
	}

	/**
	 * The back button and the toolbar back icon both finish the activity with no confirmation.
	 */
	@Override
	public void onBackPressed() {
		exitEditor();
	}

	private void exitEditor() {
		finish();
	}

}
