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
 * Covers paging, rendering, search and playback; with no default bodies, implementers must provide
 * every method.
 */
public interface ViewContract {

    void goToPage(int page);

    /**
     * Results are delivered through the callback rather than returned.
     */
    void startSearch(SearchResultsCallback callback, String constraint);

    void saveCurrentPage();

    String getAuthor();

    boolean hasSavedPage();

    /**
     * The boolean result lets callers react to the outcome of the native setup.
     */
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

    boolean applyCover(Bitmap cover, int page);

    boolean hasCover();

    Bookmark2 findPlaylist(String name, String str);

    void openDocument();

    void setMenuListener(PageBookmarkItem menuItemClickListener);

    void setViewMode(int viewMode);

    void setItem(Chapter item);

    void attachDialog(BaseTaskFragment fragment, FragmentManager fragmentManager, String title, boolean isCompletedAll);

    boolean isChecked();

    long getDurationForIndex(int page);

    boolean isPlaying();

    void setPlaying(boolean playing);

    void startPlayback(PreviewDatabase db, BookFile bfile, int pageNumber, Context context);

    /**
     * stopPlayback and releasePlayer are distinct members, and implementations must handle both.
     */
    void stopPlayback();

    long getPositionForIndex(int secondsFromBeginning);

    void skipNext();

    long getSavedPosition(String Key);

    PageBookmark getPlayerState();

    void releasePlayer();

    void setPlayerListener(PageRef pageStateListener);

    void seekTo(int pageIndex, String query);

    void endFind();

    /**
     * getItems, getTitle, getView and getAuthor have the same signatures as in FragmentView, so
     * one class can implement both.
     */
    List<Chapter> getItems();

    String getTitle();

    View getView();

    long getCurrentPosition();

    FilePosition getFilePosition();

}
