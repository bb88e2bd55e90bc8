/*
 * Keeps one row per preview page of an issue in a content provider, addressed by the issue id
 * appended to the preview content URI. Rows are created without a path by ensurePages, get a file
 * path through updatePagePath once a page is rendered, and are read back by hasAllPages and
 * getRenderedPages; page numbers in rows are one-based.
 */
package app.pdfpreview;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import cz.pridador.reader.model.Contract;

import java.io.File;

import app.download2.DownloadService;

public class PreviewDatabase {
    private static PreviewDatabase instance;
    private final String[] columns = new String[]{"parent", "page", "filePath"};
    private ContentResolver resolver;

    private PreviewDatabase(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Only the resolver from the first call is kept; later calls return the same instance whatever
     * resolver they pass.
     */
    public static PreviewDatabase getInstance(ContentResolver resolver) {
        if (instance == null) {
            instance = new PreviewDatabase(resolver);
        }
        return instance;
    }

    private void insertPage(int issueId, int pageNumber) {
        ContentValues values = new ContentValues();
        values.put("parent", issueId);
        values.put("page", pageNumber);
        resolver.insert(Uri.withAppendedPath(Contract.IssuePreview.CONTENT_URI, String.valueOf(issueId)), values);
    }

    /**
     * Counts every row of the issue, rendered or not, and needs an exact match: 12 rows against 12
     * expected pages gives true, 13 rows gives false.
     */
    public boolean hasAllPages(int issueId, int expectedCount) {
        Cursor cursor = resolver.query(
                Uri.withAppendedPath(Contract.IssuePreview.CONTENT_URI, String.valueOf(issueId)),
                columns, null, null, null);
        cursor.moveToFirst();
        int actualCount = cursor.getCount();
        cursor.close();
        return actualCount == expectedCount;
    }

    /**
     * Deletes each file named in a row, then removes the directory of the first such file if it is
     * left empty, and finally drops all rows of the issue.
     */
    public void deletePreviews(int issueId) {
        Cursor cursor = resolver.query(
                Uri.withAppendedPath(Contract.IssuePreview.CONTENT_URI, String.valueOf(issueId)),
                columns, null, null, null);
        cursor.moveToFirst();

        File parentDir = null;

        while (!cursor.isAfterLast()) {
            if (!cursor.isNull(cursor.getColumnIndex("filePath"))) {
                File filePathFile = new File(cursor.getString(cursor.getColumnIndex("filePath")));
                DownloadService.deleteRecursively(filePathFile);

                if (parentDir == null) {
                    String absolutePath = filePathFile.getAbsolutePath();
                    // The directory is the path cut at its last slash, e.g.
                    // /files/previews/7_3.jpg gives /files/previews.
                    parentDir = new File(absolutePath.substring(0, absolutePath.lastIndexOf("/")));
                }
            }
            cursor.moveToNext();
        }
        cursor.close();

        if (parentDir != null && parentDir.isDirectory() && parentDir.list().length == 0) {
            DownloadService.deleteRecursively(parentDir);
        }

        resolver.delete(
                Uri.withAppendedPath(Contract.IssuePreview.CONTENT_URI, String.valueOf(issueId)),
                null, null);
    }

    /**
     * Returns the page numbers of rows that have a file path, in cursor order, and an empty array
     * rather than null when there are none.
     */
    public int[] getRenderedPages(int issueId) {
        Cursor cursor = resolver.query(
                Uri.withAppendedPath(Contract.IssuePreview.CONTENT_URI, String.valueOf(issueId)),
                columns,
                "filePath IS NOT NULL",
                null,
                null);
        cursor.moveToFirst();
        int count = cursor.getCount();
        int[] values = null;
        if (count > 0) {
            values = new int[count];
            for (int i = 0; i < count; i++) {
                values[i] = cursor.getInt(cursor.getColumnIndex("page"));
                cursor.moveToNext();
            }
        }
        cursor.close();

        return values == null ? new int[0] : values;
    }

    /**
     * Only when the row count differs does it query pages 1 to expectedCount one by one and insert
     * the missing ones, so with 3 expected and rows for pages 1 and 3 only page 2 is inserted;
     * rows beyond expectedCount are left in place.
     */
    public void ensurePages(int issueId, int expectedCount) {
        if (!hasAllPages(issueId, expectedCount)) {
            for (int page = 0; page < expectedCount; page++) {
                Cursor cursor = resolver.query(
                        Uri.withAppendedPath(Contract.IssuePreview.CONTENT_URI, String.valueOf(issueId)),
                        columns,
                        "page = ?",
                        new String[]{String.valueOf(page + 1)},
                        null);
                cursor.moveToFirst();
                if (cursor.getCount() == 0) {
                    insertPage(issueId, page + 1);
                }
                cursor.close();
            }
        }
    }

    /**
     * Issues an update, not an insert, so it relies on the row created by ensurePages for the path
     * to be stored.
     */
    public void updatePagePath(int issueId, int pageNumber, String path) {
        ContentValues values = new ContentValues();
        values.put("parent", issueId);
        values.put("page", pageNumber);
        values.put("filePath", path);
        resolver.update(
                Uri.withAppendedPath(Contract.IssuePreview.CONTENT_URI, String.valueOf(issueId)),
                values,
                "page = ?",
                new String[]{String.valueOf(pageNumber)
                });
    }
}
