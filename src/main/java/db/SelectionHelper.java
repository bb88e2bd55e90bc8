package db;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import dbsync.SyncUtils;

/**
 * Selections over a list of ids, and the renumbering of list positions when a page of a paged list
 * is stored.
 */
public final class SelectionHelper {

    private SelectionHelper() {
    }

    /**
     * "column IN (?,?,...)" with one placeholder per id, or "column NOT IN (...)" when included is
     * false; the ids go in as the selection arguments.
     */
    public static String buildInClause(String column, String[] ids, boolean included) {
        return SyncUtils.inSelection(column, ids, !included);
    }

    /**
     * Moves the rows that match where (rows not on the stored page that still hold a position in
     * its range or after it) behind the page: they keep their order and get the positions that
     * follow the stored page's rows. The updates are added to batch.
     */
    public static void updatePositions(ContentResolver resolver, int page, int pageSize, Uri uri, String idColumn,
                                       String positionColumn, String where, String[] whereArgs,
                                       ArrayList<ContentProviderOperation> batch) {
        int size = pageSize > 0 ? pageSize : whereArgs.length;
        Cursor cursor = resolver.query(uri, new String[]{idColumn}, where, whereArgs, positionColumn + " ASC");
        if (cursor == null) {
            return;
        }
        try {
            int position = (page - 1) * size + whereArgs.length;
            int idIndex = cursor.getColumnIndex(idColumn);
            while (cursor.moveToNext()) {
                batch.add(ContentProviderOperation.newUpdate(uri)
                        .withSelection(idColumn + " = ?", new String[]{cursor.getString(idIndex)})
                        .withValue(positionColumn, position++)
                        .build());
            }
        } finally {
            cursor.close();
        }
    }
}
