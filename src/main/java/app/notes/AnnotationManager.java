/*
 * Keeps each book's notes in memory and mirrors them to a content provider, one URI per book,
 * built from Contract.Notes.CONTENT_URI with the book index appended. loadAnnotations replaces a
 * book's in-memory list with the stored rows, and the add, update and remove methods change only
 * memory. syncAnnotations then deletes the book's rows and inserts the current list again. A type
 * column, 1 for Highlight and 0 for Bookmark2, decides which columns are written and which object
 * is rebuilt on reading. Highlights are found by their start position and bookmarks by either of
 * their timestamps.
 */
package app.notes;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import cz.pridador.reader.model.Contract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;

import document.BookFile;

public class AnnotationManager {

    /**
     * Created lazily by getInstance on first call, so every caller shares one map.
     */
    private static AnnotationManager instance;

    private AnnotationManager() {
    }

    public static AnnotationManager getInstance() {
        if (instance == null) {
            instance = new AnnotationManager();
        }
        return instance;
    }

    /**
     * A book has no entry here until addAnnotation or a load stores a list for it.
     */
    private Map<BookFile, List<Annotation2>> annotations = new HashMap<>();

    /**
     * Writes every position triple and sets type 1, leaving the timestamp columns out. parent gets
     * the index passed in, which saveAnnotations sets to the book index. intId is read from the
     * clock when the row is built, not from the highlight, so it takes a new value on each save.
     */
    private ContentValues highlightToValues(Highlight highlight, int index) {
        ContentValues values = new ContentValues();
        values.put("intId", System.currentTimeMillis());
        values.put("page", highlight.getPage());
        values.put("text", highlight.getText());
        values.put("selectedText", highlight.getSelectedText());
        values.put("color", highlight.getColor());
        values.put("startParagraphIndex", highlight.getStartParagraphIndex());
        values.put("startWordIndex", highlight.getStartWordIndex());
        values.put("startCharIndex", highlight.getStartCharIndex());
        values.put("endParagraphIndex", highlight.getEndParagraphIndex());
        values.put("endWordIndex", highlight.getEndWordIndex());
        values.put("endCharIndex", highlight.getEndCharIndex());
        values.put("paragraphIndex", highlight.getParagraphIndex());
        values.put("wordIndex", highlight.getWordIndex());
        values.put("charIndex", highlight.getCharIndex());
        values.put("type", 1);
        values.put("parent", index);
        return values;
    }
    
    /**
     * Bookmark counterpart of highlightToValues: writes page and both timestamps with type 0 and
     * no position columns.
     */
    private ContentValues bookmarkToValues(Bookmark2 bookmark, int index) {
        ContentValues values = new ContentValues();
        values.put("intId", System.currentTimeMillis());
        values.put("page", bookmark.getPage());
        values.put("text", bookmark.getText());
        values.put("selectedText", bookmark.getSelectedText());
        values.put("color", bookmark.getColor());
        values.put("timestamp1", bookmark.getTimestamp1());
        values.put("timestamp2", bookmark.getTimestamp2());
        values.put("type", 0);
        values.put("parent", index);
        return values;
    }

    /**
     * Creates the book's list on first use, so later getAnnotations calls return this stored list
     * and changes made through it are kept.
     */
    public void addAnnotation(BookFile book, Annotation2 annotation) {
        List<Annotation2> annots = annotations.get(book);
        if (annots == null) {
            annots = new ArrayList<>();
            annots.add(annotation);
            annotations.put(book, annots);
        } else {
            annots.add(annotation);
        }
    }

    /**
     * Asks the provider to delete under the book's URI with no selection, and returns the count it
     * reports.
     */
    protected int deleteNote(int bookIndex, ContentResolver contentResolver) {
        return contentResolver.delete(
                Uri.withAppendedPath(Contract.Notes.CONTENT_URI, bookIndex + ""), null, null);
    }

    public Highlight findHighlight(BookFile book, int startParagraphIndex,
            int startWordIndex, int startCharIndex) {
        // Returns the first highlight whose start triple matches, ignoring end and main positions;
        // null means no match.
        for (Annotation2 annotation : getAnnotations(book)) {
            if (annotation instanceof Highlight) {
               Highlight highlight = (Highlight) annotation;
               if (highlight.getStartParagraphIndex() == startParagraphIndex
                       && highlight.getStartWordIndex() == startWordIndex
                       && highlight.getStartCharIndex() == startCharIndex) {
                   return highlight;
               }
            }
        }
        return null;
    }

    /**
     * For a book with no list, this returns a fresh empty LinkedList that is not put in the map,
     * so anything added to it is lost; addAnnotation starts a book's stored list.
     */
    public List<Annotation2> getAnnotations(BookFile book) {
        List<Annotation2> annotations = this.annotations.get(book);
        if (annotations == null) {
            annotations = new LinkedList<>();
        }
        return annotations;
    }

