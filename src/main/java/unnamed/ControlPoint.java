package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A point of the motion mesh. It starts at its origin and its arrow ends at the destination set
 * by move(); while animating, setPosition places it somewhere on the way. A locked point (an
 * anchor or a corner of the frame) never moves.
 */
public class ControlPoint {
    public static final String CREATE_TABLE_SQL = "CREATE TABLE tb_ponto (id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "projeto INTEGER NOT NULL, x REAL, y REAL, destino_x REAL, destino_y REAL, fixo INTEGER)";
    public static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS tb_ponto";

    private static final float STROKE_WIDTH = 4f;
    private static final float DOT_RADIUS = 6f;

    long id = -1;
    private final float x;
    private final float y;
    private float destX;
    private float destY;
    private float currentX;
    private float currentY;
    private final boolean locked;
    private boolean selected;

    public ControlPoint(float x, float y, boolean locked) {
        this(x, y, x, y, locked);
    }

    public ControlPoint(int x, int y, int destX, int destY) {
        this(x, y, destX, destY, false);
    }

    ControlPoint(float x, float y, float destX, float destY, boolean locked) {
        this.x = x;
        this.y = y;
        this.destX = destX;
        this.destY = destY;
        this.currentX = x;
        this.currentY = y;
        this.locked = locked;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getDestX() {
        return destX;
    }

    public float getDestY() {
        return destY;
    }

    public float getCurrentX() {
        return currentX;
    }

    public float getCurrentY() {
        return currentY;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Sets the arrow head. A locked point keeps its destination on its origin.
     */
    public void move(float x, float y) {
        if (!locked) {
            destX = x;
            destY = y;
        }
    }

    public void setPosition(float x, float y) {
        currentX = x;
        currentY = y;
    }

    public float distanceTo(ControlPoint other) {
        return (float) Math.hypot(x - other.x, y - other.y);
    }

    public boolean isNear(ControlPoint other, int radius) {
        return distanceTo(other) <= radius;
    }

    /**
     * A copy with every coordinate multiplied by ratio, for a bitmap of another size.
     */
    public ControlPoint scaled(float ratio) {
        ControlPoint copy = new ControlPoint(x * ratio, y * ratio, destX * ratio, destY * ratio, locked);
        copy.id = id;
        return copy;
    }

    private Paint paint(int alpha, float zoom) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(selected ? Color.YELLOW : locked ? Color.RED : Color.WHITE);
        paint.setAlpha(alpha);
        paint.setStrokeWidth(STROKE_WIDTH / zoom);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    /**
     * Draws the arrow from the origin to the destination, its head two dot radii long.
     */
    public void drawPath(Canvas canvas, int alpha, float zoom) {
        float length = (float) Math.hypot(destX - x, destY - y);
        if (length == 0) {
            return;
        }
        Paint paint = paint(alpha, zoom);
        paint.setStyle(Paint.Style.STROKE);
        float head = Math.min(length, 2 * DOT_RADIUS / zoom);
        float ux = (destX - x) / length;
        float uy = (destY - y) / length;
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(destX, destY);
        path.moveTo(destX - head * (ux - uy), destY - head * (uy + ux));
        path.lineTo(destX, destY);
        path.lineTo(destX - head * (ux + uy), destY - head * (uy - ux));
        canvas.drawPath(path, paint);
    }

    public void drawPoints(Canvas canvas, int alpha, float zoom) {
        Paint paint = paint(alpha, zoom);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, DOT_RADIUS / zoom, paint);
    }
}
