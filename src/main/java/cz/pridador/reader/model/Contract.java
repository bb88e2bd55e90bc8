/*
 * Defines the reader's content-provider contract: one authority, shared column-name interfaces,
 * and a class per addressable resource holding a table name, a URI path and a content URI built
 * from both. Singular and plural classes often read the same table and differ only in path; for
 * example, Magazine and Magazines both use "magazine". Static getters read an id or parent id back
 * from a fixed path segment, so URIs must be built with that segment in place. isTableEmpty runs a
 * one-column query through the application-wide resolver.
 */
package cz.pridador.reader.model;

import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import cz.pridador.media.common.util.MediaBaseApplication;

public class Contract {
    public static final String AUTHORITY = "cz.pridador.reader.contentprovider";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * Column sets are interfaces that table classes implement to inherit the constants, so callers
     * reach them through the table class, e.g. Contract.Issues.PARENT.
     */
    interface IssuePreviewsColumns {
        String PARENT = "parent";
        String PAGE = "page";
        String FILE_PATH = "filePath";
    }

    interface MagazineAttachmentColumns {
        String PARENT = "parent";

        String ATT_ID = "attId";
        String NAME = "name";
        String IMG = "img";
        String URL = "url";
        String IS_FREE = "isFree";
        String IS_OWNED = "isOwned";
        String CODE = "code";
        String INT_ID = "intId";
    }

    /**
     * INT_ID here is "int_id", while the other sets spell their INT_ID as "intId", so the key
     * table's column has a different name.
     */
    interface KeyColumns {
        String INT_ID = "int_id";
        String KEY = "key";
        String CATEGORY_ID = "category_id";
        String PRODUCT_TYPE = "productType";

    }

    interface MagazineColumns {
        String IS_ARCHIVE = "isArchive";
        String ISSUES_CNT = "issueCnt";
        String SUBSCRIPTION_ISSUES_LEFT = "subscriptionIssueLeft";
    }

    interface IssueColumns {
        String PARENT = "parent";

        String CAN_ACTIVATE = "canActivate";
        String PUBLISHED_UNIX = "publishedUnix";
        String PUBLISHED = "published";
        String IMG = "img";
        String URL = "url";
        String STATE = "state";
        String CAN_VIEW = "canView";
        String IS_ARCHIVE = "isArchive";
        String HAS_ATTACHMENTS = "hasAttachments";
        String FREE_ATTACHMENTS_COUNT = "freeAttachmentsCount";
        String ACTIVATION_STATE = "activationState";
        String DOC_ID = "docId";
        String EXT_ID = "extId";
        String HIDDEN = "hidden";
    }

    interface NoteColumns {

        String START_CHAR_INDEX = "startCharIndex";
        String START_PARAGRAPH_INDEX = "startParagraphIndex";
        String START_WORD_INDEX = "startWordIndex";
        String END_CHAR_INDEX = "endCharIndex";
        String END_PARAGRAPH_INDEX = "endParagraphIndex";
        String END_WORD_INDEX = "endWordIndex";
        String TEXT = "text";
        String TIMESTAMP1 = "timestamp1";
        String TIMESTAMP2 = "timestamp2";
        String COLOR = "color";
        String TYPE = "type";
        String SELECTED_TEXT = "selectedText";

        String CHAR_INDEX = "charIndex";
        String PARAGRAPH_INDEX = "paragraphIndex";
        String WORD_INDEX = "wordIndex";

        String PARENT = "parent";
        String PAGE = "page";
        String INT_ID = "intId";
    }

    interface BookmarkColumns {
        String PARENT = "parent";

        String PAGE = "page";
        String INT_ID = "intId";

        String CHAR_INDEX = "charIndex";
        String PARAGRAPH_INDEX = "paragraphIndex";
        String WORD_INDEX = "wordIndex";

        String NOTE = "note";
        String SYNCED = "synced";
    }

    /**
     * BookColumns reuses PRICE and ARTIST from here, so issue and book rows name these two columns
     * identically.
     */
    interface LocalTitleColumns {
        String TYPE = "type";
        String ITEM_TYPE = "itemType";
        String ROOT = "root";
        String ARTIST = "artist";
        String CPRICE = "cprice";
        String DESC = "desc";
        String PRICE = "price";
    }

