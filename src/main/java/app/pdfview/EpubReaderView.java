/*
 * Shows an EPUB book through the FBReader text engine and reports page changes, taps and
 * highlights to a ReaderBookmarkListener. Calls must come in a set order: setActivity creates the
 * engine, attachView finds the widgets, and open runs openBook through a task, which builds the
 * book model, binds the view, then applies settings and stored highlights. The int state guards
 * repaints and listener notifications, so these run only once the book is open (state 0). Page
 * numbers are cached one-based in myCurrentPage/myTotalPages and sent to the listener zero-based.
 * ReloadPageCountsTask later moves the shared view through chapters, bookmarks and highlights in
 * the background to give each one a zero-based page, then puts the view back.
 */
package app.pdfview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import bookmark.Bookmark3;
import bookmark.BookmarkRepository;

import app.configuration.ConfigurationProvider;

import cz.pridador.base.api.configuration.api.model.ScreenOrientation;
import cz.pridador.base.util.fragment.BaseTaskFragment;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.reader.reader.bookmarks.EpubBookmarksView;
import cz.pridador.reader.reader.library.LibraryInternalException;

import document.BookFile;
import document.ReaderSettings;

import app.reader.fragment.BaseReaderFragment;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.reader.listeners.ReaderBookmarkListener;

import app.messaging.Messenger;

import app.notes.Annotation2;
import app.notes.AnnotationManager;
import app.notes.Highlight;

import org.geometerplus.android.fbreader.config.ConfigShadow;
import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.FBView;
import org.geometerplus.fbreader.fbreader.IEpubViewCallback;
import org.geometerplus.zlibrary.core.filesystem.ZLPhysicalFile;
import org.geometerplus.zlibrary.core.options.Config;
import org.geometerplus.zlibrary.core.util.ZLColor;
import org.geometerplus.zlibrary.core.view.ZLView;
import org.geometerplus.zlibrary.core.view.ZLViewWidget;
import org.geometerplus.zlibrary.text.hyphenation.ZLTextHyphenator;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextHighlighting;
import org.geometerplus.zlibrary.text.view.ZLTextHyperlink;
import org.geometerplus.zlibrary.text.view.ZLTextHyperlinkRegionSoul;
import org.geometerplus.zlibrary.text.view.ZLTextManualHighlighting;
import org.geometerplus.zlibrary.text.view.ZLTextRegion;
import org.geometerplus.zlibrary.text.view.ZLTextView;
import org.geometerplus.zlibrary.text.view.ZLTextWordCursor;
import org.geometerplus.zlibrary.ui.android.image.ZLAndroidImageManager;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import position.TextPosition;

import reader.BookmarkQueries;
import reader.Lifecycle;
import reader.ReadingTheme;
import reader.ThemeColors;

import resources.ids.DimenIds;
import resources.ids.ViewIds;

import reader.search.FindTask;
import reader.search.SearchResultsCallback;

import toc.Chapter;
import toc.ChapterItem;

public class EpubReaderView implements FragmentView {

    /**
     * Model, book and view stay null until openBook succeeds, and myView is the FBReaderApp's own
     * BookTextView. Methods that use them without a null check throw if called before the book is
     * open.
     */
    protected BookModel myModel;
    protected Book myBook;
    protected FBView myView;
    /**
     * Created in setActivity only when still null, so one engine instance serves every book this
     * view opens.
     */
    protected FBReaderApp myFBReaderApp;
    protected Activity ownerActivityInstance;
    protected ConfigShadow myConfig;
    protected EpubBookmarksView myBookmarksView;
    protected String myBookTitle;
    protected String myBookAuthor;
    protected List<Chapter> myTocItems;
    /**
     * One-based copies of pagePosition().Current and Total, refreshed only by syncPageCounts;
     * callers that need a zero-based page subtract 1.
     */
    protected int myCurrentPage;
    protected int myTotalPages;
    protected Bitmap mySelectionStartBitmap;
    protected Bitmap mySelectionEndBitmap;
    /**
     * Start cursor captured by savePosition; a null value means no position was saved, which
     * hasSavedPosition reports and getSavedPageIndex checks.
     */
    private ZLTextFixedPosition mySavedPosition = null;
    /**
     * Page numbers for the orientation the position was saved in. The other orientation holds
     * Integer.MIN_VALUE as a marker meaning "not known, compute from mySavedPosition".
     */
    private int mySavedPortraitPage;
    private int myLandscapePage;

    protected Bitmap bitmap;
    // 0: book opened, 1: book not opened yet, 2: book is being opened
    protected int state;
    /**
     * Set whenever pagination may have changed (layout options, new bookmarks or highlights, TOC
     * load). ReloadPageCountsTask only recomputes pages while it is true and clears it only after
     * a run with no exception.
     */
    protected boolean needReload;
    protected BookFile bookFile;
    protected ReaderBookmarkListener bookmarkListener;
    private ConfigurationProvider environmentProvider;
    protected FindTask myFindTask;
    /**
     * These initializers run before the constructor body. The anonymous callbacks read bitmap,
     * myWidget and the listener only when invoked, so those fields being unset at this point does
     * no harm.
     */
    protected ZLTextView.IViewWidgetCallback widgetCallback = createWidgetCallback();
    protected IEpubViewCallback epubCallback = createEpubViewCallback();