    public Bookmark2 findBookmark(BookFile book, long timestamp) {
        for (Annotation2 annotation : getAnnotations(book)) {
            if (annotation instanceof Bookmark2) {
                Bookmark2 bookmark = (Bookmark2) annotation;
                // A bookmark matches on either timestamp, so a caller may look it up by whichever
                // one it holds.
                if (bookmark.getTimestamp1() == timestamp || bookmark.getTimestamp2() == timestamp) {
                    return bookmark;
                }
            }
        }
        return null;
    }

    /** The PDF reader's name for findBookmark: its notes are keyed by their timestamps. */
    public Annotation2 getAnnotation(BookFile book, long id) {
        return findBookmark(book, id);
    }

    /** The PDF reader's name for removeBookmark. */
    public void removeAnnotation(BookFile book, long id) {
        removeBookmark(book, id);
    }

    /**
     * Returns the partner of the given timestamp in the first bookmark holding it: for timestamps
     * 100 and 200, passing 200 gives 100. Long.MIN_VALUE means nothing matched, and is also what a
     * single-timestamp bookmark gives back for its own timestamp1.
     */
    public long findOtherTimestamp(BookFile book, long timestamp) {
        for (Annotation2 annotation : getAnnotations(book)) {
            if (annotation instanceof Bookmark2) {
                Bookmark2 bookmark = (Bookmark2) annotation;
                if (bookmark.getTimestamp1() == timestamp) {
                    return bookmark.getTimestamp2();
                } else if (bookmark.getTimestamp2() == timestamp) {
                    return bookmark.getTimestamp1();
                }
            }
        }
        return Long.MIN_VALUE;
    }

    /**
     * Replaces the book's in-memory list with the rows stored under its URI, dropping anything
     * added since the last sync.
     */
    protected void queryAnnotations(ContentResolver contentResolver, BookFile book) {
        List<Annotation2> annots = new LinkedList<>();

        String[] PROJECTION = new String[]{"intId","page", "text", "selectedText", "color",
            "timestamp1", "timestamp2",
            "paragraphIndex", "wordIndex", "charIndex",
            "startParagraphIndex", "startWordIndex", "startCharIndex",
            "endParagraphIndex", "endWordIndex", "endCharIndex",
            "type", "parent"};

        Cursor cursor = contentResolver.query(
                Uri.withAppendedPath(Contract.Notes.CONTENT_URI, book.getIndex() + ""), PROJECTION,
                null, null, null);

        Annotation2 annotation;

        // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop is skipped and
        // the book gets an empty list.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Type 0 rebuilds a Bookmark2 from page and timestamps; any other value is read as a
            // highlight with three positions.
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            if (type == 0) {
                cursor.getInt(cursor.getColumnIndex("intId"));
                int page = cursor.getInt(cursor.getColumnIndex("page"));
                String text = cursor.getString(cursor.getColumnIndex("text"));
                String selectedText = cursor.getString(cursor.getColumnIndex("selectedText"));
                int color = cursor.getInt(cursor.getColumnIndex("color"));
                long timestamp1 = cursor.getLong(cursor.getColumnIndex("timestamp1"));
                long timestamp2 = cursor.getLong(cursor.getColumnIndex("timestamp2"));
                annotation = new Bookmark2(selectedText, text, color, page, timestamp1, timestamp2);
            } else {
                cursor.getInt(cursor.getColumnIndex("intId"));
                int page = cursor.getInt(cursor.getColumnIndex("page"));
                String text = cursor.getString(cursor.getColumnIndex("text"));
                String selectedText = cursor.getString(cursor.getColumnIndex("selectedText"));
                int color = cursor.getInt(cursor.getColumnIndex("color"));
                int paragraphIndex = cursor.getInt(cursor.getColumnIndex("paragraphIndex"));
                int wordIndex = cursor.getInt(cursor.getColumnIndex("wordIndex"));
                int charIndex = cursor.getInt(cursor.getColumnIndex("charIndex"));
                int startParagraphIndex = cursor.getInt(cursor.getColumnIndex("startParagraphIndex"));
                int startWordIndex = cursor.getInt(cursor.getColumnIndex("startWordIndex"));
                int startCharIndex = cursor.getInt(cursor.getColumnIndex("startCharIndex"));
                int endParagraphIndex = cursor.getInt(cursor.getColumnIndex("endParagraphIndex"));
                int endWordIndex = cursor.getInt(cursor.getColumnIndex("endWordIndex"));
                int endCharIndex = cursor.getInt(cursor.getColumnIndex("endCharIndex"));
                // Highlight's constructor takes positions and copies the three ints back out of
                // each.
                ZLTextFixedPosition pos = new ZLTextFixedPosition(paragraphIndex, wordIndex,
                        charIndex);
                ZLTextFixedPosition posStart = new ZLTextFixedPosition(startParagraphIndex,
                        startWordIndex, startCharIndex);
                ZLTextFixedPosition posEnd = new ZLTextFixedPosition(endParagraphIndex,
                        endWordIndex, endCharIndex);

                annotation = new Highlight(selectedText, text, color, page, pos, posStart, posEnd);
            }
            annots.add(annotation);
            cursor.moveToNext();
        }
        cursor.close();

