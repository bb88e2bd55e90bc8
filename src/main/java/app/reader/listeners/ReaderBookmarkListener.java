package app.reader.listeners;

import app.notes.Highlight;
import org.geometerplus.zlibrary.text.view.ZLTextHighlighting;

/**
 * Touch events of the e-book view that concern highlights and bookmarks, handed to the reader screen.
 */
public interface ReaderBookmarkListener {

    /** The highlight shown on the page (0-based) was cleared. */
    void onHighlightCleared(int page);

    /** A long press started a selection at x, y. */
    void onHighlightStarted(int x, int y);

    /** The selection ended at x, y. */
    void onHighlightEnded(int x, int y);

    /**
     * A selection was made: existingHighlight is the stored note it hits, or null; highlight is the
     * view's selection.
     */
    void onHighlightCreated(int x, int y, Highlight existingHighlight, ZLTextHighlighting highlight);

    /** The selection was dismissed. */
    void onHighlightDismissed();

    /** Whether the shown page holds a bookmark. */
    boolean isBookmarkOnPage();

    /** The bookmark sign at x, y was tapped. */
    void onBookmarkTapped(int x, int y);
}
