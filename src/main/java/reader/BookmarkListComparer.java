/*
 * Tells whether a held bookmark list and another list hold different bookmarks, comparing by page
 * and title and ignoring order. A null list on either side, or lists of different sizes, count as
 * different without any comparison.
 */
package reader;

import bookmark.Bookmark2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BookmarkListComparer {
   /** The order sameBookmark compares in: page, then title. */
   private static final Comparator<Bookmark2> BY_PAGE_AND_TITLE =
         Comparator.comparingInt(Bookmark2::getPage).thenComparing(Bookmark2::getTitle);

   private List<Bookmark2> bookmarks;

   public BookmarkListComparer(List<Bookmark2> bookmarks) {
      this.bookmarks = bookmarks;
   }

   private boolean sameBookmark(Bookmark2 b1, Bookmark2 b2) {
      return b1.getPage() == b2.getPage() && b1.getTitle().compareTo(b2.getTitle()) == 0;
   }

   public boolean isDifferent(List<Bookmark2> otherBookmarks) {
      if(otherBookmarks != null && this.bookmarks != null && otherBookmarks.size() == this.bookmarks.size()) {
         // Both lists are sorted in place, so callers see their own lists reordered. Sorting both
         // by the same key lets equal sets line up index by index: [page 5 "B", page 2 "A"] and
         // [page 2 "A", page 5 "B"] both become [2 "A", 5 "B"], and the method returns false.
         Collections.sort(otherBookmarks, BY_PAGE_AND_TITLE);
         Collections.sort(this.bookmarks, BY_PAGE_AND_TITLE);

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