        if (annotations != null) {
            annotations.put(book, annots);
        }

    }

    public void loadAnnotations(BookFile book, ContentResolver contentResolver) {
        queryAnnotations(contentResolver, book);
    }

    public void removeHighlight(BookFile book, int startParagraphIndex,
            int startWordIndex, int startCharIndex) {
        // Counts every element, bookmarks included, up to the first highlight with this start
        // triple. With a bookmark first and the matching highlight second, the loop stops at index
        // 1 and remove(1) drops the highlight.
        List<Annotation2> annotations = getAnnotations(book);
        Iterator<Annotation2> iterator = annotations.iterator();
        int index = 0;
        while (true) {
            // Integer.MIN_VALUE marks that no matching highlight was found
            if (!iterator.hasNext()) {
                index = Integer.MIN_VALUE;
                break;
            }
            Annotation2 annotation = iterator.next();
            if (annotation instanceof Highlight) {
                Highlight highlight = (Highlight) annotation;
                if (highlight.getStartParagraphIndex() == startParagraphIndex
                        && highlight.getStartWordIndex() == startWordIndex
                        && highlight.getStartCharIndex() == startCharIndex) {
                    break;
                }
            }
            index++;
        }
        // Only the first match is removed; if none matched, the list is left as it was.
        if (index != Integer.MIN_VALUE) {
            annotations.remove(index);
        }
    }

    public void removeBookmark(BookFile book, long timestamp) {
        // Same index search as removeHighlight, but a bookmark matches on either timestamp; only
        // the first match is removed.
        List<Annotation2> annotations = getAnnotations(book);
        Iterator<Annotation2> iterator = annotations.iterator();
        int index = 0;
        while (true) {
            // Integer.MIN_VALUE marks that no matching bookmark was found
            if (!iterator.hasNext()) {
                index = Integer.MIN_VALUE;
                break;
            }
            Annotation2 annotation = iterator.next();
            if (annotation instanceof Bookmark2) {
                Bookmark2 bookmark = (Bookmark2) annotation;
                if (bookmark.getTimestamp1() == timestamp
                        || bookmark.getTimestamp2() == timestamp) {
                    break;
                }
            }
            index++;
        }
        if (index != Integer.MIN_VALUE) {
            annotations.remove(index);
        }
    }

    /**
     * Inserts one row per in-memory annotation and returns how many were inserted; it does not
     * delete existing rows itself.
     */
    protected int saveAnnotations(ContentResolver contentResolver, BookFile book) {
        int count = 0;
        for (Annotation2 annotation : getAnnotations(book)) {
            ContentValues values;
            // Anything that is not a Highlight is cast to Bookmark2.
            if (annotation instanceof Highlight) {
                values = highlightToValues((Highlight) annotation, book.getIndex());
            } else {
                values = bookmarkToValues((Bookmark2) annotation, book.getIndex());
            }
            if (values != null) {
                contentResolver.insert(Uri.withAppendedPath(Contract.Notes.CONTENT_URI,
                        book.getIndex() + ""), values);
                count++;
            }
        }
        return count;
    }

    /**
     * Deletes the book's stored rows first, then inserts the current in-memory list, so the stored
     * rows are rebuilt from memory.
     */
    public void syncAnnotations(BookFile book, ContentResolver contentResolver) {
        deleteNote(book.getIndex(), contentResolver);
        saveAnnotations(contentResolver, book);
    }
    
    /**
     * Finds the entry equal to the given one, by start triple for highlights and by timestamps for
     * bookmarks, removes it and appends the new object at the end of the list. Nothing happens if
     * the book has no list or no entry is equal.
     */
    public void updateAnnotation(BookFile book, Annotation2 annotation) {
        List<Annotation2> annotations = this.annotations.get(book);
        if (annotations != null) {
            Annotation2 existing = null;
            for (Annotation2 ann : annotations) {
                if (ann.equals(annotation)) {
                    existing = ann;
                    break;
                }
            }
            if (existing != null) {
                annotations.remove(existing);
                annotations.add(annotation);
            }
        }
    }
}
