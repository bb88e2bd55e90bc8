package reader;

import bookmark.Bookmark2;

import java.util.Collections;
import java.util.List;

public class BookmarkListComparer {
   private List<Bookmark2> bookmarks;

   public BookmarkListComparer(List<Bookmark2> bookmarks) {
      this.bookmarks = bookmarks;
   }

   private boolean sameBookmark(Bookmark2 b1, Bookmark2 b2) {
      return b1.getPage() == b2.getPage() && b1.getTitle().compareTo(b2.getTitle()) == 0;
   }

   /**
    * Null on either side or a size mismatch counts as different. Both lists are sorted in place,
    * so callers see their order changed; bookmarks match on page and title.
    */
   public boolean isDifferent(List<Bookmark2> otherBookmarks) {
      if(otherBookmarks != null && this.bookmarks != null && otherBookmarks.size() == this.bookmarks.size()) {
         Collections.sort(otherBookmarks);
         Collections.sort(this.bookmarks);

         for(int i = 0; i < otherBookmarks.size(); ++i) {
            if(!this.sameBookmark(otherBookmarks.get(i), this.bookmarks.get(i))) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
