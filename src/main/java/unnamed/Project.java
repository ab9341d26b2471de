/*
 * Keeps a project's fields in memory and copies them to and from two SQLite tables through the
 * ProjectDatabase passed to each call. The constructor with an id rebuilds a stored project
 * without its image, so prepare must run before getScale, getWidth or getHeight, which read the
 * image. Each point row carries the project's id, so persist or attach comes before addPoint.
 * loadPoints replaces the in-memory list with the stored rows.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A photo being animated: its saved image, the frozen-area mask, the motion points, the loop
 * duration in ms and the video size. Stored in tb_projeto, its points in tb_ponto. The editor
 * works on the image itself, so the preview, the mask and the points share the image's pixels.
 */
public class Project {
    public static final String CREATE_TABLE_SQL = "CREATE TABLE tb_projeto (id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "descricao TEXT, mascara BLOB, uri TEXT, resolucao INTEGER, tempo INTEGER)";
    public static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS tb_projeto";
    /**
     * A new project loops over 6000 ms, six seconds, until setDuration changes it.
     */
    private static final int DEFAULT_DURATION = 6000;

    /**
     * Stays -1 until a row is inserted; persist uses the sign to choose between insert and update.
     */
    private long id = -1;
    private String title;
    private Bitmap image;
    private Bitmap preview;
    private Bitmap mask;
    private Uri uri;
    private int size;
    private int duration = DEFAULT_DURATION;
    /**
     * Copy-on-write: an iteration sees a snapshot and never throws ConcurrentModificationException
     * when points are added or removed meanwhile, while each change copies the array.
     */
    private final List<ControlPoint> points = new CopyOnWriteArrayList<ControlPoint>();

    public Project(String title, Bitmap image, Uri uri) {
        this.title = title;
        this.image = image;
        this.uri = uri;
    }

    /**
     * Leaves image and preview null until prepare fills them.
     */
    public Project(int id, String title, Bitmap mask, Uri uri, int size, int duration) {
        this.id = id;
        this.title = title;
        this.mask = mask;
        this.uri = uri;
        this.size = size;
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return title;
    }

    public Bitmap getImage() {
        return image;
    }

    public Bitmap getPreview() {
        return preview;
    }

    public Bitmap getMask() {
        return mask;
    }

    public void setMask(Bitmap mask) {
        this.mask = mask;
    }

    /**
     * Image pixels per preview pixel.
     */
    public float getScale() {
        // After prepare both fields hold the same bitmap, so this returns 1; before prepare, image
        // is null and this throws a NullPointerException.
        return image.getWidth() / (float) preview.getWidth();
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<ControlPoint> getPoints() {
        return points;
    }

    /**
     * Loads the image from its uri when it is not in memory yet and makes the preview. False when
     * the image cannot be read.
     */
    public boolean prepare(Context context, ProjectDatabase db) {
        if (image == null) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                Bitmap decoded = BitmapFactory.decodeStream(in);
                // Copies to a mutable ARGB_8888 bitmap so it can be drawn on; a null decode or any
                // exception leaves image null, and prepare then returns false.
                image = decoded == null ? null : decoded.copy(Bitmap.Config.ARGB_8888, true);
            } catch (Exception e) {
                image = null;
            }
        }
        if (image == null) {
            return false;
        }
        preview = image;
        return true;
    }

    private ContentValues values() {
        ContentValues values = new ContentValues();
        values.put("descricao", title);
        values.put("uri", uri == null ? null : uri.toString());
        values.put("resolucao", size);
        values.put("tempo", duration);
        // Without a mask the column is left out, so an update keeps any mask stored earlier
        // instead of clearing it.
        if (mask != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            mask.compress(Bitmap.CompressFormat.PNG, 100, out);
            values.put("mascara", out.toByteArray());
        }
        return values;
    }

    /**
     * Stores a new project row and keeps its id.
     */
    public void attach(ProjectDatabase db) {
        // insert returns -1 on failure, which leaves the id negative, so the next persist tries
        // inserting again.
        id = db.getWritableDatabase().insert("tb_projeto", null, values());
    }

    /**
     * Stores the project, as a new row when it has none yet.
     */
    public void persist(ProjectDatabase db) {
        if (id < 0) {
            attach(db);
        } else {
            save(db);
        }
    }

    /**
     * Locks on this project while the mask is compressed and the row updated, so concurrent save
     * calls on one project run one after the other; with id -1 no row matches and nothing is
     * written.
     */
    public synchronized void save(ProjectDatabase db) {
        db.getWritableDatabase().update("tb_projeto", values(), "id=?", new String[]{String.valueOf(id)});
    }

    /**
     * Reads back the stored title, size and duration.
     */
    public void restore(ProjectDatabase db) {
        // Reads only these three columns, so the mask and uri in memory are kept; with no matching
        // row the fields stay as they were.
        try (Cursor cursor = db.getReadableDatabase().query("tb_projeto", new String[]{"descricao", "resolucao", "tempo"},
                "id=?", new String[]{String.valueOf(id)}, null, null, null)) {
            if (cursor.moveToFirst()) {
                title = cursor.getString(0);
                size = cursor.getInt(1);
                duration = cursor.getInt(2);
            }
        }
    }

    private ContentValues pointValues(ControlPoint p) {
        ContentValues values = new ContentValues();
        // Ties the point row to this project's id, which loadPoints selects by.
        values.put("projeto", id);
        values.put("x", p.getX());
        values.put("y", p.getY());
        values.put("destino_x", p.getDestX());
        values.put("destino_y", p.getDestY());
        values.put("fixo", p.isLocked() ? 1 : 0);
        return values;
    }

    public void addPoint(ProjectDatabase db, ControlPoint p) {
        // Keeps the row id for later updatePoint and removePoints calls; the point joins the list
        // even when insert returns -1.
        p.id = db.getWritableDatabase().insert("tb_ponto", null, pointValues(p));
        points.add(p);
    }

    public void updatePoint(ProjectDatabase db, ControlPoint p) {
        db.getWritableDatabase().update("tb_ponto", pointValues(p), "id=?", new String[]{String.valueOf(p.id)});
    }

    public void removePoints(ProjectDatabase db, List<ControlPoint> removed) {
        SQLiteDatabase database = db.getWritableDatabase();
        for (ControlPoint p : removed) {
            database.delete("tb_ponto", "id=?", new String[]{String.valueOf(p.id)});
        }
        // removeAll matches by equals, which ControlPoint does not override, so only these exact
        // objects leave the list.
        points.removeAll(removed);
    }

    public void loadPoints(ProjectDatabase db) {
        points.clear();
        try (Cursor cursor = db.getReadableDatabase().query("tb_ponto", new String[]{"id", "x", "y", "destino_x", "destino_y", "fixo"},
                "projeto=?", new String[]{String.valueOf(id)}, null, null, "id")) {
            while (cursor.moveToNext()) {
                // A fixo value of 1 means locked, and this constructor starts the current position
                // at the origin.
                ControlPoint p = new ControlPoint(cursor.getFloat(1), cursor.getFloat(2), cursor.getFloat(3), cursor.getFloat(4), cursor.getInt(5) == 1);
                p.id = cursor.getLong(0);
                points.add(p);
            }
        }
    }
}
