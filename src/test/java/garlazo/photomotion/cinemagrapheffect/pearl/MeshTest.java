/*
 * Tests of the mesh used for motion: TileComposer's triangulation as control points are added, the
 * drawing of one Tile after its vertices move, and FadeBlender's loop cross-fade weight. The
 * triangulation is checked geometrically: each tile has positive area, no point lies inside any
 * tile's circumcircle, the areas add up to the whole bitmap, and each point is a vertex of some
 * tile.
 */
package garlazo.photomotion.cinemagrapheffect.pearl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

import unnamed.ControlPoint;
import unnamed.Tile;
import unnamed.FadeBlender;
import unnamed.TileComposer;

@RunWith(RobolectricTestRunner.class)
public class MeshTest {

    /**
     * Red grows 4 per column and green 4 per row, and blue alternates 0 and 255 as a checkerboard,
     * so within 64x64 no two pixels match (values stay at most 252) and an equal pixel shows
     * exactly where it came from.
     */
    private static Bitmap pattern(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.rgb(x * 4, y * 4, (x + y) % 2 * 255));
            }
        }
        return bitmap;
    }

    private static double area(Tile t) {
        ControlPoint a = t.getFirstVertex(), b = t.getSecondVertex(), c = t.getThirdVertex();
        // Half the absolute cross product of edges ab and ac.
        return Math.abs((b.getX() - a.getX()) * (c.getY() - a.getY()) - (c.getX() - a.getX()) * (b.getY() - a.getY())) / 2;
    }

    /** Strictly inside the circle through the tile's vertices, with a margin for rounding. */
    private static boolean inCircle(Tile t, ControlPoint p) {
        double ax = t.getFirstVertex().getX(), ay = t.getFirstVertex().getY();
        double bx = t.getSecondVertex().getX(), by = t.getSecondVertex().getY();
        double cx = t.getThirdVertex().getX(), cy = t.getThirdVertex().getY();
        // d is twice the signed area, which is non-zero for the positive-area tiles the test
        // requires; ux and uy give the circumcentre.
        double d = 2 * (ax * (by - cy) + bx * (cy - ay) + cx * (ay - by));
        double ux = ((ax * ax + ay * ay) * (by - cy) + (bx * bx + by * by) * (cy - ay) + (cx * cx + cy * cy) * (ay - by)) / d;
        double uy = ((ax * ax + ay * ay) * (cx - bx) + (bx * bx + by * by) * (ax - cx) + (cx * cx + cy * cy) * (bx - ax)) / d;
        // The 0.001 margin keeps the tile's own vertices, and any point lying on the circle, from
        // counting as inside.
        return Math.hypot(p.getX() - ux, p.getY() - uy) < Math.hypot(ax - ux, ay - uy) - 1e-3;
    }

    @Test
    public void everyAddedPointBecomesAVertexOfATilingThatStaysDelaunay() {
        // The bitmap is 100x80; one point sits at its centre, and 30 seeded random points fall in
        // 1..98 by 1..78, strictly inside the edges. Every third point has its flag set to true.
        TileComposer composer = new TileComposer(Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888));
        Random random = new Random(7);
        composer.addItem(new ControlPoint(50, 40, false));
        for (int i = 0; i < 30; i++) {
            composer.addItem(new ControlPoint(1 + random.nextInt(98), 1 + random.nextInt(78), i % 3 == 0));
        }

        // With the four bitmap corners added, a triangulation of 35 points with 4 on the hull has
        // 2·35 − 4 − 2 = 64 triangles, which is the 2·31 + 2 checked here.
        assertEquals(2 * 31 + 2, composer.getTiles().size());
        double total = 0;
        for (Tile tile : composer.getTiles()) {
            total += area(tile);
            assertTrue(area(tile) > 0);
            for (ControlPoint p : composer.getItems()) {
                assertFalse(inCircle(tile, p));
            }
        }
        // Positive areas that add up to 100·80 = 8000 show that the tiles fill the bitmap.
        assertEquals(100 * 80, total, 0.01);
        for (ControlPoint p : composer.getItems()) {
            boolean vertex = false;
            for (Tile tile : composer.getTiles()) {
                // A point counts as a vertex when hasEdge(p, p) holds for at least one tile.
                vertex |= tile.hasEdge(p, p);
            }
            assertTrue(vertex);
        }
    }

    @Test
    public void aTileDrawsItsPieceOfTheBitmapWhereItsVerticesAreNowAndNothingOutside() {
        Bitmap source = pattern(64, 64);
        // The triangle (0,0), (40,0), (0,40) is shifted by (10, 6) before the tile is built. The
        // tile is expected to sample from the points' first positions and draw where the points
        // are now, so source (5, 10) lands at (15, 16) and source (20, 3) lands at (30, 9).
        ControlPoint a = new ControlPoint(0, 0, false), b = new ControlPoint(40, 0, false), c = new ControlPoint(0, 40, false);
        for (ControlPoint p : new ControlPoint[]{a, b, c}) {
            p.setPosition(p.getX() + 10, p.getY() + 6);
        }
        Bitmap out = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        new Tile(source, a, b, c).draw(new Canvas(out), Bitmap.Config.ARGB_8888);

        assertEquals(source.getPixel(5, 10), out.getPixel(15, 16));
        assertEquals(source.getPixel(20, 3), out.getPixel(30, 9));
        // (5, 3) lies left of the shifted triangle, and (50, 50) lies past its long edge (40 + 44
        // > 40), so both must stay transparent.
        assertEquals(0, out.getPixel(5, 3));
        assertEquals(0, out.getPixel(50, 50));
    }

    @Test
    public void theCrossFadeWeightIsZeroWhereTheLoopJumpsAndFullHalfWay() {
        FadeBlender blender = FadeBlender.getInstance();
        // Over a 2000 ms loop, the weight is 0 at the jump (0 and 2000), 255 halfway, and
        // 255·500/1000 = 127.5, rounded to 128, at a quarter. 2300 equals 300, so the weight
        // repeats each period.
        assertEquals(0, blender.alphaAt(2000, 0));
        assertEquals(255, blender.alphaAt(2000, 1000));
        assertEquals(128, blender.alphaAt(2000, 500));
        assertEquals(0, blender.alphaAt(2000, 2000));
        assertEquals(blender.alphaAt(2000, 300), blender.alphaAt(2000, 2300));
    }
}
