package garlazo.photomotion.cinemagrapheffect.pearl.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A magnifier: shows the part of the image around the touched point, each image pixel two view
 * pixels wide (times the zoom), with a cross at the point.
 */
public class MotionView extends View {
    private static final float MAGNIFICATION = 2f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap image;
    private float zoom = 1f;
    private float pointX;
    private float pointY;

    public MotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setFilterBitmap(true);
        paint.setStrokeWidth(3);
    }

    public void setImage(Bitmap image, float zoom) {
        this.image = image;
        this.zoom = zoom;
    }

    /**
     * Centres the magnifier on (x, y), in image pixels.
     */
    public void moveTo(float x, float y) {
        pointX = x;
        pointY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        if (image != null) {
            float half = getWidth() / (2 * MAGNIFICATION * zoom);
            Rect source = new Rect(Math.round(pointX - half), Math.round(pointY - half), Math.round(pointX + half), Math.round(pointY + half));
            canvas.drawBitmap(image, source, new RectF(0, 0, getWidth(), getHeight()), paint);
        }
        paint.setColor(Color.WHITE);
        canvas.drawLine(getWidth() / 2f - 10, getHeight() / 2f, getWidth() / 2f + 10, getHeight() / 2f, paint);
        canvas.drawLine(getWidth() / 2f, getHeight() / 2f - 10, getWidth() / 2f, getHeight() / 2f + 10, paint);
    }
}