    interface BookColumns {
        String URL = "url";
        String DESC = "desc";
        String IMG = "img";
        String IMG_BIG = "imgBig";
        String SERIAL_NUMBER = "serialNumber";
        String EPUB_URL = "epubUrl";
        String EPUB_SIZE = "epubSize";
        String PDF_URL = "pdfUrl";
        String PDF_SIZE = "pdfSize";
        String PDF_READER_URL = "pdfReaderUrl";
        String PDF_READER_SIZE = "pdfReaderSize";
        String DRM_TYPE = "drmType";
        String KINDLE_URL = "kindleUrl";
        String KINDLE_SIZE = "kindleSize";
        String MESSAGE = "message";
        /**
         * These two are value strings, "1" and "0", not column names, though they sit among the
         * book columns.
         */
        String FREE_TAG = "1";
        String PAID_TAG = "0";
        String IS_FREE = "isFree";
        String PRODUCT_ID = "productId";
        String ORDER_ID = "orderId";
        String PRICE = LocalTitleColumns.PRICE;
        String PRICE_VAT = "priceVat";
        String ARTIST = LocalTitleColumns.ARTIST;
        String HIDDEN = "hidden";
        String LIST_POSITION = "positionInList";
        String ACTIVATION_STATE = "activationState";

    }

    /**
     * Public, unlike the other column sets; Magazines, Magazine, Issues, Issue, Books and Book all
     * implement it, so NAME, CODE, INT_ID and INSERTED_TIME are common to those tables.
     */
    public interface BaseReadingColumns {

        String NAME = "name";
        String CODE = "code";
        String INT_ID = "intId";
        String INSERTED_TIME = "insTime";
    }

    /**
     * Table and path are both "key"; no method here builds a Uri, and the getters expect two ids
     * after the path.
     */
    public static final class Key implements BaseColumns, KeyColumns {
        public static final String TABLE_NAME = "key";
        public static final String URI_PATH = "key";
        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();

        public static String getCategoryId(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        public static String getId(Uri uri) {
            return uri.getPathSegments().get(2);

        }
    }

    public static final class Magazines implements BaseColumns, MagazineColumns, BaseReadingColumns {
        public static final String TABLE_NAME = "magazine";
        public static final String URI_PATH = "magazines";
        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();

        public static final String ONLY_ACTIVE = "onlyActive";

    }

    /**
     * Reads the same "magazine" table as Magazines, but under the singular path "magazine".
     */
    public static final class Magazine implements BaseColumns, MagazineColumns, BaseReadingColumns {
        public static final String TABLE_NAME = Magazines.TABLE_NAME;
        public static final String URI_PATH = "magazine";
        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();

        /**
         * For magazine/12 the segments are [magazine, 12], giving "12"; the id comes back as a
         * String, not parsed.
         */
        public static String getMagazineId(Uri uri) {
            return uri.getPathSegments().get(1);

        }
    }

    public static final class Issues implements BaseColumns, BaseReadingColumns, IssueColumns, LocalTitleColumns {
        public static final String TABLE_NAME = "issue";
        public static final String URI_PATH = "issues";
        public static final String PATH_DOWNLOADED = "downloaded";
        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();

        public static final String ONLY_ACTIVE = "onlyActive";

        /**
         * Reads segment 1, matching URIs from getIssuesForMagazineUri: issues/7 gives "7". On a
         * getDownloadedIssuesUri result, issues/downloaded/7, it returns "downloaded", because the
         * parent sits at index 2 there.
         */
        public static String getIssuesParent(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        /**
         * Uri.withAppendedPath takes an already-encoded segment, so a parentId containing "/"
         * would add segments and shift what the getters read.
         */
        public static Uri getIssuesForMagazineUri(String parentId) {
            return Uri.withAppendedPath(CONTENT_URI, parentId);
        }

        /**
         * Builds issues/downloaded/{parentId}; the fixed "downloaded" segment comes first, which
         * puts the parent id at index 2.
         */
        public static Uri getDownloadedIssuesUri(String parentId) {
            Uri downloaded = Uri.withAppendedPath(CONTENT_URI, PATH_DOWNLOADED);
            return Uri.withAppendedPath(downloaded, parentId);
        }
    }

    public static final class Issue implements BaseColumns, BaseReadingColumns, IssueColumns, LocalTitleColumns {
        public static final String TABLE_NAME = Issues.TABLE_NAME;
        public static final String URI_PATH = "issue";
        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();

