package bookmark;

import org.geometerplus.zlibrary.text.view.ZLTextPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import document.BookFile;
import resources.ids.StringIds;
import cz.pridador.media.common.util.MediaBaseApplication;

/**
 * The bookmarks of the books opened in this process, per book file (its path). Page bookmarks
 * (PDF) are found by page, text bookmarks (EPUB) by their text position; the bookmarks table
 * (BookmarkQueries) is written by the readers themselves.
 */
public final class BookmarkRepository {

    private static BookmarkRepository instance;

    private final Map<String, List<Bookmark2>> bookmarks = new HashMap<>();

    private BookmarkRepository() {
    }

    public static synchronized BookmarkRepository getInstance() {
        if (instance == null) {
            instance = new BookmarkRepository();
        }
        return instance;
    }

    private List<Bookmark2> of(BookFile book) {
        List<Bookmark2> list = bookmarks.get(book.getPath());
        if (list == null) {
            list = new ArrayList<>();
            bookmarks.put(book.getPath(), list);
        }
        return list;
    }

    /** A copy of the book's bookmarks in the order they were added. */
    public synchronized List<Bookmark2> getBookmarks(BookFile book) {
        return new ArrayList<>(of(book));
    }

    /** Adds a bookmark; a page bookmark replaces the one already on its page. */
    public synchronized void addBookmark(BookFile book, Bookmark2 bookmark) {
        if (!(bookmark instanceof Bookmark3)) {
            removeBookmark(book, bookmark.getPage());
        }
        of(book).add(bookmark);
    }

    /** Adds a text bookmark at the position, titled and paged by its paragraph. */
    public synchronized void addBookmark(BookFile book, ZLTextPosition position) {
        add(book, new Bookmark3(position.getParagraphIndex(), null, position));
    }

    /**
     * Adds a text bookmark unless one stands at the same position; any other bookmark is added as
     * addBookmark does.
     */
    public synchronized void add(BookFile book, Bookmark2 bookmark) {
        if (!(bookmark instanceof Bookmark3)) {
            addBookmark(book, bookmark);
            return;
        }
        Bookmark3 text = (Bookmark3) bookmark;
        List<Bookmark2> list = of(book);
        for (Bookmark2 each : list) {
            if (each instanceof Bookmark3 && samePosition((Bookmark3) each, text.getParagraphIndex(), text.getWordIndex(), text.getCharIndex())) {
                return;
            }
        }
        list.add(text);
    }

    /** The page bookmark on the page, or null. */
    public synchronized Bookmark2 findBookmark(BookFile book, int page) {
        for (Bookmark2 each : of(book)) {
            if (!(each instanceof Bookmark3) && each.getPage() == page) {
                return each;
            }
        }
        return null;
    }

    /**
     * The title a new bookmark of the page is offered with: the word for page and the one-based
     * page number, e.g. "Page 5" for page 4.
     */
    public String getDefaultTitle(BookFile book, int page) {
        return MediaBaseApplication.getContext().getString(StringIds.page) + " " + (page + 1);
    }

    /** Same as findBookmark(book, page). */
    public Bookmark2 getBookmark(BookFile book, int page) {
        return findBookmark(book, page);
    }

    /** The text bookmark between start (inclusive) and end (exclusive), or null. */
    public synchronized Bookmark2 findBookmark(BookFile book, ZLTextPosition start, ZLTextPosition end) {
        return findInBookmarks(of(book), start, end);
    }

    /** The first text bookmark of the list between start (inclusive) and end (exclusive), or null. */
    public static Bookmark2 findInBookmarks(List<? extends Bookmark2> list, ZLTextPosition start, ZLTextPosition end) {
        for (Bookmark2 each : list) {
            if (each instanceof Bookmark3) {
                Bookmark3 text = (Bookmark3) each;
                if (compare(text, start) >= 0 && compare(text, end) < 0) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Removes the page bookmark on the page, if any. */
    public synchronized void removeBookmark(BookFile book, int page) {
        Bookmark2 bookmark = findBookmark(book, page);
        if (bookmark != null) {
            of(book).remove(bookmark);
        }
    }

    /** Sets the title of the page bookmark on the page, if any. */
    public synchronized void setBookmarkTitle(BookFile book, int page, String title) {
        Bookmark2 bookmark = findBookmark(book, page);
        if (bookmark != null) {
            bookmark.setTitle(title);
        }
    }

    /** Sets the title of the text bookmark at the position, if any. */
    public synchronized void updateTitle(BookFile book, int paragraphIndex, int wordIndex, int charIndex, String title) {
        for (Bookmark2 each : of(book)) {
            if (each instanceof Bookmark3 && samePosition((Bookmark3) each, paragraphIndex, wordIndex, charIndex)) {
                each.setTitle(title);
            }
        }
    }

    private static boolean samePosition(Bookmark3 bookmark, int paragraphIndex, int wordIndex, int charIndex) {
        return bookmark.getParagraphIndex() == paragraphIndex && bookmark.getWordIndex() == wordIndex && bookmark.getCharIndex() == charIndex;
    }

    private static int compare(Bookmark3 bookmark, ZLTextPosition position) {
        if (bookmark.getParagraphIndex() != position.getParagraphIndex()) {
            return bookmark.getParagraphIndex() < position.getParagraphIndex() ? -1 : 1;
        }
        if (bookmark.getWordIndex() != position.getElementIndex()) {
            return bookmark.getWordIndex() < position.getElementIndex() ? -1 : 1;
        }
        return Integer.compare(bookmark.getCharIndex(), position.getmCharIndex());
    }
}
