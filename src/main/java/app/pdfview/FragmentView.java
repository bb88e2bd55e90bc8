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

/**
 * Signatures only, with no default bodies, so every implementation must provide all of these
 * methods.
 */
public interface FragmentView {

    void attachPdf(BaseTaskFragment fragment, FragmentManager fragmentManager, File file, boolean update);
    void setTrackListener(ReaderSettings setTrackListener);
    void setLoading(boolean setLoading);
    void refreshList();
    Bookmark3 findTrack(String keyword);
    void setItemListener(Highlight setItemListener);
    void setCoverImages(Bitmap frontImage, Bitmap backImage);
    void setAdapter(TextPosition adapter);
    void setPageIndex(int position);
    void setPageCount(int pageCount);
    void setSelectedIndex(int index);
    /**
     * clearSelection and clearSelection2 are separate members, and implementers must supply both.
     */
    void clearSelection();
    void showEmptyState();
    void showDetails(Lifecycle state, BookFile bookFile);
    void setEnabled(boolean setEnabled);
    void gotoPage(int page);
    /**
     * Matches are delivered through the callback, not as a return value.
     */
    void search(SearchResultsCallback callback, String constraint);
    void savePosition();
    void setFilter(String filter);
    String getAuthor();
    List<Chapter> getItems();
    String getTitle();
    View getView();
    void clearSearch();
    Object getState();
    /**
     * This belongs with savePosition, restorePosition and getSavedPageIndex.
     */
    boolean hasSavedPosition();
    void attachActivity(Activity activity);
    int getSavedPageIndex();
    void applyTheme(ReadingTheme mode);
    int getPageCount();
    void restorePosition();
    void bindViews(View view);
    ReaderSettings readSettings();
    void gotoBookmark(Bookmark3 bookmark);
    void clearSelection2();
    String getSubtitle();
    /**
     * Returns the same type that setAdapter accepts and that addBookmark returns.
     */
    TextPosition getAdapter();
    void setLineSpacing(int spacing);
    TextPosition addBookmark(BookFile bookFile);
    void setFontSize(int fontSize);
    void gotoTocEntry(ChapterItem entry);
    void resetState();

}
