/*
 * Maintains a triangle mesh whose vertices are the bitmap's initial corners plus the user's
 * control points, and draws it back as a bitmap. Each point insertion is followed by recursive
 * edge flips in splitTile, which use an in-circumcircle test or an opposite-angle sum above pi.
 * The mesh is never edited backwards. Removing points goes through rebuildTiles, which discards
 * all tiles and re-inserts every remaining point in its original order. Both the points list and
 * the tiles list belong to this object, and the getters hand out the live lists.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps a triangulation of the bitmap. It starts from Tile.initialTiles, splits the
 * containing tile for each added point, then flips edges. The copy-on-write lists let iteration
 * continue over a snapshot while tiles are being replaced.
 */
public class TileComposer {

    private Bitmap bitmap;
    private List<ControlPoint> items = new CopyOnWriteArrayList<ControlPoint>();
    private List<Tile> tiles = new CopyOnWriteArrayList<Tile>();

    public TileComposer(Bitmap bitmap) {
        this.bitmap = bitmap;
        tiles.addAll(Tile.initialTiles(bitmap));
    }

    /**
     * Recycles every tile but leaves the list in place, so callers such as rebuildTiles must clear
     * or replace the list before the tiles are used again.
     */
    public void recycleTiles() {
        for (Tile tile : tiles) {
            tile.recycle();
        }
        System.gc();
    }

