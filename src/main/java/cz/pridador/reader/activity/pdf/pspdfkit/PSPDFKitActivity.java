/*
 * Hosts a PSPDFKit viewer for magazine PDFs and adds page bookmarks, tap-to-turn paging, a
 * remembered zoom, saving of the reading position and its own options menu. onCreate injects
 * collaborators and applies the dark theme and layout mode from default shared preferences before
 * the viewer is built. It then reads the BookFile extra, loads that file's bookmarks into the
 * shared BookmarkRepository and registers the TalkBack drawable provider. DocumentListener
 * callbacks drive the rest: onPageChanged tracks the current page, reapplies the stored zoom and
 * saves the position, while onPageClick turns pages on edge taps.
 */
package cz.pridador.reader.activity.pdf.pspdfkit;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.pspdfkit.PSPDFKit;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.ui.PSPDFActivity;
import com.pspdfkit.ui.PSPDFOutlineView;
import com.pspdfkit.ui.toolbar.ContextualToolbar;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.TextSelectionToolbar;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

import cz.pridador.base.api.log.event.api.util.EventLogParams;
import cz.pridador.base.resource.Dimension;
import cz.pridador.base.utils.ktx.ContextKt;
import cz.pridador.base.utils.ktx.FragmentKt;
import cz.pridador.reader.activity.epub.ReaderPreferenceActivity;
import cz.pridador.reader.fragment.magazine.MagazineAttachmentsFragment;
import cz.pridador.reader.fragment.magazine.MagazinePreviewFragment;

import resources.ids.DrawableIds;
import resources.ids.StringIds;
import resources.ThemeIds;
import resources.ids.ViewIds;

import java.io.File;
import java.util.ArrayList;

import app.download2.DownloadService;
import app.media.download.ScreenUtils;
import app.analytics2.AnalyticsTracker;
import app.configuration.ConfigurationProvider;
import app.dialog.ConfirmDialogFragment;
import app.feedback.FeedbackNavigation;
import app.google.DeviceProvider;
import app.logging.api.EventLogger;
import app.reader.ReaderComponent;
import app.reader.fragment.BaseReaderFragment;
import app.reader.fragment.InputDialogFragment;
import app.reader.fragment.ReaderPanel;
import app.reader2.BookReaderFragment;
import bookmark.Bookmark2;
import bookmark.BookmarkRepository;
import bookmark.PageBookmarkItem;
import position.FilePosition;
import position.PageBookmark;

import reader.AttachmentInfo;
import reader.BookmarkQueries;
import reader.KeyboardHelper;
import reader.ReadingTheme;
import reader.TalkBackDrawableProvider;

import document.DecryptFileTask;
import document.BookFile;
import document.PdfFile;

public class PSPDFKitActivity extends PSPDFActivity implements DocumentListener {

    /**
     * Current page index, set in onPageChanged; bookmark creation, removal and menu visibility all
     * read it.
     */
    private int page = 0;
    /**
     * Zoom scale to reapply on each page change; it only holds values above 1, and it survives
     * recreation through the "scaleFactor" key in the saved state.
     */
    private float zoomFactor = 0f;
    private boolean autoZoom;
    private boolean clickPaging;
    /**
     * Records whether the dark theme was applied in onCreate, so loadPreferences can tell when the
     * preference has changed since then.
     */
    private boolean darkBackground = false;
    /**
     * True when the "magazine_layout_mode" preference parses to 2; it widens the edge tap zone and
     * makes edge taps step two pages.
     */
    private boolean twoPageMode = false;
    protected String productCode;
    protected AttachmentInfo settings;
    private SharedPreferences preferences;
    /**
     * Index of the open file, used to look up and save the reading position and to find bookmark
     * ids in the content provider.
     */
    private int documentId;
    private BookFile readableFile;
    TalkBackDrawableProvider drawableProvider;
    protected FeedbackNavigation feedbackService;
    protected AnalyticsTracker analytics;
    protected EventLogger logger;
    protected ConfigurationProvider configuration;
    protected DeviceProvider device;
    protected MenuItem addBookmarkItem;
    protected MenuItem removeBookmarkItem;

