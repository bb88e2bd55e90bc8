/*
 * Exposes the reader's SQLite tables (library books, downloads, issues, magazines, bookmarks,
 * notes, keys, magazine attachments, issue previews and product info) through a content-provider
 * URI scheme. A static UriMatcher turns each incoming URI into an integer code. From that code,
 * query builds an SQLiteQueryBuilder table or join and a WHERE fragment, while update and delete
 * mostly go through createQuery, which maps the same code to a table plus bound conditions. Most
 * writes then call notifyUriChanged on the URI they were given. A few URIs carry no rows and
 * instead drive a transaction on the shared writable database through update (start, success, end,
 * in that order), defer notifications, report whether the database exists, or clear the stored
 * suspended flag.
 */
package cz.pridador.reader.data;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import cz.pridador.base.api.log.event.api.util.EventLogParams;
import cz.pridador.media.common.data.BaseCachedContentProvider;
import cz.pridador.media.common.data.MigratingDatabaseHelper;
import cz.pridador.reader.model.Contract;

import java.util.HashMap;

import sql.QueryBuilder;

import app.download2.ContentType;
import app.download2.DownloadStatus2;

import jt.ReaderDatabase;

public class ReaderContentProvider extends BaseCachedContentProvider {
    private final String tag = "ReaderContentProvider";
    /**
     * Codes only need to be distinct, since every switch dispatches on the value match returns;
     * the control codes 1001 to 1005 are kept apart from the table codes 4 and 51 to 74.
     */
    private static final int TRANSACTION_START = 1001;
    private static final int TRANSACTION_END = 1003;
    private static final int TRANSACTION_SUCCESS = 1002;

    /**
     * Codes returned by uriMatcher.match. BOOKMARKS, NOTES, ISSUES, MAGAZINE_ATTACHMENTS and
     * ISSUE_PREVIEW_ID select by a parent id in the last segment, while most other numbered codes
     * select one row by its own id.
     */
    public static final int BOOKMARKS = 51;
    public static final int BOOKMARK_ID = 52;

    public static final int NOTES = 53;
    public static final int NOTE_ID = 54;

    public static final int ISSUE_ID = 55;

    public static final int ISSUES = 56;
    public static final int ISSUES_ALL = 58;
    public static final int ISSUES_DOWNLOADED = 74;

    public static final int MAGAZINE = 57;
    public static final int MAGAZINE_ID = 59;

    public static final int KEY = 60;
    public static final int MAGAZINE_ATTACHMENTS = 61;
    public static final int MAGAZINE_ATTACHMENTS_INTERNAL = 63;
    public static final int MAGAZINE_ATTACHMENT = 62;
    public static final int MAGAZINE_ATTACHMENTS_ALL = 72;
    public static final int KEY_ALL = 70;

    public static final int ISSUE_PREVIEW_ID = 64;
    public static final int ISSUE_PREVIEW_ALL = 71;

    public static final int BOOK = 65;
    public static final int BOOK_FREE = 66;
    public static final int BOOK_PAID = 67;
    public static final int BOOK_ALL = 68;
    public static final int BOOK_DELETED_DOWNLOADED = 69;
    public static final int BOOK_DOWNLOADED = 73;

    public static final int PRODUCTS_INFO = 4;

    public static final int TRANSACTION_SUSPEND = 1004;
    public static final int TRANSACTION_ALL = 1005;

    private final boolean suspended;

    /**
     * Uri drops the empty segment after the trailing slash, so allUri matches the "all" pattern
     * (TRANSACTION_ALL) and suspendUri matches "suspend".
     */
    public static final Uri allUri = Uri.parse("content://cz.pridador.reader.contentprovider/all/");
    public static final Uri productInfoUri = Uri.parse("content://cz.pridador.reader.contentprovider/productInfo/");
    public static final Uri suspendUri = Uri.parse("content://cz.pridador.reader.contentprovider/suspend/");

