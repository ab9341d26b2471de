/*
 * Lists the app's saved videos from the device media store in a two-column grid, and opens a
 * preview screen for the video that is tapped. onCreate sets up the views and a spinner dialog,
 * then starts VideoLoadTask. That task shows the dialog, fills videoList on a worker thread
 * through loadVideos, then returns to the UI thread to wrap the list in a fresh adapter and toggle
 * the empty-state text. Taps are matched to videoList by position, so the list and the adapter
 * must stay in step. What Back does depends on the is_from_start intent extra.
 */
package garlazo.photomotion.cinemagrapheffect.pearl.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import garlazo.photomotion.cinemagrapheffect.pearl.R;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.AppPreferences;
import unnamed.FileListAdapter;
import unnamed.GifItem;
import unnamed.RecyclerTouchListener;
import unnamed.SavedGifsFragment;

@SuppressLint("WrongConstant")
public class PeartApp_SaveActivity extends BaseActivity {
    /**
     * Reassigned in onCreate and onResume, so it holds the most recently created or resumed
     * instance until that one is destroyed.
     */
    public static Activity instance;
    private ImageView backButton;
    private FileListAdapter adapter;
    boolean isFromStart;
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    TextView emptyText;
    /**
     * Set by a grid tap just before openVideoPreview reads its videoPath, so it is non-null
     * whenever that method runs from the tap handler.
     */
    GifItem selectedVideo;
    /**
     * Written by loadVideos on the worker thread and read on the UI thread by the adapter and the
     * tap handler.
     */
    ArrayList<Object> videoList = new ArrayList<>();

    public void openVideoPreview() {
        Intent intent = new Intent(this, PeartApp_VideoCreationPreviewActivity.class);
        // The preview screen receives the video's file path under the "videourl" key.
        intent.putExtra("videourl", this.selectedVideo.videoPath);
        startActivity(intent);
    }

    /**
     * Runs one load: onPreExecute and onPostExecute run on the UI thread around doInBackground on
     * a worker thread, so the dialog stays visible for the whole query.
     */
    class VideoLoadTask extends AsyncTask<Void, String, Boolean> {
        VideoLoadTask() {
        }

        @Override
        protected void onPreExecute() {
            PeartApp_SaveActivity.this.progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return loadVideos();
        }

        @Override
        protected void onPostExecute(Boolean status) {
            showVideos(status);
        }

        /**
         * When status is false nothing is bound: the adapter and the empty text keep their
         * previous state and only the dialog is closed. When status is true, a new adapter over
         * videoList replaces the old one. If every row was filtered out, its count is 0 and the
         * empty text is shown.
         */
        protected void showVideos(Boolean status) {
            if (status) {
                adapter = new FileListAdapter(PeartApp_SaveActivity.this, videoList);
                recyclerView.setAdapter(adapter);
                if (adapter.getItemCount() > 0) {
                    emptyText.setVisibility(View.GONE);
                } else { emptyText.setVisibility(View.VISIBLE); }
            }
            progressDialog.cancel();
        }
    }

    // Collects saved videos from the media store; returns false when nothing matched
    private boolean loadVideos() {
        boolean status = false;
        // Clearing here lets a repeated load start from an empty list instead of appending
        // duplicates.
        if (videoList.size() > 0) {
            videoList.clear();
        }
        // The LIKE pattern matches rows whose file path contains "Live Photo Motion", and ordering
        // by _id descending puts the most recently added videos first.
        Cursor videoCursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "duration", "_display_name", "_data"}, "_data like ? ", new String[]{"%Live Photo Motion%"}, " _id DESC");
        int totalCount = videoCursor.getCount();

        // status turns true as soon as the cursor has rows, even if every row is later skipped.
        // For example, 3 rows with durations 0, 4000 and 0 give status true and a one-item list.
        if (totalCount > 0) {
            status = true;
            videoCursor.moveToFirst();
            for (int i = 0; i < totalCount; i++) {
                GifItem item = new GifItem();
                item.id = videoCursor.getLong(videoCursor.getColumnIndex("_id"));
                item.displayName = videoCursor.getString(videoCursor.getColumnIndex("_display_name"));
                // Both path fields take the same _data value.
                item.videoPath = videoCursor.getString(videoCursor.getColumnIndex("_data"));
                item.filePath = videoCursor.getString(videoCursor.getColumnIndex("_data"));
                item.duration = videoCursor.getLong(videoCursor.getColumnIndex("duration"));
                // Rows with a duration of 0 are dropped from the list.
                if (item.duration != 0) {
                    videoList.add(item);
                }
                videoCursor.moveToNext();
            }
        }
        return status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_save_peartapp);
            // FLAG_FULLSCREEN hides the status bar.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            AppUtils.setPrimaryBars(this);
            instance = this;
            // A missing extra defaults to false, which makes Back open the home screen.
            isFromStart = getIntent().getBooleanExtra("is_from_start", false);
            backButton = findViewById(R.id.iv_back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            recyclerView = findViewById(R.id.rv_my_files);
            emptyText = findViewById(R.id.txt_empty);
            progressDialog = new ProgressDialog(this);
            // With setCancelable(false), the user cannot dismiss the dialog while loading.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setTitle(getResources().getString(R.string.app_name));
            progressDialog.setMessage("Getting video list...");
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            videoList.clear();
            // The load starts only after the views and the dialog exist, because onPreExecute
            // shows the dialog and onPostExecute binds the RecyclerView.
            new VideoLoadTask().execute(new Void[0]);
            getFragmentManager().beginTransaction().add(R.id.fl_saved_gifs, new SavedGifsFragment()).commit();

            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(PeartApp_SaveActivity.this, recyclerView, new RecyclerTouchListener.ItemClickListener() {
                @Override
                public void onItemLongClick(View view, int position) {
                }

                @Override
                public void onItemClick(View view, int position) {
                    // position indexes videoList directly, which matches the grid because the
                    // adapter is built over this same list.
                    selectedVideo = (GifItem) videoList.get(position);
                    openVideoPreview();
                }
            }));
        } catch (Exception exception) {
            // Any exception during setup is printed and not rethrown, so the screen can remain
            // open with only part of its setup done.
            exception.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // There are three outcomes. If the screen was not opened from the start screen, Back opens
        // the home screen and closes this one. If it was, and REMOVE_ADS is set, Back just closes
        // it. Otherwise handleBackPress runs, which also closes it, because isFromStart is true on
        // that path.
        if (!isFromStart) {
            startActivity(new Intent(this, PeartApp_HomeActivity.class));
            finish();
        } else if (AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
            finish();
        } else {
            handleBackPress();
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Resuming takes the static handle back from any other instance.
            instance = this;
        } catch (Exception e) {
            // Exceptions on resume are swallowed.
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
        // A load still running when the screen goes takes its dialog window down with it.
        progressDialog.dismiss();
    }

    private void handleBackPress() {
        finishIfFromStart();
    }

    public void finishIfFromStart() {
        if (isFromStart) finish();
    }
}
