/*
 * Moves the reader between search hits and reports whether earlier or later hits exist. With an
 * EpubReaderFragment it picks hits from the list by paragraph index relative to the page on screen
 * and jumps there. With other readers it loads the next or previous part and reports the loading
 * state instead. Flags reach the listener as (previous, next), but the returned arrays are ordered
 * next first, then previous.
 */
package reader.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;

import org.geometerplus.fbreader.fbreader.FBView;

import app.reader.fragment.BaseReaderFragment;
import app.reader.fragment.EndOptionDialog;
import app.reader.fragment.ReaderSettings;
import app.reader2.BookReaderFragment;
import reader.ui.EpubReaderFragment;
import position.TextPosition;

/**
 * Steps through search results in the reader. Epub targets move by paragraph index relative to the
 * visible page. Other targets load the next or previous part and report their loading state.
 */
public class FindResultsNavigator implements ReaderSettings.FindCallback, EndOptionDialog.OptionListener {

    /**
     * Notified when the availability of neighbouring results changes and when navigation is reset
     */
    public interface NavigationListener {
        void onUpdate(boolean canGoPrevious, boolean canGoNext);
        void onReset();
    }

    private NavigationListener listener;

    private FBView fbView;
    private BaseReaderFragment target;
    private boolean active;
    /**
     * Indices into results for the next and previous hit, or -1 when there is none; for non-epub
     * readers the finders set both to 1.
     */
    private int currentIndex, lastIndex;
    private List<? extends SearchItem2> results;

    public FindResultsNavigator(@NonNull BaseReaderFragment target,
                                @NonNull List<? extends SearchItem2> results,
                                @Nullable NavigationListener callback) {
        this.target = target;
        this.results = results;
        this.listener = callback;
        // A null list becomes empty so the scans and index checks below never meet null.
        if (results == null) {
            this.results = new LinkedList<>();
        }
        // Epub navigation stays inactive until onSelect; other readers are active at once and
        // start with both directions off.
        if (target instanceof EpubReaderFragment) {
            fbView = (FBView) ((EpubReaderFragment) target).getReaderState();
            active = false;
        } else {
            target.onReaderSwitched();
            active = true;
            if (callback != null) {
                callback.onUpdate(false, false);
            }
        }
    }

