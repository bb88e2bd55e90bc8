/*
 * Base content provider for download tables. It runs bulk inserts inside one SQLite transaction
 * and builds item selections keyed by intId, leaving the rest of the provider behaviour to
 * BaseCachedContentProvider.
 */
package app.download2;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import cz.pridador.media.common.data.BaseCachedContentProvider;

public abstract class BaseDownloadProvider extends BaseCachedContentProvider {
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase database = this.openWritableDatabase();
        // If super.bulkInsert throws, endTransaction runs without setTransactionSuccessful, so
        // every row of the batch is rolled back.
        database.beginTransaction();
        int count = 0;

        try {
            count = super.bulkInsert(uri, values);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return count;
    }

    public String getType(Uri uri) {
        return null;
    }

    protected String appendItemSelection(Uri uri, String where) {
        // sqlEscapeString quotes the id taken from the last path segment: ".../42" with where
        // "a=1" gives "(a=1) and intId='42'", an empty where gives just "intId='42'", and a null
        // segment becomes 'null'.
        String selection = "intId=" + DatabaseUtils.sqlEscapeString(String.valueOf(UriHelper.getItemId(uri)));
        return !TextUtils.isEmpty(where) ? "(" + where + ") and " + selection : selection;
    }
}
