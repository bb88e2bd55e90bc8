/*
 * Exposes the media database through a content provider whose URIs act as commands rather than
 * tables. Update starts a SQLite transaction, marks it successful, ends it, toggles deferred
 * notifications, or reports whether the database exists. Delete on the all URI rebuilds tables
 * through setSuspended. Every path dispatches on codes from the shared static uriMatcher and works
 * on a database opened from the helper that createDatabaseHelper supplies. Callers batching writes
 * must hit startTrans, then succTrans, then endTrans, because SQLite commits only a transaction
 * that was marked successful before it ended.
 */
package cz.pridador.media.data;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import cz.pridador.base.api.log.event.api.util.EventLogParams;
import cz.pridador.media.common.data.BaseCachedContentProvider;
import cz.pridador.media.common.data.MigratingDatabaseHelper;
import data.media.MediaDatabaseHelper;

import java.util.HashMap;

/**
 * Provides access to the database of the media app.
 */
public class MediaContentProvider extends BaseCachedContentProvider {

    public static final Uri contentUri = Uri.parse("content://cz.pridador.media.contentprovider/all/");

    private final String logTag = MediaContentProvider.class.getSimpleName();

    private final boolean suspended = false;

    // Codes for the transaction, suspend and "all" URIs of this provider
    static {
        // Registered in a static block so the codes exist before any instance handles a call; the
        // paths have no wildcards, so only these exact paths match.
        final UriMatcher matcher = uriMatcher;
        matcher.addURI("cz.pridador.media.contentprovider", "startTrans", 1001);
        matcher.addURI("cz.pridador.media.contentprovider", "endTrans", 1003);
        matcher.addURI("cz.pridador.media.contentprovider", "succTrans", 1002);
        matcher.addURI("cz.pridador.media.contentprovider", "suspend", 1004);
        matcher.addURI("cz.pridador.media.contentprovider", "all", 1005);
    }

    @Override
    protected MigratingDatabaseHelper createDatabaseHelper() {
        return MediaDatabaseHelper.getInstance(getContext());
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        final int code = uriMatcher.match(uri);
        final Cursor cursor = null;

        return cursor;
    }

    /**
     * <p>
     * Always return {@code null} (no MIME types).
     * </p>
     */
    @Override
    public String getType(final Uri uri) {
        return null;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        final SQLiteDatabase db;
        final int code = uriMatcher.match(uri);

        db = openWritableDatabase();

        final Uri result = Uri.withAppendedPath(uri, "");
        notifyUriChanged(uri);

        return result;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        final int code = uriMatcher.match(uri);
        final SQLiteDatabase db = openWritableDatabase();

        // Transaction codes go straight to SQLiteDatabase: 1001 begins, 1002 marks success, 1003
        // ends, and ending without the success mark rolls the work back.
        switch (code) {
            case 1001:
                db.beginTransaction();
                break;

            case 1002:
                db.setTransactionSuccessful();
                break;

            case 1003:
                db.endTransaction();
                break;

            case 1004:
                // The boolean stored under isEnabled decides whether change notifications are
                // deferred.
                setDeferNotifications(values.getAsBoolean("isEnabled"));
                break;

            case 1005: {
                // This branch returns directly, so its 1 or 0 answer from isDatabaseCreated skips
                // the change notification below.
                openReadableDatabase();

                final boolean isTest = isDatabaseCreated();
                return isTest ? 1 : 0;
            }

            // Unregistered paths match as UriMatcher.NO_MATCH and fail here along with any code
            // this switch does not list.
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Reached only by the transaction and suspend codes, which tell observers of the same URI
        // after acting.
        notifyUriChanged(uri);

        return 0;
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        final int code = uriMatcher.match(uri);

        openWritableDatabase();
        switch (code) {
            case 1005:

                // Rebuilds tables through createTables with the flag false, then notifies
                // observers of the all URI.
                setSuspended(false);
                notifyUriChanged(uri);

                return 999;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    protected void reportError(final Exception exception, final HashMap<String, String> keyValuePairs) {
        // Errors go out as ERROR-severity events typed for this content provider, carrying the
        // caller's key pairs and the exception's stack trace.
        repository.sendLog(new EventLogParams(EventLogParams.Severity.ERROR)
                .errorType(EventLogParams.ErrorType.MEDIA_APP_CONTENT_PROVIDER)
                .logKeys(keyValuePairs)
                .stackTrace(exception)
        );
    }

    public void setSuspended(final boolean suspended) {
        // createTables receives this writable database together with the flag; delete calls this
        // with false.
        final SQLiteDatabase db = openWritableDatabase();
        MediaDatabaseHelper.createTables(suspended, db);
    }
}
