/*
 * Serves the music database through content URIs. A UriMatcher turns each URI into an int code;
 * table and joinedTables pick the tables for that code, and where turns path segments into bound
 * conditions placed in front of the caller's selection. Queries join track rows with their album,
 * latest download and queue entry, and can compute an album's completed-download count. Inserts,
 * updates and deletes each write one table and then notify observers of the URI. Update also
 * carries control commands that begin, mark and end a transaction, switch notification deferral
 * and report whether the database exists.
 */
package app.music.sync;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import app.download2.DownloadStatus2;
import cz.pridador.base.api.log.event.api.util.EventLogParams;

import cz.pridador.media.common.data.BaseCachedContentProvider;
import cz.pridador.media.common.data.MigratingDatabaseHelper;
import cz.pridador.music.model.Contract;
import java.util.HashMap;

/**
 * Content provider for the music library, tracks, playlists and transaction control URIs.
 */
public class MusicContentProvider extends BaseCachedContentProvider {
    /**
     * These are update targets rather than tables: SUSPEND_URI (code 1004) switches notification
     * deferral and ALL_URI (code 1005) reports whether the database exists. PRODUCT_INFO_URI needs
     * one more segment, as productInfo/<parent>, to match code 1.
     */
    public static final Uri SUSPEND_URI = Uri.parse("content://cz.pridador.music.contentprovider/suspend/");
    public static final Uri ALL_URI = Uri.parse("content://cz.pridador.music.contentprovider/all/");
    public static final Uri PRODUCT_INFO_URI = Uri.parse("content://cz.pridador.music.contentprovider/productInfo/");
    /** The provider itself; an update on it (code 1005) tells whether the database exists. */
    public static final Uri CONTENT_URI = ALL_URI;
    /**
     * Maps a URI to the code that where, table, joinedTables and the write methods switch on.
     * Codes 1001 to 1005 are control commands and the lower codes are data routes; an unregistered
     * path gives UriMatcher.NO_MATCH (-1).
     */
    private static final UriMatcher URI_MATCHER;

    static {

        // used for the UriMatcher
        String authority = "cz.pridador.music.contentprovider";
        String match_start = "startTrans";
        String match_end = "endTrans";
        String match_success = "succTrans";
        String match_suspend = "suspend";
        String match_all = "all";
        String match_product = "productInfo";

        String audioLibrary = "audioLibrary";

        String audioTracks = "audioTracks";
        String album = "album";
        String albums = "albums";
        String downloaded = "downloaded";
        String track = "track";
        String tracks = "tracks";
        String trackList = "trackList";
        String playlist = "playlist";
        // In these patterns # matches one all-digit segment and * matches any one segment. So
        // albums/3/1 gives 10, albums/3/downloaded gives 25 because the word is not a number, and
        // albums/3/1/7 gives 23.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(authority, match_start, 1001);
        URI_MATCHER.addURI(authority, match_end, 1003);
        URI_MATCHER.addURI(authority, match_success, 1002);
        URI_MATCHER.addURI(authority, match_suspend, 1004);
        URI_MATCHER.addURI(authority, match_all, 1005);
        URI_MATCHER.addURI(authority, match_product + "/*", 1);
        URI_MATCHER.addURI(authority, audioLibrary, 3);
        URI_MATCHER.addURI(authority, audioLibrary + "/#", 2);
        URI_MATCHER.addURI(authority, audioTracks + "/*", 4);
        URI_MATCHER.addURI(authority, audioTracks, 5);
        URI_MATCHER.addURI(authority, album + "/#", 24);
        URI_MATCHER.addURI(authority, album + "/#" + "/#", 11);
        URI_MATCHER.addURI(authority, albums + "/#" + "/#", 10);
        URI_MATCHER.addURI(authority, albums + "/#" + "/#" + "/*", 23);
        URI_MATCHER.addURI(authority, albums + "/#" + "/" + downloaded, 25);
        URI_MATCHER.addURI(authority, track + "/#", 13);
        URI_MATCHER.addURI(authority, tracks + "/#", 14);
        URI_MATCHER.addURI(authority, tracks, 12);
        URI_MATCHER.addURI(authority, trackList + "/#" + "/#", 18);
        URI_MATCHER.addURI(authority, trackList + "/#", 17);
        URI_MATCHER.addURI(authority, trackList, 19);
        URI_MATCHER.addURI(authority, playlist + "/#", 21);
        URI_MATCHER.addURI(authority, playlist, 20);
    }

    @Override
    protected MigratingDatabaseHelper createDatabaseHelper() {
        return MusicDatabaseHelper.getInstance(getContext());
    }

