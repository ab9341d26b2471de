/*
 * Renders a project into an MP4 on a background thread and, when AppConstants.adsAllowed is set,
 * converts that MP4 into a GIF with FFmpeg. doInBackground scales the image and mask, meshes the
 * moving part, and writes each frame to VideoEncoder. A frame blends two FadeBlender renders half
 * a cycle apart, then draws the still layer on top. onPreExecute sizes the job and shows a shared
 * progress dialog, progress updates advance it, and either onPostExecute or the FFmpeg callbacks
 * close it and open a preview. The busy flag, dialog, output files and listener are static, so
 * every instance shares them.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.File;

import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_EditorActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_GIFPreviewActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_VideoPreviewActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.R;

public class VideoSaveTask extends AsyncTask<Object, Integer, Object> {

    /**
     * The output locations hold the last targets used: outputFile and videoPath for the MP4,
     * gifFile for the GIF.
     */
    public static boolean busy = false;
    public static File outputFile;
    public static ProgressDialog progressDialog;
    public static String videoPath;
    public static File gifFile;
    public static VideoSaveListener listener;
    FFmpeg ffmpeg;
    String logTag = "VideoSaveAsyncTask:";
    private Context context;
    private Project project;
    private int size;
    /**
     * Clip length in milliseconds. onPreExecute derives frameCount from it at 30 frames per
     * second.
     */
    private int duration = 2000;
    private int frameCount;

    /**
     * adsAllowed decides which preview opens: the GIF preview receives gifFile, and otherwise the
     * video preview receives videoPath. In both cases the editor activity is then finished.
     */
    public void openPreview() {
        if (AppConstants.adsAllowed) {

            Intent intent = new Intent(context, PeartApp_GIFPreviewActivity.class);
            intent.putExtra("gif_path", gifFile.toString());

            context.startActivity(intent);

            PeartApp_EditorActivity.activity.finish();
        } else {
            Intent intent = new Intent(context, PeartApp_VideoPreviewActivity.class);
            intent.putExtra("videourl", videoPath);
            context.startActivity(intent);

            PeartApp_EditorActivity.activity.finish();

        }
    }

    /**
     * Gets the FFmpeg singleton if it is missing and asks it to load its binary. The result comes
     * back through the handler, and load failures, including an unsupported device, are not
     * reported to the listener.
     */
    private void loadFfmpeg() {
        try {

            if (ffmpeg == null) {
                Log.d(logTag, "ffmpeg : era nulo");
                ffmpeg = FFmpeg.getInstance(context);
            }
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess() {
                    Log.d(logTag, "ffmpeg : correct Loaded");
                }
            });


        } catch (FFmpegNotSupportedException e) {

        } catch (Exception e) {
            Log.d(logTag, "EXception no controlada : " + e);
        }
    }


    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * size defaults to the project's longer side. For example, a 1080x1920 project gives 1920, so
     * the output keeps the project's resolution unless setSize changes it first.
     */
    public VideoSaveTask(Context context, Project project) {
        this.context = context;
        this.project = project;
        loadFfmpeg();
        this.size = project.getWidth() > project.getHeight() ? project.getWidth() : project.getHeight();
    }

    /**
     * The dialog is built once and reused while the static reference is non-null. It cannot be
     * dismissed by the back key or by touching outside it.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setProgress(0);
            progressDialog.setMax(100);
            progressDialog.setMessage(context.getResources().getString(R.string.generate_video));
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    /**
     * Besides hiding the dialog, this finishes the editor activity when one is registered.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (PeartApp_EditorActivity.activity != null)
            PeartApp_EditorActivity.activity.finish();
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setListener(VideoSaveListener listener) {
        // This writes the static field, so the listener set most recently applies to every
        // instance.
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // At 30 frames per second, a duration of 2000 gives round(60000 / 1000f) = 60 frames, and
        // 1500 gives 45.
        frameCount = Math.round(duration * 30 / 1000f);
        if (listener != null)
            listener.onStart(frameCount);
        showProgress();
        // busy is cleared only in onPostExecute when adsAllowed is false, in the FFmpeg failure
        // callback, or in onCancelled.
        busy = true;

    }

    @Override
    protected Object doInBackground(Object... raw) {
        // raw[0] must be the output path as a String. Any existing file at that path is deleted
        // before encoding starts.
        videoPath = ((String) raw[0]);
        Bitmap output = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas outputCanvas = new Canvas(output);
        outputCanvas.drawColor(0x00000000);
        outputFile = new File(videoPath);
        if (outputFile.exists()) outputFile.delete();
        try {
            // The long side equals size and the short side keeps the aspect ratio. For a 1080x1920
            // project with size 1920, height is 1920 and width is round(1920 * 0.5625) = 1080. A
            // square project takes the ratio branch on both sides and gets size by size. Odd
            // results are raised by one to keep both dimensions even, as 4:2:0 chroma subsampling
            // requires.
            int width = project.getWidth() > project.getHeight() ? size : Math.round(size * ((float) project.getWidth() / project.getHeight()));
            if (width % 2 != 0) width++;
            int height = project.getWidth() < project.getHeight() ? size : Math.round(size * ((float) project.getHeight() / project.getWidth()));
            if (height % 2 != 0) height++;
            VideoEncoder videoEncoder = new VideoEncoder(outputFile, width, height, 30, duration);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            drawPaint.setFilterBitmap(true);
            drawPaint.setStyle(Paint.Style.FILL);
            drawPaint.setColor(Color.WHITE);

            Bitmap img = Bitmap.createScaledBitmap(project.getImage(), width, height, true);
            // This ratio maps project pixels to output pixels. It is applied to the mask and to
            // every control point so they line up with img.
            float resizeRatio = width / (float) project.getWidth();

            // A missing mask stays null and is passed as null to both extract calls.
            Bitmap mask = project.getMask() != null ? Bitmap.createScaledBitmap(project.getMask(), Math.round(project.getMask().getWidth() * resizeRatio), Math.round(project.getMask().getHeight() * resizeRatio), true) : null;
            // The mesh is built over the moving part of the scaled image, and every project point
            // is inserted after scaling.
            TileComposer tileComposer = new TileComposer(ImageUtils.extractMoving(img, mask, Bitmap.Config.ARGB_8888));
            for (ControlPoint item : project.getPoints()) {
                tileComposer.addItem(item.scaled(resizeRatio));
            }
            // After triangulation, the bitmap is swapped for a new extraction of the moving part,
            // and every tile is pointed at it.
            tileComposer.setBitmap(ImageUtils.extractMoving(img, mask, Bitmap.Config.ARGB_8888));
            // tiled holds one render of the mesh at rest with the still part drawn over it. This
            // layer is drawn last on every frame.
            Bitmap tiled = Bitmap.createBitmap(tileComposer.render(Bitmap.Config.ARGB_8888));
            Canvas stilledCanvas = new Canvas(tiled);
            Bitmap normal = ImageUtils.extractStill(img, mask, Bitmap.Config.ARGB_8888);
            stilledCanvas.drawBitmap(normal, 0, 0, null);
            Paint alphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            alphaPaint.setFilterBitmap(true);
            alphaPaint.setAntiAlias(true);
            Bitmap combined;
            // combined is reused for every frame and seeded once with the full scaled image.
            Canvas combinedCanvas = new Canvas(combined = (Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
            combinedCanvas.drawBitmap(img, 0, 0, null);
            for (int i = 0; i < frameCount; i++) {

                // The two timelines run half a cycle apart. With a duration of 2000, frame 0 uses
                // 0 ms and 1000 ms, and frame 45 uses 1500 ms and (1500 + 1000) % 2000 = 500 ms.
                float firstCrossfadeTime = (1000f * i / 30f);
                float secondCrossfadeTime = (firstCrossfadeTime + duration / 2f) % (float) duration;
                Bitmap fade1 = FadeBlender.getInstance().renderFrame(tileComposer, duration, 30, firstCrossfadeTime, Bitmap.Config.ARGB_8888);
                Bitmap fade2 = FadeBlender.getInstance().renderFrame(tileComposer, duration, 30, secondCrossfadeTime, Bitmap.Config.ARGB_8888);
                alphaPaint.setAlpha(FadeBlender.getInstance().alphaAt(duration, firstCrossfadeTime));
                combinedCanvas.drawBitmap(fade1, 0, 0, null);
                // fade2 is drawn over fade1 using the alpha FadeBlender gives for fade2's own
                // time, which blends the two timelines.
                alphaPaint.setAlpha(FadeBlender.getInstance().alphaAt(duration, secondCrossfadeTime));
                combinedCanvas.drawBitmap(fade2, 0, 0, alphaPaint);
                combinedCanvas.drawBitmap(tiled, 0, 0, null);
                // The same bitmap object is handed to the encoder on every frame after being
                // redrawn. publishProgress sends the zero-based frame index.
                videoEncoder.addFrame(combined);

                publishProgress(i, frameCount);
            }
            videoEncoder.finish();


            // Registers the finished MP4 in the media store by its absolute file path, so it shows
            // up in video queries.
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Video.VideoColumns.TITLE, project.getTitle());
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.DATA, outputFile.getAbsolutePath());

            ContentResolver contentResolver = context.getContentResolver();
            Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            contentResolver.insert(baseUri, values);

            if (AppConstants.adsAllowed) {
                String VideoPath = outputFile.toString().trim();
                Uri videoFileUri = Uri.parse(VideoPath);
                // MediaPlayer is used only to read the clip length in milliseconds, which goes
                // into the command in whole seconds. For example, 2000 ms becomes "2".
                MediaPlayer mp = MediaPlayer.create(context, videoFileUri);
                int videoDurationMS = mp.getDuration();
                mp.release();

                // The GIF is named after the current time in milliseconds and placed under the
                // app's folder on external storage.
                File gifOutput = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Live Photo Motion" + File.separator + "Motion GIF" + File.separator + System.currentTimeMillis() + ".gif");

                gifFile = gifOutput;

                if (Uri.parse(VideoPath) != null) {
                    // The options after the duration overwrite any existing output (-y), read the
                    // MP4 as input, scale it to 500 pixels wide while keeping the aspect ratio
                    // (-1), and output 20 frames per second.
                    String[] cmd = new String[]{null, null, null, videoDurationMS / 1000 + "", "-y", "-i", VideoPath, "-vf", "scale=500:-1", "-r", "20", gifOutput.toString().trim()};
                    runFfmpeg(cmd);
                }

            }

        } catch (final Exception e) {
            e.printStackTrace();
            // An exception cancels the task only when a listener is set. Without a listener,
            // doInBackground returns normally and onPostExecute still runs.
            if (listener != null) {
                listener.onError(e.getMessage());
                cancel(true);
            }

        }
        return null;
    }

    /**
     * ffmpeg.execute reports through the handler. On success, the dialog is cancelled, the MP4 is
     * deleted so only the GIF remains, and the preview opens. On failure, the dialog closes, busy
     * is cleared and the listener gets the output message.
     */
    private void runFfmpeg(String[] cmd1) {

        try {
            ffmpeg.execute(cmd1, new ExecuteBinaryResponseHandler() {
                @Override
                public void onFailure(String message) {
                    Log.d(logTag, "FAILED with output : " + message);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    busy = false;
                    if (listener != null)
                        listener.onError(message);
                }

                @Override
                public void onSuccess(String message) {
                    Log.e(logTag, "SUCCESS with output : " + message);
                    if (progressDialog!=null){
                        progressDialog.cancel();
                        progressDialog = null;
                    }
                    File clearFile = new File(outputFile.toString().trim());
                    if (clearFile.exists()){
                        clearFile.delete();
                    }

                    openPreview();
                }

                @Override
                public void onProgress(String message) {
                    Log.d(logTag, "progress : " + message);
                }

                @Override
                public void onStart() {
                    Log.e(logTag, "Started command : ffmpeg ");
                }

                @Override
                public void onFinish() {
                    Log.e(logTag, "Finished command : ffmpeg ");

                }
            });

        } catch (FFmpegCommandAlreadyRunningException e1) {
            e1.printStackTrace();
            // If another FFmpeg command is already running, the task cancels itself, which leads
            // to onCancelled.
            cancel(true);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        progressDialog.dismiss();
        progressDialog = null;
        busy = false;
        if (listener != null)
            listener.onError("cancelled");
    }

    /**
     * raw[0] is the zero-based frame index. Index 29 of 60 frames gives round(30 / 60f * 100) = 50
     * percent, and the listener receives the one-based count, 30.
     */
    protected void updateProgress(Integer... raw) {
        super.onProgressUpdate(raw);
        if (progressDialog != null)
            progressDialog.setProgress(Math.round((raw[0] + 1) / (float) frameCount * 100));
        if (listener != null)
            listener.onProgress(raw[0] + 1);
    }

    @Override
    protected void onProgressUpdate(Integer... raw) {
        this.updateProgress(raw);
    }

    @Override
    protected void onPostExecute(Object res) {
        super.onPostExecute(res);
        // When adsAllowed is true, nothing happens here; the FFmpeg callbacks finish the flow
        // instead.
        if (!AppConstants.adsAllowed) {
            // The preview opens only while the dialog is still showing, so if the dialog was
            // already closed, no navigation happens.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                Intent intent = new Intent(context, PeartApp_VideoPreviewActivity.class);
                intent.putExtra("videourl", videoPath);
                context.startActivity(intent);

                PeartApp_EditorActivity.activity.finish();
            }

            progressDialog = null;
            busy = false;


            if (listener != null)
                listener.onSaved(outputFile);

            AppConstants.consentRequired = false;
        }
    }

    /**
     * onStart receives frameCount, onProgress receives a one-based frame count, onSaved receives
     * the MP4 file, and onError receives a message or "cancelled".
     */
    public static interface VideoSaveListener {
        void onStart(int frameCount);

        void onProgress(int progress);

        void onSaved(File videoPath);

        void onError(String msg);
    }

}