    /**
     * Bridges the fragment's background task to openBook, keeping the file passed to open so that
     * sendMsg can hand it on along with the task's message type and result bundle.
     */
    protected class OpenBookCallback implements Messenger {
        private File myFile;

        public OpenBookCallback(File file) {
            myFile = file;
        }

        @Override
        public void sendMsg(Context context, int msgType, Bundle msg) {
            // openBook writes its errorCode into this same Bundle, which is how the task learns
            // whether opening worked.
            openBook(msgType, msg, myFile);
        }

        @Override
        public void cancel() {

        }

        @Override
        public boolean requiresConnection() {
            return false;
        }
    }

    /**
     * Static entry point used by the anonymous callbacks below to reach the private syncPageCounts
     * on this instance.
     */
    static void updatePageCounts(EpubReaderView bookView, boolean updateListener) {
        bookView.syncPageCounts(updateListener);
    }

    /**
     * Starts in state 1 (not opened) with needReload set, so the first loadContents after opening
     * computes all pages; the bitmap is the bookmark icon drawn on the page.
     */
    public EpubReaderView(Bitmap bitmap, ReaderBookmarkListener listener, BookFile bookFile, ConfigurationProvider environment) {
        super();
        this.bitmap = bitmap;
        this.bookmarkListener = listener;
        this.needReload = true;
        this.state = 1;
        this.bookFile = bookFile;
        this.environmentProvider = environment;
    }

    private void applyHighlights() {
        // Re-adds every stored Highlight for this book as a manual highlighting on the view; other
        // annotation kinds are skipped. Called from openBook after the model is bound.
        for (Annotation2 annotation : AnnotationManager.getInstance().getAnnotations(bookFile)) {
            if (annotation instanceof Highlight) {
                Highlight highlight = (Highlight) annotation;
                // Page 0 is a placeholder here because addManualHighlight reads only the
                // paragraph, element and char indexes of each TextPosition.
                addManualHighlight(
                        new TextPosition(0, highlight.getStartParagraphIndex(), highlight.getStartWordIndex(), highlight.getStartCharIndex()),
                        new TextPosition(0, highlight.getEndParagraphIndex(), highlight.getEndWordIndex(), highlight.getEndCharIndex()),
                        highlight.getColor());
            }
        }
    }

    private void prepareTempDirectory() {
        @SuppressWarnings("unused")
        ZLAndroidImageManager imgManager = new ZLAndroidImageManager();
        // Picks a temp directory only when the engine's option is still empty, so a value set once
        // is reused on later opens.
        if ("".equals(Paths.TempDirectoryOption.getValue())) {
            String cacheDirPath = null;
            File c = MediaBaseApplication.getContext().getExternalCacheDir();
            if (c != null) {
                // mkdirs may fail or the path may not be a directory; the exists/isDirectory check
                // decides whether the external cache is used, otherwise the book directory
                // fallback below applies.
                c.mkdirs();
                if (c.exists() && c.isDirectory()) {
                    cacheDirPath = c.getPath();
                }
            }
            if (cacheDirPath == null) {
                cacheDirPath = Paths.mainBookDirectory() + "/.FBReader";
            }
            Paths.TempDirectoryOption.setValue(cacheDirPath);
        }
    }

    /**
     * Shared jump used by notes, positions and chapters. Selection and bookmark icon are cleared
     * first so they are not drawn on the new page.
     */
    private void gotoPositionAndRefresh(int paragraphIndex, int wordIndex, int charIndex) {
        myView.clearSelection();
        myBookmarksView.clearBookmark();
        myBookmarksView.invalidate();
        myView.gotoPosition(paragraphIndex, wordIndex, charIndex);
        // Paint info is prepared before syncPageCounts reads pagePosition, and the widget is
        // invalidated only after the new page numbers are cached and sent to the listener.
        myView.preparePaintInfo();
        syncPageCounts(true);
        myWidget.invalidate();
    }

    protected ZLAndroidWidget myWidget;

    /**
     * Maps the stored animation code: 0 none, 1 slide, 2 shift, and any other value falls back to
     * slide, e.g. 7 gives slide.
     */
    private ZLView.Animation getAnimationType(int animType) {

        switch (animType) {
            case 0:
                return ZLView.Animation.none;
            case 1:
                return ZLView.Animation.slide;
            case 2:
                return ZLView.Animation.shift;
            default:
                return ZLView.Animation.slide;
        }
    }

    private void positionBookmarkIcon() {
        int offset = 10;
        // Places the icon at the top right with a 10px margin: a 1080px widget and a 48px bitmap
        // give x = 1080 - 10 - 48 = 1022, y = 0.
        myBookmarksView.showBookmark(bitmap, myWidget.getWidth() - offset - bitmap.getWidth(), 0);
    }

    @Override
    public Bookmark3 createBookmark(String title) {
        needReload = true;
        // The start cursor is read before resetState repaints, so the bookmark points at the top
        // of the page currently shown.
        ZLTextFixedPosition position = new ZLTextFixedPosition(myView.getStartCursor());
        positionBookmarkIcon();
        resetState();
        // Uses the cached one-based page minus 1, so a bookmark made on page 5 stores page 4; the
        // cache is not refreshed here.
        return new Bookmark3(myCurrentPage - 1, title, position);
    }

