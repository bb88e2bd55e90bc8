/*
 * Contract for a reader view. It covers opening a file inside a fragment, loading contents, and
 * moving by page, chapter, note, position or bookmark. It also covers searching through a
 * callback, selection, saved position, and display settings such as font, spacing, alignment,
 * columns, animation and theme. There are no default bodies, so an implementer supplies every
 * method.
 */
package app.pdfview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.notes.Highlight;
import cz.pridador.base.util.fragment.BaseTaskFragment;
import document.BookFile;
import document.ReaderSettings;
import reader.Lifecycle;
import reader.ReadingTheme;
import reader.search.SearchResultsCallback;
import position.TextPosition;
import bookmark.Bookmark3;
import toc.Chapter;
import toc.ChapterItem;

import java.io.File;
import java.util.List;

public interface FragmentView {

    void open(BaseTaskFragment fragment, FragmentManager fragmentManager, File file, boolean hasPdf);
    void applySettings(ReaderSettings settings);
    void setNotchPadding(boolean notchPadding);
    void repaint();
    /**
     * Yields a Bookmark3, the same type goToBookmark accepts.
     */
    Bookmark3 createBookmark(String title);
    void goToNote(Highlight highlight);
    void setSelectionCursorBitmaps(Bitmap startBitmap, Bitmap endBitmap);
    void goToPosition(TextPosition position);
    void setHighlightColor(int color);
    void setAlignment(int alignment);
    void setPageAnimation(int animationType);
    /**
     * close and clearSelection are separate members, and implementers must supply both.
     */
    void close();
    void refresh();
    void loadContents(Lifecycle lifecycle, BookFile bookFile);
    void setTwoColumns(boolean enabled);
    void goToPage(int page);
    /**
     * Results arrive through the callback instead of a return value, and cancelSearch is the
     * paired member.
     */
    void search(SearchResultsCallback callback, String constraint);
    /**
     * savePosition, hasSavedPosition, getSavedPageIndex and restorePosition work together around
     * one stored position.
     */
    void savePosition();
    void setFontFamily(String font);
    String getAuthor();
    List<Chapter> getItems();
    String getTitle();
    View getView();
    void cancelSearch();
    /**
     * Declared as Object, so callers must cast the result to the implementer's state type.
     */
    Object getState();
    boolean hasSavedPosition();
    void setActivity(Activity activity);
    int getSavedPageIndex();
    void setReadingTheme(ReadingTheme theme);
    int getPageCount();
    void restorePosition();
    void attachView(View view);
    ReaderSettings getSettings();
    void goToBookmark(Bookmark3 bookmark);
    void clearSelection();
    String getSelectedText();
    /**
     * Returns the same type that goToPosition accepts and that addBookmark returns.
     */
    TextPosition getCurrentPosition();
    void setLineSpacing(int spacing);
    TextPosition addBookmark(BookFile bookFile);
    void setFontSize(int fontSize);
    void goToChapter(ChapterItem entry);
    void resetState();

}
