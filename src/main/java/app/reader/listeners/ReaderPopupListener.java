package app.reader.listeners;

import app.notes.Annotation2;
import bookmark.Bookmark2;
import toc.Chapter;

/**
 * The host of the reader's content lists (chapters, notes, bookmarks): it is told which row was picked.
 */
public interface ReaderPopupListener {

    /** A chapter of the table of contents was picked. */
    void onPopupShown(Chapter chapter);

    /** A bookmark was picked. */
    void onMenuRequested(Bookmark2 bookmark);

    /** A note or highlight was picked. */
    void onSelectionStarted(Annotation2 annotation);
}
