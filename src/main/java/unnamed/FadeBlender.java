package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Renders the mesh at a moment of the loop and gives the cross-fade weight of that moment.
 */
public class FadeBlender {
    private static FadeBlender instance;

    public static FadeBlender getInstance() {
        if (instance == null) {
            instance = new FadeBlender();
        }
        return instance;
    }

    /**
     * Moves every unlocked point of the composer along its arrow by time / duration and returns a
     * new bitmap with every tile drawn at those positions.
     */
    public Bitmap renderFrame(TileComposer composer, int duration, int fps, float time, Bitmap.Config config) {
        float phase = (time % duration) / duration;
        for (ControlPoint p : composer.getItems()) {
            if (!p.isLocked()) {
                p.setPosition(p.getX() + (p.getDestX() - p.getX()) * phase, p.getY() + (p.getDestY() - p.getY()) * phase);
            }
        }
        Bitmap frame = Bitmap.createBitmap(composer.getBitmap().getWidth(), composer.getBitmap().getHeight(), config);
        Canvas canvas = new Canvas(frame);
        for (Tile tile : composer.getTiles()) {
            tile.draw(canvas, config);
        }
        return frame;
    }

    /**
     * 0 where the layer jumps back to the start (time 0 and duration), rising to 255 at half the
     * duration and falling again.
     */
    public int alphaAt(int duration, float time) {
        float phase = (time % duration) / duration;
        return Math.round(255 * (1 - Math.abs(2 * phase - 1)));
    }
}
