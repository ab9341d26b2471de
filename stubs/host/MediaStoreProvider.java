// Host stand-in for the phone's media store (authority "media"), which Robolectric lacks: the
// images and videos lying under external storage (hidden folders skipped, as the media scanner
// does) plus the rows inserted, each with its _id, _data, _display_name and date_added; images
// with their folder as bucket, videos with the duration read from the MP4. Queries run as SQL over
// those rows, so selections, arguments and sort orders work as the platform's do.
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import org.jcodec.containers.mp4.MP4Util;
import org.jcodec.containers.mp4.boxes.MovieBox;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT, "
                + "title TEXT, mime_type TEXT, bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER)");
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT, "
                + "title TEXT, mime_type TEXT, bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER, duration INTEGER)");
        return true;
    }

    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.contains("images")) {
            return "images";
        }
        if (segments.contains("video")) {
            return "video";
        }
        throw new IllegalArgumentException("Unknown media uri " + uri);
    }

    private static boolean isMedia(String table, String name) {
        String lower = name.toLowerCase();
        if (table.equals("video")) {
            return lower.endsWith(".mp4");
        }
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".webp");
    }

    private static void collect(File folder, String table, List<File> found) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (!file.getName().startsWith(".")) {
                    collect(file, table, found);
                }
            } else if (isMedia(table, file.getName())) {
                found.add(file);
            }
        }
    }

    /**
     * Adds a row for each media file not listed yet (but the one being inserted), oldest first, as a scan would.
     */
    private void scan(String table, String inserted) {
        List<File> found = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), table, found);
        Collections.sort(found, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : found) {
            if (file.getAbsolutePath().equals(inserted)) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("_data", file.getAbsolutePath());
            add(table, values);
        }
    }

    private long add(String table, ContentValues values) {
        File file = new File(values.getAsString("_data"));
        if (!values.containsKey("_display_name")) {
            values.put("_display_name", file.getName());
        }
        values.put("bucket_id", file.getParent().hashCode());
        values.put("bucket_display_name", file.getParentFile().getName());
        values.put("date_added", file.lastModified() / 1000);
        if (table.equals("video")) {
            values.put("duration", durationOf(file));
        }
        return db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * The movie's length in ms from its header, 0 when the file is no readable MP4.
     */
    private static long durationOf(File file) {
        try {
            MovieBox movie = MP4Util.parseMovie(file);
            return movie == null ? 0 : movie.getDuration() * 1000 / movie.getTimescale();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        scan(table, null);
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // The files already on the phone were indexed before this one is added.
        scan(table(uri), values.getAsString("_data"));
        long id = add(table(uri), new ContentValues(values));
        getContext().getContentResolver().notifyChange(uri, null);
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = db.delete(table(uri), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return table(uri).equals("video") ? "vnd.android.cursor.dir/video" : "vnd.android.cursor.dir/image";
    }
}