    /**
     * Shared by all instances and filled once in the static block below. Unknown URIs give
     * NO_MATCH (-1), which every switch in this class rejects with IllegalArgumentException.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    
    public ReaderContentProvider() {
        super();
        suspended = false;
    }

    static {
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "startTrans", TRANSACTION_START);
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "endTrans", TRANSACTION_END);
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "succTrans", TRANSACTION_SUCCESS);
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "suspend", TRANSACTION_SUSPEND);
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "all", TRANSACTION_ALL);
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "book/#", BOOK);
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "books", BOOK_ALL);
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "books/free", BOOK_FREE);
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "books/paid", BOOK_PAID);
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "books/deletedDownloaded", BOOK_DELETED_DOWNLOADED);
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "books/downloaded", BOOK_DOWNLOADED);

        uriMatcher.addURI("cz.pridador.reader.contentprovider", "productInfo/*", PRODUCTS_INFO);
        
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "bookmarks/#", BOOKMARKS);
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "bookmark/#", BOOKMARK_ID);
        
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "notes/#", NOTES);
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "note/#", NOTE_ID);
        
        // The literal "downloaded" segment is not numeric, so "issues/downloaded/7" can only reach
        // ISSUES_DOWNLOADED and "issues/7" only ISSUES.
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "issues/downloaded/#", ISSUES_DOWNLOADED);
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "issues/#", ISSUES);
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "issue/#", ISSUE_ID);
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "issues", ISSUES_ALL);

        uriMatcher.addURI("cz.pridador.reader.contentprovider", "magazines", MAGAZINE);
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "magazine/#", MAGAZINE_ID);

        uriMatcher.addURI("cz.pridador.reader.contentprovider", "key/#/*", KEY);
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "key", KEY_ALL);
        
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "magazineAttachments/#", MAGAZINE_ATTACHMENTS);
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "magazineAttachment/#", MAGAZINE_ATTACHMENT);
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "magazineAttachments", MAGAZINE_ATTACHMENTS_ALL);
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "magazineAttachmentsInternal/#", MAGAZINE_ATTACHMENTS_INTERNAL);
        
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "issuePreview/#", ISSUE_PREVIEW_ID);
        uriMatcher.addURI("cz.pridador.reader.contentprovider", "issuePreview", ISSUE_PREVIEW_ALL);
    }

    @Override
    protected MigratingDatabaseHelper createDatabaseHelper() {
        // Supplies the base class with the ReaderDatabase helper for this provider's context.
        return ReaderDatabase.createHelper(getContext());
    }

    @Override
    protected void reportError(Exception e, HashMap<String, String> extraKeys) {
        // Errors are sent as ERROR-severity events of the READER_CONTENT_PROVIDER type, carrying
        // the caller's extra keys and the exception's stack trace.
        repository.sendLog(new EventLogParams(EventLogParams.Severity.ERROR)
                .errorType(EventLogParams.ErrorType.READER_CONTENT_PROVIDER)
                .logKeys(extraKeys)
                .stackTrace(e));
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is declared for any URI.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        int uriType = uriMatcher.match(uri);
        int value = 0;

        SQLiteDatabase db = openWritableDatabase();

        switch (uriType) {
            // Product info rows are removed with only the caller's selection; the segment after
            // productInfo/ is not used here.
            case PRODUCTS_INFO:
                value = deleteRows("productsInfoTable", selection, selectionArgs, db);
                break;
            case BOOK:
            case ISSUE_PREVIEW_ALL:
            case ISSUES:
            case ISSUES_ALL:
            case ISSUE_ID:
            case MAGAZINE:
            case MAGAZINE_ID:
            case NOTES:
            case NOTE_ID:
            case BOOKMARKS:
            case BOOKMARK_ID:
            case KEY:
            case MAGAZINE_ATTACHMENTS:
            case MAGAZINE_ATTACHMENT:
            case BOOK_FREE:
            case BOOK_PAID:
            case BOOK_ALL:
            case KEY_ALL:
            case ISSUE_PREVIEW_ID:
            case MAGAZINE_ATTACHMENTS_ALL:
                // createQuery supplies the table and any id or parent condition taken from the
                // URI, and executeStatement is handed the caller's selection and arguments with
                // it. For books/free, books/paid and books, createQuery adds no condition, so all
                // three reach the same library rows.
                value = executeStatement(selection, selectionArgs, createQuery(uri), db);
                break;
            // Deleting through the all URI removes no rows: it clears the stored suspended flag
            // and returns the fixed count 999.
            case TRANSACTION_ALL:
                setSuspended(false);
                value = 999;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Deletes through the magazines and all-issues URIs send no change notification. Every
        // other case that gets here, the all URI included, notifies the URI it was given.
        if (uriType != MAGAZINE && uriType != ISSUES_ALL) {
            notifyUriChanged(uri);
        }
        return value;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase db = openWritableDatabase();

        Uri retUri;

        switch (uriType) {

            case BOOK:
                // db.insert returns the new row id, or -1 if the insert fails, and that value is
                // appended to the caller's URI. For example, inserting through book/5 a row that
                // gets id 12 returns book/5/12.
                retUri = Uri.withAppendedPath(uri, String.valueOf(db.insert("libraryTable", null, values)));
                break;
            // The item and list URIs of bookmarks, notes, issues and attachments insert into the
            // same table, and the number in the URI is not added to values.
            case BOOKMARK_ID:
            case BOOKMARKS:
                retUri = Uri.withAppendedPath(uri, String.valueOf(db.insert("bookmarks", null, values)));
                break;
            case NOTE_ID:
            case NOTES:
                retUri = Uri.withAppendedPath(uri, String.valueOf(db.insert("notes", null, values)));
                break;
            case ISSUE_ID:
            case ISSUES:
                retUri = Uri.withAppendedPath(uri, String.valueOf(db.insert("issue", null, values)));
                break;
            case MAGAZINE:
                retUri = Uri.withAppendedPath(uri, String.valueOf(db.insert("magazine", null, values)));
                break;
            case KEY:
                retUri = Uri.withAppendedPath(uri, String.valueOf(db.insert("key", null, values)));
                break;
            case MAGAZINE_ATTACHMENT:
            case MAGAZINE_ATTACHMENTS:
                retUri = Uri.withAppendedPath(uri, String.valueOf(db.insert("magazineAttachment", null, values)));
                break;
            case ISSUE_PREVIEW_ID:
                retUri = Uri.withAppendedPath(uri, String.valueOf(db.insert("issuePreview", null, values)));
                break;
            case PRODUCTS_INFO:
                retUri = Uri.withAppendedPath(uri, String.valueOf(db.insert("productsInfoTable", null, values)));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Notifies the URI as given, not the returned one with the new id.
        notifyUriChanged(uri);
        return retUri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Each case chooses a FROM clause and usually one appendWhere chunk. SQLiteQueryBuilder
        // wraps the appended text in parentheses and ANDs it with the caller's selection.
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        int uriType = uriMatcher.match(uri);

        switch (uriType) {
            // The four book lists share one join. The innermost subquery keeps, for each
            // parent_id, the highest _id among completed downloads, and that row's path and status
            // are joined back. The left join leaves those columns null for books with no completed
            // download. Each list's filter is added after the switch.
            case BOOK_FREE:
            case BOOK_PAID:
            case BOOK_ALL:
            case BOOK_DOWNLOADED:
                // latest completed download per book, joined onto the library
                queryBuilder.setTables("libraryTable l LEFT OUTER JOIN " +
                        "(select d1.path, d1.download_status, d1.parent_id " +
                        "from downloadsTable d1 inner join " +
                        "(select max(_id) as maxID, parent_id from downloadsTable d2 " +
                        "WHERE d2.download_status = '" + DownloadStatus2.COMPLETED + "' group by parent_id) " +
                        "maxID on maxID.maxID = d1._id) " +
                        "d ON (l.intId = d.parent_id)");
                break;
            case BOOK_DELETED_DOWNLOADED:
                queryBuilder.setTables("downloadsTable LEFT OUTER JOIN libraryTable ON downloadsTable.parent_id=libraryTable.intId");
                // Lists e-book downloads whose library row is gone: the left join leaves
                // libraryTable.intId null exactly when no library row has the download's
                // parent_id.
                queryBuilder.appendWhere("libraryTable.intId IS NULL AND downloadsTable.category_id=" + ContentType.EBOOK.getId());
                break;
            case BOOK:
                queryBuilder.setTables("libraryTable");
                // The id is compared as a quoted literal built from the numeric last segment, e.g.
                // book/42 gives intId='42'.
                queryBuilder.appendWhere("intId='" + uri.getLastPathSegment() + "'");
                break;
            case ISSUE_PREVIEW_ALL:
                queryBuilder.setTables("issuePreview");
                break;
            case NOTES:
                queryBuilder.setTables("notes");
                queryBuilder.appendWhere("parent='" + uri.getLastPathSegment() + "'");
                break;
            case ISSUES_DOWNLOADED:
            case ISSUES:
                queryBuilder.setTables("issue LEFT OUTER JOIN downloadsTable ON (downloadsTable.intId = issue.intId)");
                // Both issue lists keep one magazine's issues by parent. The plain list adds
                // hidden=0, and the downloaded list instead requires a completed download row,
                // e.g. issues/downloaded/7 becomes parent='7' AND download_status='COMPLETED'.
                String selectQuery = "parent='" + uri.getLastPathSegment() + "' AND " +
                        (uriType != ISSUES ? "download_status=" + DatabaseUtils.sqlEscapeString(DownloadStatus2.COMPLETED.name()) : "hidden=0");
                queryBuilder.appendWhere(selectQuery);
                break;
            case ISSUES_ALL:
                // All issues with no filter, so hidden issues are included; issues without a
                // download row get null download columns from the left join.
                queryBuilder.setTables("issue LEFT OUTER JOIN downloadsTable ON (downloadsTable.intId = issue.intId)");
                break;
            case MAGAZINE:
                // Each magazine is paired with its newest issue by publishedUnix and with issCnt,
                // its issue count. Because the count is inner-joined on issue.parent, a magazine
                // with no issues gets a null parent and drops out of the result.
                queryBuilder.setTables("magazine LEFT OUTER JOIN issue ON issue.intId=" +
                        "( SELECT intId FROM issue WHERE parent=magazine.intId ORDER BY publishedUnix DESC LIMIT 1 ) " +
                        "INNER JOIN (SELECT COUNT(intId) AS issCnt, parent AS par FROM issue GROUP BY parent) ON par = issue.parent");
                break;
            case MAGAZINE_ID:
                queryBuilder.setTables("magazine");
                queryBuilder.appendWhere("intId='" + uri.getLastPathSegment() + "'");
                break;
            case ISSUE_ID:
                queryBuilder.setTables("issue");
                queryBuilder.appendWhere("intId='" + uri.getLastPathSegment() + "'");
                break;
            case BOOKMARKS:
                queryBuilder.setTables("bookmarks");
                queryBuilder.appendWhere("parent='" + uri.getLastPathSegment() + "'");
                break;
            case BOOKMARK_ID:
                queryBuilder.setTables("bookmarks");
                queryBuilder.appendWhere("intId='" + uri.getLastPathSegment() + "'");
                break;
            case NOTE_ID:
                queryBuilder.setTables("notes");
                queryBuilder.appendWhere("intId='" + uri.getLastPathSegment() + "'");
                break;
            case KEY:
                queryBuilder.setTables("key");
                // The category and id are read from the URI by Contract.Key, and each is escaped
                // as a string literal.
                queryBuilder.appendWhere("category_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(Contract.Key.getCategoryId(uri)))
                        + " AND int_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(Contract.Key.getId(uri))));
                break;
            case MAGAZINE_ATTACHMENT:
                queryBuilder.setTables("magazineAttachment");
                // A single attachment is matched on attId, the internal URI below matches intId,
                // and the list URI matches parent.
                queryBuilder.appendWhere("attId='" + uri.getLastPathSegment() + "'");
                break;
            case MAGAZINE_ATTACHMENTS_INTERNAL:
                queryBuilder.setTables("magazineAttachment");
                queryBuilder.appendWhere("intId='" + uri.getLastPathSegment() + "'");
                break;
            case MAGAZINE_ATTACHMENTS:
                queryBuilder.setTables("magazineAttachment");
                queryBuilder.appendWhere("parent='" + uri.getLastPathSegment() + "'");
                break;
            case ISSUE_PREVIEW_ID:
                queryBuilder.setTables("issuePreview");
                // The issue preview URI matches by parent, not by the preview's own id.
                queryBuilder.appendWhere("parent='" + uri.getLastPathSegment() + "'");
                break;
            case MAGAZINE_ATTACHMENTS_ALL:
                queryBuilder.setTables("magazineAttachment");
                break;
            case PRODUCTS_INFO:
                queryBuilder.setTables("productsInfoTable");
                // The product info segment may be any text, so it goes through sqlEscapeString
                // rather than hand-added quotes.
                queryBuilder.appendWhere("parent=" + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment()));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Filters for the book lists: books/free gives isFree=1 AND hidden=0, books/paid gives
        // isFree=0 AND hidden=0, and books gives hidden=0. books/downloaded gives only
        // download_status='COMPLETED', so hidden downloaded books are included.
        if (uriType == BOOK_FREE || uriType == BOOK_PAID || uriType == BOOK_ALL || uriType == BOOK_DOWNLOADED) {
            StringBuilder sql = new StringBuilder();
            if (uriType == BOOK_FREE || uriType == BOOK_PAID) {
                sql.append("isFree").append("=")
                        .append(uriType == BOOK_FREE ? "1" : "0");
            }
            // The separator is added only after the isFree part, so books and books/downloaded get
            // no leading AND.
            if (sql.length() != 0) {
                sql.append(" AND ");
            }
            if (uriType == BOOK_DOWNLOADED) {
                sql.append("download_status").append("=").append(DatabaseUtils.sqlEscapeString(DownloadStatus2.COMPLETED.name()));
            } else {
                sql.append("hidden=0");
            }
            queryBuilder.appendWhere(sql.toString());
        }

        return queryWithNotification(queryBuilder, uri, projection, selection, selectionArgs, null, null, sortOrder);
    }

    public void setSuspended(boolean suspended) {
        SQLiteDatabase db = openWritableDatabase();
        // Writes the flag through ReaderDatabase on the writable database.
        ReaderDatabase.setSuspended(suspended, db);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = openWritableDatabase();

        switch (uriType) {
            case BOOKMARKS:
            case BOOKMARK_ID:
            case NOTES:
            case NOTE_ID:
            case ISSUE_ID:
            case ISSUES:
            case MAGAZINE:
            case BOOK_FREE:
            case BOOK_PAID:
            case BOOK_ALL:
            case BOOK:
            case KEY:
            case ISSUE_PREVIEW_ID:
            case MAGAZINE_ATTACHMENT:
            case MAGAZINE_ATTACHMENTS:
                // createQuery gives the table and URI condition, the caller's selection and
                // arguments are added, and the matching rows are updated with values. update's
                // count is returned after the URI is notified.
                int rowsDeleted = createQuery(uri).buildQuery(selection, selectionArgs).update(sqlDB, values);
                notifyUriChanged(uri);
                return rowsDeleted;
            case MAGAZINE_ID:
                // Observers of the magazine list are notified before the update runs, and the
                // single magazine URI after it.
                notifyUriChanged(Contract.Magazines.CONTENT_URI);
                rowsDeleted = createQuery(uri).buildQuery(selection, selectionArgs).update(sqlDB, values);
                notifyUriChanged(uri);
                return rowsDeleted;
            // These three URIs drive one transaction on the shared writable database: startTrans
            // first, then succTrans once the writes worked, then endTrans. SQLiteDatabase rolls
            // back at endTransaction if succTrans was not called.
            case TRANSACTION_START:
                sqlDB.beginTransaction();
                break;
            case TRANSACTION_SUCCESS:
                sqlDB.setTransactionSuccessful();
                break;
            case TRANSACTION_END:
                sqlDB.endTransaction();
                break;
            case TRANSACTION_SUSPEND:
                // Passes the isEnabled value to setDeferNotifications; values must not be null,
                // since getAsBoolean is called on it directly.
                setDeferNotifications(values.getAsBoolean("isEnabled"));
                break;
            case TRANSACTION_ALL:
                // Opens the readable database before isDatabaseCreated is checked. This path
                // returns 1 or 0 and skips the notification below.
                openReadableDatabase();
                return isDatabaseCreated() ? 1 : 0;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Only the transaction and suspend control URIs reach this point; they notify their own
        // URI and report 0.
        notifyUriChanged(uri);
        return 0;
    }

    /**
     * Maps a URI code to a QueryBuilder holding the table and, for id or parent URIs, a condition
     * whose value is bound as a ? argument. delete and update pass the caller's selection along
     * with it. The transaction codes, books/downloaded, books/deletedDownloaded and
     * issues/downloaded are not handled here and throw.
     */
    private QueryBuilder createQuery(final Uri uri) {
        QueryBuilder builder = new QueryBuilder();
        int uriType = uriMatcher.match(uri);

        switch (uriType) {
            case KEY_ALL:
                // keys whose issue no longer exists
                return builder.table("key")
                        .buildQuery("int_id IN (SELECT key.int_id FROM key LEFT JOIN issue ON key.int_id=issue.intId WHERE issue.intId IS NULL)");

            case KEY:
                // Unlike query, which escapes the values into the SQL text, these conditions bind
                // the id and category as arguments.
                return builder.table("key").buildQuery("int_id=? AND category_id=?", Contract.Key.getId(uri), Contract.Key.getCategoryId(uri));

            case BOOK:
                return builder.table("libraryTable").buildQuery("intId=?", Contract.Book.getBookId(uri));
            case BOOK_FREE:
            case BOOK_PAID:
            case BOOK_ALL:
                // The book lists yield the whole library table, with none of the isFree or hidden
                // filters that query adds.
                return builder.table("libraryTable");

            case ISSUE_ID:
                return builder.table("issue").buildQuery("intId=?", Contract.Issue.getIssueId(uri));
            case ISSUES:
                return builder.table("issue").buildQuery("parent=?", Contract.Issues.getIssuesParent(uri));
            case ISSUES_ALL:
                // The list URIs for issues, magazines, attachments and previews yield their whole
                // table, limited only by the caller's selection.
                return builder.table("issue");
            case MAGAZINE:
                return builder.table("magazine");
            case MAGAZINE_ID:
                return builder.table("magazine").buildQuery("intId=?", Contract.Magazine.getMagazineId(uri));
            case NOTE_ID:
                return builder.table("notes").buildQuery("intId=?", Contract.Note.getNoteId(uri));
            case NOTES:
                return builder.table("notes").buildQuery("parent=?", Contract.Notes.getNotesParent(uri));
            case BOOKMARK_ID:
                return builder.table("bookmarks").buildQuery("intId=?", Contract.Bookmark.getBookmarkId(uri));
            case BOOKMARKS:
                return builder.table("bookmarks").buildQuery("parent=?", Contract.Bookmarks.getBookmarkParent(uri));
            case MAGAZINE_ATTACHMENT:
                // attId is bound to the value
                // Contract.MagazineAttachment.getMagazineAttachmentParent reads from the URI, the
                // same helper the list case below uses for parent.
                return builder.table("magazineAttachment").buildQuery("attId=?", Contract.MagazineAttachment.getMagazineAttachmentParent(uri));
            case MAGAZINE_ATTACHMENTS:
                return builder.table("magazineAttachment").buildQuery("parent=?", Contract.MagazineAttachment.getMagazineAttachmentParent(uri));
            case MAGAZINE_ATTACHMENTS_ALL:
                return builder.table("magazineAttachment");
            case ISSUE_PREVIEW_ID:
                // Previews are selected by parent here, as in query.
                return builder.table("issuePreview").buildQuery("parent=?", Contract.IssuePreview.getPreviewParent(uri));
            case ISSUE_PREVIEW_ALL:
                return builder.table("issuePreview");
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }
}
