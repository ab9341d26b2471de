package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The points placed on the opened project, their selection, and the looping preview. One
 * registry exists at a time: forProject replaces it and getInstance returns it.
 */
public class ShapeRegistry {
    private static final int FPS = 30;
    private static ShapeRegistry instance;

    private final Project project;
    private final List<ControlPoint> points = new CopyOnWriteArrayList<ControlPoint>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RenderListener renderListener;
    private volatile int speed = 6000;
    private volatile Thread playback;

    public interface ShapeVisitor {
        void visit(ControlPoint p);
    }

    public interface RenderListener {
        void onRendered(Bitmap rendered);
    }

    private ShapeRegistry(Project project) {
        this.project = project;
        if (project != null) {
            points.addAll(project.getPoints());
        }
    }

    public static ShapeRegistry forProject(Project project) {
        if (instance != null) {
            instance.detach(null);
        }
        instance = new ShapeRegistry(project);
        return instance;
    }

    /**
     * The current registry; an empty one before any project is opened.
     */
    public static ShapeRegistry getInstance() {
        if (instance == null) {
            instance = new ShapeRegistry(null);
        }
        return instance;
    }

    public static int getImageWidth() {
        return instance.project.getPreview().getWidth();
    }

    public static int getImageHeight() {
        return instance.project.getPreview().getHeight();
    }

    public void setRenderListener(RenderListener listener) {
        this.renderListener = listener;
    }

    public void visitAll(ShapeVisitor visitor) {
        for (ControlPoint p : points) {
            visitor.visit(p);
        }
    }

    /**
     * True when a registered point has the same origin.
     */
    public boolean isRegistered(ControlPoint point) {
        for (ControlPoint p : points) {
            if (p.getX() == point.getX() && p.getY() == point.getY()) {
                return true;
            }
        }
        return false;
    }

    public void register(ControlPoint point) {
        points.add(point);
    }

    public void unregister(List<ControlPoint> removed) {
        points.removeAll(removed);
    }

    public List<ControlPoint> getSelectedPoints() {
        List<ControlPoint> selected = new ArrayList<ControlPoint>();
        for (ControlPoint p : points) {
            if (p.isSelected()) {
                selected.add(p);
            }
        }
        return selected;
    }

    /**
     * True when the selection holds at least one point.
     */
    public boolean isComplete() {
        return !getSelectedPoints().isEmpty();
    }

    /**
     * A new copy of the working image with each point's arrow and dot drawn over it, unless only
     * the preview is asked for.
     */
    public Bitmap getRenderedBitmap(boolean preview, float zoom) {
        Bitmap bitmap = project.getPreview().copy(Bitmap.Config.ARGB_8888, true);
        if (!preview) {
            Canvas canvas = new Canvas(bitmap);
            for (ControlPoint p : points) {
                p.drawPath(canvas, 255, zoom);
                p.drawPoints(canvas, 255, zoom);
            }
        }
        return bitmap;
    }

    /**
     * The loop duration in ms.
     */
    public void setSpeed(int duration) {
        this.speed = duration;
    }

    /**
     * Starts composing frames as the export does, for the time since the start modulo the loop
     * duration, and hands each to the render listener on the main thread until detached.
     */
    public synchronized void startPlayback() {
        detach(null);
        final Bitmap image = project.getPreview();
        final Bitmap mask = project.getMask();
        final List<ControlPoint> copies = new ArrayList<ControlPoint>();
        for (ControlPoint p : points) {
            copies.add(p.scaled(1f));
        }
        playback = new Thread(new Runnable() {
            @Override
            public void run() {
                TileComposer composer = new TileComposer(ImageUtils.extractMoving(image, mask, Bitmap.Config.ARGB_8888));
                for (ControlPoint p : copies) {
                    composer.addItem(p);
                }
                Bitmap still = composer.render(Bitmap.Config.ARGB_8888);
                new Canvas(still).drawBitmap(ImageUtils.extractStill(image, mask, Bitmap.Config.ARGB_8888), 0, 0, null);
                Paint fadePaint = new Paint();
                fadePaint.setFilterBitmap(true);
                long start = System.nanoTime();
                final Thread self = Thread.currentThread();
                while (playback == self) {
                    int duration = speed;
                    float time = ((System.nanoTime() - start) / 1000000) % duration;
                    float partner = (time + duration / 2f) % duration;
                    final Bitmap frame = image.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(frame);
                    canvas.drawBitmap(FadeBlender.getInstance().renderFrame(composer, duration, FPS, time, Bitmap.Config.ARGB_8888), 0, 0, null);
                    fadePaint.setAlpha(FadeBlender.getInstance().alphaAt(duration, partner));
                    canvas.drawBitmap(FadeBlender.getInstance().renderFrame(composer, duration, FPS, partner, Bitmap.Config.ARGB_8888), 0, 0, fadePaint);
                    canvas.drawBitmap(still, 0, 0, null);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (playback == self && renderListener != null) {
                                renderListener.onRendered(frame);
                            }
                        }
                    });
                    try {
                        Thread.sleep(1000 / FPS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        playback.start();
    }

    /**
     * Stops the preview loop; frames already on their way are dropped.
     */
    public synchronized void detach(Context context) {
        playback = null;
    }
}