    /**
     * Positive action of the bookmark dialog; it finds the dialog by the "BookmarkDialog" tag
     * given in showBookmarkDialog, so both tags must match.
     */
    protected DialogInterface.OnClickListener bookmarkDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            EditText bookmarkTitle = ((InputDialogFragment)getSupportFragmentManager().findFragmentByTag("BookmarkDialog")).getDialog().findViewById(ViewIds.inputField);
            // The typed text and the current page go to defaultBookmarkTitle, which produces the
            // final title.
            Bookmark2 bookmark = createBookmark(BaseReaderFragment.defaultBookmarkTitle(PSPDFKitActivity.this, bookmarkTitle.getText().toString(), page));
            if (readableFile instanceof PdfFile) {
                // Only PdfFile bookmarks are written to the content provider; every bookmark still
                // goes to the in-memory repository on the next line.
                BookmarkQueries.insertBookmark(KeyboardHelper.getDocumentType(), readableFile.getIndex(), bookmark, getContentResolver());
            }
            BookmarkRepository.getInstance().addBookmark(readableFile, bookmark);

            KeyboardHelper.hideKeyboard(PSPDFKitActivity.this);

            // Refreshes the menu so the add item hides and the remove item shows for this page.
            updateBookmarkMenu(page);
        }
    };

    private static void clearCaches(final Context context) {
        PSPDFKit.clearCaches(context, true);
    }

    /**
     * Clears PSPDFKit caches only when the library is initialized and force is true; the decrypted
     * output directory is deleted in every case, and its result is returned.
     */
    public static boolean deleteCacheDirectory(boolean force, Context context) {
        if (PSPDFKit.isInitialized() && force) {
            clearCaches(context);
        }
        return DownloadService.deleteRecursively(new File(DecryptFileTask.getOutputFilePath()));
    }

    private FilePosition createPagePosition(final int page) {
        return new PageBookmark(page);
    }

    private void initDrawableProvider() {
        drawableProvider = new TalkBackDrawableProvider(this, new TalkBackDrawableProvider.Callback() {
            @Override
            public void onEnabled() {
                // no implementation
            }

            @Override
            public void onDisabled() {
                // no implementation
            }
        });

        // Registered on the viewer fragment here and unregistered in onDestroy.
        getPSPDFFragment().registerDrawableProvider(drawableProvider.getDrawableProvider());
    }

    /**
     * Keeps the target page within the document; with 10 pages, 11 becomes 9 and -1 becomes 0,
     * while a document with zero pages yields -1.
     */
    private void setPageClamped(int page, PSPDFDocument document) {
        if (page < 0) {
            page = 0;
        } else if (page >= document.getPageCount()) {
            page = document.getPageCount() - 1;
        }
        setPage(page);
    }

    private void sendFeedback(ConfirmDialogFragment dialog) {
        dialog.dismissAllowingStateLoss();
        feedbackService.feedback(null, null).execute(this);
    }

    private void dismissAndStart(ConfirmDialogFragment dialog, Intent intent) {
        dialog.dismissAllowingStateLoss();
        startActivity(intent);
    }

    /**
     * The two menu items stay null until onPrepareOptionsMenu has run, so before that the lookup
     * happens but nothing changes.
     */
    private void updateBookmarkMenu(int page) {
        Bookmark2 bookmark = BookmarkRepository.getInstance().findBookmark(readableFile, page);
        boolean bookmarkExists = (bookmark != null);

        if (addBookmarkItem != null && removeBookmarkItem != null) {
            addBookmarkItem.setVisible(!bookmarkExists);
            removeBookmarkItem.setVisible(bookmarkExists);
        }
    }

    /**
     * Reads the zoom and tap-paging options again; when the dark background preference no longer
     * matches the theme applied at creation, the activity is recreated so onCreate can apply the
     * right theme.
     */
    private void loadPreferences() {
        autoZoom = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("auto_zoom", false);
        clickPaging = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("click_paging", true);

        if (darkBackground != PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dark_magazine_background", false)) {
            recreate();
        }
    }

    /**
     * Closes this activity once an attachment intent is ready.
     */
    private MagazineAttachmentsFragment.OnIntentReadyListener finishListener = new MagazineAttachmentsFragment.OnIntentReadyListener() {
        @Override
        public void onIntentReady(Intent intent) {
            finish();
        }
    };

    protected void applyBrightness(int level, boolean auto) {
        ScreenUtils.Companion.setBrightness(level, auto, this);
    }

    /**
     * Only brightness changes take effect here; night mode and theme changes are ignored.
     */
    protected ReaderPanel.Listener settingsListener = new ReaderPanel.Listener() {
        @Override
        public void onBrightnessChanged(int level, boolean auto) {
            applyBrightness(level, auto);
        }

        @Override
        public void onNightModeChanged(boolean nightMode) {
            // no implementation
        }

        @Override
        public void onThemeChanged(ReadingTheme theme) {
            // no implementation
        }

    };

    /**
     * Removes the bookmark on the current page from the repository and, for PdfFile, finds its id
     * by document and page position and deletes it from the content provider.
     */
    private void toggleBookmark() {
        ContentResolver resolver = getContentResolver();
        BookmarkRepository.getInstance().removeBookmark(readableFile, page);
        FilePosition pagePosition = createPagePosition(page);
        if (readableFile instanceof PdfFile) {
            int bookmarkId = BookmarkQueries.findBookmarkId(documentId, pagePosition, resolver);
            BookmarkQueries.deleteBookmark(bookmarkId, resolver);
        }

        updateBookmarkMenu(page);
    }

    private void showBookmarkDialog() {
        // The tag given to show below is the one bookmarkDialogListener uses to read the title
        // field.
        InputDialogFragment inputDialog = InputDialogFragment.newInstance(getString(StringIds.bookmarkDialogTitle), "", null, getString(StringIds.bookmarkDialogButton));
        inputDialog.setPositiveListener(bookmarkDialogListener);
        inputDialog.setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                KeyboardHelper.hideKeyboard(PSPDFKitActivity.this);
            }
        });
        inputDialog.show(getSupportFragmentManager(), "BookmarkDialog");
    }

    private void showDisplaySettings() {
        // The panel receives the file type and a fixed value of 2, and reports changes to
        // settingsListener.
        ReaderPanel readerPanel = ReaderPanel.newInstance(readableFile.getType(), 2);
        readerPanel.setListener(settingsListener);
        readerPanel.show(getSupportFragmentManager(), "displaySetings");
    }

    private void showLoadError(Throwable exception) {
        // Logs the load failure as an ERROR event with the product code and stack trace, then
        // offers feedback on OK and closes the activity on cancel.
        logger.sendLog(new EventLogParams(EventLogParams.Severity.ERROR).statusCode(1).errorType(EventLogParams.ErrorType.MAGAZINE_CRASH_PDF).productCode(productCode).stackTrace(exception));
        ConfirmDialogFragment dialog = ConfirmDialogFragment.createWithLabels(getString(StringIds.openErrorTitle), getString(StringIds.openErrorMessage),
                android.R.string.ok, StringIds.dialogCancel);
        dialog.setPositiveAction(() -> {
            sendFeedback(dialog);
        });
        dialog.setNegativeAction(this::finish);
        FragmentKt.showSafely(dialog, getSupportFragmentManager(), "openErrorDialog");
    }

    private void toggleOutline() {
        // The outline view may be null, in which case nothing happens.
        PSPDFOutlineView outlineView = getPSPDFViews().getOutlineView();
        if (outlineView != null) {
            if (outlineView.isDisplayed()) {
                outlineView.hide();
            } else {
                outlineView.show();
            }
        }
    }

    /**
     * Result codes come from the started activities: 8 clears caches and closes, 2 jumps to the
     * page of the returned "bookmark" extra, 7 reapplies orientation and then preferences, 4
     * reloads preferences only, and any other code goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == 8) {
            clearCaches(this);
            finish();
        } else if (resultCode == 2) {
            Bookmark2 bookmark = data.getParcelableExtra("bookmark");
            setPage(bookmark.getPageIndex());
        } else if (resultCode == 7) {
            BaseReaderFragment.applyOrientation(this, preferences);
            loadPreferences();
        } else if (resultCode == 4) {
            loadPreferences();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private Bookmark2 createBookmark(String bookmarkTitle) {
        return new PageBookmarkItem(page, bookmarkTitle);
    }

    /**
     * Copies the file's stored bookmarks into the shared repository so updateBookmarkMenu can find
     * them by page.
     */
    private void loadBookmarks() {
        ArrayList<Bookmark2> bookmarks = BookmarkQueries.getBookmarks(readableFile.getIndex(), readableFile.getType(), getContentResolver());

        BookmarkRepository bookmarkRepository = BookmarkRepository.getInstance();
        for (Bookmark2 bookmark : bookmarks) {
            bookmarkRepository.addBookmark(readableFile, bookmark);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before anything below, because analytics and the other collaborators are used
        // later in this method.
        inject();

        // The theme has to be set before super.onCreate builds the views, which is why these
        // preferences are read first.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dark_magazine_background", false)) {
            setTheme(ThemeIds.darkMagazine);
            darkBackground = true;
        }

        // The stored string defaults to "1", so a missing preference means single-page mode.
        if (Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString("magazine_layout_mode", String.valueOf(1))) == 2) {
            twoPageMode = true;
        }

        // If the viewer fails to start, the user sees an error toast and the activity closes
        // before any other setup, leaving drawableProvider null.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception ex) {
            Toast.makeText(this, StringIds.openErrorMessage, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        analytics.sendScreen("MagazineContent");

        if (savedInstanceState != null) {
            zoomFactor = savedInstanceState.getFloat("scaleFactor");
        }

        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The intent must carry a "readableFile" extra; the code below uses it without a null
        // check.
        readableFile = this.getIntent().getParcelableExtra("readableFile");
        this.documentId = readableFile.getIndex();

        if (readableFile instanceof PdfFile) {
            PdfFile pdfFile = (PdfFile) readableFile;
            productCode= pdfFile.getOpenPassword();
            settings = pdfFile.getSettings();
        }

        // Orientation is applied before preferences and bookmarks are loaded and the TalkBack
        // provider is set up.
        int orientation = BaseReaderFragment.readOrientation(PreferenceManager.getDefaultSharedPreferences(this));
        ScreenUtils.Companion.changeOrientation(this, orientation);
        loadPreferences();
        loadBookmarks();
        initDrawableProvider();
        // Lets the text selection toolbar route its text-to-speech item through
        // contextualToolbarListener.
        this.setOnContextualToolbarLifecycleListener(contextualToolbarListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned early, so cleanup runs only if setup reached
        // initDrawableProvider.
        if (drawableProvider != null) {
            getPSPDFFragment().unregisterDrawableProvider(drawableProvider.getDrawableProvider());
            drawableProvider.release();
            drawableProvider = null;
        }
    }

    protected void inject() {
        // The application context must implement ReaderComponent.ComponentProvider, or this cast
        // fails.
        ReaderComponent.ComponentProvider provider = (ReaderComponent.ComponentProvider) getApplicationContext();
        provider.getComponent(provider).inject(this);
    }

    /**
     * Each custom item runs its action, and the item is then still passed to the superclass; the
     * home item goes back through onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();

        if (itemId == ViewIds.addBookmark) {
            showBookmarkDialog();
        } else if (itemId == ViewIds.removeBookmark) {
            toggleBookmark();
        } else if (itemId == ViewIds.bookContent) {
            MagazinePreviewFragment.openBookContent(this, null, readableFile, true);
        } else if (itemId == ViewIds.readerSettings) {
            openReaderPreferences();
        } else if (itemId == ViewIds.outline) {
            toggleOutline();
        } else if (itemId == ViewIds.attachments) {
            MagazinePreviewFragment.openAttachment(settings, finishListener, this, configuration);
        } else if (itemId == ViewIds.displaySettings) {
            showDisplaySettings();
        } else if (itemId == android.R.id.home) {
            super.onBackPressed();
        }
        return (super.onOptionsItemSelected(item));
    }

    public void openReaderPreferences() {
        Intent intent = new Intent(this, ReaderPreferenceActivity.class);
        intent.putExtra("readableFile", readableFile);
        // Request code 0; the result code set by that activity selects the branch in
        // onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // A failure in the superclass menu setup shows the error toast and closes the activity,
        // but the custom menu below is still built.
        try {
            super.onPrepareOptionsMenu(menu);
        } catch (Exception ex) {
            Toast.makeText(this, StringIds.openErrorMessage, Toast.LENGTH_LONG).show();
            finish();
        }

        // Hides the first and third default viewer items when the menu has any items.
        if (menu.size() > 0) {
            menu.getItem(0).setVisible(false);
            menu.getItem(2).setVisible(false);
        }

        SubMenu subMenu = menu.addSubMenu(StringIds.readerMenu);
        MenuItem item = subMenu.getItem();
        item.setIcon(DrawableIds.menuIcon);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // Both bookmark items are added each time; updateBookmarkMenu at the end leaves only one
        // of them visible.
        addBookmarkItem = subMenu.add(0, ViewIds.addBookmark, 0, StringIds.addBookmark);
        addBookmarkItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        removeBookmarkItem = subMenu.add(0, ViewIds.removeBookmark, 0, StringIds.removeBookmark);
        removeBookmarkItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        subMenu.add(0, ViewIds.bookContent, 1, StringIds.contents)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu.add(0, ViewIds.readerSettings, 2, StringIds.settings)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu.add(0, ViewIds.displaySettings, 3, StringIds.display)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // The attachments item appears only when the file's settings exist and are enabled.
        if (settings != null && settings.isEnabled) {
            subMenu.add(0, ViewIds.attachments, 4, StringIds.attachments)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        updateBookmarkMenu(page);

        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putFloat("scaleFactor", zoomFactor);
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (drawableProvider != null) {
            drawableProvider.pause();
        }
    }

    // PSPDFKit Listener
    @Override
    public boolean onDocumentClick() {
        return false;
    }

    @Override
    public void onDocumentLoaded(PSPDFDocument document) {
        final FilePosition pos = BookReaderFragment.queryPage(documentId, this);
        if (pos != null && pos.getPageIndex() != getPage()) {
            setPage(pos.getPageIndex());
        }
    }

    @Override
    public void onDocumentSaved(PSPDFDocument document) {
        // no implementation
    }

    @Override
    public void onDocumentSaveFailed(Throwable exception) {
        // no implementation
    }

    @Override
    public void onDocumentLoadFailed(Throwable exception) {
        showLoadError(exception);
    }

    /**
     * Stores the scale only when auto zoom is on and the user zoomed in past 1, so zooming back
     * out keeps the last zoomed-in factor.
     */
    @Override
    public void onDocumentZoomed (PSPDFDocument document, int pageIndex, float scale) {
        if (autoZoom && scale > 1f) {
            zoomFactor = scale;
        }
    }

    @Override
    public void onPageChanged(PSPDFDocument document, int page) {
        // TalkBack page updates go to the provider only when TalkBack is on and the provider is
        // set up and enabled.
        if (device.device().isTalkBackEnabled() && drawableProvider != null && drawableProvider.isEnabled()) {
            drawableProvider.onPageChanged(document, page);
        }

        // Reapplies the stored zoom on the new page using that page's height, so auto zoom keeps
        // the same scale while paging.
        if (autoZoom && zoomFactor > 1) {
            getPSPDFFragment().zoomTo(0, (int) document.getPageSize(page).height, page, zoomFactor, 0L);
        }
        this.page = page;
        updateBookmarkMenu(this.page);

        try {
            // Saves the new page as the reading position that onDocumentLoaded reads back; any
            // exception here is ignored so a failed save does not stop paging.
            BookReaderFragment.insertBookmark(this, new PageBookmark(page), null, documentId);
        } catch (Exception ex) {
            // no implementation
        }
    }

    @Override
    public boolean onPageClick(PSPDFDocument document, int page, MotionEvent pageEvent, PointF pagePosition,
                               Annotation clickedAnnotation) {
        // Tap paging runs only when enabled and when the tap's x position is not negative.
        if (clickPaging && !(pagePosition.x < 0)) {
            // Taps within the edge zone on the left or right turn the page (by two pages in two-page mode)
            int width = (int) document.getPageSize(page).width;
            // Edge zone is the page width divided by 9 on large screens or 4 otherwise, times 3 in
            // two-page mode; for width 600 on a normal screen that gives 150, or 450 in two-page
            // mode.
            int edgezone = width / ((configuration.configuration().isLargeScreen()) ? 9 : 4) * ((twoPageMode) ? 3 : 1);
            // When zoomed past 1.5 the zone shrinks to a fixed 32dp, converted to pixels.
            if (zoomFactor > 1.5) {
                edgezone = Dimension.Companion.getDp(32).asPx(this);
            }

            // In two-page mode only the even (left) page reacts to left-edge taps and only the odd
            // (right) page to right-edge taps; for example, a left tap on page 4 goes to page 2.
            if (pagePosition.x < edgezone && (!twoPageMode || page % 2 == 0)) {
                int prevStep = (!twoPageMode) ? 1 : 2;
                setPageClamped(page - prevStep, document);
                return true;
            } else if (pagePosition.x > width - edgezone && (!twoPageMode || page % 2 == 1)) {
                int nextStep = (!twoPageMode) ? 1 : 2;
                setPageClamped(page + nextStep, document);
                return true;
            }
        }
        return false;
    }

    /**
     * Only the text selection toolbar gets a click listener here; the other toolbar callbacks do
     * nothing.
     */
    private ToolbarCoordinatorLayout.OnContextualToolbarLifecycleListener contextualToolbarListener = new ToolbarCoordinatorLayout.OnContextualToolbarLifecycleListener() {
        @Override
        public void onPrepareContextualToolbar(ContextualToolbar contextualToolbar) {
            if (contextualToolbar instanceof TextSelectionToolbar) {
                contextualToolbar.setOnMenuItemClickListener(new ContextualToolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onToolbarMenuItemClick(ContextualToolbar contextualToolbar, ContextualToolbarMenuItem item) {
                        // Takes over the text-to-speech item only when the TalkBack provider is
                        // enabled but not active; otherwise it returns false so the default
                        // handling runs.
                        if (item.getId() == ViewIds.textToSpeech && drawableProvider.isEnabled() && !drawableProvider.isActive()) {
                            showTtsSettings();
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            }
        }

        @Override
        public void onDisplayContextualToolbar(ContextualToolbar contextualToolbar) {
            // no implementation
        }

        @Override
        public void onRemoveContextualToolbar(ContextualToolbar contextualToolbar) {
            // no implementation
        }
    };

    void showTtsSettings() {
        final Intent intent = new Intent();
        intent.setAction("com.android.settings.TTS_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final ConfirmDialogFragment dialog;
        // If no activity can handle the TTS settings intent, the dialog has only a dismiss action;
        // otherwise OK opens the settings and cancel dismisses.
        if (!ContextKt.isIntentReceiverAvailable(this, intent)) {
            dialog = ConfirmDialogFragment.createSimple(getString(StringIds.ttsUnavailableTitle), getString(StringIds.ttsUnavailableMessage));
            dialog.setPositiveAction(dialog::dismissAllowingStateLoss);
        } else {
            dialog = ConfirmDialogFragment.createWithLabels(getString(StringIds.ttsUnavailableTitle), getString(StringIds.ttsUnavailableMessage),
                    StringIds.openSettings, StringIds.dialogCancel);
            dialog.setPositiveAction(() -> dismissAndStart(dialog, intent));
            dialog.setNegativeAction(() -> dialog.dismissAllowingStateLoss());
        }
        FragmentKt.showSafely(dialog, getSupportFragmentManager(), "ttsNotAvailableDialog");
    }
}
