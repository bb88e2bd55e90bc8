/*
 * Content provider over a single downloads table with three URI shapes: the whole table, one row
 * addressed by intId, and per-parent counts of rows grouped by download_status. A successful
 * insert or update notifies the row URI, the parent's count URI, the book list URIs and the issue
 * URI named by parent_id in the written values. A successful delete notifies the request URI and
 * the generic parents URI. Unknown URIs throw IllegalArgumentException in every operation.
 */
package cz.pridador.reader.downloader;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import cz.pridador.base.api.log.event.api.util.EventLogParams;
import cz.pridador.media.common.data.MigratingDatabaseHelper;
import cz.pridador.reader.model.Contract;
import cz.pridador.reader.model.ReaderContractDownload;

import jt.ReaderDatabase;

import app.download2.BaseDownloadProvider;
import app.download2.UriHelper;

import java.util.HashMap;

import util.StringUtils;

public class ReaderDownloadsProvider extends BaseDownloadProvider {

    /**
     * Match codes returned by uriMatcher; each operation switches on them.
     */
    private static final int CONTENT_URI_MATCH_ALL = 1000;
    private static final int CONTENT_URI_MATCH_ONE = 1001;
    private static final int CONTENT_URI_MATCH_PARENTS = 1002;

    protected static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI("cz.pridador.reader.downloadsprovider", "downloads/parents/*", CONTENT_URI_MATCH_PARENTS);
        uriMatcher.addURI("cz.pridador.reader.downloadsprovider", "downloads", CONTENT_URI_MATCH_ALL);
        uriMatcher.addURI("cz.pridador.reader.downloadsprovider", "downloads/*", CONTENT_URI_MATCH_ONE);
    }

    /**
     * Notifies the full, free and paid book lists on every successful insert or update, whichever
     * columns changed.
     */
    private void notifyBooksChanged(ContentValues values, ContentResolver resolver){
        resolver.notifyChange(Contract.Books.CONTENT_URI, null);
        resolver.notifyChange(Contract.Books.getFreeBooksUri(), null);
        resolver.notifyChange(Contract.Books.getPaidBooksUri(), null);
    }

    @Override
    protected MigratingDatabaseHelper createDatabaseHelper() {
        return ReaderDatabase.createHelper(getContext());
    }

    @Override
    protected void reportError(Exception e, HashMap<String, String> map) {
        // Logs the provider error with the supplied key map and the exception's stack trace
        // through the inherited repository.
        repository.sendLog(new EventLogParams(EventLogParams.Severity.ERROR)
                .errorType(EventLogParams.ErrorType.READER_CONTENT_PROVIDER_DOWNLOADS)
                .logKeys(map)
                .stackTrace(e));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        switch (uriMatcher.match(uri)) {
            // With the collection URI the caller's selection is used unchanged, so a null
            // selection deletes every row.
            case CONTENT_URI_MATCH_ALL:
                break;
            case CONTENT_URI_MATCH_ONE:
                // The item URI adds its item condition to the caller's selection through
                // appendItemSelection.
                selection = appendItemSelection(uri, selection);
                break;
            default:
                throw new IllegalArgumentException("Unsupported uri: " + uri);
        }

        SQLiteDatabase db = openWritableDatabase();
        int deleted = db.delete("downloadsTable", selection, selectionArgs);
        // Observers are notified only when rows were really removed; a zero count sends nothing.
        if (deleted > 0) {
            ContentResolver resolver = getResolver();
            resolver.notifyChange(uri, null);
            // The deleted rows' parent ids are not known here, so the generic parents URI is
            // notified instead of one parent's URI.
            resolver.notifyChange(ReaderContractDownload.Download.PARENTS_URI, null);
        }
        return deleted;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Rows can only be inserted through the collection URI.
        switch (uriMatcher.match(uri)) {
            case CONTENT_URI_MATCH_ALL:
                break;
            default:
                throw new IllegalArgumentException("Unsupported uri: " + uri);
        }

        SQLiteDatabase db = openWritableDatabase();
        // SQLiteDatabase.insert returns -1 on failure, and the method then returns null without
        // notifying anyone.
        long rowID = db.insert("downloadsTable", null, values);
        if (rowID != -1) {
            Uri newUri;
            ContentResolver resolver = getResolver();
            // The returned item URI uses the intId value from values, not the SQLite row id.
            newUri = UriHelper.appendPathToUri(uri, values.getAsString("intId"));
            resolver.notifyChange(newUri, null);

            notifyParentsChanged(values, resolver);
            notifyBooksChanged(values, resolver);
            notifyIssueChanged(values, resolver);

            return newUri;
        }
        return null;
    }

    private void notifyParentsChanged(ContentValues values, ContentResolver resolver) {
        // Counts per status change only when a status is written, and the parent is needed to
        // address its URI. For example, parent_id "42" with download_status notifies
        // getParentsUri("42").
        if (values.containsKey("download_status")
                && values.containsKey("parent_id")) {
            Uri parentsUri = ReaderContractDownload.Downloads.getParentsUri(values.getAsString("parent_id"));
            resolver.notifyChange(parentsUri, null);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        String[] projectionIn = projection;
        String groupBy = null;
        switch (uriMatcher.match(uri)) {
            case CONTENT_URI_MATCH_ALL:
                builder.setTables("downloadsTable");
                break;
            case CONTENT_URI_MATCH_ONE:
                builder.setTables("downloadsTable");
                // Restricts the query to the row whose intId equals the escaped id from the URI.
                builder.appendWhere("intId=");
                builder.appendWhereEscapeString(String.valueOf(UriHelper.getItemId(uri)));
                break;
            case CONTENT_URI_MATCH_PARENTS:
                builder.setTables("downloadsTable");

                // This shape supplies its own projection and filter, so a projection or selection
                // from the caller is rejected.
                if (projection != null) {
                    throw new IllegalArgumentException("Projection must be null for this URI!");
                }

                if (selection != null) {
                    throw new IllegalArgumentException("Selection must be null for this URI!");
                }

                // One result row per status for the parent. For example, three rows under parent
                // 42 with statuses 1, 1 and 2 give (1, 2) and (2, 1).
                groupBy = "download_status";
                projectionIn = new String[]{"download_status", "count(*) as count"};

                builder.appendWhere("parent_id=");
                builder.appendWhereEscapeString(String.valueOf(UriHelper.getItemId(uri)));

                break;
            default:
                throw new IllegalArgumentException("Unsupported uri: " + uri);

        }

        // Passes the group-by and no having clause to the inherited query helper.
        return queryWithNotification(builder, uri, projectionIn, selection, selectionArgs, groupBy, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        switch (uriMatcher.match(uri)) {
            case CONTENT_URI_MATCH_ALL:
                break;
            case CONTENT_URI_MATCH_ONE:
                selection = appendItemSelection(uri, selection);
                break;
            default:
                throw new IllegalArgumentException("Unsupported uri: " + uri);
        }

        SQLiteDatabase db = openWritableDatabase();
        // A locked database error is passed on to the caller, so the update is not reported as
        // matching no rows.
        int updated = db.update("downloadsTable", values, selection, selectionArgs);

        // Same notification set as insert, sent only when at least one row changed.
        if (updated > 0) {
            ContentResolver resolver = getResolver();
            resolver.notifyChange(uri, null);

            // An update through an item URI that writes only download_status has no parent_id in
            // values, so neither the parent's counts nor the issue are notified.
            notifyParentsChanged(values, resolver);
            notifyBooksChanged(values, resolver);
            notifyIssueChanged(values, resolver);
        }

        return updated;
    }

    private void notifyIssueChanged(ContentValues values, ContentResolver resolver) {
        // Taken from the written values, not from the stored row; an empty or missing parent_id
        // skips the notification.
        String parentId = values.getAsString("parent_id");
        if(!StringUtils.isEmpty(parentId)) {
            Uri uriIssue = Uri.withAppendedPath(Contract.Issues.CONTENT_URI, parentId);
            resolver.notifyChange(uriIssue, null);
        }
    }

}
