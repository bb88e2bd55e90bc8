/*
 * Static helpers over the bookmarks content provider. Every URI except the one in deleteBookmark
 * is Contract.Bookmarks.CONTENT_URI with the doc id appended. Real bookmarks are the rows whose
 * intId is above -1, so the bookmark queries select "intId > -1" to leave out the position row.
 * Doc types 2 and 3 store text positions (paragraph, word and character index) and load as
 * Bookmark3, while other types load as page bookmarks.
 */
package reader;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import bookmark.Bookmark2;
import bookmark.Bookmark3;
import bookmark.PageBookmarkItem;

import cz.pridador.reader.model.Contract;

import java.util.ArrayList;

import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;

import position.FilePosition;
import position.TextPosition;

public class BookmarkQueries {
   /**
    * Returns the open cursor, which the caller must close, or null if the query throws.
    */
   public static Cursor queryBookmark(int bookmarkId, int docId, String[] projection, ContentResolver resolver) {
      Cursor cursor = null;

      try {
         // If the query throws before assignment, cursor is still null, so the catch returns null.
         cursor = resolver.query(Uri.withAppendedPath(Contract.Bookmarks.CONTENT_URI, String.valueOf(docId)), projection, "intId = ?", new String[]{String.valueOf(bookmarkId)}, null);
         return cursor;
      } catch (Exception e) {
         return cursor;
      }
   }

   /**
    * Looks up a bookmark by position. A TextPosition matches on paragraph index and any other
    * position matches on page. Returns the intId of the first matching row, or Integer.MIN_VALUE
    * when there is none.
    */
   public static int findBookmarkId(int docId, FilePosition position, ContentResolver resolver) {
      String[] projection = new String[]{"intId"};
      String whereClause;
      String[] whereArgs;
      if(position instanceof TextPosition) {
         whereArgs = new String[]{String.valueOf(((TextPosition)position).getParagraphIndex()), "-1"};
         whereClause = "paragraphIndex = ? AND intId > ?";
      } else {
         whereArgs = new String[]{String.valueOf(position.getPage()), "-1"};
         whereClause = "page = ? AND intId > ?";
      }

      Cursor cursor = resolver.query(Uri.withAppendedPath(Contract.Bookmarks.CONTENT_URI, "" + docId), projection, whereClause, whereArgs, null);
      // On an empty cursor moveToFirst fails, so the count check below keeps the column read from
      // running.
      cursor.moveToFirst();
      int bookmarkId = Integer.MIN_VALUE;
      if(cursor.getCount() != 0) {
         bookmarkId = cursor.getInt(cursor.getColumnIndex("intId"));
      }

      cursor.close();
      return bookmarkId;
   }

   /**
    * Builds the doc's bookmark list. A docId of Integer.MIN_VALUE returns an empty list without a
    * query, and any exception returns whatever was collected up to that point.
    */
   public static ArrayList<Bookmark2> getBookmarks(int docId, int docType, ContentResolver resolver) {
      ArrayList<Bookmark2> list = new ArrayList<>();

      try {
         String[] selectionArgs = new String[]{String.valueOf(-1)};
         String[] projection;
         // Types 2 and 3 also project the three text-index columns that Bookmark3 needs.
         if(docType != 2 && docType != 3) {
            projection = new String[]{"intId", "page", "note"};
         } else {
            projection = new String[]{"intId", "page", "paragraphIndex", "wordIndex", "charIndex", "note"};
         }

         if(docId == Integer.MIN_VALUE) {
            return list;
         }

         // Sorted by page, so the list comes back in ascending page order.
         Cursor cursor = resolver.query(Uri.withAppendedPath(Contract.Bookmarks.CONTENT_URI, "" + docId), projection, "intId > ?", selectionArgs, "page");
         cursor.moveToFirst();

         while(!cursor.isAfterLast()) {
            int page = cursor.getInt(cursor.getColumnIndex("page"));
            String note = cursor.getString(cursor.getColumnIndex("note"));
            int bookmarkId = cursor.getInt(cursor.getColumnIndex("intId"));
            if(docType != 2 && docType != 3) {
               // Page bookmarks with page -1 are skipped.
               if(page != -1) {
                  PageBookmarkItem pageBookmark = new PageBookmarkItem(page, note);
                  pageBookmark.setId(bookmarkId);
                  list.add(pageBookmark);
               }
            } else {
               int paragraphIndex = cursor.getInt(cursor.getColumnIndex("paragraphIndex"));
               int wordIndex = cursor.getInt(cursor.getColumnIndex("wordIndex"));
               int charIndex = cursor.getInt(cursor.getColumnIndex("charIndex"));
               // A text bookmark is kept only if all three indices are set. One -1 drops the row.
               if(paragraphIndex != -1 && wordIndex != -1 && charIndex != -1) {
                  Bookmark3 bookmark3 = new Bookmark3(page, note, new ZLTextFixedPosition(paragraphIndex, wordIndex, charIndex));
                  bookmark3.setId(bookmarkId);
                  list.add(bookmark3);
               }
            }

            cursor.moveToNext();
         }

         cursor.close();
      } catch (Exception e) {
      }

      return list;
   }

