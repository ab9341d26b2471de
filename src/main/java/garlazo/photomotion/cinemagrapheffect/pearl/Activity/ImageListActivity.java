/*
 * Shows the device's image folders as a two-column grid, with one entry per MediaStore bucket and
 * a cover image path for each. onStart creates a Handler around MessageCallback, registers a
 * MediaObserver and requests storage permission. Once permission is granted, message 1001 starts
 * AlbumLoader on a background thread. The loader scans MediaStore and hands its result to the UI
 * thread, and messages 2001, 2002 and 2005 then switch between the progress bar, the grid and the
 * error text. Picking an album opens ImageSelectActivity, and onStop cancels the scan and drops
 * the handler and observer.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import garlazo.photomotion.cinemagrapheffect.pearl.R;

import unnamed.BaseActivity;
import unnamed.AlbumSelectAdapter;
import unnamed.AlbumSelectListener;
import unnamed.AlbumItem;
import unnamed.AppUtils;

@SuppressLint({"WrongConstant"})
public class ImageListActivity extends BaseActivity implements View.OnClickListener, AlbumSelectListener {
    // Set to the newest instance in onCreate and not cleared by this class.
    public static Activity currentActivity;
    AlbumSelectAdapter adapter;
    ImageView backButton;
    RecyclerView recyclerView;
    // Written and read only on the main thread, and set to null in onDestroy.
    private ArrayList<AlbumItem> albumItems;
    private ContentObserver mediaObserver;
    // AlbumLoader reads columns by position: 0 is the bucket id, 1 the bucket name and 2 the file
    // path.
    private final String[] projection = {"bucket_id", "bucket_display_name", "_data"};
    private TextView errorView;
    private Handler handler;
    // runInBackground stops the previous thread before replacing it, so at most one scan runs at a
    // time.
    private Thread loaderThread;
    private ProgressBar progressBar;

    // Builds one AlbumItem per bucket, holding the bucket name and the path of its newest existing
    // file.
    class AlbumLoader implements Runnable {
        private AlbumLoader() {
        }

        @Override
        public void run() {

            // The scan yields to the UI thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // Only the first load shows the progress bar, so a reload keeps the current grid on
            // screen.
            if (adapter == null) {
                sendMessage(2001);
            }
            // The rows are sorted oldest first by date_added, so walking back from the last row
            // visits the newest first.
            Cursor query = getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_added");
            // A null cursor shows the error text instead of the grid.
            if (query == null) {
                sendMessage(2005);
                return;
            }
            // The row count is an upper bound, since most rows share a bucket.
            ArrayList albums = new ArrayList(query.getCount());
            HashSet bucketIds = new HashSet();
            String bucketName;
            String imagePath;
            // For example, with rows A (bucket 1, oldest), B (bucket 2) and C (bucket 1, newest),
            // C becomes bucket 1's cover, B is added for bucket 2, and A is skipped.
            if (query.moveToLast()) {
                do {
                    // Thread.interrupted also clears the flag. A cancelled scan closes its cursor
                    // and posts nothing.
                    if (Thread.interrupted()) {
                        query.close();
                        return;
                    }
                    long bucketId = query.getLong(query.getColumnIndex(projection[0]));
                    bucketName = query.getString(query.getColumnIndex(projection[1]));
                    imagePath = query.getString(query.getColumnIndex(projection[2]));
                    // A missing file does not mark its bucket as seen, so an older file that does
                    // exist can still become that bucket's cover.
                    if (new File(imagePath).exists() && !bucketIds.contains(Long.valueOf(bucketId))) {
                        albums.add(new AlbumItem(bucketName, imagePath));
                        bucketIds.add(Long.valueOf(bucketId));
                    }
                } while (query.moveToPrevious());
            }
            query.close();
            // albumItems is refilled only after the whole scan has finished, on the main thread
            // that reads it when message 2002 arrives.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (albumItems == null) {
                        albumItems = new ArrayList();
                    }
                    albumItems.clear();
                    albumItems.addAll(albums);
                    // This is dropped if onStop has already cleared the handler.
                    sendMessage(2002);
                }
            });
        }
    }

    // The handler is created on the main thread in onStart, so every case here touches views
    // safely.
    class MessageCallback implements Handler.Callback {
        MessageCallback() {
        }

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                // Sent by onPermissionGranted, this starts or restarts the album scan.
                case 1001:
                    showPermissionDialog();
                    break;
                case 2001:
                    // INVISIBLE keeps the view's layout space.
                    progressBar.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.INVISIBLE);
                    break;
                case 2002:
                    // A new adapter is built over the same albumItems list on every load.
                    adapter = new AlbumSelectAdapter(ImageListActivity.this, albumItems);
                    recyclerView.setAdapter(adapter);
                    progressBar.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    updateLayoutForOrientation(getResources().getConfiguration().orientation);
                    break;
                case 2005:
                    progressBar.setVisibility(View.INVISIBLE);
                    errorView.setVisibility(View.VISIBLE);
                    break;
            }
            // Every code counts as handled, including unknown ones.
            return true;
        }
    }

    // Any change under the external images URI reruns the full scan. Callbacks are delivered
    // through the handler that is passed in.
    class MediaObserver extends ContentObserver {
        MediaObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            showPermissionDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_list);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppUtils.setPrimaryBars(this);

        currentActivity = this;

        errorView = findViewById(R.id.text_view_error);
        errorView.setVisibility(View.INVISIBLE);
        progressBar = findViewById(R.id.progress_bar_album_select);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_image_album);
        // Two columns. The orientation hook leaves the span unchanged.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setItemViewCacheSize(1000);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new handler on every start, because onStop clears it.
        handler = new Handler(new MessageCallback());
        mediaObserver = new MediaObserver(handler);
        // With notifyForDescendants false, only changes reported for this exact URI are delivered.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, mediaObserver);
        // No scan starts here. Loading waits for onPermissionGranted to post 1001.
        requestStoragePermission();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The loader is joined first, so no background scan outlives the stop. A UI runnable it
        // already posted can still run, but its sendMessage then finds no handler.
        stopLoaderThread();
        getContentResolver().unregisterContentObserver(mediaObserver);
        mediaObserver = null;
        if (handler != null) {
            // Clears any pending 1001/200x messages so that none of them reach views after
            // stopping.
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
        ((WindowManager) getApplicationContext().getSystemService("window")).getDefaultDisplay().getMetrics(new DisplayMetrics());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 2000 and data is passed back to this activity's caller.
        if (requestCode == 2000 && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    // Despite its name, this starts a new AlbumLoader and cancels any scan already running.
    private void showPermissionDialog() {
        runInBackground(new AlbumLoader());
    }

    @Override
    public void onAlbumSelected(String album) {
        Intent intent = new Intent(this, ImageSelectActivity.class);
        intent.putExtra("name", album);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    private void runInBackground(Runnable runnable) {
        // stopLoaderThread joins, so the calling thread blocks until the old scan reaches its next
        // interruption check.
        stopLoaderThread();
        loaderThread = new Thread(runnable);
        loaderThread.start();
    }

    // Interrupts a running loader thread and waits for it to finish.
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

    // Does nothing when the handler is null, which is how the loader stays quiet after onStop.
    private void sendMessage(int what) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = what;
            msg.sendToTarget();
        }
    }

    @Override
    protected void onPermissionGranted() {
        super.onPermissionGranted();
        Message msg = handler.obtainMessage();
        msg.what = 1001;
        msg.sendToTarget();
    }

    @Override
    protected void onPermissionDenied() {
        super.onPermissionDenied();
        // On denial the grid and the progress bar are hidden, and the error text stays hidden too.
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
        // Lets a loader callback that still arrives create a fresh list instead of reusing this
        // one.
        albumItems = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
