/*
 * Opens the MOTION_PHOTO SQLite database at schema version 2 through a lazily created singleton,
 * and loads one project by id. Any version change, whether up or down, drops both tables and
 * recreates them, so all stored rows are lost. loadProject builds a Project from the row, decodes
 * the optional mask blob into a mutable bitmap, then has the project load its control points
 * through this same helper. The last loaded project is kept in currentProject.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.net.Uri;

public class ProjectDatabase extends SQLiteOpenHelper {
    private static ProjectDatabase instance;
    private Project currentProject;

    public static ProjectDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ProjectDatabase(context);
        }
        return instance;
    }

    /**
     * The constructor is private, so getInstance is the only way to obtain the helper. The first
     * caller's Context is the one kept.
     */
    private ProjectDatabase(Context context) {
        super(context, "MOTION_PHOTO", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Project.CREATE_TABLE_SQL);
        db.execSQL(ControlPoint.CREATE_TABLE_SQL);
    }

    @Override
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        onUpgrade(sqLiteDatabase, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Control points are dropped before projects, the reverse of the creation order in
        // onCreate.
        db.execSQL(ControlPoint.DROP_TABLE_SQL);
        db.execSQL(Project.DROP_TABLE_SQL);
        onCreate(db);
    }

    public Project loadProject(long id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("tb_projeto", new String[]{
                "id",
                "descricao",
                "mascara",
                "uri",
                "resolucao",
                "tempo"}, "id=?", new String[]{String.valueOf(id)}, null, null, "id", null);
        if (cursor != null && cursor.moveToFirst()) {
            // Columns are read by their position in the projection: 0 id, 1 descricao, 2 mascara,
            // 3 uri, 4 resolucao, 5 tempo. The mask is passed as null here and set below only when
            // the blob exists.
            currentProject = new Project(
                    Integer.parseInt(cursor.getString(0)),
                    cursor.getString(1),
                    null,
                    Uri.parse(cursor.getString(3)),
                    cursor.getInt(4),
                    cursor.getInt(5));

            if (cursor.getBlob(2) != null)
                currentProject.setMask(ImageUtils.decodeBitmap(cursor.getBlob(2)).copy(Bitmap.Config.ARGB_8888, true));

            // Points are loaded only after the Project object exists, passing this helper so the
            // project can read its own rows.
            currentProject.loadPoints(this);
        } else {
            // When no row matches the id, the cached project is cleared and null is returned.
            currentProject = null;

        }

        cursor.close();
        db.close();

        return currentProject;
    }
}