        /**
         * Issue shares the "issue" table with Issues; issue/33 gives "33".
         */
        public static String getIssueId(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    public static final class Notes implements BaseColumns, NoteColumns {
        public static final String TABLE_NAME = "notes";
        public static final String URI_PATH = "notes";
        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();

        /**
         * Integer codes 1 and 0; Note copies both, so code using either class compares against the
         * same numbers.
         */
        public static final int EPUB_TYPE = 1;
        public static final int PDF_TYPE = 0;

        public static String getNotesParent(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    public static final class Note implements BaseColumns, NoteColumns {
        public static final String TABLE_NAME = Notes.TABLE_NAME;
        public static final String URI_PATH = "note";
        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();

        public static final int EPUB_TYPE = Notes.EPUB_TYPE;
        public static final int PDF_TYPE = Notes.PDF_TYPE;

        public static String getNoteId(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    public static final class Bookmarks implements BaseColumns, BookmarkColumns {
        public static final String TABLE_NAME = "bookmarks";
        public static final String URI_PATH = "bookmarks";
        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();

        /**
         * Both constants equal -1, so checks against either one test the same value.
         */
        public static final int NOT_DEF_ID = -1;
        public static final int LAST_READ_INT_ID = -1;

        /**
         * Reads segment 1, e.g. bookmarks/4 gives "4"; this class has no builder, so callers
         * append the parent themselves.
         */
        public static String getBookmarkParent(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    public static final class Bookmark implements BaseColumns, BookmarkColumns {
        public static final String TABLE_NAME = Bookmarks.TABLE_NAME;
        public static final String URI_PATH = "bookmark";
        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();

        public static String getBookmarkId(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    public static final class Books implements BaseColumns, BookColumns, BaseReadingColumns {
        public static final String TABLE_NAME = "libraryTable";
        public static final String URI_PATH = "books";
        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();

        public static final String ALL_DOWNLOADED = "downloaded";
        public static final String DELETED_DOWNLOADED = "deletedDownloaded";
        public static final String PAID = "paid";
        public static final String FREE = "free";

        public static Uri getAllDownloadedBooksUri() {
            return Uri.withAppendedPath(CONTENT_URI, ALL_DOWNLOADED);
        }

        public static Uri getDownloadedDeletedBooksUri() {
            return Uri.withAppendedPath(CONTENT_URI, DELETED_DOWNLOADED);
        }

        public static Uri getPaidBooksUri() {
            return Uri.withAppendedPath(CONTENT_URI, PAID);
        }

        public static Uri getFreeBooksUri() {
            return Uri.withAppendedPath(CONTENT_URI, FREE);
        }
    }


    public static final class Book implements BaseColumns, BookColumns, BaseReadingColumns {
        public static final String TABLE_NAME = Books.TABLE_NAME;
        public static final String URI_PATH = "book";
        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();

        /**
         * Book reads the same "libraryTable" under the singular path "book"; book/8 gives "8".
         */
        public static String getBookId(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    /**
     * MagazineAttachments, MagazineAttachment and MagazineAttachmentInternal share the
     * "magazineAttachment" table and differ only by path; each reads the parent id from segment 1.
     */
    public static final class MagazineAttachments implements BaseColumns, MagazineAttachmentColumns {
        public static final String TABLE_NAME = MagazineAttachment.TABLE_NAME;
        public static final String URI_PATH = "magazineAttachments";
        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();


        public static String getMagazineAttachmentParent(Uri uri) {
            return uri.getPathSegments().get(1);
        }

    }

    public static final class MagazineAttachment implements BaseColumns, MagazineAttachmentColumns {
        public static final String TABLE_NAME = "magazineAttachment";
        public static final String URI_PATH = "magazineAttachment";
        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();


        public static String getMagazineAttachmentParent(Uri uri) {
            return uri.getPathSegments().get(1);
        }

    }

    public static final class MagazineAttachmentInternal implements BaseColumns, MagazineAttachmentColumns {
        public static final String TABLE_NAME = MagazineAttachment.TABLE_NAME;
        public static final String URI_PATH = "magazineAttachmentsInternal";
        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();


        public static String getMagazineAttachmentParent(Uri uri) {
            return uri.getPathSegments().get(1);
        }

    }


    /**
     * URI_PATH reuses the table name, so both are "issuePreview"; getPreviewParent reads segment
     * 1.
     */
    public static final class IssuePreview implements IssuePreviewsColumns, BaseColumns {
        public static final String TABLE_NAME = "issuePreview";
        public static final String URI_PATH = TABLE_NAME;
        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();

        public static String getPreviewParent(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    // Queries a single column and reports whether no row exists.
    public static boolean isTableEmpty(final Uri uri, final String idToken) {
        // idToken is the only projected column, and no selection or sort is passed. The answer
        // therefore covers whatever rows the URI itself selects, so a parent-scoped URI such as
        // issues/7 tests only that parent's rows. The resolver comes from the application context,
        // so callers pass no Context.
        Cursor cursor = MediaBaseApplication.getContext().getContentResolver().query(
                uri, new String[]{idToken},
                null, null, null);
        // moveToFirst returns false exactly when the cursor has no rows.
        boolean isEmpty = !cursor.moveToFirst();
        // The result is captured before close, so the cursor is released whether or not rows were
        // found.
        cursor.close();
        return isEmpty;
    }
}
