/*
 * Content provider for the music download table. It accepts three URI shapes: the whole table, a
 * single row keyed by intId, and, for queries only, per-status row counts for one parent. Inserts,
 * updates and deletes that change at least one row notify the changed URI and then the parent,
 * track and album URIs whose lists depend on download state. A change that touches no row sends
 * nothing.
 */
package cz.pridador.music.downloader;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import app.download2.BaseDownloadProvider;
import app.download2.ContentType;
import app.download2.UriHelper;
import app.music.sync.MusicDatabaseHelper;
import cz.pridador.base.api.log.event.api.util.EventLogParams;
import cz.pridador.media.common.data.MigratingDatabaseHelper;
import cz.pridador.music.model.Contract;
import cz.pridador.music.model.MusicContractDownload;

import java.util.HashMap;

public class MusicDownloadsProvider extends BaseDownloadProvider {
    /**
     * Code 1000 is the whole table, 1001 a single row whose last path segment is the intId, and
     * 1002 the status counts for the parent id in the last segment.
     */
    protected static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI("cz.pridador.music.downloadsprovider", "downloads/parents/*", 1002);
        uriMatcher.addURI("cz.pridador.music.downloadsprovider", "downloads", 1000);
        uriMatcher.addURI("cz.pridador.music.downloadsprovider", "downloads/*", 1001);
    }

    /**
     * Sends three album notifications whatever changed: audiobook albums with the flag false and
     * then true, and music albums with the flag false, each for the library group id.
     */
    private void notifyAlbumsChanged(ContentResolver resolver) {
        //Invalidate audiobook albums
        int type = ContentType.AUDIOBOOK.getId();
        int groupId = Contract.GroupData.getLibraryGroupId();
        resolver.notifyChange(Contract.Albums.getContentUri(type, false, groupId), null);

        groupId = Contract.GroupData.getLibraryGroupId();
        resolver.notifyChange(Contract.Albums.getContentUri(type, true, groupId), null);

        //Invalidate music albums
        type = ContentType.MUSIC.getId();
        groupId = Contract.GroupData.getLibraryGroupId();
        resolver.notifyChange(Contract.Albums.getContentUri(type, false, groupId), null);
    }

    /**
     * Notifies only when the values change download_status and also carry parent_id, since the
     * counts URI is keyed by that parent; values without parent_id send nothing here.
     */
    private void notifyParentsChanged(ContentValues values, ContentResolver resolver) {
        if (values.containsKey("download_status")) {
            if (values.containsKey("parent_id")) {
                String parentItem = values.getAsString("parent_id");
                Uri parentsUri = MusicContractDownload.Downloads.getParentsUri(parentItem);
                resolver.notifyChange(parentsUri, null);
            }
        }
    }

    /**
     * With parent_id in the values, that parent's track URI is notified; otherwise the base track
     * URI is.
     */
    private void notifyTracksChanged(ContentValues values, ContentResolver resolver) {
        Uri tracksUri = Contract.Tracks.CONTENT_URI;
        String parentId = values.getAsString("parent_id");

        if (parentId != null) {
            tracksUri = Uri.withAppendedPath(tracksUri, parentId);
        }

        resolver.notifyChange(tracksUri, null);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String where;
        switch (uriMatcher.match(uri)) {
            case 1000:
                where = selection;
                break;
            case 1001:
                where = appendItemSelection(uri, selection);
                break;
            // The parent-counts URI is for queries only, so delete and update reject it like any
            // unknown URI.
            default:
                throw new IllegalArgumentException("Unsupported uri: " + uri);
        }

        int count = openWritableDatabase().delete("downloadsTable", where, selectionArgs);
        if (count > 0) {

            ContentResolver resolver = getResolver();

            resolver.notifyChange(uri, null);
            // Once rows are deleted their parents are not known here, so the general parents URI
            // and the base track URI are notified rather than parent-specific ones.
            resolver.notifyChange(MusicContractDownload.Download.PARENTS_URI, null);
            resolver.notifyChange(Contract.Tracks.CONTENT_URI, null);
            notifyAlbumsChanged(resolver);
        }
        return count;
    }

    @Override
    protected MigratingDatabaseHelper createDatabaseHelper() {
        return MusicDatabaseHelper.getInstance(getContext());
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        switch (uriMatcher.match(uri)) {
            case 1000:
                long id = openWritableDatabase().insert("downloadsTable", null, values);
                // Insert returns -1 on failure, in which case null is returned and no notification
                // is sent.
                if (id != -1) {
                    ContentResolver resolver = getResolver();
                    // The new row's URI is built from the intId value, not from the SQLite row id
                    // that insert returns.
                    Uri newUri = UriHelper.appendPathToUri(uri, values.getAsString("intId"));

                    resolver.notifyChange(newUri, null);
                    notifyParentsChanged(values, resolver);
                    notifyTracksChanged(values, resolver);
                    notifyAlbumsChanged(resolver);
                    return newUri;
                }
                return null;
            default:
                throw new IllegalArgumentException("Unsupported uri: " + uri);
        }
    }

    @Override
    protected void reportError(Exception exception, HashMap<String, String> extraInfo) {
        // Errors go to the log repository, tagged as music downloads provider errors, with the
        // extra info as log keys and the exception's stack trace.
        repository.sendLog(new EventLogParams(EventLogParams.Severity.ERROR)
            .errorType(EventLogParams.ErrorType.MUSIC_CONTENT_PROVIDER_DOWNLOADS)
            .logKeys(extraInfo)
            .stackTrace(exception)
        );
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();

        String[] fields;
        String groupBy = null;
        switch (uriMatcher.match(uri)) {
            case 1000:
                builder.setTables("downloadsTable");
                fields = projection;
                break;
            case 1001:
                builder.setTables("downloadsTable");
                fields = projection;
                builder.appendWhere("intId=");
                // The id from the URI is added as a quoted, escaped string literal.
                builder.appendWhereEscapeString(UriHelper.getItemId(uri));
                break;
            case 1002:
                builder.setTables("downloadsTable");
                // This URI fixes its own columns and filter, so a caller's projection or selection
                // is an error rather than being ignored.
                if (projection != null) {
                    throw new IllegalArgumentException("Projection must be null for this URI!");
                }
                if (selection != null) {
                    throw new IllegalArgumentException("Selection must be null for this URI!");
                }
                // Gives one row per status for the parent; for example, a parent with three rows
                // in one status and one in another yields two rows, with counts 3 and 1.
                fields = new String[]{"download_status", "count(*) as count"};
                builder.appendWhere("parent_id=");
                builder.appendWhereEscapeString(UriHelper.getItemId(uri));
                groupBy = "download_status";
                break;
            default:
                throw new IllegalArgumentException("Unsupported uri: " + uri);
        }

        return queryWithNotification(builder, uri, fields, selection, selectionArgs, groupBy, null,
            sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String where;
        switch (uriMatcher.match(uri)) {
            case 1000:
                where = selection;
                break;
            case 1001:
                where = appendItemSelection(uri, selection);
                break;
            default:
                throw new IllegalArgumentException("Unsupported uri: " + uri);
        }

        SQLiteDatabase writableDatabase = openWritableDatabase();
        // A locked database error is passed on to the caller, so the update is not reported as
        // matching no rows.
        int count = writableDatabase.update("downloadsTable", values, where, selectionArgs);
        if (count > 0) {

            ContentResolver resolver = getResolver();
            resolver.notifyChange(uri, null);

            // Parent counts are notified only when the values themselves carry parent_id, so an
            // update by item URI that sets download_status alone does not notify them.
            notifyParentsChanged(values, resolver);
            notifyTracksChanged(values, resolver);
            notifyAlbumsChanged(resolver);
        }
        return count;
    }
}
