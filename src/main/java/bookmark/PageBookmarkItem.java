/*
 * Adds no fields, so it parcels exactly what Bookmark2 writes: id, page and title;
 * BookmarkRepository finds it by page, like any non-text bookmark.
 */
package bookmark;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bookmark of a page-based file (PDF, magazine issue).
 */
public class PageBookmarkItem extends Bookmark2 {

    public PageBookmarkItem(int page, String title) {
        super(page, title);
    }

    protected PageBookmarkItem(Parcel in) {
        super(in);
    }

    /**
     * Reads back through Bookmark2's Parcel constructor, in the order writeToParcel wrote, so the
     * item keeps its id.
     */
    public static final Parcelable.Creator<PageBookmarkItem> CREATOR = new Parcelable.Creator<PageBookmarkItem>() {
        @Override
        public PageBookmarkItem createFromParcel(Parcel source) {
            return new PageBookmarkItem(source);
        }

        @Override
        public PageBookmarkItem[] newArray(int size) {
            return new PageBookmarkItem[size];
        }
    };
}
