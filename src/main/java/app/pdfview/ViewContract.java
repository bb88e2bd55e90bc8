/*
 * Groups its operations into document lifecycle (openDocument, startOpenTask, closeDocument), page
 * and chapter navigation, find, annotations and bookmarks, and thumbnail rendering.
 */
package app.pdfview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.notes.Bookmark2;
import app.pdfpreview.PreviewDatabase;
import cz.pridador.base.util.fragment.BaseTaskFragment;
import document.BookFile;
import document.PageRef;
import reader.ReadingTheme;
import reader.search.SearchResultsCallback;
import position.FilePosition;
import position.PageBookmark;
import bookmark.PageBookmarkItem;
import toc.Chapter;

import java.util.List;

/**
 * Covers paging, rendering, search and annotations; with no default bodies, implementers must provide
 * every method.
 */
public interface ViewContract {

    void goToPage(int page);

    void startSearch(SearchResultsCallback callback, String constraint);

    void saveCurrentPage();

    String getAuthor();

    boolean hasSavedPage();

    boolean initNativeLib(Activity activity);

    int getNextPage();

    void applyTheme(ReadingTheme theme);

    int getPageCount();

    void restorePage();

    void bindView(View view);

    void renderCurrentPage(boolean show);

    void setAutoCenter(boolean center);

    void startRenderBookmark(boolean start, Bitmap viewState);

    void setBackgroundColor(int color);

    boolean addBookmarkIcon(Bitmap bitmap, int page);

    /**
     * findNext and findPrevious return booleans while endFind returns nothing; a search begins
     * through startSearch with a callback.
     */
    boolean findNext();

    /**
     * Returns the created Bookmark2, while the other annotation edits (markSelection,
     * recolorBookmark, setNoteText, removeClickedBookmark) return a long.
     */
    Bookmark2 addNoteAnnotation(String noteText, String relativePath);

    void openDocument();

    void goToBookmark(PageBookmarkItem bookmark);

    void setViewMode(int viewMode);

    void goToChapter(Chapter chapter);

    /**
     * In PdfExportPresenter the last flag decides whether the loader task starts or message 1017
     * is reported instead.
     */
    void startOpenTask(BaseTaskFragment fragment, FragmentManager fragmentManager, String title, boolean isCompletedAll);

    boolean canSave();

    long markSelection(int markupType);

    boolean findPrevious();

    void closeDocument(boolean isFinish);

    /**
     * Takes the preview database, file, page number and a Context; enqueueThumbnailSave and
     * releaseThumbnailRenderer are its companion calls.
     */
    void startThumbnailRenderer(PreviewDatabase db, BookFile bfile, int pageNumber, Context context);

    /**
     * scrollUp and clearSelection are distinct members, and implementations must handle both.
     */
    void scrollUp();

    long recolorBookmark(int color);

    void releaseThumbnailRenderer();

    long setNoteText(String text);

    PageBookmark getCurrentPageBookmark();

    void clearSelection();

    void applyDisplayStyle(PageRef displayStyle);

    void enqueueThumbnailSave(int page, String path);

    void endFind();

    List<Chapter> getItems();

    String getTitle();

    View getView();

    long removeClickedBookmark();

    FilePosition getFilePosition();

}
