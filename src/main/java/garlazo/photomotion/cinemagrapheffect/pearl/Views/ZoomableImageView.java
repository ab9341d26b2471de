/*
 * Builds one matrix from a fit-to-view scale, centring, the pinch zoom and the pan, and rebuilds
 * it whenever the drawable, the size, the zoom or the pan changes. Touches feed the scale
 * detector, whose callback updates zoom and pan and then calls any listener set from outside.
 * Single-finger moves outside a pinch add to the pan. Every event still reaches the ImageView.
 */
package garlazo.photomotion.cinemagrapheffect.pearl.Views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that shows its image fitted to the view and, while zoom is on, lets two fingers
 * pinch it larger (1x to 5x) and one finger pan it. getImageMatrix() maps image pixels to the
 * view throughout, so touches can be mapped back.
 */
public class ZoomableImageView extends ImageView {
    private static final float MAX_ZOOM = 5f;
    private final ScaleGestureDetector scaleDetector;
    private ScaleGestureDetector.OnScaleGestureListener scaleListener;
    private boolean zoomEnabled;
    private float zoom = 1f;
    private float panX;
    private float panY;
    private float lastX;
    private float lastY;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps to 1..5: at zoom 4 a pinch factor of 1.5 would give 6, which is held at
                // 5, so the factor below is 1.25.
                float next = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                float factor = next / zoom;
                // Keeps the point under the fingers still: with focus 100, pan 0 and factor 2, pan
                // becomes -100, so the point scaled out to 200 is moved back to 100.
                panX = detector.getFocusX() - (detector.getFocusX() - panX) * factor;
                panY = detector.getFocusY() - (detector.getFocusY() - panY) * factor;
                zoom = next;
                updateMatrix();
                if (scaleListener != null) {
                    scaleListener.onScale(detector);
                }
                return true;
            }
        });
    }

    public void setScaleListener(ScaleGestureDetector.OnScaleGestureListener listener) {
        this.scaleListener = listener;
    }

    public void setZoomAtivado(boolean enabled) {
        this.zoomEnabled = enabled;
    }

    public float getZoomScale() {
        return zoom;
    }

    public void resetZoom() {
        zoom = 1f;
        panX = 0;
        panY = 0;
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        // Waits until the view is laid out and the drawable has a width; the later
        // setImageDrawable or onSizeChanged call rebuilds the matrix.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        // The smaller ratio fits the whole image: 1000x500 in a 500x500 view gives 0.5, drawn
        // 500x250 and offset 125 down.
        float fit = Math.min(getWidth() / (float) drawable.getIntrinsicWidth(), getHeight() / (float) drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(fit, fit);
        matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * fit) / 2f, (getHeight() - drawable.getIntrinsicHeight() * fit) / 2f);
        matrix.postScale(zoom, zoom);
        matrix.postTranslate(panX, panY);
        setImageMatrix(matrix);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (zoomEnabled) {
            scaleDetector.onTouchEvent(event);
            // lastX and lastY follow every single-finger event outside a pinch, the down included,
            // so each move pans by the distance since the previous event; at zoom 1 nothing pans.
            if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE && zoom > 1f) {
                    panX += event.getX() - lastX;
                    panY += event.getY() - lastY;
                    updateMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