    @Override
    protected void reportError(Exception exc, HashMap<String, String> request) {
        repository.sendLog(new EventLogParams(EventLogParams.Severity.ERROR)
                .errorType(EventLogParams.ErrorType.MUSIC_CONTENT_PROVIDER)
                .logKeys(request)
                .stackTrace(exc)
        );
    }

    /**
     * The table a data code reads and writes, and the rows its path segments select: the last
     * segment is an id, albums/category/isFree[/groupId] narrows the album table, and
     * albums/category/downloaded keeps albums with a completed download.
     */
    private String where(int code, Uri uri, String selection, java.util.List<String> args) {
        // Segment 0 is the route word, so parameters start at index 1. The matcher only returns a
        // code when every pattern segment is present, so these get calls stay in range.
        java.util.List<String> segments = uri.getPathSegments();
        StringBuilder where = new StringBuilder();
        switch (code) {
            case 1:
                add(where, args, "parent", segments.get(1));
                break;
            case 2:
                add(where, args, "category", segments.get(1));
                break;
            case 4:
                add(where, args, "parent", segments.get(1));
                break;
            case 10:
            case 23:
                add(where, args, "category", segments.get(1));
                add(where, args, "isFree", segments.get(2));
                if (code == 23) {
                    add(where, args, "groupId", segments.get(3));
                }
                break;
            // The downloaded filter is a fixed subquery with no placeholder, so it adds nothing to
            // args.
            case 25:
                add(where, args, "category", segments.get(1));
                where.append(" AND intId IN (SELECT parent_id FROM downloadsTable WHERE download_status = 'COMPLETED')");
                break;
            case 11:
                add(where, args, "groupId", segments.get(1));
                add(where, args, "intId", segments.get(2));
                break;
            case 13:
            case 24:
                add(where, args, "intId", segments.get(1));
                break;
            case 14:
                add(where, args, "parent", segments.get(1));
                break;
            case 17:
                add(where, args, "trackListTable.playlistID", segments.get(1));
                break;
            case 18:
                add(where, args, "trackListTable.playlistID", segments.get(1));
                add(where, args, "trackId", segments.get(2));
                break;
            case 21:
                add(where, args, "playlistId", segments.get(1));
                break;
            // Codes 3, 5, 12, 19 and 20 add no path condition and rely only on the caller's
            // selection.
            default:
                break;
        }
        // The caller's selection is wrapped in parentheses so an OR inside it stays within the AND
        // that joins it to the path conditions.
        if (selection != null && !selection.isEmpty()) {
            if (where.length() > 0) {
                where.append(" AND ");
            }
            where.append('(').append(selection).append(')');
        }
        // Example: albums/3/1 with selection "title LIKE ?" builds " AND category = ? AND isFree =
        // ? AND (title LIKE ?)", and the leading AND is stripped. No conditions at all gives null,
        // which selects every row of the table.
        return where.length() == 0 ? null : where.toString().replaceFirst("^ AND ", "");
    }

    /**
     * The value is bound through a ? placeholder, not written into the SQL. Its position in args
     * must match the order of the placeholders in the statement.
     */
    private static void add(StringBuilder where, java.util.List<String> args, String column, String value) {
        where.append(" AND ").append(column).append(" = ?");
        args.add(value);
    }

