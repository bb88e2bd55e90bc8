/*
 * Displays an EPUB book in an EpubReaderView and connects the view's events to the reader
 * interface: the page seek bar and counters, bookmarks, text-selection and highlight action modes,
 * notes, search, and the table of contents. onCreate builds bookView, onCreateView inflates a
 * layout chosen from it, and onActivityCreated opens the file, so any use of bookView relies on
 * that order. Page events come back through pageChangeListener, which refreshes every page
 * indicator. The two action-mode callbacks and the note dialog share actionMode,
 * currentHighlighting, currentNote, lastPosition and readerDelegateHolder. Bookmarks are kept
 * locally, or sent as a task with message type 1005 when server sync is on and the device is
 * online.
 */
package reader.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;

import cz.pridador.base.api.log.event.api.util.EventLogParams;
import cz.pridador.base.delegate.fragment.FragmentDelegate;
import cz.pridador.base.delegate.fragment.ProgressDialogDelegate;
import cz.pridador.reader.activity.reader.BookContentActivity;
import cz.pridador.reader.model.Contract;
import cz.pridador.reader.model.request.EbookReaderBookmark;

import app.configuration.ConfigurationProvider;
import app.logging.api.EventLogger;
import app.pdfview.EpubReaderView;
import app.pdfview.FragmentView;
import app.reader.ReaderComponent;
import app.reader.fragment.BaseReaderFragment;
import app.reader.fragment.InputDialogFragment;
import app.reader.fragment.NoteDialog;
import app.reader.fragment.ReaderPanel;
import app.reader.fragment.SearchResultsDialog;
import app.reader.listeners.ReaderBookmarkListener;
import app.ui.ConnectivityUtils;
import util.StringUtils;
import app.notes.AnnotationManager;
import app.notes.Highlight;
import document.BookFile;
import document.ReaderSettings;
import reader.BookmarkQueries;
import reader.KeyboardHelper;
import reader.LayoutResolver;
import reader.Lifecycle;
import reader.ReadingTheme;
import reader.ThemeColors;
import bookmark.Bookmark2;
import bookmark.Bookmark3;
import bookmark.BookmarkRepository;
import position.FilePosition;
import position.TextPosition;
import reader.search.FindResultsNavigator;
import reader.search.SearchItem2;
import reader.search.SearchResultsCallback;
import toc.Chapter;
import toc.ChapterItem;
import resources.ids.ColorIds;
import resources.ids.MenuIds;
import resources.ids.StringIds;
import resources.ids.ViewIds;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextHighlighting;
import org.geometerplus.zlibrary.text.view.ZLTextManualHighlighting;

/**
 * Fields such as hostActivity, pageCount, currentPage, actionMode, lastPosition, syncWithServer
 * and bookId are used here but declared in BaseReaderFragment.
 */
