/*
 * Drives the editor's tool bar. It binds the tool buttons, seek bars and delete button of the
 * given activity, records the chosen tool in mode, and reports each change to a ToolListener. One
 * shared instance is rebound to an activity by getInstance, which reruns init. setToolListener
 * must be called before any tool click or seek-bar drag, because most listener calls are not
 * null-checked. MaskRenderer keeps a mutable mask bitmap: getMaskBitmap cuts brush circles out of
 * it, getEraseBitmap paints circles into it, and drawOverlay composites the mask, the drag
 * rectangle and the brush outline onto a frame. Selection state lives on ControlPoint objects,
 * which are reached through ShapeRegistry visitors.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import java.text.NumberFormat;

import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_EditorActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.R;

@SuppressLint("WrongConstant")
public class MaskToolController implements View.OnClickListener{
    /**
     * minSpan is 24 px. It is the smallest sequence size, and also the drag length at or below
     * which selectRange treats a drag as a click.
     */
    public static final int minSpan = Math.round(24);
    /**
     * maxSpan is 240 px, so the sequence seek bar spans maxSpan - minSpan = 216 steps.
     */
    public static final int maxSpan = Math.round(12 * 20);
    private static float strokeWidth = 4;
    /**
     * round(24 * 2.666) = round(63.984) = 64, the starting sequenceSize.
     */
    private static final int defaultDiameter = Math.round(minSpan * 2.666f);
    /**
     * Shared by the static getters; getBrushRadius reads it without a null check.
     */
    private static MaskToolController instance;
    public static boolean enabled = false;
    private RelativeLayout speedLayout;
    private MaskToolController.ToolListener listener;
    private LinearLayout motionLayout;
    private LinearLayout sequenceLayout;
    private Paint rectPaint;
    private ControlPoint startPoint;
    private ControlPoint endPoint;
    private Paint fillPaint;
    private Paint circleStrokePaint;
    private int defaultAlpha = 150;
    private boolean toolEnabled = true;
    private SeekBar maskSeekBar;
    private SeekBar speedSeekBar;
    private int selectionIndex = -1;
    private boolean eraserMode = false;
    private boolean circleVisible = false;
    private boolean rectVisible = false;
    private boolean active = false;
    private RelativeLayout maskSeekLayout;
    /**
     * Set from the mask seek bar as progress + 3, so it ranges from 3 to 100. The default 20 shows
     * as progress 17.
     */
    private int brushRadius = 20;
    private int sequenceSize = defaultDiameter;
    private Activity activity;
    private boolean flag = false;
    private LinearLayout deleteLayout;
    private LinearLayout zoomLayout;
    private LinearLayout maskLayout;
    private LinearLayout eraseLayout;
    private ImageView fabDelete;
    private float touchX;
    private float touchY;
    /**
     * Preview duration in milliseconds. The speed seek bar maps it into 2000..10000.
     */
    private int previewSpeed = 10000;
    private ImageView zoomImage;
    /**
     * onClick sets this: 1 motion, 3 mask, 4 delete, 5 sequence, 6 erase, 7 zoom, and 0 for any
     * other view id. The fab_delete click leaves it unchanged. The mask seek bar and
     * createBrushIcon branch on it.
     */
    private int mode = 0;
    private MaskToolController.MaskRenderer renderer;
    private ImageView previewImage;

    private MaskToolController() {}

    /**
     * Creates the instance on first use. Each call then rebinds it to the given activity and
     * reruns init, so views, paints and the renderer are rebuilt every time.
     */
    public static MaskToolController getInstance(Activity activity) {
        if (MaskToolController.instance == null) {
            MaskToolController.instance = new MaskToolController();
        }

        MaskToolController mtc = MaskToolController.instance;
        mtc.activity = activity;
        mtc.init();
        int test = instance.mode;
        return MaskToolController.instance;
    }

    /**
     * Before any branch runs, every click hides both seek panels and the delete button and clears
     * eraserMode. Each tool branch then highlights its own layout with lightColorPrimary and sets
     * the others to colorPrimary. It calls pause, which fires onHide, before the tool's own
     * listener callback.
     */
    @Override
    public void onClick(View view)
    {
        maskSeekLayout.setVisibility(View.INVISIBLE);
        speedLayout.setVisibility(View.INVISIBLE);
        fabDelete.setVisibility(View.INVISIBLE);
        eraserMode = false;
        switch (view.getId())
        {
            case R.id.ll_mask:
                // Deselects all points before switching tool. The zoom branch skips this, so a
                // selection survives a switch to zoom.
                resetTool();
                motionLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                sequenceLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                deleteLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                zoomLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                zoomImage.setImageResource(R.drawable.ic_zoom_in);
                maskLayout.setBackgroundColor(activity.getResources().getColor(R.color.lightColorPrimary));
                eraseLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                pause();
                PeartApp_EditorActivity.playButton.setImageResource(R.drawable.play_click_unclick);
                mode = 3;
                maskSeekLayout.setVisibility(View.VISIBLE);
                // Brush radius maps to progress as radius - 3. For example, radius 20 gives
                // progress 17 out of 97.
                maskSeekBar.setMax(97);
                maskSeekBar.setProgress(this.brushRadius - 3);
                listener.onMask();
                listener.onBrushSizeChanged(getBrushRadius(), createBrushIcon());
                break;
            case R.id.ll_erase:
                resetTool();
                motionLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                sequenceLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                zoomLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                deleteLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                maskLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                zoomImage.setImageResource(R.drawable.ic_zoom_in);
                eraseLayout.setBackgroundColor(activity.getResources().getColor(R.color.lightColorPrimary));
                pause();
                PeartApp_EditorActivity.playButton.setImageResource(R.drawable.play_click_unclick);
                mode = 6;
                this.eraserMode = true;
                this.maskSeekLayout.setVisibility(View.VISIBLE);
                this.maskSeekBar.setMax(97);
                this.maskSeekBar.setProgress(this.brushRadius - 3);
                this.listener.onErase();
                this.listener.onBrushSizeChanged(getBrushRadius(), createBrushIcon());
                break;
            case R.id.ll_zoom:
                motionLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                sequenceLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                deleteLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                zoomLayout.setBackgroundColor(activity.getResources().getColor(R.color.lightColorPrimary));
                zoomImage.setImageResource(R.drawable.ic_zoom_in);
                maskLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                eraseLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                pause();
                PeartApp_EditorActivity.playButton.setImageResource(R.drawable.play_click_unclick);
                mode = 7;
                this.listener.onZoom();
                break;
            // Changes neither mode nor selection. The listener decides what is deleted.
            case R.id.fab_delete:
                pause();
                this.listener.onFabDelete();
                PeartApp_EditorActivity.playButton.setImageResource(R.drawable.play_click_unclick);
                break;
            case R.id.ll_delete:
                resetTool();
                motionLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                sequenceLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                deleteLayout.setBackgroundColor(activity.getResources().getColor(R.color.lightColorPrimary));
                maskLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                zoomLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                zoomImage.setImageResource(R.drawable.ic_zoom_in);
                eraseLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                pause();
                PeartApp_EditorActivity.playButton.setImageResource(R.drawable.play_click_unclick);
                mode = 4;
                this.listener.onDelete();
                break;
            case R.id.ll_motion:
                resetTool();
                motionLayout.setBackgroundColor(activity.getResources().getColor(R.color.lightColorPrimary));
                sequenceLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                zoomLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                deleteLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                maskLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                zoomImage.setImageResource(R.drawable.ic_zoom_in);
                eraseLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                pause();
                PeartApp_EditorActivity.playButton.setImageResource(R.drawable.play_click_unclick);
                mode = 1;
                this.listener.onMotion();
                break;
            case R.id.ll_sequence:
                resetTool();
                motionLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                sequenceLayout.setBackgroundColor(activity.getResources().getColor(R.color.lightColorPrimary));
                zoomLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                deleteLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                maskLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                zoomImage.setImageResource(R.drawable.ic_zoom_in);
                eraseLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                pause();
                PeartApp_EditorActivity.playButton.setImageResource(R.drawable.play_click_unclick);
                mode = 5;
                this.maskSeekLayout.setVisibility(View.VISIBLE);
                // Max is 240 - 24 = 216. The default size 64 shows as progress 40.
                this.maskSeekBar.setMax(maxSpan - minSpan);
                this.maskSeekBar.setProgress(this.sequenceSize - minSpan);
                this.listener.onSequence();
                this.listener.onSequenceSizeChanged(this.sequenceSize, createSequenceIcon());
                break;
            default:
                mode = 0;
                break;
        }
    }

    public void setRectVisible(boolean rectVisible){
        this.rectVisible = rectVisible;
    }

    public void setDrawing(boolean circleVisible) {
        this.circleVisible = circleVisible;
    }

    /**
     * Deselects every registered point through ShapeRegistry and hides the delete button.
     */
    public void resetTool(){
        ShapeRegistry.ShapeVisitor clear = new ClearSelectionAction();
        ShapeRegistry.getInstance().visitAll(clear);
      fabDelete.setVisibility(View.INVISIBLE);
    }

    class ClearSelectionAction implements ShapeRegistry.ShapeVisitor {
        @Override
        public void visit(ControlPoint p) {
            p.setSelected(false);
        }
    }


    /**
     * Stores the two corners for drawOverlay and selects every point inside their bounding box.
     * When the corners are at most minSpan apart, it additionally selects points near p1.
     */
    public void selectRange(final ControlPoint p1, final ControlPoint p2) {
        startPoint = p1;
        endPoint = p2;
        // Normalises the corners with min and max. For example, p1 (100, 50) and p2 (40, 120) give
        // Rect(40, 50, 100, 120).
        final Rect area = new Rect(Math.round((p2.getX() < p1.getX()) ? p2.getX() : p1.getX()), Math.round((p2.getY() < p1.getY()) ? p2.getY() : p1.getY()),
                Math.round((p2.getX() > p1.getX()) ? p2.getX() : p1.getX()), Math.round((p2.getY() > p1.getY()) ? p2.getY() : p1.getY()));
        this.rectVisible = true;

        final ShapeRegistry.ShapeVisitor visitor = new ShapeRegistry.ShapeVisitor() {
            @Override
            public void visit(ControlPoint p) {
                // Rect.contains excludes the right and bottom edges, and a zero-width or
                // zero-height rect contains nothing. Points outside the box are deselected here.
                p.setSelected(area.contains(Math.round(p.getX()), Math.round(p.getY())));
            }
        };
        ShapeRegistry.getInstance().visitAll(visitor);

        if (p1.distanceTo(p2) <= minSpan) { // a short drag counts as a click: select the point under it
            final ShapeRegistry.ShapeVisitor clear = new ShapeRegistry.ShapeVisitor() {
                @Override
                public void visit(ControlPoint p) {
                    // The return only ends this visit call. visitAll keeps going, so each point
                    // within minSpan of p1 is selected, not just the first one.
                    if (p.isNear(p1, minSpan)) {
                        p.setSelected(true);
                        MaskToolController.this.fabDelete.setVisibility(View.INVISIBLE);
                        return;
                    }
                }
            };
            ShapeRegistry.getInstance().visitAll(clear);
        }

    }

    /**
     * Hides the seek panels and the delete button, as every tool click does first.
     */
    public void closeOptions() {
        maskSeekLayout.setVisibility(View.INVISIBLE);
        speedLayout.setVisibility(View.INVISIBLE);
        fabDelete.setVisibility(View.INVISIBLE);
    }

    /**
     * The brush and sequence size previews are both drawn into img_main_details_layout.
     */
    public void setBrushPreviewVisible(boolean visible) {
        activity.findViewById(R.id.img_main_details_layout).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setSizePreviewVisible(boolean visible) {
        setBrushPreviewVisible(visible);
    }

    public void setFabVisible(boolean visible) {
        this.fabDelete.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Records the touch so that drawOverlay centres the brush outline there. The result is null
     * until a mask bitmap exists.
     */
    public Bitmap getMaskBitmap(float x, float y, float inSampleSize){
        touchX = x;
        touchY = y;
        return renderer.maskBitmap(x, y, inSampleSize);
    }

    public Bitmap getEraseBitmap(float x, float y, float inSampleSize){
        touchX = x;
        touchY = y;
        return renderer.eraseBitmap(x, y, inSampleSize);
    }

    /**
     * The bitmap must be mutable, since both the mask and the outlines are drawn straight into it.
     * The mask goes first, so the rectangle and circle sit on top.
     */
    public void drawOverlay(Bitmap bitmap, float viewScale) {
        renderer.drawMaskOnto(bitmap);

        Canvas canvas = new Canvas(bitmap);
        // Scales the stroke down as the view zooms in, but never below half of strokeWidth. For
        // example, viewScale 4 gives max(1, 2) = 2 px, and viewScale 0.5 gives 8 px.
        float viewStrokeWidth = Math.max(( strokeWidth / viewScale),  strokeWidth / 2 );
        if (startPoint != null && endPoint != null && rectVisible) {
            // The dash and gap lengths are divided by viewScale, so the on-screen dash pattern
            // keeps its size as the view zooms.
            rectPaint.setPathEffect(new DashPathEffect(new float[]{
                    Tile.DASH_LENGTH / viewScale,
                    2 * Tile.DASH_LENGTH / viewScale
            }, 0));
            rectPaint.setStrokeWidth(viewStrokeWidth);
            canvas.drawRect(startPoint.getX(), startPoint.getY(), endPoint.getX(), endPoint.getY(), rectPaint);
        }
        if (circleVisible) {
            circleStrokePaint.setStrokeWidth(viewStrokeWidth);
            canvas.drawCircle((touchX), (touchY), getBrushRadius() / viewScale, circleStrokePaint);
        }

    }

    /**
     * A null bitmap recycles and drops the current mask. Otherwise, the mask becomes a copy of the
     * given bitmap.
     */
    public void setSourceBitmap(Bitmap bitmap){
        if (bitmap == null) {
            this.renderer.release();
        }else{
            this.renderer.setSourceBitmap(bitmap);
        }
    }

    /**
     * Owns the mask bitmap and the canvas that edits it. maskCanvas is replaced together with
     * maskBitmap, and both are created lazily by eraseBitmap.
     */
    class MaskRenderer
    {
        private Paint maskPaint;
        private Bitmap maskBitmap;
        private Canvas maskCanvas;
        private Paint clearPaint;

        protected MaskRenderer()
        {
            this.clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.maskPaint.setAntiAlias(true);
            this.maskPaint.setFilterBitmap(true);
            this.maskPaint.setStyle(Style.FILL);
            // When drawMaskOnto draws the mask, this alpha is applied to it. init later resets it
            // to defaultAlpha.
            this.maskPaint.setAlpha(150);
            this.maskPaint.setColor(Color.RED);
            this.maskPaint.setXfermode(new PorterDuffXfermode(Mode.SRC_OVER));
            this.clearPaint.setStyle(Style.FILL);
            this.clearPaint.setFilterBitmap(true);
            // clearPaint is opaque red. Its xfermode is switched between steps inside eraseBitmap
            // and maskBitmap, which each reset it before the steps that depend on it.
            this.clearPaint.setColor(Color.RED);
        }

        public void setSourceBitmap(Bitmap sourceBitmap) {
            // Canvas needs a mutable bitmap, so the mask is a mutable ARGB_8888 copy rather than
            // the given bitmap.
            this.maskBitmap = sourceBitmap.copy(Config.ARGB_8888, true);
            this.maskCanvas = new Canvas(this.maskBitmap);
        }

        public void drawMaskOnto(Bitmap imageBitmap) {
            if (this.maskBitmap != null) {
                Canvas imageCanvas = new Canvas(imageBitmap);
                imageCanvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, this.maskPaint);
            }
        }

        /**
         * When no mask exists, it starts an empty one at the registry's image size. It returns the
         * part of the brush circle not already covered by the mask, then paints that circle into
         * the stored mask.
         */
        public Bitmap eraseBitmap(float x, float y, float inSampleSize){
            Bitmap mask = null;
            if (this.maskBitmap == null) {
                this.maskBitmap = Bitmap.createBitmap(ShapeRegistry.getImageWidth(), ShapeRegistry.getImageHeight(), Config.ARGB_8888);
                this.maskCanvas = new Canvas(this.maskBitmap);
            }
            mask = Bitmap.createBitmap(this.maskBitmap.getWidth(), this.maskBitmap.getHeight(), Config.ARGB_8888);
            Canvas eCanvas = new Canvas(mask);
            this.clearPaint.setXfermode(null);
            // The brush radius is divided by inSampleSize. For example, radius 20 at inSampleSize
            // 2 draws a 10 px circle.
            eCanvas.drawCircle(x, y, (1 / inSampleSize) * getBrushRadius(), this.clearPaint);
            this.clearPaint.setXfermode(new PorterDuffXfermode(Mode.DST_OUT));
            // DST_OUT keeps the circle's pixels only where the mask is transparent.
            eCanvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, this.clearPaint);
            this.clearPaint.setXfermode(null);
            // With no xfermode, the opaque circle is composited over the stored mask, so later
            // drawMaskOnto calls show it.
            this.maskCanvas.drawCircle(x, y, getBrushRadius()*(1 / inSampleSize), this.clearPaint);
            return mask;
        }

        /**
         * Returns null when there is no mask. Otherwise it returns the mask pixels inside the
         * brush circle and clears that circle from the stored mask.
         */
        public Bitmap maskBitmap(float x, float y, float inSampleSize){
            Bitmap mask = null;
            if (this.maskBitmap == null) {
                return mask;
            }
            mask = Bitmap.createBitmap(this.maskBitmap.getWidth(), this.maskBitmap.getHeight(), Config.ARGB_8888);
            Canvas eCanvas = new Canvas(mask);
            this.clearPaint.setXfermode(null);
            eCanvas.drawCircle(x, y, (1 / inSampleSize) * getBrushRadius(), this.clearPaint);
            // DST_IN keeps the circle only where the mask has coverage, weighted by the mask's
            // alpha.
            this.clearPaint.setXfermode(new PorterDuffXfermode(Mode.DST_IN));
            eCanvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, this.clearPaint);
            // CLEAR makes the circle fully transparent in the stored mask, which removes what was
            // just returned.
            this.clearPaint.setXfermode(new PorterDuffXfermode(Mode.CLEAR));
            this.maskCanvas.drawCircle(x, y, getBrushRadius()*(1/inSampleSize), this.clearPaint);
            return mask;
        }

        public int getPaintColor() {
            return this.maskPaint.getColor();
        }

        public void setPaintAlpha(int alpha) {
            this.maskPaint.setAlpha(alpha);
        }

        public int getPaintAlpha() {
            return this.maskPaint.getAlpha();
        }

        /**
         * Recycles the bitmap and nulls it, so drawMaskOnto draws nothing and maskBitmap returns
         * null until a new mask is set or eraseBitmap creates one.
         */
        public void release() {
            if (this.maskBitmap != null) {
                this.maskBitmap.recycle();
                this.maskBitmap = null;
            }
        }
    }

    /**
     * Returns the renderer's live mask bitmap, not a copy. It is null before a mask exists or
     * after release.
     */
    public static Bitmap getCurrentBitmap(){
        if(instance != null){
            MaskToolController mtc = MaskToolController.instance;
            return mtc.renderer.maskBitmap;
        }
        return null;
    }

    public int getSequenceSize() {
        return this.sequenceSize;
    }

    /**
     * Requires that getInstance has already run, because instance is read without a check.
     */
    public static int getBrushRadius() {
        return MaskToolController.instance.brushRadius;
    }

    public int getCurrentTool() {
        return this.mode;
    }

    public boolean isPlaying() {
        return this.active;
    }

    /**
     * Clears the playing flag, hides the speed panel and tells the listener, if one is set, to
     * hide.
     */
    public void pause()
    {
        this.active = false;
        this.speedLayout.setVisibility(View.INVISIBLE);
        if (this.listener != null)
        {
            this.listener.onHide();
        }
    }
    /**
     * With no tool chosen (mode 0), it shows a message but still starts playing and shows the
     * speed panel.
     */
    public void play()
    {
        this.active = true;
        if (this.mode == 0){
            AppUtils.showLongMessage(this.activity, "Please select area first!");
        }
        this.speedLayout.setVisibility(View.VISIBLE);
        if (this.listener != null) {
            this.listener.onShow();
        }

    }
    public void setSeekBarVisible(boolean visible){
        maskSeekLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setSpeedVisible(boolean visible){
        speedLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
    /**
     * All tool layouts start disabled and stay so until setProjectLoaded(true).
     */
    public void init() {
        // A fresh renderer on every init means any mask bitmap from before this call is no longer
        // reachable through the controller.
        renderer = new MaskRenderer();
        previewImage = activity.findViewById(R.id.img_detail_top);
        previewImage.setVisibility(View.INVISIBLE);

        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setFilterBitmap(true);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setColor(Color.WHITE);
        rectPaint.setStrokeWidth(strokeWidth);

        circleStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleStrokePaint.setFilterBitmap(true);
        circleStrokePaint.setStyle(Paint.Style.STROKE);
        circleStrokePaint.setColor(Color.WHITE);
        circleStrokePaint.setStrokeWidth(strokeWidth);


        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setFilterBitmap(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAlpha(renderer.getPaintAlpha());
        fillPaint.setColor(renderer.getPaintColor());

        this.motionLayout = activity.findViewById(R.id.ll_motion);
        this.motionLayout.setEnabled(false);
        this.motionLayout.setOnClickListener(this);

        this.sequenceLayout = activity.findViewById(R.id.ll_sequence);
        this.sequenceLayout.setEnabled(false);
        this.sequenceLayout.setOnClickListener(this);

        this.deleteLayout = activity.findViewById(R.id.ll_delete);
        this.deleteLayout.setEnabled(false);
        this.deleteLayout.setOnClickListener(this);

        this.zoomImage = activity.findViewById(R.id.img_zoom);
        this.zoomLayout = activity.findViewById(R.id.ll_zoom);
        this.zoomLayout.setEnabled(false);
        this.zoomLayout.setOnClickListener(this);

        this.maskLayout = activity.findViewById(R.id.ll_mask);
        this.maskLayout.setEnabled(false);
        this.maskLayout.setOnClickListener(this);

        this.eraseLayout = activity.findViewById(R.id.ll_erase);
        this.eraseLayout.setEnabled(false);
        this.eraseLayout.setOnClickListener(this);

        this.fabDelete = this.activity.findViewById(R.id.fab_delete);
        this.fabDelete.setVisibility(View.INVISIBLE);
        fabDelete.setImageResource(R.drawable.img_remove);
        this.fabDelete.setOnClickListener(this);

        this.maskSeekBar = this.activity.findViewById(R.id.seekMaskEraser);
        this.maskSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener()
        {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // On release it reports the current sequenceSize with a null icon, whatever tool
                // is active.
                MaskToolController.this.listener.onSequenceSizeChanged(MaskToolController.this.sequenceSize, null);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change sizes. The setProgress calls in onClick do not feed back
                // into brushRadius or sequenceSize.
                if (fromUser) {
                    switch (MaskToolController.this.mode) {
                        case 3:
                            MaskToolController.this.brushRadius = progress + 3;
                            MaskToolController.this.listener.onBrushSizeChanged(MaskToolController.this.brushRadius, MaskToolController.this.createBrushIcon());

                            break;
                        case 6:
                            MaskToolController.this.brushRadius = progress + 3;
                            MaskToolController.this.listener.onBrushSizeChanged(MaskToolController.this.brushRadius, MaskToolController.this.createBrushIcon());

                            break;
                        case 5:

                            MaskToolController.this.sequenceSize = MaskToolController.minSpan + progress;
                            MaskToolController.this.listener.onSequenceSizeChanged(MaskToolController.this.sequenceSize, MaskToolController.this.createSequenceIcon());
                            break;
                    }
                }
            }
        });


        this.speedSeekBar = this.activity.findViewById(R.id.seekPreviewSpeed);
        this.speedSeekBar.setMax(8000);
        this.speedSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener()
        {
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                MaskToolController.this.previewImage.setVisibility(View.VISIBLE);
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // With max 8000, this equals 10000 - progress. For example, progress 4000 gives
                // 6000 ms, shown as "6s", and progress 3500 gives "6.5s".
                MaskToolController.this.previewSpeed = 10000 - Math.round(progress / (float) seekBar.getMax() * 8000.0f);
                if (fromUser)
                {
                    NumberFormat nf = NumberFormat.getInstance();
                    nf.setMaximumFractionDigits(1);
                    // The badge is sized from previewImage. The image is INVISIBLE rather than
                    // GONE, so it keeps a laid-out size, which createBitmap needs to be non-zero.
                    Bitmap bitmap = Bitmap.createBitmap(MaskToolController.this.previewImage.getWidth(), MaskToolController.this.previewImage.getHeight(), Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setFilterBitmap(true);
                    paint.setColor(ColorUtil.getColor(MaskToolController.this.activity.getResources(), R.color.lightColorPrimary, null));
                    paint.setStyle(Style.FILL);
                    float cpx = bitmap.getWidth() / 2;
                    float cpy = bitmap.getHeight() / 2;
                    canvas.drawCircle(cpx, cpy, canvas.getHeight() / 2 - 2, paint);
                    paint.setColor(Color.WHITE);
                    paint.setStyle(Style.STROKE);
                    paint.setStrokeWidth(4.0f);
                    canvas.drawCircle(cpx, cpy, canvas.getHeight() / 2 - 2, paint);
                    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    textPaint.setColor(Color.WHITE);
                    textPaint.setTextAlign(Align.CENTER);
                    textPaint.setTextSize(60.0f);
                    textPaint.setFakeBoldText(true);
                    // The ascent is negative, so subtracting (descent + ascent) / 2 moves the
                    // baseline down to centre the glyphs. For example, ascent -56 and descent 15
                    // put the baseline 20.5 px below the middle.
                    canvas.drawText(nf.format(MaskToolController.this.previewSpeed / 1000.0f) + "s", Math.round(canvas.getWidth() / 2.0f), Math.round(canvas.getHeight() / 2.0f - (textPaint.descent() + textPaint.ascent()) / 2.0f), textPaint);
                    MaskToolController.this.previewImage.setImageBitmap(bitmap);
                    MaskToolController.this.listener.onSpeedChanged(MaskToolController.this.previewSpeed);
                }
            }

            public void onStopTrackingTouch(SeekBar seekBar)
            {
                MaskToolController.this.previewImage.setVisibility(View.INVISIBLE);
                MaskToolController.this.listener.onBrushRadiusChanged(MaskToolController.this.previewSpeed);
            }
        });

        this.maskSeekLayout = activity.findViewById(R.id.rl_seekmaskEraser);
        maskSeekLayout.setVisibility(View.INVISIBLE);
        this.speedLayout = this.activity.findViewById(R.id.rl_seekPreviewSpeed);
        this.speedLayout.setVisibility(View.INVISIBLE);

        renderer.release();
        // Mask alpha starts at defaultAlpha, which is 150.
        renderer.setPaintAlpha(defaultAlpha);


        this.active = false;
    }

    /**
     * The icon is sequenceSize + 10 wide and 10 high. For example, size 64 gives a 74 x 10 bitmap.
     */
    private Bitmap createSequenceIcon() {
        int size = sequenceSize;
        Bitmap bmp = Bitmap.createBitmap(size + 10, 10, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bmp);
        ControlPoint p1 = new ControlPoint(5, 5, size + 5, 5);
        p1.drawPath(cv, 255, 1);
        p1.drawPoints(cv, 255, 1);
        return bmp;
    }

    /**
     * The side is round(2r + 2 * strokeWidth). For example, r = 20 gives 48, with the centre at
     * 24. The 4 px stroke reaches radius 22, so it fits. Mask mode fills the circle red, and other
     * modes fill it green.
     */
    private Bitmap createBrushIcon() {
        Bitmap bmp = Bitmap.createBitmap(Math.round(getBrushRadius() * 2 + strokeWidth * 2),
                Math.round(getBrushRadius() * 2 + strokeWidth * 2), Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bmp);
        circleStrokePaint.setStrokeWidth(strokeWidth);
        if(mode == 3)
            fillPaint.setColor(Color.RED);
        else
            fillPaint.setColor(Color.GREEN);
        cv.drawCircle(Math.round(bmp.getWidth() / 2.0f), Math.round(bmp.getHeight() / 2.0f), getBrushRadius(), fillPaint);
        cv.drawCircle(Math.round(bmp.getWidth() / 2.0f), Math.round(bmp.getHeight() / 2.0f), getBrushRadius(), circleStrokePaint);
        return bmp;
    }

    /**
     * Stepping through progress 1 and 2 before the target guarantees at least one real change, so
     * onProgressChanged recomputes previewSpeed even when the target equals the current progress.
     * Values outside 2000..10000 are clamped by the seek bar. For example, 12000 gives progress
     * -2000, which clamps to 0, so previewSpeed becomes 10000.
     */
    public void setPreviewSpeed(int value) {
        this.previewSpeed = value;
        this.speedSeekBar.setProgress(1);
        this.speedSeekBar.setProgress(2);
        this.speedSeekBar.setProgress(10000 - value);
    }

    /**
     * Without an instance it returns 150, the same as the field's initial value.
     */
    public static int getDefaultAlpha() {
        if (instance == null) {
            return 150;
        } else {
            return instance.defaultAlpha;
        }
    }

    public static int getDefaultColor() {
        if (instance == null) {
            // Opaque red, the renderer's mask colour.
            return Color.RED;
        } else {
            return instance.renderer.getPaintColor();
        }
    }

    public void setToolListener(MaskToolController.ToolListener toolListener){
        this.listener = toolListener;
    }

    /**
     * Callbacks for tool switches, size and speed changes, and playback show and hide.
     */
    public interface ToolListener {
        void onSpeedChanged(int value);

        void onSequenceSizeChanged(int size, Bitmap icon);

        void onHide();

        void onBrushRadiusChanged(int value);

        void onBrushSizeChanged(int value, Bitmap icon);

        void onDelete();

        void onZoom();

        void onShow();

        void onMotion();


        void onSequence();

        void onMask();

        void onErase();

        void onFabDelete();
    }

    /**
     * Enables or disables every tool button together. When tools go from disabled to enabled, it
     * also stops playback and hides the seek panels and delete button.
     */
    public void setProjectLoaded(boolean value)
    {
        if (value && !this.toolEnabled)
        {
            this.active = false;
            this.maskSeekLayout.setVisibility(View.INVISIBLE);
            this.speedLayout.setVisibility(View.INVISIBLE);
            this.fabDelete.setVisibility(View.INVISIBLE);

        }
        this.toolEnabled = value;
        this.zoomLayout.setEnabled(value);
        this.motionLayout.setEnabled(value);
        this.sequenceLayout.setEnabled(value);
        this.maskLayout.setEnabled(value);
        this.eraseLayout.setEnabled(value);
        this.deleteLayout.setEnabled(value);
        this.zoomImage.setEnabled(value);
    }


}