    @Override
    public void open(BaseTaskFragment fragment, FragmentManager fragmentManager, File file, boolean hasPdf) {
        // With a book file present, opening runs as a fragment task with message type 1017 that
        // ends in openBook. Otherwise the fragment gets the same message type at once with result
        // 0 and an empty bundle, and no book is opened.
        if (hasPdf) {
            Bundle param = new Bundle();
            param.putInt("msgType", 1017);
            fragment.startTask(param, fragment, new OpenBookCallback(file));
        } else {
            fragment.onPostExecute(1017, 0, new Bundle());
        }
    }

    @Override
    public void applySettings(document.ReaderSettings settings) {
        // These engine options are forced on every call no matter what the settings say: CSS font
        // sizes off, fixed selection colours and automatic hyphenation on.
        myFBReaderApp.ViewOptions.getTextStyleCollection().getBaseStyle().UseCSSFontSizeOption.setValue(false);
        myFBReaderApp.ViewOptions.getColorProfile().SelectionBackgroundOption.setValue(ZLColor.createFromIntegerValue(0xB4DCDCDC));
        myFBReaderApp.ViewOptions.getColorProfile().SelectionForegroundOption.setValue(ZLColor.createFromIntegerValue(0xFF000000));
        myFBReaderApp.ViewOptions.getTextStyleCollection().getBaseStyle().AutoHyphenationOption.setValue(true);
        setTwoColumns(settings.twoColumns);
        setLineSpacing(settings.lineSpacing);
        setPageAnimation(settings.pageAnimation);
        setFontSize(settings.fontSize);
        setAlignment(settings.alignment);
        setFontFamily(settings.fontName);
        setReadingTheme(settings.colorScheme);
        // Notch padding is only applied on API 26 and 27, and it is posted to the widget so it
        // runs later on the UI thread rather than during this call.
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT <= 27) {
            myWidget.post(new Runnable() {
                @Override
                public void run() {
                    setNotchPadding(settings.notchPadding);
                }
            });
        }
    }

    @Override
    public void setNotchPadding(boolean notchPadding) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) myWidget.getLayoutParams();
        Resources resources = MediaBaseApplication.getContext().getResources();
        int topMargin = resources.getDimensionPixelSize(DimenIds.readerTopMargin);
        // Top margin is the reader dimension alone, or that plus the status bar height when
        // padding is wanted, e.g. 16px + 24px = 40px. The cast needs the widget's parent to give
        // it margin layout params.
        layoutParams.topMargin = notchPadding != true ? topMargin
                : topMargin + environmentProvider.configuration().getStatusBarHeight().getPx();
        myWidget.setLayoutParams(layoutParams);
    }

    @Override
    public void repaint() {
        // The page counts are read only after the widget reports the invalidation done, so the
        // listener is told the page of the freshly laid-out view.
        resetAndRepaint(new ZLAndroidWidget.IOnInvalidateDone() {
            @Override
            public void onInvalidateDone() {
                updatePageCounts(EpubReaderView.this, true);
            }
        });
    }

    @Override
    public void goToNote(Highlight highlight) {
        int paragraphIndex = highlight.getParagraphIndex();
        int wordIndex = highlight.getWordIndex();
        int charIndex = highlight.getCharIndex();
        gotoPositionAndRefresh(paragraphIndex, wordIndex, charIndex);
    }

    private void resetAndRepaint(ZLAndroidWidget.IOnInvalidateDone callback) {
        myWidget.reset();
        myWidget.repaintWithCallback(callback);
    }

    @Override
    public void setSelectionCursorBitmaps(Bitmap startBitmap, Bitmap endBitmap) {
        mySelectionStartBitmap = startBitmap;
        mySelectionEndBitmap = endBitmap;
    }

    @Override
    public void goToPosition(TextPosition from) {
        gotoPositionAndRefresh(from.getParagraphIndex(), from.getElementIndex(), from.getCharIndex());
    }

    /**
     * Changes the engine-wide highlighting colour in the colour profile, not the colour of any
     * highlight already added.
     */
    @Override
    public void setHighlightColor(int color) {
        myFBReaderApp.ViewOptions.getColorProfile().HighlightingOption.setValue(ZLColor.createFromIntegerValue(color));
    }

    @Override
    public void setAlignment(int alignment) {
        // Sets the base style alignment then repaints and resyncs. Unlike the other layout
        // setters, it neither clears text caches nor sets needReload.
        myFBReaderApp.ViewOptions.getTextStyleCollection().getBaseStyle().AlignmentOption.setValue(alignment);
        resetState();
        syncPageCounts(true);
    }

    @Override
    public void setPageAnimation(int animationType) {
        // The new animation is stored in the engine's page-turning option, and caches are cleared
        // before the repaint.
        ZLView.Animation animation = getAnimationType(animationType);
        myFBReaderApp.PageTurningOptions.Animation_2.setValue(animation);
        myFBReaderApp.clearTextCaches();
        resetState();
    }

    @Override
    public List<Chapter> getItems() {
        if (myTocItems == null) {
            // Built once and then cached; a later call returns the same list, which
            // ReloadPageCountsTask may have replaced with its page-filled copy.
            myTocItems = new LinkedList();
            BookModel model = myModel;
            // Walks the whole TOC tree at any depth; Integer.MAX_VALUE removes the depth limit.
            Iterator iterator = model.TOCTree.allSubtrees(Integer.MAX_VALUE).iterator();
            while (iterator.hasNext()) {
                TOCTree TOC = (TOCTree) iterator.next();
                if (!TextUtils.isEmpty(TOC.getText())) {
                    // Entries with empty text are dropped, every item gets level 1, and only the
                    // paragraph index is kept as the target.
                    myTocItems.add(new ChapterItem(TOC.getText(), 1, TOC.getReference().ParagraphIndex));
                }
            }
            // Fresh chapter items have no page yet, so the next reload task must compute them.
            needReload = true;
        }
        return myTocItems;
    }

    @Override
    public String getTitle() {
        if (myBookTitle == null) {
            loadTitleAndAuthor();
        }
        return myBookTitle;
    }

    @Override
    public void close() {
        // Only resets the state flag, which stops repaints and listener notifications and lets a
        // later openBook run its setup again.
        state = 1;
    }

    @Override
    public void refresh() {
        myFBReaderApp.clearTextCaches();
        syncPageCounts(true);
    }

    @Override
    public void loadContents(Lifecycle listener, BookFile bookFile) {
        // Pages are recomputed off the UI thread. The listener's onStart and onStop bracket the
        // work and both may be skipped if the listener is null.
        new ReloadPageCountsTask(listener, bookFile).execute(new Void[0]);
    }

    @Override
    public void setTwoColumns(boolean enabled) {
        myFBReaderApp.ViewOptions.TwoColumnView.setValue(enabled);
        myFBReaderApp.clearTextCaches();
        needReload = true;
        syncPageCounts(true);
    }

    /**
     * Current is compared with page + 1, so page is taken as zero-based here. If the view lands
     * elsewhere, it makes one forward turn and notifies the listener. Otherwise the listener gets
     * the current zero-based page directly.
     */
    @Override
    public void goToPage(int page) {
        myView.clearSelection();
        myBookmarksView.clearBookmark();
        myBookmarksView.invalidate();
        myView.gotoPage(page);
        // The first sync passes false, so the listener is not told about an intermediate page
        // before the check below.
        syncPageCounts(false);
        if (myCurrentPage != page + 1) {
            myView.turnPage(true, 0, 0);
            syncPageCounts(true);
        } else {
            bookmarkListener.onHighlightCleared(myCurrentPage - 1);
        }
        resetState();
    }

    @Override
    public void search(final SearchResultsCallback listener, String text) {
        // A new FindTask is created per call over the current text model and runs in the
        // background, reporting through the given callback.
        myFindTask = new FindTask(myView, myView.getModel(), text);
        myFindTask.setCallback(listener);
        myFindTask.execute(new Void[0]);
    }

    @Override
    public void savePosition() {
        // The text position is always saved; only the page number for the current orientation is
        // kept, e.g. saving on portrait page 12 stores 12 and marks the landscape page unknown.
        mySavedPosition = new ZLTextFixedPosition(myView.getStartCursor());
        if (environmentProvider.configuration().getOrientation() != ScreenOrientation.Landscape.INSTANCE) {
            mySavedPortraitPage = myView.pagePosition().Current;
            myLandscapePage = Integer.MIN_VALUE;
            return;
        }
        myLandscapePage = myView.pagePosition().Current;
        mySavedPortraitPage = Integer.MIN_VALUE;
    }

    public void removeHighlight(ZLTextHighlighting zLTextHighlighting) {
        myView.removeHighlight(zLTextHighlighting);
    }

    @Override
    public String getAuthor() {
        if (myBookAuthor == null) {
            loadTitleAndAuthor();
        }
        return myBookAuthor;
    }

    private void loadTitleAndAuthor() {

        Book book = myBook;
        myBookTitle = book.getTitle();
        List<String> authors = book.getAuthors();
        // Takes the first author only, or null if the list is null or empty. A null title makes
        // getTitle call this again on each request.
        myBookAuthor = authors != null && authors.size() != 0 ? authors.get(0) : null;
    }

    /**
     * Does nothing for a null position. Only paragraph, element and char are used, so the page
     * stored in the TextPosition has no effect.
     */
    public void gotoSavedPosition(TextPosition fp) {
        if (fp != null) {
            int paragraphIndex = fp.getParagraphIndex();
            int wordIndex = fp.getElementIndex();
            int charIndex = fp.getCharIndex();

            myView.clearSelection();
            myBookmarksView.clearBookmark();
            myBookmarksView.invalidate();
            myView.gotoPosition(paragraphIndex, wordIndex, charIndex);
            myView.preparePaintInfo();
            syncPageCounts(true);
            myWidget.invalidate();
        }
    }

    @Override
    public void cancelSearch() {
        if (myView != null) {
            myView.clearFindResults();
            resetState();
        }
    }

    @Override
    public void setActivity(Activity activity) {
        // ZLAndroidLibrary and ConfigShadow are created before FBReaderApp, and must exist before
        // openBook reads engine options.
        ownerActivityInstance = activity;
        new ZLAndroidLibrary(ownerActivityInstance.getApplication());
        myConfig = new ConfigShadow(MediaBaseApplication.getContext());
        final Config config = Config.Instance();
        // The listed option groups are requested once the config connection is ready, not
        // immediately.
        config.runOnConnect(new Runnable() {
            public void run() {
                config.requestAllValuesForGroup("Options");
                config.requestAllValuesForGroup("Style");
                config.requestAllValuesForGroup("LookNFeel");
                config.requestAllValuesForGroup("Fonts");
                config.requestAllValuesForGroup("Colors");
                config.requestAllValuesForGroup("Files");
            }
        });
        // A second setActivity keeps the existing engine and only refreshes the activity and
        // library objects.
        if (myFBReaderApp == null) {
            myFBReaderApp = new FBReaderApp(null);
        }
    }

    @Override
    public int getSavedPageIndex() {
                boolean isCurrentLandscape;
                // Without a saved position this returns the stored portrait page, which may be 0
                // or Integer.MIN_VALUE.
                int savedPageIndex = mySavedPortraitPage;
                if (mySavedPosition != null) {
                    ScreenOrientation orientation = environmentProvider.configuration().getOrientation();
                    if (orientation == ScreenOrientation.Landscape.INSTANCE) {
                        isCurrentLandscape = true;
                    } else {
                        isCurrentLandscape = false;
                    }
                    // isCurrentLandscape is reused as a "must compute" flag here: it ends true
                    // only when no page was stored for the current orientation.
                    if (isCurrentLandscape) {
                        if (myLandscapePage != Integer.MIN_VALUE) {
                            isCurrentLandscape = false;
                            savedPageIndex = myLandscapePage;
                        } else {
                            isCurrentLandscape = true;
                        }
                    } else if (mySavedPortraitPage != Integer.MIN_VALUE) {
                        isCurrentLandscape = false;
                        savedPageIndex = mySavedPortraitPage;
                    } else {
                        isCurrentLandscape = true;
                    }
                    // no page stored for the current orientation: compute it from the saved position
                    if (isCurrentLandscape) {
                        // Example: saved in portrait at page 12, now landscape with
                        // myLandscapePage unknown. The view jumps to the saved position, reads
                        // Current for the landscape layout, then returns to where it was.
                        try {
                            // The current start is captured first, so the temporary jump does not
                            // change what the user sees.
                            ZLTextFixedPosition position = new ZLTextFixedPosition(myView.getStartCursor());
                            myView.gotoPosition(mySavedPosition);
                            savedPageIndex = myView.pagePosition().Current;
                            myView.gotoPosition(position);
                        } catch (CachedCharStorageException e) {
                            BaseReaderFragment.logRecoveryError(127, "Cannot get page of stored position", e, bookFile, ownerActivityInstance);
                            throw new LibraryInternalException(e);
                        }
                    }
                }
                // This is the raw pagePosition().Current value and is not shifted to zero-based
                // like the listener notifications.
                return savedPageIndex;
    }

    @Override
    public void setReadingTheme(ReadingTheme theme) {
        // DAY selects the light colour profile and any other theme the dark one. The widget is
        // repainted directly, whatever the state.
        if (theme == ReadingTheme.DAY) {
            myFBReaderApp.ViewOptions.ColorProfileName.setValue("defaultLight");
        } else {
            myFBReaderApp.ViewOptions.ColorProfileName.setValue("defaultDark");
        }
        myWidget.reset();
        myWidget.repaint();
    }

    @Override
    public void restorePosition() {
        // Expects savePosition to have run; check hasSavedPosition first.
        myView.gotoPosition(mySavedPosition);
        resetState();
        syncPageCounts(true);
    }

    @Override
    public void attachView(View v) {
        // Both widgets must be found before open, since applySettings and resetState call into
        // myWidget during openBook.
        myWidget = v.findViewById(ViewIds.readerWidget);
        myBookmarksView = v.findViewById(ViewIds.bookmarksView);
    }

    @Override
    public boolean hasSavedPosition() {
        return mySavedPosition != null;
    }

    @Override
    public ReaderSettings getSettings() {

        reader.ReaderSettings defaultSettings = new reader.ReaderSettings();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MediaBaseApplication.getContext());
        // Only two-column layout and page animation come from shared preferences; every other
        // value comes from the defaults of reader.ReaderSettings.
        boolean columns = prefs.getBoolean("epub_two_columns_layout", false);
        int fontSize = Math.round(defaultSettings.getFontSizeInPixels());
        int lineSpacing = Math.round(defaultSettings.getLineSpacing());
        int fontAlignment = defaultSettings.getAlignment();
        // The animation is stored as a string preference, default "1" (slide); a non-numeric value
        // makes Integer.valueOf throw NumberFormatException.
        int animation = Integer.valueOf(prefs.getString("epub_page_animation", "1"));
        String fontFamily = defaultSettings.getFontFamily();
        ReadingTheme colorScheme = defaultSettings.getTheme();
        boolean notchEnable = defaultSettings.isNotchApplyPadding();
        return new ReaderSettings(columns, fontSize, lineSpacing,
                fontAlignment, animation, fontFamily, colorScheme, notchEnable);
    }

    @Override
    public void goToBookmark(Bookmark3 bookmark) {
        int index = bookmark.getPage();
        int paragraph = bookmark.getParagraphIndex();
        int word = bookmark.getElementIndex();
        int chars = bookmark.getCharIndex();
        // The bookmark's page is copied into the position, but gotoSavedPosition navigates by
        // paragraph, element and char only.
        TextPosition position = new TextPosition(index, paragraph, word, chars);
        gotoSavedPosition(position);
    }

    public void addManualHighlight(TextPosition start, TextPosition end, int color) {
        // The page component of both positions is ignored; only text coordinates define the
        // highlighted range.
        ZLTextFixedPosition startPosition = new ZLTextFixedPosition(start.getParagraphIndex(), start.getElementIndex(), start.getCharIndex());
        ZLTextFixedPosition endPosition = new ZLTextFixedPosition(end.getParagraphIndex(), end.getElementIndex(), end.getCharIndex());
        ZLTextManualHighlighting highlight = new ZLTextManualHighlighting(myView, startPosition, endPosition);
        highlight.setColor(color);
        myView.addHighlighting(highlight);
    }

    public ZLTextHighlighting createSelectionHighlight(int note) {
        needReload = true;
        // Sets both the engine-wide highlight colour and this highlight's own colour to the theme
        // highlight colour, covering the current selection bounds.
        myFBReaderApp.ViewOptions.getColorProfile().HighlightingOption.setValue(ZLColor.createFromIntegerValue(ThemeColors.highlightColor));
        ZLTextManualHighlighting textHighlighting = new ZLTextManualHighlighting(myView, myView.getSelectionStartPosition(), myView.getSelectionEndPosition());
        textHighlighting.setColor(ThemeColors.highlightColor);
        myView.addHighlighting(textHighlighting);
        return textHighlighting;
    }

    @Override
    public View getView() {
        return myWidget;
    }

    @Override
    public String getSelectedText() {
        return myView.getSelectedText();
    }

    @Override
    public TextPosition getCurrentPosition() {
        if (myView != null) {
            ZLTextFixedPosition position = new ZLTextFixedPosition(myView.getStartCursor());
            // Pairs the one-based cached page with the view's start cursor coordinates. Without a
            // view it logs error 124 and returns null.
            return new TextPosition(myCurrentPage, position.getParagraphIndex(), position.getElementIndex(), position.getmCharIndex());
        }
        BaseReaderFragment.logRecoveryError(124, "Cannot get current position in book", null, bookFile, ownerActivityInstance);
        return null;
    }

    @Override
    public void setLineSpacing(int spacing) {
        // Line spacing changes reflow the text, so caches are cleared and needReload is set for
        // the next page reload.
        myFBReaderApp.ViewOptions.getTextStyleCollection().getBaseStyle().LineSpaceOption.setValue(spacing);
        myFBReaderApp.clearTextCaches();
        resetState();
        needReload = true;
        syncPageCounts(true);
    }

    /**
     * Unlike createBookmark, the returned TextPosition carries the one-based cached page.
     */
    @Override
    public TextPosition addBookmark(BookFile bookFile) {
        needReload = true;
        ZLTextWordCursor textCursor = myView.getStartCursor();
        // The bookmark is stored at the page's start cursor in the repository; the icon is then
        // cleared and the page repainted.
        BookmarkRepository.getInstance().addBookmark(bookFile, new ZLTextFixedPosition(textCursor));
        myBookmarksView.clearBookmark();
        myBookmarksView.invalidate();
        resetState();
        return new TextPosition(myCurrentPage, textCursor.getParagraphIndex(), textCursor.getElementIndex(), textCursor.getmCharIndex());
    }

    @Override
    public void setFontSize(int fontSize) {
        // Here the page counts are read before resetState repaints, unlike setLineSpacing, which
        // repaints first.
        myFBReaderApp.ViewOptions.getTextStyleCollection().getBaseStyle().FontSizeOption.setValue(fontSize);
        myFBReaderApp.clearTextCaches();
        syncPageCounts(true);
        resetState();
        needReload = true;
    }

    @Override
    public void clearSelection() {
        myView.clearSelection();
    }

    @Override
    public void goToChapter(ChapterItem item) {
        // A chapter always opens at word 0, char 0 of its paragraph.
        int paragraphIndex = item.getParagraphIndex();
        gotoPositionAndRefresh(paragraphIndex, 0, 0);
    }

    public ZLTextFixedPosition getEndPosition() {
        return new ZLTextFixedPosition(myView.getEndCursor());
    }

    public ZLTextFixedPosition getStartPosition() {
        return new ZLTextFixedPosition(myView.getStartCursor());
    }

    @Override
    public Object getState() {
        return myView;
    }

    /**
     * Runs on the AsyncTask background thread and moves the shared myView to each target to read
     * its page, so callers see the view jump while it runs. The finally block puts it back at the
     * start position saved here.
     */
    @SuppressLint("StaticFieldLeak")
    protected class ReloadPageCountsTask extends AsyncTask<Void, Void, Boolean> {

        Lifecycle listener;
        BookFile bookFile;
        ZLTextFixedPosition savedPosition;

        public ReloadPageCountsTask(Lifecycle listener, BookFile bookFile) {
            this.listener = listener;
            this.bookFile = bookFile;
        }

        @Override
        public Boolean doInBackground(Void... voids) {

            int i;
            try {

                // With needReload false the task does nothing and still returns TRUE, so repeated
                // loadContents calls are cheap until a layout change.
                if (needReload) {

                    // Captured before any jump so that finally can return the view to the page the
                    // user was on.
                    savedPosition = new ZLTextFixedPosition(myView.getStartCursor());

                    // getItems returns the cached list if one exists. After the first run that
                    // list holds only ChapterItem entries, so only chapter items are kept here.
                    myTocItems = getItems();
                    if (myTocItems != null) {

                        List<Chapter> items = new LinkedList<>();

                        for (i = 0; i < myTocItems.size(); i++) {
                            Chapter item = myTocItems.get(i);
                            if (item instanceof ChapterItem) {
                                ChapterItem chapterItem = (ChapterItem) item;
                                myView.gotoPosition(chapterItem.getParagraphIndex(), 0, 0);
                                // Pages are stored zero-based: a chapter whose start lands on
                                // Current 7 gets page 6.
                                chapterItem.setPage(myView.pagePosition().Current - 1);
                                items.add(chapterItem);
                            }


                        }
                        myTocItems = items;
                    }

                    List bookmarks;
                    // Integer.MIN_VALUE as the book index selects the in-memory repository; any
                    // other index queries the content provider for that book.
                    if (bookFile.getIndex() == Integer.MIN_VALUE) {
                        bookmarks = BookmarkRepository.getInstance().getBookmarks(bookFile);
                    } else {
                        bookmarks = BookmarkQueries.getBookmarks(bookFile.getIndex(), 2, MediaBaseApplication.getContext().getContentResolver());
                    }

                    for (i = 0; i < bookmarks.size(); i++) {

                        if (bookmarks.get(i) instanceof Bookmark3) {
                            Bookmark3 bookmark = (Bookmark3) bookmarks.get(i);
                            myView.gotoPosition(bookmark.getParagraphIndex(), bookmark.getElementIndex(), bookmark.getCharIndex());
                            // The zero-based page is set on the loaded bookmark and also written
                            // back through the content resolver, keyed by bookmark id and book
                            // index.
                            bookmark.setPage(myView.pagePosition().Current - 1);
                            BookmarkQueries.updatePage(myView.pagePosition().Current - 1, bookmark.getId(), bookFile.getIndex(), MediaBaseApplication.getContext().getContentResolver());
                        }
                    }

                    List<Annotation2> annotations = AnnotationManager.getInstance().getAnnotations(this.bookFile);

                    for (i = 0; i < annotations.size(); i++) {

                        if (annotations.get(i) instanceof Highlight) {

                            Highlight h = (Highlight) annotations.get(i);
                            myView.gotoPosition(h.getParagraphIndex(), h.getWordIndex(), h.getCharIndex());
                            h.setPage(myView.pagePosition().Current - 1);

                        }
                    }

                    // Cleared only after every loop finishes; on an exception it stays true, so
                    // the next loadContents tries again.
                    needReload = false;
                }

                return Boolean.TRUE;
            } catch (Exception e) {
                // The failure is logged with the exception. onPostExecute still calls onStop,
                // whatever the result.
                BaseReaderFragment.logRecoveryError(124, "Cannot reload numbers of pages", e, bookFile, ownerActivityInstance);
                return Boolean.FALSE;

            } finally {
                // Runs on success and on failure, but only if the start position was captured,
                // that is, only when needReload was true.
                if (savedPosition != null) {
                    myView.gotoPosition(savedPosition);
                }
            }

        }

        @Override
        public void onPostExecute(Boolean result) {
            // Called on the UI thread after the background work, with no check of the result.
            if (listener != null) {
                listener.onStop();
            }
        }

        @Override
        public void onPreExecute() {
            if (listener != null) {
                listener.onStart();
            }
        }
    }

    @Override
    public int getPageCount() {

        if (myView != null) {
            // Reads the total live from the view rather than the cached myTotalPages. Without a
            // view it logs error 124 and returns 0.
            return myView.pagePosition().Total;
        }

        BaseReaderFragment.logRecoveryError(124, "Cannot get number of pages", null, bookFile, ownerActivityInstance);
        return 0;
    }

    private void syncPageCounts(boolean update) {

        if (myView != null) {
            myCurrentPage = myView.pagePosition().Current;
            myTotalPages = myView.pagePosition().Total;
            // The listener gets the zero-based page only when asked and only with the book open,
            // e.g. Current 5 sends 4. During openBook the state is 2, so the syncs inside
            // applySettings do not notify.
            if (update && state == 0) {
                bookmarkListener.onHighlightCleared(myCurrentPage - 1);
            }
        } else {
            BaseReaderFragment.logRecoveryError(124, "Cannot get number of pages", null, bookFile, ownerActivityInstance);
        }
    }

    protected void openBook(int msg, Bundle param, File account) {
        boolean success = true;

        try {

            // Only a book that is not yet open is opened. Repeat calls skip the whole block and
            // still report errorCode 0.
            if (state == 1) {
                // State 2 marks opening in progress: resetState and listener notifications are
                // skipped until the setup below finishes.
                state = 2;
                prepareTempDirectory();
                ZLPhysicalFile file = new ZLPhysicalFile(account);
                myBook = new Book(file);
                myModel = BookModel.createModel(myBook);
                ZLTextHyphenator.Instance().load(myBook.getLanguage());

                // Installs the widget callback in static fields shared by every text view, and
                // binds this book's text model to the engine's book view.
                ZLTextView.viewWidgetCallback = FBView.getViewWidgetListener = widgetCallback;
                myView = myFBReaderApp.BookTextView;
                myView.setModel(myModel.getTextModel());
                myView.setEpubViewListener(epubCallback);
                myView.setSelectionCursorBitmaps(mySelectionStartBitmap, mySelectionEndBitmap);
                needReload = true;

                // Settings and stored highlights are applied after the model is bound, since both
                // act on myView.
                applySettings(getSettings());
                applyHighlights();

                // Set only after every step has succeeded; any Throwable goes to the catch, which
                // puts the state back to 1 so a later call can retry.
                this.state = 0;
            }

        } catch (Throwable t) {
            BaseReaderFragment.logRecoveryError(125, "Cannot open EPUB book", t, bookFile, ownerActivityInstance);
            // Any failure, including errors that are not exceptions, is logged with code 125 and
            // reported through errorCode 1.
            state = 1;
            success = false;
        }
        // Written whether or not the block ran, so a call on an already open or opening book also
        // reports errorCode 0.
        param.putInt("errorCode", success ? 0 : 1);
    }

    private ZLTextView.IViewWidgetCallback createWidgetCallback() {
        return new ZLTextView.IViewWidgetCallback() {
            @Override
            public Bitmap getBookmarkBitmap() {
                return bitmap;
            }

            @Override
            public ZLViewWidget getViewWidget() {
                return myWidget;
            }

            @Override
            public boolean isBookmarkOnPage() {
                return bookmarkListener.isBookmarkOnPage();
            }

            @Override
            public void onInternalErrorOccurred(Exception e, boolean isTextSelectionRequested) {
                // Internal engine errors dismiss the highlight UI unless they came from a
                // text-selection request.
                if (!isTextSelectionRequested) {
                    bookmarkListener.onHighlightDismissed();
                }
            }
        };
    }

    private IEpubViewCallback createEpubViewCallback() {
        return new IEpubViewCallback() {
            @Override
            public void onBookSingleTapped(int x, int y) {
                // Taps are passed through with their coordinates: a single tap goes to
                // onHighlightStarted and a long tap to onHighlightEnded.
                bookmarkListener.onHighlightStarted(x, y);
            }

            @Override
            public void onBookLongTapped(int x, int y) {
                bookmarkListener.onHighlightEnded(x, y);
            }

            @Override
            public void onHyperlinkTapped(ZLTextRegion zLTextRegion) {

                ZLTextRegion.Soul soul = zLTextRegion.getSoul();
                // Only hyperlink regions are handled, and link types other than 1 and 2 are
                // ignored.
                if (soul instanceof ZLTextHyperlinkRegionSoul) {

                    ZLTextHyperlink hyperlink = ((ZLTextHyperlinkRegionSoul) soul).Hyperlink;

                    switch (hyperlink.Type) {
                        // link to a label inside the book
                        case 1:
                            BookModel.Label label = myModel.getLabel(hyperlink.Id);
                            if (label != null) {
                                myView.gotoPosition(label.ParagraphIndex, 0, 0);
                                resetState();
                                updatePageCounts(EpubReaderView.this, true);
                            }
                            return;
                        // external link opened by another app
                        case 2:
                            String id = hyperlink.Id;
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(id));
                            try {
                                ownerActivityInstance.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                BaseReaderFragment.logRecoveryError(126, "Cannot open external link", e, bookFile, ownerActivityInstance);
                            }
                            return;

                    }
                }
            }

            @Override
            public void onHighlightedTextTapped(int x, int y, ZLTextHighlighting highlighting) {

                int highlightParagraphIndex = highlighting.getStartPosition().getParagraphIndex();
                int highlightWordIndex = highlighting.getStartPosition().getElementIndex();
                int highlightCharIndex = highlighting.getStartPosition().getmCharIndex();
                Highlight item = AnnotationManager.getInstance().findHighlight(bookFile, highlightParagraphIndex, highlightWordIndex, highlightCharIndex);
                bookmarkListener.onHighlightCreated(x, y, item, highlighting);
            }

            @Override
            public void onPageChanged(boolean manual) {

                myView.clearSelection();
                myWidget.clearBitmaps();
                myBookmarksView.clearBookmark();
                resetState();
                updatePageCounts(EpubReaderView.this, true);
            }

            @Override
            public void onBookmarkTapped(int x, int y) {
                bookmarkListener.onBookmarkTapped(x, y);
            }
        };
    }

    @Override
    public void resetState() {
        if (state != 0) {
            return;
        }
        // Widget reset and repaint always run on the main thread, directly when already there or
        // posted otherwise. The bookmarks view is invalidated on the calling thread in both cases.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            myWidget.reset();
            myWidget.repaint();
        } else {
            ownerActivityInstance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    myWidget.reset();
                    myWidget.repaint();
                }
            });
        }
        myBookmarksView.invalidate();
    }

    @Override
    public void setFontFamily(String font) {
        // "default" leaves font choice to the book's CSS. Any other name turns CSS font families
        // off and forces that family; a null name throws at compareTo.
        if (font.compareTo("default") == 0) {
            myFBReaderApp.ViewOptions.getTextStyleCollection().getBaseStyle().UseCSSFontFamilyOption.setValue(true);
        } else {
            myFBReaderApp.ViewOptions.getTextStyleCollection().getBaseStyle().UseCSSFontFamilyOption.setValue(false);
            myFBReaderApp.ViewOptions.getTextStyleCollection().getBaseStyle().FontFamilyOption.setValue(font);
        }
        myFBReaderApp.clearTextCaches();
        resetState();
        needReload = true;
        syncPageCounts(true);
    }
}
