package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * One triangle of the mesh over a bitmap. Its vertices' origins say which piece of the bitmap it
 * holds; draw() paints that piece stretched onto the triangle at the vertices' current positions.
 */
public class Tile {
    /**
     * Dash length, in bitmap pixels at zoom 1, of the selection rectangle.
     */
    public static final float DASH_LENGTH = 10f;

    private Bitmap bitmap;
    private final ControlPoint first;
    private final ControlPoint second;
    private final ControlPoint third;
    private Paint paint;

    public Tile(Bitmap bitmap, ControlPoint first, ControlPoint second, ControlPoint third) {
        this.bitmap = bitmap;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Two tiles that cover the whole bitmap, split along the diagonal, over four locked corners.
     */
    public static List<Tile> initialTiles(Bitmap bitmap) {
        ControlPoint topLeft = new ControlPoint(0, 0, true);
        ControlPoint topRight = new ControlPoint(bitmap.getWidth(), 0, true);
        ControlPoint bottomRight = new ControlPoint(bitmap.getWidth(), bitmap.getHeight(), true);
        ControlPoint bottomLeft = new ControlPoint(0, bitmap.getHeight(), true);
        List<Tile> tiles = new ArrayList<Tile>();
        tiles.add(new Tile(bitmap, topLeft, topRight, bottomRight));
        tiles.add(new Tile(bitmap, topLeft, bottomRight, bottomLeft));
        return tiles;
    }

    public ControlPoint getFirstVertex() {
        return first;
    }

    public ControlPoint getSecondVertex() {
        return second;
    }

    public ControlPoint getThirdVertex() {
        return third;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Releases the paint kept for drawing; the vertices stay readable.
     */
    public void recycle() {
        paint = null;
    }

    /**
     * A tile whose vertices are all locked never moves.
     */
    public boolean isVisible() {
        return first.isLocked() && second.isLocked() && third.isLocked();
    }

    private static float cross(ControlPoint a, ControlPoint b, ControlPoint p) {
        return (b.getX() - a.getX()) * (p.getY() - a.getY()) - (b.getY() - a.getY()) * (p.getX() - a.getX());
    }

    /**
     * True for a point inside the triangle or on its sides.
     */
    public boolean contains(ControlPoint p) {
        float d1 = cross(first, second, p);
        float d2 = cross(second, third, p);
        float d3 = cross(third, first, p);
        boolean negative = d1 < 0 || d2 < 0 || d3 < 0;
        boolean positive = d1 > 0 || d2 > 0 || d3 > 0;
        return !(negative && positive);
    }

    /**
     * True when p lies strictly inside the circle through the three vertices.
     */
    public boolean circumcircleContains(ControlPoint p) {
        double ax = first.getX() - p.getX(), ay = first.getY() - p.getY();
        double bx = second.getX() - p.getX(), by = second.getY() - p.getY();
        double cx = third.getX() - p.getX(), cy = third.getY() - p.getY();
        double det = (ax * ax + ay * ay) * (bx * cy - cx * by)
                - (bx * bx + by * by) * (ax * cy - cx * ay)
                + (cx * cx + cy * cy) * (ax * by - bx * ay);
        return cross(first, second, third) > 0 ? det > 0 : det < 0;
    }

    public boolean hasEdge(ControlPoint start, ControlPoint end) {
        return isVertex(start) && isVertex(end);
    }

    private boolean isVertex(ControlPoint p) {
        return p == first || p == second || p == third;
    }

    /**
     * The vertex that is not on the edge.
     */
    public ControlPoint getOppositeVertex(Edge edge) {
        for (ControlPoint p : new ControlPoint[]{first, second, third}) {
            if (p != edge.start && p != edge.end) {
                return p;
            }
        }
        return null;
    }

    /**
     * The angle, in radians, at the vertex facing the edge.
     */
    public double getOppositeAngle(Edge edge) {
        ControlPoint o = getOppositeVertex(edge);
        double ux = edge.start.getX() - o.getX(), uy = edge.start.getY() - o.getY();
        double vx = edge.end.getX() - o.getX(), vy = edge.end.getY() - o.getY();
        return Math.abs(Math.atan2(ux * vy - uy * vx, ux * vx + uy * vy));
    }

    /**
     * The side this tile shares with the other one, or null when they share none.
     */
    public Edge getCommonEdge(Tile other) {
        List<ControlPoint> shared = new ArrayList<ControlPoint>();
        for (ControlPoint p : new ControlPoint[]{first, second, third}) {
            if (other.isVertex(p)) {
                shared.add(p);
            }
        }
        return shared.size() == 2 ? new Edge(shared.get(0), shared.get(1)) : null;
    }

    /**
     * Paints the piece of the bitmap under the origin triangle onto the current triangle through
     * the affine map between them, clipped to the current triangle.
     */
    public void draw(Canvas canvas, Bitmap.Config config) {
        float[] src = {first.getX(), first.getY(), second.getX(), second.getY(), third.getX(), third.getY()};
        float[] dst = {first.getCurrentX(), first.getCurrentY(), second.getCurrentX(), second.getCurrentY(),
                third.getCurrentX(), third.getCurrentY()};
        Matrix matrix = new Matrix();
        if (!matrix.setPolyToPoly(src, 0, dst, 0, 3)) {
            return;
        }
        if (paint == null) {
            paint = new Paint();
            paint.setFilterBitmap(true);
        }
        Path clip = new Path();
        clip.moveTo(dst[0], dst[1]);
        clip.lineTo(dst[2], dst[3]);
        clip.lineTo(dst[4], dst[5]);
        clip.close();
        canvas.save();
        canvas.clipPath(clip);
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restore();
    }
}