public class EpubReaderFragment extends BaseReaderFragment {
    /**
     * Shown while the table of contents loads and while a search runs. prepareDelegates registers
     * it with the base class.
     */
    protected final ProgressDialogDelegate loadingDelegate = new ProgressDialogDelegate(this);
    protected RelativeLayout pageInfoLayout;
    protected TextView pageNumberView;
    /**
     * Set when a tap lands on an existing highlight. highlightActionModeCallback reads it to
     * remove or recolour that highlight, and sets it to null after a removal.
     */
    protected ZLTextHighlighting currentHighlighting;
    protected FragmentView bookView;
    /**
     * Holds the search results dialog created in showSearchResults.
     */
    protected SearchResultsDialog readerSettingsHolder;
    /**
     * The highlight whose note is being edited. onHighlightCreated sets it, and updateNote writes
     * the new text into it.
     */
    protected Highlight currentNote;
    /**
     * The latest results from searchCallback. onActivityCreated reuses them to rebuild the
     * navigator when the fragment comes back with search expanded.
     */
    protected List<SearchItem2> searchResults;
    protected EventLogger eventLogger;
    protected ConfigurationProvider readerSettings;
    private boolean searchDialogDismissed;
    /**
     * The note text as it was when the edit dialog opened. noteSaveClickListener compares the
     * edited text against it, so unchanged text is not saved again.
     */
    private String selectedNoteText;
    /**
     * bookView.loadContents drives this listener. onStart shows the progress dialog, and onStop
     * hides it and opens BookContentActivity with request code 0. The choice made there comes back
     * through onActivityResultHook.
     */
    protected Lifecycle contentsListener = new Lifecycle() {
        @Override
        public void onStart() {
            loadingDelegate.showingDialog(true);
        }

        @Override
        public void onStop() {
            // The Intent needs the host activity as its context, so nothing can be built without
            // one.
            if (hostActivity == null) {
                return;
            }
            loadingDelegate.showingDialog(false);
            List<Chapter> items = bookView.getItems();

            Intent intent = new Intent(hostActivity, BookContentActivity.class);
            // putExtra accepts the list only as a Serializable. If the list returned by getItems
            // does not implement Serializable at runtime, this cast throws ClassCastException.
            intent.putExtra("chapters", (Serializable) items);
            intent.putExtra("readableFile", readableFile);
            intent.putExtra("title", bookView.getTitle());
            intent.putExtra("isMagazine", false);
            // Bookmarks are read from the content provider, keyed by the file's index and type.
            intent.putExtra("bookmarks", BookmarkQueries.getBookmarks(readableFile.getIndex(), readableFile.getType(), requireActivity().getContentResolver()));

            // startActivityForResult on a fragment that is not attached to an activity throws, so
            // the launch is skipped after detachment.
            if (attached && getActivity() != null) {
                startActivityForResult(intent, 0);
            }
        }
    };
    /**
     * The seek bar is 0-based and its label is 1-based. For example, progress 0 in a 120-page book
     * shows "1 / 120". Dragging only updates the label; the page changes when the finger is
     * lifted.
     */
    protected SeekBar.OnSeekBarChangeListener pageSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            chapterTitleView.setText(String.format(Locale.ROOT, "%d / %d", progress + 1, pageCount));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            pendingRefresh = true;
            // The jump happens only on release, so a single drag costs one page layout.
            bookView.goToPage(seekBar.getProgress());
            chapterTitleView.setText(String.format(Locale.ROOT, "%d / %d", seekBar.getProgress() + 1, pageCount));
        }
    };
    protected View.OnClickListener contentsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openContents();
        }
    };
    /**
     * Passes each reader-panel change straight to bookView. A theme change also recreates the
     * activity. The margin value goes to setAlignment, and the hardware-acceleration flag goes to
     * setNotchPadding.
     */
    protected ReaderPanel.ReaderPanelListener readerSettingsListener = new ReaderPanel.ReaderPanelListener() {
        @Override
        public void onDayNightChanged(ReadingTheme readingTheme) {
            // Picking the theme that is already active does nothing, which avoids a needless
            // activity recreation.
            if (readingTheme != deviceSettings.getTheme()) {
                bookView.setReadingTheme(readingTheme);
                recreateActivity();
            }
        }

        @Override
        public void onBrightnessChanged(int brightness, boolean followSystem) {
            setBrightness(brightness, followSystem);
        }

        @Override
        public void onHardwareAccelChanged(boolean enabled) {
            bookView.setNotchPadding(enabled);
        }

        @Override
        public void onLineSpacingChanged(int lineSpacing) {
            bookView.setLineSpacing(lineSpacing);
        }

        @Override
        public void onFontChanged(String font) {
            bookView.setFontFamily(font);
        }

        @Override
        public void onZoomChanged(int fontSize) {
            bookView.setFontSize(fontSize);
        }

        @Override
        public void onMarginChanged(int margin) {
            bookView.setAlignment(margin);
        }
    };
    /**
     * Poslouchá posun stran ve čtečce
     */
    protected ReaderBookmarkListener pageChangeListener = new ReaderBookmarkListener() {
        // Runs with the new 0-based page index on every page change, including calls forwarded
        // from onPageChanged. For example, page 4 of 10 sets the seek bar maximum to 9 and its
        // progress to 4, shows "5 / 10" in the label and "- 5/10 -" in the page number, and
        // reports 10 and 4 to the repository.
        @Override
        public void onHighlightCleared(int page) {
            onAttachedToFragment(page);
            // The page count is read from the view again on each change instead of reusing the
            // value from onBookLoaded.
            pageCount = bookView.getPageCount();
            progressSeekBar.setMax(pageCount - 1);

            int bookmarkPage = page;
            progressSeekBar.setProgress(bookmarkPage);
            chapterTitleView.setText(String.format(Locale.ROOT, "%d / %d", bookmarkPage + 1, pageCount));

            showPageNumber(page, pageCount);

            // Only when a bookmark exists in the visible range is its title passed to
            // bookView.createBookmark.
            Bookmark2 bookmark = getCurrentBookmark();
            if (bookmark != null) {
                bookView.createBookmark(bookmark.getTitle());
            }

            // readerController is non-null only after search results were shown or restored.
            // navigate(false) returns two flags: index 0 sets the next arrow and index 1 sets the
            // previous arrow. The counter text uses the currentPage field, not the page argument.
            if (readerController != null) {
                pageCountView.setText(String.format(getString(StringIds.page) + " %d/%d", currentPage + 1, pageCount));
                boolean[] arr;
                arr = readerController.navigate(false);
                nextImage.setVisibility(arr[0] ? View.VISIBLE : View.INVISIBLE);
                previousImage.setVisibility(arr[1] ? View.VISIBLE : View.INVISIBLE);
            }

            bookmarkRepository.bookPageChanged(pageCount, bookmarkPage);
        }

        // toggleChrome runs first because updatePageInfoVisibility reads chromeHidden, which
        // toggleChrome changes.
        @Override
        public void onHighlightStarted(int x, int y) {
            toggleChrome();
            updatePageInfoVisibility();
        }

        @Override
        public void onHighlightCreated(int x, int y, Highlight existingHighlight, ZLTextHighlighting highlight) {
            currentHighlighting = highlight;
            // actionMode holds the running action mode. A new highlight mode is started only
            // when none is running, so repeated taps do not stack modes.
            if (actionMode == null) {
                actionMode = hostActivity.startSupportActionMode(highlightActionModeCallback);
                bookView.getView().setSelected(true);
            }
            if (existingHighlight != null && existingHighlight.getText() != null) {
                currentNote = existingHighlight;
                // lastPosition tells noteSaveClickListener which mode the dialog is in: 1 creates
                // a new note and 2 edits an existing one.
                lastPosition = 2;

                selectedNoteText = existingHighlight.getText();

                readerDelegateHolder = NoteDialog.newInstance(lastPosition,selectedNoteText);
                readerDelegateHolder.setPositiveClickListener(noteSaveClickListener);
                readerDelegateHolder.show(getChildFragmentManager(),"TextNoteFragment");
            }
        }

        // Ends any running action mode first. The selection menu then opens only if text is
        // actually selected and an activity is present.
        @Override
        public void onHighlightEnded(int x, int y) {
            if (actionMode != null) {
                actionMode.finish();
            }
            String searchedText = bookView.getSelectedText();

            if (!StringUtils.isEmpty(searchedText) && hostActivity != null) {
                actionMode = hostActivity.startSupportActionMode(mainActionModeCallback);
                bookView.getView().setSelected(true);
            }
        }

        // Runs its work on the UI thread. It shows the load-error toast, saves the position
        // through closeReader, and finishes the activity only while the fragment is still
        // attached.
        @Override
        public void onHighlightDismissed() {
            final Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, StringIds.loadError, Toast.LENGTH_SHORT).show();
                        EpubReaderFragment.this.closeReader();
                        if (attached) {
                            activity.finish();
                        }
                    }
                });
            }
        }

        @Override
        public boolean isBookmarkOnPage() {
            return isDefaultSearch();
        }

        @Override
        public void onBookmarkTapped(int x, int y) {
            final Bookmark3 bookmark = getCurrentBookmark();
            if (bookmark != null) {
                final InputDialogFragment dialog = InputDialogFragment.newInstance(getString(StringIds.editBookmark), null, bookmark.getTitle(), getString(StringIds.save));
                dialog.setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        String bookmarkInputTitle = ((EditText) dialog.getDialog().findViewById(ViewIds.dialogInput)).getText().toString();
                        // An unchanged title does nothing. An empty title is replaced by the page
                        // label; for example, currentPage 6 gives the page string followed by "
                        // 7".
                        if (bookmarkInputTitle.compareTo(bookmark.getTitle()) != 0) {
                            if (StringUtils.isEmpty(bookmarkInputTitle)) {
                                bookmarkInputTitle = getString(StringIds.page) + " " + String.valueOf(currentPage + 1);
                            }
                            // The local entry is found by its paragraph, word and character
                            // indexes. The new title is then uploaded, which only takes effect
                            // when sync is on and the device is online.
                            BookmarkRepository.getInstance().updateTitle(readableFile, bookmark.getParagraphIndex(), bookmark.getWordIndex(), bookmark.getCharIndex(), bookmarkInputTitle);
                            bookmark.setTitle(bookmarkInputTitle);
                            uploadBookmark(bookmark);
                        }
                    }
                });

                dialog.setDismissListener(dialogDismissListener);
                dialog.show(getChildFragmentManager(), "BookmarkDialog");
            }
        }
    };
    /**
     * onStarted shows the progress dialog. onResults stores the list, hides the dialog and shows
     * the results. onCancelled does nothing.
     */
    protected SearchResultsCallback searchCallback = new SearchResultsCallback() {
        @Override
        public void onResults(List<SearchItem2> results) {
            searchResults = results;
            loadingDelegate.showingDialog(false);
            showSearchResults(results);
        }

        @Override
        public void onStarted() {
            loadingDelegate.showingDialog(true);

        }

        @Override
        public void onCancelled() {

        }
    };
    /**
     * onUpdate switches the screen into search navigation: the reading menu is hidden, the
     * keyboard is closed, and the previous and next arrows follow hasPrevious and hasNext. The
     * repaint draws the current match. onReset brings back the normal reading menu.
     */
    public FindResultsNavigator.NavigationListener searchResultListener = new FindResultsNavigator.NavigationListener() {
        @Override
        public void onUpdate(boolean hasPrevious, boolean hasNext) {
            showHideMenu();
            KeyboardHelper.hideKeyboard(hostActivity);
            showControls();
            hideBottomBar();
            previousImage.setVisibility(hasPrevious ? View.VISIBLE : View.INVISIBLE);
            nextImage.setVisibility(hasNext ? View.VISIBLE : View.INVISIBLE);

            bookView.repaint();
        }

        @Override
        public void onReset() {
            hideControls();
            showReadingMenu();
            showLoading();
        }
    };
    protected DialogInterface.OnDismissListener searchDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            searchDialogDismissed = false;
        }
    };
    /**
     * Listener přidávající záložku
     */
    protected DialogInterface.OnClickListener addBookmarkListener = new DialogInterface.OnClickListener() {
        // Builds a bookmark for the current position through createLocator. An empty title falls
        // back to the page string plus currentPage + 1.
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String bookmarkInputTitle = ((EditText) bookmarkDialog.getDialog()
                    .findViewById(ViewIds.dialogInput)).getText().toString();

            if (StringUtils.isEmpty(bookmarkInputTitle)) {
                bookmarkInputTitle = getString(StringIds.page) + " "
                        + String.valueOf(currentPage + 1);
            }

            Bookmark2 bookmark = createLocator(bookmarkInputTitle);

            // Stops before anything is stored when the view returns no bookmark.
            if (bookmark == null) {
                return;
            }

            // storeLocator only acts when server sync is on. The local collection below receives
            // the bookmark in every case.
            storeLocator(bookmark);

            // Add bookmark to the local bookmarks collection
            BookmarkRepository.getInstance().add(readableFile, (Bookmark3) bookmark);

            bookmarkItem.setTitle(getString(StringIds.bookmarkAdded));

            positionStore.reload(requireActivity().getContentResolver());

            KeyboardHelper.hideKeyboard(hostActivity);
        }
    };
    /**
     * The text-selection action mode. Ending it clears the selection and resets actionMode, which
     * lets onHighlightCreated and onHighlightEnded start a new mode.
     */
    private ActionMode.Callback mainActionModeCallback = new ActionMode.Callback() {
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            bookView.clearSelection();
            actionMode = null;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // The search, translate and share entries from the inflated textSelection menu are
            // hidden on every prepare.
            menu.findItem(ViewIds.actionSearch).setVisible(false);
            menu.findItem(ViewIds.actionTranslate).setVisible(false);
            menu.findItem(ViewIds.actionShare).setVisible(false);
            return false;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(MenuIds.textSelection, menu);
            return true;
        }

        // Copy and highlight finish the mode. The colour items only change the shared colour and
        // leave the mode open, so the user can choose a colour before highlighting.
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == ViewIds.actionCopy) {
                KeyboardHelper.copyToClipboard(getActivity(), bookView.getSelectedText());
                Toast.makeText(getActivity(), getString(StringIds.textCopied), Toast.LENGTH_SHORT).show();
                mode.finish();
                return true;
            }
            if (item.getItemId()==ViewIds.actionHighlight){
                ZLTextHighlighting highlight = ((EpubReaderView)bookView).createSelectionHighlight(ThemeColors.highlightColor);
                ZLTextFixedPosition startPosition = ((EpubReaderView)bookView).getStartPosition();
                // The highlight stores the selected text, the current colour, currentPage - 1 (for
                // example 4 when currentPage is 5), the view's start position, and the
                // highlighting's start and end positions.
                Highlight newHighlight = new Highlight(bookView.getSelectedText(), ThemeColors.highlightColor, currentPage - 1,startPosition,highlight.getStartPosition(),highlight.getEndPosition());
                AnnotationManager.getInstance().addAnnotation(readableFile, newHighlight);
                mode.finish();
                return true;
            }
            if (item.getItemId()==ViewIds.actionColorYellow){
                // ThemeColors.highlightColor is static, so the chosen colour also applies to later
                // highlights and to notes made in createHighlightNote.
                ThemeColors.highlightColor = ContextCompat.getColor(getActivity(), ColorIds.highlightYellow);
                bookView.setHighlightColor(ThemeColors.highlightColor);
                return true;
            }
            if (item.getItemId()==ViewIds.actionColorGreen){
                ThemeColors.highlightColor = ContextCompat.getColor(getActivity(), ColorIds.highlightGreen);
                bookView.setHighlightColor(ThemeColors.highlightColor);
                return true;
            }
            if (item.getItemId()==ViewIds.actionColorBlue){
                ThemeColors.highlightColor = ContextCompat.getColor(getActivity(), ColorIds.highlightBlue);
                bookView.setHighlightColor(ThemeColors.highlightColor);
                return true;
            }
            if (item.getItemId()==ViewIds.actionColorRed){
                ThemeColors.highlightColor = ContextCompat.getColor(getActivity(), ColorIds.highlightRed);
                bookView.setHighlightColor(ThemeColors.highlightColor);
                return true;
            }
            if (item.getItemId()==ViewIds.actionColorOrange){
                ThemeColors.highlightColor = ContextCompat.getColor(getActivity(), ColorIds.highlightOrange);
                bookView.setHighlightColor(ThemeColors.highlightColor);
                return true;
            }
            if (item.getItemId()==ViewIds.actionColorPurple){
                ThemeColors.highlightColor = ContextCompat.getColor(getActivity(), ColorIds.highlightPurple);
                bookView.setHighlightColor(ThemeColors.highlightColor);
                return true;
            }
            if (item.getItemId()==ViewIds.actionNote){
                // Opens an empty note dialog in create mode. The highlight itself is made only
                // when the note is saved.
                lastPosition = 1;
                readerDelegateHolder = NoteDialog.newInstance(lastPosition);
                readerDelegateHolder.setPositiveClickListener(noteSaveClickListener);
                readerDelegateHolder.show(getChildFragmentManager(),"TextNoteFragment");
                return true;
            }

            return false;
        }
    };
    /**
     * The action mode for an existing highlight. It can remove the highlight or change its colour,
     * and every handled item ends the mode.
     */
    private ActionMode.Callback highlightActionModeCallback = new ActionMode.Callback() {
        // Stored highlights are keyed by the paragraph, element and character index of their start
        // position, so the same key removes the entry from the annotation store and the shape from
        // the view.
        private void removeHighlighting(ZLTextHighlighting textHighlight) {
            int paragraphIndex = textHighlight.getStartPosition().getParagraphIndex();
            int elementIndex = textHighlight.getStartPosition().getElementIndex();
            int charIndex = textHighlight.getStartPosition().getmCharIndex();
            AnnotationManager.getInstance().removeHighlight(readableFile, paragraphIndex, elementIndex, charIndex);
            ((EpubReaderView) bookView).removeHighlight(textHighlight);
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Unlike the selection mode, ending this mode leaves the text selection as it is.
            actionMode = null;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(MenuIds.highlightSelection, menu);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == ViewIds.actionRemoveHighlight){
                    // The mode finishes even when no highlighting is held.
                    ZLTextHighlighting currentHighlight = currentHighlighting;
                    if (currentHighlight != null) {
                        removeHighlighting(currentHighlight);
                        currentHighlighting = null;
                        bookView.repaint();
                    }
                mode.finish();
                return true;
            }

            if (item.getItemId() == ViewIds.actionColorYellow) {
                setHighlightColor(ContextCompat.getColor(getActivity(), ColorIds.highlightYellow));
                mode.finish();
                return true;
            }
            if (item.getItemId()==ViewIds.actionColorGreen){
                setHighlightColor(ContextCompat.getColor(getActivity(), ColorIds.highlightGreen));
                mode.finish();
                return true;
            }
            if (item.getItemId()==ViewIds.actionColorBlue){
                setHighlightColor(ContextCompat.getColor(getActivity(), ColorIds.highlightBlue));
                mode.finish();
                return true;
            }
            if (item.getItemId()==ViewIds.actionColorRed){
                setHighlightColor(ContextCompat.getColor(getActivity(), ColorIds.highlightRed));
                mode.finish();
                return true;
            }
            if (item.getItemId()==ViewIds.actionColorOrange){
                setHighlightColor(ContextCompat.getColor(getActivity(), ColorIds.highlightOrange));
                mode.finish();
                return true;
            }
            if (item.getItemId()==ViewIds.actionColorPurple){
                setHighlightColor(ContextCompat.getColor(getActivity(), ColorIds.highlightPurple));
                mode.finish();
                return true;
            }

            return false;
        }

        // Only manual highlightings are recoloured. The colour is set on the stored annotation,
        // found by its start-position key, and on the view's highlighting, and then the view
        // repaints.
        public void setHighlightColor(int color) {
            ZLTextHighlighting currentHighlight = currentHighlighting;
            if (currentHighlight != null && currentHighlight instanceof ZLTextManualHighlighting) {
                int paragraphIndex = currentHighlight.getStartPosition().getParagraphIndex();
                int elementIndex = currentHighlighting.getStartPosition().getElementIndex();
                int charIndex = currentHighlighting.getStartPosition().getmCharIndex();
                AnnotationManager.getInstance().findHighlight(readableFile, paragraphIndex,
                        elementIndex, charIndex).setColor(color);
                ((ZLTextManualHighlighting) currentHighlighting).setColor(color);
                bookView.repaint();
            }
        }
    };
    /**
     * In create mode, non-empty text becomes a new highlight with a note. In edit mode, changed
     * text is saved and unchanged text just closes the dialog. Empty text shows a toast and leaves
     * the dialog open. Every click still hides the keyboard and toggles the reader chrome.
     */
    protected View.OnClickListener noteSaveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (lastPosition==1){
                String newNoteText = ((EditText) readerDelegateHolder.getDialog().findViewById(ViewIds.dialogInput)).getText().toString();
                if (TextUtils.isEmpty(newNoteText)) {
                    Toast.makeText(getActivity(), getString(StringIds.emptyNote), Toast.LENGTH_SHORT).show();
                } else {
                    createHighlightNote(newNoteText);
                }
            }else if (lastPosition==2){
                String newNoteText = ((EditText) readerDelegateHolder.getDialog().findViewById(ViewIds.dialogInput)).getText().toString();
                if (TextUtils.isEmpty(newNoteText)) {
                    Toast.makeText(getActivity(), getString(StringIds.emptyNote), Toast.LENGTH_SHORT).show();
                } else if (newNoteText.compareTo(selectedNoteText) != 0){
                    updateNote(newNoteText);
                }else {
                    readerDelegateHolder.dismiss();
                }
            }
            KeyboardHelper.hideKeyboard(hostActivity);
            toggleChrome();
        }
    };

    /**
     * Expects the selection action mode to be active, because actionMode is finished at the
     * end. The highlight is created in the view with the current global colour before being stored
     * as an annotation.
     */
    private void createHighlightNote(String newNoteText) {
        ZLTextHighlighting highlight = ((EpubReaderView)bookView).createSelectionHighlight(ThemeColors.highlightColor);
        ZLTextFixedPosition startPosition = ((EpubReaderView)bookView).getStartPosition();
        // This constructor also takes the note text. The page is again stored as currentPage - 1.
        Highlight newHighlight = new Highlight(bookView.getSelectedText(), newNoteText ,ThemeColors.highlightColor, currentPage - 1,startPosition,highlight.getStartPosition(),highlight.getEndPosition());
        AnnotationManager.getInstance().addAnnotation(readableFile, newHighlight);
        readerDelegateHolder.dismiss();
        actionMode.finish();
    }

    /**
     * A bundle with a location goes to ReaderFragment when the file's cryptoMethod is 2. Any other
     * cryptoMethod value throws. A bundle without a location gets a plain EpubReaderFragment with
     * the bundle set as its arguments.
     */
    public static EpubReaderFragment newInstance(Bundle info) {
        if (BaseReaderFragment.bundleHasLocation(info)) {
            // Sifrovane knihy otevira ReaderFragment
            BookFile file = info.getParcelable("readableFile");

            final int cryptoMethod = file.getLocation().cryptoMethod;
            if (cryptoMethod == 2) {
                return ReaderFragment.newInstance2(info);
            }

            throw new RuntimeException("Cryptographic method " + cryptoMethod + " is not supported for Epub");
        } else {
            EpubReaderFragment f = new EpubReaderFragment();

            f.setArguments(info);

            return f;
        }
    }

    /**
     * currentNote is the highlight stored by onHighlightCreated. Its text is changed before the
     * annotation store is updated, and then the dialog closes.
     */
    private void updateNote(String newNoteText) {
        currentNote.setText(newNoteText);
        AnnotationManager.getInstance().updateAnnotation(readableFile, currentNote);
        readerDelegateHolder.dismiss();
    }

    /**
     * Returns the reader view's state object.
     */
    public Object getReaderState() {
        return bookView.getState();
    }

    /**
     * Vrati zalozku na aktualni strance
     *
     * @return Záložka, nebo null
     */
    protected Bookmark3 getCurrentBookmark() {
        try {
            if (hostActivity == null) {
                return null;
            }

            final EpubReaderView view = ((EpubReaderView) bookView);

            // Check for bookmark existence
            ZLTextFixedPosition startPosition = view.getStartPosition();
            ZLTextFixedPosition endPosition = view.getEndPosition();

            if (syncWithServer) {
                return (Bookmark3) BookmarkRepository.findInBookmarks(
                        BookmarkQueries.getBookmarks(bookId, 2, hostActivity.getContentResolver()),
                        startPosition, endPosition);
            }
            return (Bookmark3) BookmarkRepository.getInstance().findBookmark(readableFile, startPosition, endPosition);
        } catch(NullPointerException ex) {
            eventLogger.sendLog(new EventLogParams(EventLogParams.Severity.ERROR)
                    .statusCode(130)
                    .errorType(EventLogParams.ErrorType.READER_RECOVERY)
                    .commodityId(readableFile.getIndex())
                    .stackTrace(ex)
            );

            return null;
        }
    }

    /**
     * Reads the row with id -1 for bookId, which is the row savePosition writes. With no row,
     * every field stays 0, so the result is TextPosition(0, 0, 0, 0). The cursor is closed whether
     * or not a row was found.
     */
    protected TextPosition loadSavedPosition() {
        String[] loadBookmarkProjection = new String[]{"page", "paragraphIndex", "wordIndex", "charIndex",
                "synced"};

        Cursor cursor = BookmarkQueries.queryBookmark(-1, bookId, loadBookmarkProjection, requireActivity().getContentResolver());

        int page = 0;
        int paragraphN = 0;
        int word = 0;
        int cha = 0;

        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            page = cursor.getInt(cursor.getColumnIndex("page"));
            paragraphN = cursor.getInt(cursor.getColumnIndex("paragraphIndex"));
            word = cursor.getInt(cursor.getColumnIndex("wordIndex"));
            cha = cursor.getInt(cursor.getColumnIndex("charIndex"));
        }

        if (cursor != null) {
            cursor.close();
        }

        return new TextPosition(page, paragraphN, word, cha);
    }

    public void applySavedPosition(TextPosition position) {
        bookView.goToPosition(position);
    }

    protected void hidePageInfo() {
        pageInfoLayout.setVisibility(View.GONE);
    }

    /**
     * Closes the book.
     */
    @Override
    public void onPageReady() {
        bookView.close();
    }

    protected void hideBottomBar() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * The local position is saved only when local saving is enabled and the view reports a
     * position. Bookmarks are sent only when sync is on.
     */
    @Override
    protected void saveReadingState() {
        TextPosition position = bookView.getCurrentPosition();
        if (localSavePosEnabled && position != null)
            savePosition(position);
        if (syncWithServer) {
            sendBookmarks();
        }
    }

    /**
     * pageChangeListener is passed to the view here, which is how page and selection events return
     * to this fragment. This must run before onCreateView, which picks the layout from bookView.
     */
    protected void createReaderView() {
        bookView = new EpubReaderView(settingsBitmap, pageChangeListener, readableFile, readerSettings);
        bookView.setSelectionCursorBitmaps(previousBitmap, nextBitmap);
    }

    protected ReaderSettings getReaderInfo() {
        return bookView.getSettings();
    }

    @Override
    protected Bookmark2 createLocator(String bookmarkInputTitle) {
        return bookView.createBookmark(bookmarkInputTitle);
    }

    /**
     * Does nothing unless sync is on and the device is online. The task carries bookId, -1, the
     * title and the three position indexes, with message type 1005. Its result reaches
     * onPostExecute, where code 0 calls sendPosition(false).
     */
    protected void uploadBookmark(Bookmark2 bookmark) {
        if (syncWithServer && ConnectivityUtils.INSTANCE.isOnline(requireContext())) {
            Bookmark3 bookmark3 = (Bookmark3) bookmark;
            int keyParagraph = bookmark3.getParagraphIndex();
            int keyWord = bookmark3.getWordIndex();
            int keyChar = bookmark3.getCharIndex();

            Bundle params = new Bundle();
            params.putParcelable(
                    "EbookReaderBookmark",
                    new EbookReaderBookmark(bookId, -1, bookmark.getTitle(), keyParagraph, keyWord, keyChar)
            );
            params.putInt("msgType", 1005);

            Bundle bundle = KeyboardHelper.createTaskBundle(params);
            startTask(bundle, this, facade);
        }
    }

    /**
     * Accepts only a TextPosition. The row always uses intId -1, page -1 and synced 0, so
     * loadSavedPosition can find it. It is inserted under the bookmarks URI with bookId appended.
     */
    protected void savePosition(FilePosition filePosition) {
        if (! (filePosition instanceof TextPosition))
            throw new RuntimeException("FilePosition must be instance of EpubFilePosition");

        TextPosition position = (TextPosition) filePosition;

        int pageForSql = -1;
        int paragraphIndex = position.getParagraphIndex();
        int wordIndex = position.getWordIndex();
        int charIndex = position.getCharIndex();

        ContentValues values = new ContentValues();
        values.put("intId", -1);
        values.put("page", pageForSql);
        values.put("paragraphIndex", paragraphIndex);
        values.put("wordIndex", wordIndex);
        values.put("charIndex", charIndex);
        values.put("synced", 0);
        values.put("parent", bookId);

        Context c = getActivity();
        // Without an activity there is no content resolver, so the position is not written.
        if (c == null) {
            return;
        }

        c.getContentResolver().insert(Uri.withAppendedPath(Contract.Bookmarks.CONTENT_URI, "" + bookId), values);
    }

    @Override
    protected boolean closeReader() {
        // The position is saved through the view, and the method always returns false.
        bookView.savePosition();
        return false;
    }

    /**
     * Saves the Bookmark
     */
    @Override
    protected void storeLocator(Bookmark2 bookmark) {
        // Persists the bookmark
        if (syncWithServer) {
            if (ConnectivityUtils.INSTANCE.isOnline(requireContext())) {
                // Add bookmark to the server
                Bookmark3 bookmark3 = (Bookmark3) bookmark;
                int keyParagraph = bookmark3.getParagraphIndex();
                int keyWord = bookmark3.getWordIndex();
                int keyChar = bookmark3.getCharIndex();

                Bundle params = new Bundle();
                params.putParcelable(
                        "EbookReaderBookmark",
                        new EbookReaderBookmark(bookId, -1, bookmark.getTitle(), keyParagraph, keyWord, keyChar)
                );
                params.putInt("msgType", 1005);

                Bundle bundle = KeyboardHelper.createTaskBundle(params);
                startTask(bundle, this, facade);
            } else {
                // Offline: store the bookmark locally, a negative local timestamp serves as its id
                final int keyCode = (int) (System.currentTimeMillis() | 0x80000000L);
                BookmarkQueries.insertBookmark(keyCode, bookId, bookmark, requireActivity().getContentResolver());
            }
        }
    }

    protected void updatePageInfoVisibility() {
        // The "epub_fs_pages" preference defaults to false. Page info appears only when the
        // preference is on and the chrome is hidden; in every other case it is hidden.
        boolean showPageInfo = preferences.getBoolean("epub_fs_pages", false);

        if (showPageInfo && chromeHidden) {
            showPageInfo();
        } else {
            hidePageInfo();
        }
    }

    @Override
    protected boolean isDefaultSearch() {
        // True when a bookmark exists in the visible range. The same check backs isBookmarkOnPage.
        return getCurrentBookmark() != null;
    }

    protected void showPageNumber(int currentPage, int pageCount) {
        // Converts the 0-based index for display; for example, index 4 of 10 shows "- 5/10 -".
        pageNumberView.setText(String.format(Locale.ROOT, "- %d/%d -", currentPage + 1, pageCount));
    }

    @Override
    protected void restoreReadingState() {
        bookView.cancelSearch();
    }

    public void updateToolbarVisibility() {
        // With search expanded the navigation controls are shown; otherwise showLoading runs.
        if (!searchExpanded) {
            showLoading();
        } else {
            showControls();
        }
    }

    protected void openContents() {
        // contentsListener is passed along, and its onStop opens the contents screen once the
        // chapters are ready.
        bookView.loadContents(contentsListener, readableFile);
    }

    /**
     * Zobrazi seznam vysledku vyhledavani.
     *
     * @param results Seznam vysledku vyhledavani
     */
    protected void showSearchResults(List<SearchItem2> results) {
        if (results != null) {
            readerController = new FindResultsNavigator(this, results, searchResultListener);
            readerSettingsHolder = SearchResultsDialog.newInstance(results);
            readerSettingsHolder.setNavigator(readerController);
            readerSettingsHolder.setDismissListener(searchDismissListener);
            readerSettingsHolder.show(getFragmentManager(), "SearchResultDialog");
        }
    }

    protected void showPageInfo() {
        // Repaints only when the layout was not already visible, which avoids a repaint on every
        // call.
        if (pageInfoLayout.getVisibility() != View.VISIBLE) {
            pageInfoLayout.setVisibility(View.VISIBLE);
            bookView.repaint();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped while search is expanded, so page info does not cover the search controls.
        if (hostActivity != null && !searchExpanded) {
            updatePageInfoVisibility();
        }
    }

    @Override
    protected int currentPageIndex() {
        return bookView.getPageCount();
    }

    @Override
    protected void showBookmarkDialog() {
        TextPosition position = loadSavedPosition();
        bookView.goToPosition(position);
    }

    public void goToPage(int page) {
        bookView.goToPage(page);
    }

    @Override
    public void onPageChanged(int page) {
        pageChangeListener.onHighlightCleared(page);
    }

    /**
     * Clears the text selection.
     */
    @Override
    public void onReaderSwitched() {
        bookView.clearSelection();
    }

    @Override
    protected boolean hasBookmarks() {
        return bookView.hasSavedPosition();
    }

    /**
     * The base views are set up first. pageInfoLayout and pageNumberView must be found before
     * showPageInfo, hidePageInfo or showPageNumber run.
     */
    @Override
    protected void initViews(View fragmentView) {
        super.initViews(fragmentView);

        pageInfoLayout = (RelativeLayout) fragmentView.findViewById(ViewIds.pageInfoLayout);
        pageNumberView = (TextView) fragmentView.findViewById(ViewIds.pageNumber);
    }

    @Override
    public void inject() {
        final ReaderComponent.ComponentProvider componentProvider = (ReaderComponent.ComponentProvider) requireActivity().getApplicationContext();
        componentProvider.getComponent(componentProvider).inject(this);
    }

    @Override
    protected boolean isBookmarkEnabled() {
        // True only when the current position is paragraph 0, word 0 and character 0. For example,
        // paragraph 0, word 3 gives false.
        TextPosition position = bookView.getCurrentPosition();
        return position.getParagraphIndex()==0 && position.getWordIndex()==0 && position.getCharIndex()==0;
    }

    @Override
    public void onBookLoaded(boolean visible) {
        if (visible) {
            bookView.resetState();
            updateTitles(bookView.getTitle(), bookView.getAuthor());

            pageCount = bookView.getPageCount();
            progressSeekBar.setMax(pageCount - 1);
            chapterTitleView.setText(String.format(Locale.ROOT, "%d / %d", 1, pageCount));

            progressSeekBar.setOnSeekBarChangeListener(pageSeekListener);
            nextButton.setOnClickListener(contentsClickListener);

            updatePageInfoVisibility();
        }

        super.onBookLoaded(visible);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The loader with id 2501 starts only when sync is on and bookId is not Integer.MIN_VALUE.
        if (syncWithServer && bookId != Integer.MIN_VALUE) {
            getLoaderManager().initLoader(2501, null, this);
        }

        // A fresh start sets the activity on the view and opens the book with true. A restored
        // state opens it with false. A NullPointerException during restore is logged as fatal with
        // status 128, and the activity is finished.
        if (savedInstanceState == null) {
            bookView.setActivity(hostActivity);

            bookView.open(this, getFragmentManager(), new File(readableFile.getPath()), true);
        } else {
            try {
                bookView.open(this, getFragmentManager(), new File(readableFile.getPath()), false);
            } catch (NullPointerException ex) {
                eventLogger.sendLogOrThrowException(new EventLogParams(EventLogParams.Severity.FATAL)
                        .statusCode(128)
                        .errorType(EventLogParams.ErrorType.READER_RECOVERY)
                        .clientMessage("Critical error when loading EPUB library")
                        .commodityId(readableFile.getIndex())
                        .stackTrace(ex), ex
                );

                getActivity().finish();
            }
        }

        // Rebuilds search navigation from the stored searchResults and sets the arrows from
        // navigate(false): index 0 for next, index 1 for previous.
        if (searchExpanded) {
            readerController = new FindResultsNavigator(this, this.searchResults, this.searchResultListener);
            readerController.enable();
            boolean[] arr = readerController.navigate(false);
            nextImage.setVisibility(arr[0] ? View.VISIBLE : View.INVISIBLE);
            previousImage.setVisibility(arr[1] ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bookView must exist before onCreateView, which reads its layout id and attaches it.
        createReaderView();
        settingsDialog.setThemeListener(readerSettingsListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The base class's returned view is ignored; this fragment uses its own layout chosen by
        // LayoutResolver.
        View fragmentView = inflater.inflate(LayoutResolver.getLibraryLayoutId(bookView), container, false);

        initViews(fragmentView);
        updateToolbarVisibility();
        // initViews runs before attachView, so the fragment's own views are found before the
        // reader view is attached to the layout.
        bookView.attachView(fragmentView);

        return fragmentView;
    }

    @Override
    public void onPostExecute(int jobId, int resultCode, Bundle resultData) {
        super.onPostExecute(jobId, resultCode, resultData);
        // Job 1005 is the bookmark task; on code 0 the position is sent with sendPosition(false).
        // Job 1017 is the book load; code 0 means the book can be shown.
        switch (jobId) {
            case 1005:
                if (resultCode == 0) {
                    sendPosition(false);
                }
                break;
            case 1017:
                onBookLoaded(resultCode == 0);
                break;
            default:
        }
    }

    @Override
    public void onPreExecute(int jobId, Bundle data) {
        super.onPreExecute(jobId, data);
        // Only job 1017 shows the progress dialog. Its result decides visibility: code 0 calls
        // onBookLoaded(true).
        if (jobId == 1017) {
            super.showProgressDialog();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The previous search is cancelled before the new one starts. Results arrive through
        // searchCallback, and returning false leaves default handling to the SearchView.
        this.lastLocator = query;
        bookView.cancelSearch();
        KeyboardHelper.hideKeyboard(searchView, hostActivity);
        bookView.search(searchCallback, query);
        searchView.clearFocus();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void refreshPage() {
        bookView.refresh();
    }

    @Override
    protected List<FragmentDelegate> prepareDelegates(Bundle savedInstance) {
        List<FragmentDelegate> delegates = super.prepareDelegates(savedInstance);
        // Registers loadingDelegate with the base delegates so its dialog takes part in the
        // delegate handling.
        delegates.add(loadingDelegate);
        return delegates;
    }

    @Override
    protected FilePosition createPageCache() {
        // Builds a new TextPosition from the four fields of the current position.
        TextPosition position = bookView.getCurrentPosition();
        return new TextPosition(position.getPage(), position.getParagraphIndex(), position.getWordIndex(), position.getCharIndex());
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        try {
            if (resultCode == 1) {
                Chapter chapter = data.getParcelableExtra("chapter");
                bookView.goToChapter((ChapterItem) chapter);
            } else if (resultCode == 2) {
                Bookmark2 bookmark = data.getParcelableExtra("bookmark");
                bookView.goToBookmark((Bookmark3) bookmark);
            } else if (resultCode == 5) {
                // The animation preference is stored as a string and defaults to "1";
                // Integer.valueOf converts it to an int.
                int animation = Integer.valueOf(preferences.getString("epub_page_animation", "1"));
                boolean columnCount = preferences.getBoolean("epub_two_columns_layout", false);

                bookView.setPageAnimation(animation);
                bookView.setTwoColumns(columnCount);
            } else if (resultCode == 6) {
                bookView.applySettings(getReaderInfo());
                recreateActivity();
            } else if (resultCode == 3) {
                Highlight bookmark = data.getParcelableExtra("note");
                bookView.goToNote(bookmark);
            } else if (resultCode == 7) {
                BaseReaderFragment.applyOrientation(hostActivity, preferences);
            }
        } catch (ClassCastException ex) {
            eventLogger.sendLog(new EventLogParams(EventLogParams.Severity.ERROR)
                    .statusCode(129)
                    .errorType(EventLogParams.ErrorType.READER_RECOVERY)
                    .commodityId(readableFile.getIndex())
                    .stackTrace(ex)
            );
        }

        updatePageInfoVisibility();
    }
}
