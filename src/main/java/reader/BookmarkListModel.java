/*
 * Holds the bookmarks of one book and loads them through BookmarkQueries using the book's index
 * and type. Loading happens in the constructor and again on each reload.
 */
package reader;

import android.content.ContentResolver;

import bookmark.Bookmark2;

import document.BookFile;

import java.util.List;

public class BookmarkListModel {
   private List<Bookmark2> bookmarks;
   private BookFile book;

   public BookmarkListModel(BookFile book, ContentResolver resolver) {
      this.book = book;
      this.reload(resolver);
   }

   private void clearBookmarks() {
      if(this.bookmarks != null) {
         this.bookmarks.clear();
      }

   }

   public List<Bookmark2> getBookmarks() {
      return this.bookmarks;
   }

   public void reload(ContentResolver resolver) {
      // The old list is emptied before it is replaced, so a caller still holding the list from
      // getBookmarks sees it become empty rather than stale.
      this.clearBookmarks();
      this.bookmarks = BookmarkQueries.getBookmarks(this.book.getIndex(), this.book.getType(), resolver);
   }

   /** The EPUB reader's name for reload. */
   public void refresh(ContentResolver resolver) {
      reload(resolver);
   }
}