    public Bitmap render(Bitmap.Config c) {
        // The output has the source bitmap's size. Pixels not covered by any visible tile keep the
        // new bitmap's initial contents.
        Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), c);
        Canvas canvas = new Canvas(bmp);
        for (Tile tile : this.getTiles()) {
            if (tile.isVisible()) {
                tile.draw(canvas, c);
            }
        }
        return bmp;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public List<Tile> getTiles() {
        return tiles;
    }

    public List<ControlPoint> getItems() {
        return items;
    }

    public void rebuildTiles() {
        // The points are copied before items is cleared because addItem appends each point back to
        // this.items. Without the copy, the loop below would iterate over an empty list.
        List<ControlPoint> items = new CopyOnWriteArrayList<ControlPoint>(this.items);
        recycleTiles();
        tiles.clear();
        this.items.clear();
        // Starting again from the initial tiles means each point is inserted into a fresh mesh, in
        // the same order as before.
        tiles.addAll(Tile.initialTiles(bitmap));
        for (ControlPoint item : items) {
            this.addItem(item);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        for (Tile tile : tiles) {
            tile.setBitmap(bitmap);
        }
    }

    /**
     * Unlocked points are set again to their own coordinates, while locked points are skipped.
     */
    public void refreshItems() {
        for (ControlPoint item : getItems()) {
            if (!item.isLocked()) {
                item.setPosition(item.getX(), item.getY());
            }
        }
    }

    /**
     * Instead of deleting vertices from the mesh, the whole mesh is rebuilt from the points that
     * remain. This costs one full insertion pass per call.
     */
    public void removeItems(List<ControlPoint> pointList) {
        items.removeAll(pointList);
        rebuildTiles();
    }

    public void addItem(final ControlPoint newPoint) {
        // The point is recorded even when no tile contains it. In that case it stays in items but
        // adds no tiles.
        items.add(newPoint);
        Tile theTile = null;
        // The first tile whose contains() accepts the point wins, so a point lying on a shared
        // edge goes to whichever of the two tiles comes earlier in the list.
        for (Tile tile : tiles) {
            if (tile.contains(newPoint)) {
                theTile = tile;
                break;
            }
        }
        if (theTile != null) {
            // Fans the containing triangle into three around the new point, with each new tile
            // keeping one of the old edges.
            Tile newTileOne = new Tile(bitmap, theTile.getFirstVertex(), theTile.getSecondVertex(), newPoint);
            Tile newTileTwo = new Tile(bitmap, theTile.getSecondVertex(), theTile.getThirdVertex(), newPoint);
            Tile newTileThree = new Tile(bitmap, theTile.getThirdVertex(), theTile.getFirstVertex(), newPoint);
            tiles.add(newTileOne);
            tiles.add(newTileTwo);
            tiles.add(newTileThree);
            // The old tile is removed only after its replacements are added, so the copy-on-write
            // list never briefly lacks coverage for an iteration that starts in between.
            tiles.remove(theTile);
            theTile.recycle();
            // Each old edge now separates a new tile from whatever tile lies beyond it, so each
            // edge is checked for a flip.
            splitTile(newPoint, newTileOne, new Edge(theTile.getFirstVertex(), theTile.getSecondVertex()));
            splitTile(newPoint, newTileTwo, new Edge(theTile.getSecondVertex(), theTile.getThirdVertex()));
            splitTile(newPoint, newTileThree, new Edge(theTile.getThirdVertex(), theTile.getFirstVertex()));

        }
    }

    /**
     * Recursion ends when no tile lies across commonEdge (the mesh border) or when the edge passes
     * both tests. Each flip pushes the check outward to the two edges that then face newPoint.
     */
    private void splitTile(ControlPoint newPoint, Tile me, Edge commonEdge) {
        Tile neighbour = findNeighbor(me, commonEdge);
        if (neighbour == null) {
            return;
        }
        ControlPoint opposite = neighbour.getOppositeVertex(commonEdge);
        // This sums the angles facing the shared edge from each side. A sum above pi means the
        // edge is not locally Delaunay.
        double angle = me.getOppositeAngle(commonEdge) + neighbour.getOppositeAngle(commonEdge);
        // flip the shared edge when the neighbour's opposite vertex breaks the triangulation
        if (tileAccepts(me, opposite) || angle > Math.PI) {
            // After the flip, the new edge joins newPoint to opposite. The neighbour's former
            // outer edges now border the two fragments, so each is checked next.
            List<Tile> neighbourFragments = mergeTiles(neighbour, me);
            Edge newEdge = new Edge(newPoint, opposite);
            ControlPoint vertex0 = neighbourFragments.get(0).getOppositeVertex(newEdge);
            ControlPoint vertex1 = neighbourFragments.get(1).getOppositeVertex(newEdge);
            splitTile(newPoint, neighbourFragments.get(0), new Edge(vertex0, opposite));
            splitTile(newPoint, neighbourFragments.get(1), new Edge(opposite, vertex1));
        }
    }

    private boolean tileAccepts(Tile me, ControlPoint point) {
        return me.circumcircleContains(point);
    }

    /**
     * A linear scan over the tiles that returns the first tile other than me that has both
     * endpoints of the edge, or null at the border.
     */
    private Tile findNeighbor(Tile me, Edge edge) {
        for (Tile tile : tiles) {
            if (tile.equals(me)) {
                continue;
            }
            if (tile.hasEdge(edge.start, edge.end)) {
                return tile;
            }
        }
        return null;
    }

    /**
     * Replaces two tiles sharing an edge with two tiles on the other diagonal. Each new tile joins
     * both opposite vertices to one end of the old shared edge.
     */
    private List<Tile> mergeTiles(Tile neighbour, Tile me) {
        List<Tile> newNeighbours = new CopyOnWriteArrayList<Tile>();
        tiles.remove(neighbour);
        tiles.remove(me);
        neighbour.recycle();
        me.recycle();
        // The shared edge and the opposite vertices are read after both tiles are recycled, so
        // these lookups depend only on the vertices and not on bitmap data.
        Edge commonEdge = neighbour.getCommonEdge(me);
        ControlPoint nO = neighbour.getOppositeVertex(commonEdge);
        ControlPoint mO = me.getOppositeVertex(commonEdge);
        Tile tT = new Tile(bitmap, nO, commonEdge.start, mO);
        Tile tF = new Tile(bitmap, nO, commonEdge.end, mO);
        tiles.add(tT);
        tiles.add(tF);
        newNeighbours.add(tT);
        newNeighbours.add(tF);
        return newNeighbours;
    }
}