   /**
    * Stores the bookmark's title in the note column and starts synced at 0. A bookmark that is not
    * a Bookmark3 stores 0 for all three text indices.
    */
   public static void insertBookmark(int bookmarkId, int docId, Bookmark2 bookmark, ContentResolver resolver) {
      int paragraphIndex = 0;
      int wordIndex = 0;
      int charIndex = 0;
      if(bookmark instanceof Bookmark3) {
         Bookmark3 textBookmark = (Bookmark3)bookmark;
         paragraphIndex = textBookmark.getParagraphIndex();
         wordIndex = textBookmark.getWordIndex();
         charIndex = textBookmark.getCharIndex();
      }

      ContentValues values = new ContentValues();
      values.put("intId", Integer.valueOf(bookmarkId));
      values.put("page", Integer.valueOf(bookmark.getPage()));
      values.put("paragraphIndex", Integer.valueOf(paragraphIndex));
      values.put("wordIndex", Integer.valueOf(wordIndex));
      values.put("charIndex", Integer.valueOf(charIndex));
      values.put("note", bookmark.getTitle());
      values.put("synced", Integer.valueOf(0));
      values.put("parent", Integer.valueOf(docId));
      resolver.insert(Uri.withAppendedPath(Contract.Bookmarks.CONTENT_URI, "" + docId), values);
   }

   /**
    * Removes the stored reading position of the doc (its row with intId -1).
    */
   public static int clearPosition(int docId, ContentResolver resolver) {
      return resolver.delete(Uri.withAppendedPath(Contract.Bookmarks.CONTENT_URI, "" + docId), "intId = ?", new String[]{String.valueOf(-1)});
   }

   public static int deleteBookmarks(int docId, ContentResolver resolver) {
      String[] args = new String[]{String.valueOf(-1)};
      // Removes every bookmark of the doc but leaves the position row (intId -1) in place.
      return resolver.delete(Uri.withAppendedPath(Contract.Bookmarks.CONTENT_URI, "" + docId), "intId > ?", args);
   }

   public static int deleteBookmark(int bookmarkId, ContentResolver resolver) {
      // Uses the single-bookmark URI, Contract.Bookmark keyed by bookmark id, so no doc id is
      // needed.
      return resolver.delete(Uri.withAppendedPath(Contract.Bookmark.CONTENT_URI, "" + bookmarkId), null, null);
   }

   public static int updateSynced(int bookmarkId, int docId, boolean synced, ContentResolver resolver) {
      ContentValues values = new ContentValues();
      // The flag is written as the string "1" or "0".
      values.put("synced", synced?"1":"0");
      return resolver.update(Uri.withAppendedPath(Contract.Bookmarks.CONTENT_URI, String.valueOf(docId)), values, "intId = ?", new String[]{String.valueOf(bookmarkId)});
   }

   /**
    * Changes only the page column of the one row whose intId is bookmarkId within the doc.
    */
   public static int updatePage(int page, int bookmarkId, int docId, ContentResolver resolver) {
      String[] where = new String[]{String.valueOf(bookmarkId)};
      ContentValues values = new ContentValues();
      values.put("page", Integer.valueOf(page));
      return resolver.update(Uri.withAppendedPath(Contract.Bookmarks.CONTENT_URI, "" + docId), values, "intId = ?", where);
   }
}
