/*
 * Lists the images of one MediaStore album, named by the "name" extra, in a three-column grid, and
 * sends a picked image through a uCrop crop into the editor. Loading starts from
 * onPermissionGranted, which posts a message to the handler built in onStart. That message starts
 * ImageLoadTask on a single loader thread, and the task hands its new list back to the main thread
 * to fill the shared images list and build or refresh the adapter. A ContentObserver registered in
 * onStart reloads on media changes. onStop stops the thread, unregisters the observer and drops
 * the handler, so later messages are discarded.
 */
package garlazo.photomotion.cinemagrapheffect.pearl.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import garlazo.photomotion.cinemagrapheffect.pearl.R;

import unnamed.StoragePermissionActivity;
import unnamed.ImageSelectAdapter;
import unnamed.ImageSelectListener;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.RecentItem;
import unnamed.AppPreferences;

@SuppressLint("WrongConstant")
public class ImageSelectActivity extends StoragePermissionActivity implements View.OnClickListener, ImageSelectListener {

    /**
     * Column order matters: the loader reads index 0 as the row id (kept as the item's timestamp),
     * index 1 as the display name and index 2 as the file path.
     */
    private final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA
    };
    public static Activity instance;
    ImageView backButton;
    TextView titleText;
    private TextView errorView;
    private ProgressBar progressBar;
    RecyclerView recyclerView;
    ImageSelectAdapter adapter;
    List<RecentItem> imageItems;
    private String albumName;
    private Thread loaderThread;
    private Handler handler;
    private ContentObserver mediaObserver;
    /**
     * The list given to the adapter. Later loads only clear and refill it on the main thread, so
     * the adapter keeps the same object; it is null until the first load finishes and is set to
     * null again in onDestroy.
     */
    private ArrayList<RecentItem> images;
    /**
     * exitRequested is set by back and shouldProceed by an image pick; proceedByState checks
     * exitRequested first, so a pending exit wins.
     */
    boolean exitRequested = false;
    boolean shouldProceed = true;
    String selectedImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_select);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppUtils.setPrimaryBars(this);
        albumName = getIntent().getStringExtra("name");
        titleText = findViewById(R.id.atv_title);
        titleText.setText(albumName);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        imageItems = new ArrayList<>();
        errorView = findViewById(R.id.text_view_error);
        errorView.setVisibility(View.INVISIBLE);
        progressBar = findViewById(R.id.progress_bar_image_select);
        recyclerView = findViewById(R.id.rv_image_select);
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setItemViewCacheSize(5000);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Built in onStart because onStop sets it to null; sendMessage checks for null, so
        // messages posted by a background task after stop are silently dropped.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2002: // show the grid, or refresh it when it already exists
                        // The adapter is created only once, on the first finished load; later
                        // loads only notify it, which works because images stays the same list
                        // object.
                        if (adapter == null) {
                            adapter = new ImageSelectAdapter(ImageSelectActivity.this, images);
                            recyclerView.setAdapter(adapter);
                            progressBar.setVisibility(View.INVISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            updateLayoutForOrientation(getResources().getConfiguration().orientation);
                        }else{
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 2001: // show the progress bar
                        progressBar.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.INVISIBLE);
                        break;
                    case 1001: // (re)load the images
                        loadImages();
                        break;
                    case 2005: // show the error text
                        progressBar.setVisibility(View.INVISIBLE);
                        errorView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }
        };
        // Passing the handler makes onChange run on the main thread, where loadImages replaces any
        // running load with a new one.
        mediaObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                loadImages();
            }
        };

        // With notifyForDescendants false, only changes reported on this exact collection Uri
        // trigger a reload.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false,
                mediaObserver);
        // Nothing is queried here; the first load is posted from onPermissionGranted.
        requestStoragePermission();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The thread is stopped before the handler is cleared; join makes this call wait until the
        // task has returned.
        stopLoaderThread();
        getContentResolver().unregisterContentObserver(mediaObserver);
        mediaObserver = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation(newConfig.orientation);
    }

    private void updateLayoutForOrientation(int orientation) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
    }

    /**
     * Each call cancels the previous load before starting a new one, so two loaders never fill
     * images at once.
     */
    private void loadImages() {
        runInBackground(new ImageLoadTask());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With exitRequested true, proceed reaches finish, so both branches close the screen.
        exitRequested = true;
        shouldProceed = false;
        if (AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
            finish();
        } else {
            proceed();
        }
    }

    @Override
    public void onImageSelected(String img_path) {
        // These flags make proceedByState open the cropper, so both branches start the crop.
        selectedImagePath = img_path;
        shouldProceed = true;
        exitRequested = false;
        if (AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
            openCropper();
        } else {
            proceed();
        }
    }



    public void openCropper() {
        Uri sourceUri = Uri.fromFile(new File(selectedImagePath));
        // The output name is the current time in milliseconds plus ".jpg"; for example,
        // 1234567890123 ms gives 1234567890123.jpg in the crop folder.
        String timeStamp = String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".jpg";
        UCrop.Options options = new UCrop.Options();
        // Free-style crop lets the user resize the crop box in both directions.
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        options.setToolbarWidgetColor(getResources().getColor(R.color.white));
        options.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        options.setActiveWidgetColor(getResources().getColor(R.color.colorPrimary));
        // The result comes back to onActivityResult with UCrop.REQUEST_CROP.
        UCrop.of(sourceUri,
                Uri.fromFile(new File(PeartApp_HomeActivity.cropFolder, timeStamp)))
                .withMaxResultSize(android.R.attr.maxWidth, android.R.attr.maxHeight)
                .withOptions(options).start(this);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only a successful crop stores the output and moves on to the editor. A crop error
            // is only logged, and anything else is ignored.
            if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                // The cropped file's Uri is put in the static AppConstants.photoUri before the
                // editor starts.
                AppConstants.photoUri = UCrop.getOutput(data);
                openEditor();
            } else if (resultCode == UCrop.RESULT_ERROR) {
                Log.d("Error is :==>", "" + UCrop.getError(data));
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    private void openEditor() {
        startActivity(new Intent(ImageSelectActivity.this, PeartApp_EditorActivity.class));
    }

    /**
     * Stopping before starting keeps at most one loader thread alive, and this field is only
     * touched from the main thread.
     */
    private void runInBackground(Runnable runnable) {
        stopLoaderThread();
        loaderThread = new Thread(runnable);
        loaderThread.start();
    }

    /**
     * join blocks the main thread until the task ends. The task checks for an interrupt only once
     * per cursor row, so the wait can include a whole running query.
     */
    private void stopLoaderThread() {
        if (loaderThread != null && loaderThread.isAlive()) {
            loaderThread.interrupt();
            try {
                loaderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void sendMessage(int task) {
        sendMessage(task, 0);
    }

    /**
     * arg1 carries the selected count with the message.
     */
    private void sendMessage(int task, int imageCount) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = task;
            message.arg1 = imageCount;
            message.sendToTarget();
        }
    }

    @Override
    protected void onPermissionGranted() {
        // This posts the load message instead of loading directly, so the load starts from the
        // handler's queue on the main thread.
        sendMessage(1001);
    }

    @Override
    protected void onPermissionDenied() {
        // On denial both the grid and the progress bar are hidden, and the error text stays
        // hidden.
        progressBar.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        images = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Keeps earlier selections across reloads. It collects the ids of selected items whose files
     * still exist, queries the album sorted by DATE_ADDED ascending and walks the cursor from last
     * to first, so the newest image comes first. For example, rows added at times 1, 2 and 3
     * appear in the order 3, 2, 1.
     */
    class ImageLoadTask implements Runnable {

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // A null adapter means no grid has been built yet.
            if (adapter == null) {
                // On the first load the progress bar shows until the grid is built at the end.
                sendMessage(2001);
            }
            Set<Long> selected = new HashSet<>();
            int count = 0;
            // A selection survives only if its item's file still exists, and it is matched by id
            // alone.
            if (images != null) {
                final int imageCount = images.size();

                for (int i = 0; i < imageCount; i++) {
                    RecentItem image = images.get(i);
                    if (new File(image.title).exists()) {
                        if (image.selected) {
                            selected.add(image.timestamp);
                        }
                    }
                }
            }
            // The album name is passed as a bound argument to the BUCKET_DISPLAY_NAME = ?
            // selection.
            Cursor cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " =?",
                    new String[]{albumName},
                    MediaStore.Images.Media.DATE_ADDED);
            // A null cursor shows the error text and leaves images unchanged.
            if (cursor == null) {
                sendMessage(2005);
                return;
            }
            // The capacity is the row count, but the final list can be shorter because rows with
            // missing files are skipped.
            ArrayList<RecentItem> latestImages = new ArrayList<>(cursor.getCount());
            if (cursor.moveToLast()) {
                do {
                    // Thread.interrupted also clears the flag. Returning here posts nothing, so
                    // the grid keeps its previous contents.
                    if (Thread.interrupted()) {
                        cursor.close();
                        return;
                    }
                    long timestamp = cursor.getLong(cursor.getColumnIndex(PROJECTION[0]));
                    String displayName = cursor.getString(cursor.getColumnIndex(PROJECTION[1]));
                    String path = cursor.getString(cursor.getColumnIndex(PROJECTION[2]));
                    boolean isSelected = selected.contains(timestamp);
                    // The count is taken before the file check, so a selected row is counted even
                    // if its file is then skipped.
                    if (isSelected) {
                        count++;
                    }
                    if (new File(path).exists()) {
                        RecentItem imageData = new RecentItem(timestamp, displayName, path, isSelected);
                        latestImages.add(imageData);
                    }
                } while (cursor.moveToPrevious());
            }
            cursor.close();
            final int selectedCount = count;
            // The grid reads images on the main thread, so the list is refilled there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // images is null on the first load, or after onDestroy if a task finishes
                    // late.
                    if (images == null) {
                        images = new ArrayList<>();
                    }
                    images.clear();
                    images.addAll(latestImages);
                    sendMessage(2002, selectedCount);
                }
            });
        }
    }

    private void proceed() {
        proceedByState();
    }


    /**
     * If neither flag is set, nothing happens.
     */
    private void proceedByState() {
        if (exitRequested) {
            finish();
        } else if (shouldProceed) {
            openCropper();
        }
    }
}