    /**
     * Returns the first hit in list order whose paragraph lies past the last paragraph on screen.
     * Example: hits in paragraphs 3, 10 and 25 with paragraphs 8 to 12 visible give index 2, and
     * the hit in paragraph 10 is skipped as already on the page. It picks the nearest hit only
     * when the list is in paragraph order.
     */
    private int findNextResult() {
        if (target instanceof EpubReaderFragment) {
            int cursor = fbView.getEndCursor().getParagraphIndex();
            for (int i = 0; i < results.size(); i++) {
                SearchResult res = (SearchResult) results.get(i);
                if (res.paragraphIndex > cursor) {
                    return i;
                }
            }
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * Scans backward for the first hit whose paragraph lies before the first paragraph on screen;
     * with the example above it gives index 0, the hit in paragraph 3.
     */
    private int findPreviousResult() {
        if (target instanceof EpubReaderFragment) {
            int cursor = fbView.getStartCursor().getParagraphIndex();
            for (int i = results.size() - 1; i >= 0; i--) {
                SearchResult res = (SearchResult) results.get(i);
                if (res.paragraphIndex < cursor) {
                    return i;
                }
            }
            return -1;
        } else {
            return 1;
        }
    }

    private boolean isValidIndex(int currentIndex) {
        return results != null && currentIndex >= 0 && currentIndex < results.size();
    }

    @Override
    public void onStop() {
        target.onPageReady();
        target.refreshPage();
        reset();
    }

    @Override
    public void onSelect(SearchItem2 searchResult, int position) {
        target.onReaderSwitched();
        active = true;
        target.setSearchMode(true);
        gotoResult(searchResult);
        // Both indices are recomputed from the page just shown, not from position.
        currentIndex = findNextResult();
        lastIndex = findPreviousResult();
        if (listener != null) {
            // Listener order is (canGoPrevious, canGoNext), the reverse of the arrays returned
            // below.
            listener.onUpdate(lastIndex != -1, currentIndex != -1);
        }
    }

    @Override
    public void onCancel() {
        target.refreshPage();
        reset();
    }

    public void reset() {
        active = false;
        target.setSearchMode(false);
        if (listener != null) {
            listener.onReset();
        }
    }

    /**
     * A SearchResult is taken as an epub hit and needs an EpubReaderFragment target; it opens at
     * the start of the hit's paragraph. Any other item moves the page to its own position.
     */
    public void gotoResult(SearchItem2 searchResult) {
        if (searchResult != null) {
            if (searchResult instanceof SearchResult) {
                SearchResult result = (SearchResult) searchResult;
                TextPosition savedPosition = new TextPosition(0, result.paragraphIndex,0, 0);
                ((EpubReaderFragment)target).applySavedPosition(savedPosition);
                fbView.preparePaintInfo();
                target.refreshPage();
                target.refreshPage();
            } else {
                target.onPageChanged(searchResult.getPosition());
                target.refreshPage();
            }
        }
    }

    public boolean[] gotoNextResult() {
        if (target instanceof EpubReaderFragment) {
            // An index of -1 or past the list leaves no next hit here, while the previous index
            // keeps its value.
            if (isValidIndex(currentIndex)) {
                SearchResult searchItem = (SearchResult) results.get(currentIndex);
                gotoResult(searchItem);
                currentIndex = findNextResult();
                lastIndex = findPreviousResult();
            } else {
                currentIndex = -1;
            }
            // The array order is {canGoNext, canGoPrevious}.
            return new boolean[]{currentIndex != -1, lastIndex != -1};
        } else {
            ((BookReaderFragment) target).loadNextPart();
            // Read after the load request: both flags are true only if the reader is not loading
            // by then.
            boolean isLoading = ((BookReaderFragment) target).isLoading();
            return new boolean[]{!isLoading, !isLoading};
        }
    }

    /**
     * Recomputes the indices from the current page without moving. For an active non-epub reader
     * both flags are true when up is false and false when up is true; when inactive both are
     * false.
     */
    public boolean[] navigate(boolean up) {
        if (active && target instanceof EpubReaderFragment) {
            lastIndex = findPreviousResult();
            currentIndex = findNextResult();
            return new boolean[]{currentIndex != -1, lastIndex != -1 };
        }
        if (active && target instanceof BookReaderFragment) {
            target.refreshPage();
            lastIndex = findPreviousResult();
            currentIndex = findNextResult();
            return new boolean[]{!up, !up};
        }
        return new boolean[]{false, false};
    }

    public boolean[] gotoPreviousResult() {
        if (target instanceof EpubReaderFragment) {
            if (isValidIndex(lastIndex)) {
                SearchResult searchItem = (SearchResult) results.get(lastIndex);
                gotoResult(searchItem);
                currentIndex = findNextResult();
                lastIndex = findPreviousResult();
            } else {
                lastIndex = -1;
            }
            return new boolean[]{currentIndex != -1, lastIndex != -1};
        } else {
            ((BookReaderFragment)target).loadPreviousPart();
            boolean isLoading = ((BookReaderFragment)target).isLoading();
            return new boolean[]{!isLoading, !isLoading};
        }
    }

    /**
     * Drops the held references; any later call that uses the target or the results would fail, so
     * this must be the last call.
     */
    public void release() {
        target = null;
        results = null;
        listener = null;
    }

    public void enable() {
        active = true;
    }

    /** Reactivates navigation, as enable; the book reader calls it when it is recreated mid-search. */
    public void restore() {
        enable();
    }

    /** The book reader's name for navigate. */
    public boolean[] getNavigationState(boolean up) {
        return navigate(up);
    }
}