    /**
     * Control codes and NO_MATCH reach the default and throw, so insert, query and delete on such
     * a URI fail. Update handles the control codes before it calls this.
     */
    private static String table(int code, Uri uri) {
        switch (code) {
            case 1:
                return "productsInfoTable";
            case 2:
            case 3:
            case 10:
            case 11:
            case 23:
            case 24:
            case 25:
                return "albumTable";
            case 4:
            case 5:
            case 12:
            case 13:
            case 14:
                return "trackTable";
            case 17:
            case 18:
            case 19:
                return "trackListTable";
            case 20:
            case 21:
                return "playlistTable";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /**
     * Path values come first and the caller's selectionArgs after them, matching where, which puts
     * path conditions before the selection. A null selectionArgs adds nothing.
     */
    private static String[] arguments(java.util.List<String> args, String[] selectionArgs) {
        if (selectionArgs != null) {
            java.util.Collections.addAll(args, selectionArgs);
        }
        return args.toArray(new String[0]);
    }

    /**
     * The tables a query reads: a track row comes with its album (the first of its groups), its
     * latest download and the queue it was put in last; a queue row also with its track and
     * playlist.
     */
    private static String joinedTables(int code, Uri uri) {
        // Each track joins at most one album, the one with the lowest groupId among albums sharing
        // its parent, and at most one download, the one with the highest _id. LEFT JOIN keeps
        // tracks that have neither.
        String track = " LEFT JOIN albumTable ON albumTable._id = (SELECT a._id FROM albumTable a WHERE a.intId = trackTable.parent ORDER BY a.groupId LIMIT 1)"
                + " LEFT JOIN downloadsTable ON downloadsTable._id = (SELECT MAX(d._id) FROM downloadsTable d WHERE d.intId = trackTable.intId)";
        switch (code) {
            case 12:
            case 14:
                // A track listing also brings the queue row most recently added for that track, if
                // any.
                return "trackTable" + track + " LEFT JOIN trackListTable ON trackListTable._id = (SELECT MAX(l._id) FROM trackListTable l WHERE l.trackId = trackTable.intId)";
            case 17:
            case 18:
            case 19:
                // The inner JOIN drops queue rows whose track is not in trackTable.
                return "trackListTable JOIN trackTable ON trackTable.intId = trackListTable.trackId" + track
                        + " LEFT JOIN playlistTable ON playlistTable.playlistId = trackListTable.playlistID";
            default:
                // Every other code reads its single table with no join.
                return table(code, uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = URI_MATCHER.match(uri);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        // For an unknown URI joinedTables throws here, before any SQL is built.
        builder.setTables(joinedTables(code, uri));
        java.util.List<String> args = new java.util.ArrayList<>();
        // An album's downloadedCount is the number of its tracks whose download has completed.
        for (int i = 0; projection != null && i < projection.length; i++) {
            // The rewrite only happens for album-table codes; for any other route, downloadedCount
            // is passed through as a plain column name.
            if ("downloadedCount".equals(projection[i]) && "albumTable".equals(table(code, uri))) {
                // The clone keeps the caller's projection array unchanged.
                projection = projection.clone();
                projection[i] = "(SELECT COUNT(*) FROM downloadsTable WHERE parent_id = albumTable.intId AND download_status = ?) AS downloadedCount";
                // This placeholder sits in the select list, which precedes WHERE in the statement,
                // so its argument must enter args before where adds the path values.
                args.add(DownloadStatus2.COMPLETED.toString());
            }
        }
        String where = where(code, uri, selection, args);
        return queryWithNotification(builder, uri, projection, where, arguments(args, selectionArgs), null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int code = URI_MATCHER.match(uri);
        if (code == 1) {
            // A product info row belongs to the list named by the last segment.
            values.put("parent", uri.getLastPathSegment());
        }
        // CONFLICT_REPLACE replaces an existing row that clashes on a unique constraint instead of
        // failing. The returned id is -1 when the insert fails.
        long id = openWritableDatabase().insertWithOnConflict(table(code, uri), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        notifyUriChanged(uri);
        notifyAlbumTracks(code, uri, values);
        // The new row id is appended to the request URI as a last segment.
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int code = URI_MATCHER.match(uri);
        SQLiteDatabase db = openWritableDatabase();
        // Callers run a transaction through update: startTrans, succTrans, then endTrans; ending
        // without succTrans rolls it back.
        switch (code) {
            // SQLiteDatabase ties a transaction to the thread that began it, so startTrans,
            // succTrans and endTrans must come from one thread.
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
                // MusicSyncJob sends true before applying a batch and false afterwards.
                setDeferNotifications(values.getAsBoolean("isEnabled"));
                break;
            case 1005:
                // 1 when the database exists; touchUri checks the provider with it.
                return isDatabaseCreated() ? 1 : 0;
            default: {
                java.util.List<String> args = new java.util.ArrayList<>();
                String where = where(code, uri, selection, args);
                int count = db.update(table(code, uri), values, where, arguments(args, selectionArgs));
                notifyUriChanged(uri);
                notifyAlbumTracks(code, uri, values);
                return count;
            }
        }
        // Reached only by codes 1001 to 1004; they change no rows, so 0 is returned after the
        // notification.
        notifyUriChanged(uri);
        return 0;
    }

    /** A written track row also changes its album's track list (tracks/album), as a download does in MusicDownloadsProvider. */
    private void notifyAlbumTracks(int code, Uri uri, ContentValues values) {
        // Only writes that carry a parent value into trackTable notify. For example, parent "12"
        // also notifies the Tracks content URI with "12" appended.
        if (values.getAsString("parent") != null && "trackTable".equals(table(code, uri))) {
            notifyUriChanged(Uri.withAppendedPath(Contract.Tracks.CONTENT_URI, values.getAsString("parent")));
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int code = URI_MATCHER.match(uri);
        java.util.List<String> args = new java.util.ArrayList<>();
        // With no path condition and no selection, where is null and every row of the table is
        // deleted.
        String where = where(code, uri, selection, args);
        int count = deleteRows(table(code, uri), where, arguments(args, selectionArgs), openWritableDatabase());
        notifyUriChanged(uri);
        return count;
    }
}
