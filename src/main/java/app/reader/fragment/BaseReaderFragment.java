/*
 * Abstract base for the reader screens that owns what they share: the action bar and full-screen
 * chrome, the search and bookmark menus, the keep-screen-on and idle-save timers, and the bookmark
 * and position messages sent to the server. The static fromIntent picks a concrete subclass from
 * the file type and view style, and hands it a bundle from createArguments that onAttach reads
 * back. onCreate, onActivityCreated and onCreateOptionsMenu then build the bitmaps, settings
 * panel, timers, position store and menu items in that order. Subclasses call onAttachedToFragment
 * for each page to re-arm the timers and refresh the bookmark title. Server messages are bundles
 * tagged with msgType 1004, 1006 or 1007 and sent through startTask; onPostExecute handles the
 * 1006 and 1004 replies.
 */
package app.reader.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.TouchDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.material.appbar.AppBarLayout;

import screen.name.ScreenNamed;
import app.reader2.BookReaderFragment;
import bookmark.Bookmark2;
import bookmark.BookmarkRepository;
import app.configuration.ConfigurationProvider;
import cz.pridador.base.api.log.event.api.util.EventLogParams;
import cz.pridador.base.delegate.fragment.FragmentDelegate;
import cz.pridador.base.delegate.fragment.ProgressDialogDelegate;
import cz.pridador.base.util.activity.NavigationToolbarActivity;
import cz.pridador.base.util.fragment.BaseTaskFragment;
import cz.pridador.base.ws.ServerMsgSender;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.reader.activity.epub.ReaderPreferenceActivity;
import cz.pridador.reader.fragment.magazine.MagazinePreviewFragment;
import cz.pridador.reader.model.Contract;
import cz.pridador.reader.model.request.DeleteEbookReaderBookmark;
import cz.pridador.reader.model.request.EbookPosition;
import cz.pridador.reader.model.request.EbookReaderData;
import cz.pridador.reader.reader.library.LibraryInternalException;
import cz.pridador.reader.reader.model.ReadableFileException;
import app.debug2.DebugSettingsStore;
import app.reader.ReaderComponent;
import app.media.download.ScreenUtils;
import document.BookFile;
import document.EpubFile;
import document.PdfFile;
import reader.ui.EpubReaderFragment;
import app.logging.api.ErrorCodes;
import files.FileExtensionUtils;
import eltatix.KindleEmailFragment;
import app.reader.listeners.BackPressedListener;
import callbacks.PlaybackListener;
import app.ui.ConnectivityUtils;
import app.notes.AnnotationManager;
import position.FilePosition;
import reader.BookmarkListModel;
import reader.BookmarkQueries;
import reader.KeyboardHelper;
import reader.ReaderSettings;
import resources.R;
import androidx.appcompat.view.ActionMode;
import reader.search.FindResultsNavigator;
import services.ReaderServices;
import app.pdfpreview.DelayedCallbackTimer;
import util.StringUtils;

import java.util.List;

public abstract class BaseReaderFragment extends BaseTaskFragment implements SearchView.OnQueryTextListener,
        BackPressedListener, LoaderManager.LoaderCallbacks<Cursor>, ScreenNamed {

    /**
     * Static, so every instance shares it. onAttach sets it to the file's author and the static
     * logRecoveryError reads it through productCode.
     */
    private static String productId;
    /**
     * Also static. onAttach resets it to 0 and onAttachedToFragment stores the latest page in it,
     * so productCode reports the last page of whichever reader attached last.
     */
    private static int sessionIndex;
    protected int currentPage;
    protected TextView pageCountView;
    protected TextView pageNumberView;
    protected int pageCount;
    protected NoteDialog readerDelegateHolder;
    protected PlaybackListener bookmarkRepository;
    protected TextView chapterTitleView;
    protected BookFile readableFile;
    protected ReaderPanel settingsDialog;
    protected int readingViewStyle;
    protected ConfigurationProvider readerStatus;
    protected MenuItem searchItem;
    protected MenuItem bookmarkItem;
    protected MenuItem settingsItem;
    protected MenuItem tocItem;
    protected MenuItem kindleItem;
    protected MenuItem hideMenuItem;
    protected MenuItem infoItem;
    protected MenuItem exitItem;
    protected MenuItem shareItem;
    protected NavigationToolbarActivity hostActivity;
    protected SearchView searchView;
    protected androidx.appcompat.app.ActionBar supportActionBar;
    /**
     * True after hideChrome has run and false after showChrome. toggleChrome and onBackPressed
     * branch on it.
     */
    protected boolean chromeHidden = false;
    protected ImageView nextImage;
    protected ImageView previousImage;
    protected SubMenu bookmarkSubMenu;
    protected ReaderServices readerServices;
    protected ReaderState readerState;
    protected ReaderOptions readerOptions;
    protected SeekBar progressSeekBar;
    protected Button nextButton;
    protected LinearLayout controlsLayout;
    protected View contentOnlyView;
    protected View loadingView;
    protected View chromeView;
    protected String bookTitle;
    protected String bookSubtitle;
    protected int pendingPage;
    /**
     * When true, the next onAttachedToFragment leaves the chrome visible and clears the flag, so
     * the skip happens only once.
     */
    protected boolean pendingRefresh;
    protected InputDialogFragment bookmarkDialog;
    protected BookmarkListModel positionStore;
    protected DelayedCallbackTimer idleTimer;
    /**
     * Created in onCreate with 900000 ms (15 minutes). It is re-armed on every
     * onAttachedToFragment and, when it fires, clears FLAG_KEEP_SCREEN_ON.
     */
    private DelayedCallbackTimer keepAwakeTimer;
    protected Bitmap settingsBitmap;
    protected Bitmap previousBitmap;
    protected Bitmap nextBitmap;
    protected boolean isFreeBook = false;
    protected String kindleUrl;
    /**
     * Set in onAttach and cleared in onDetach. onAttachedToFragment does nothing while it is
     * false.
     */
    protected boolean attached = false;
    /**
     * Added to the delegate list in prepareDelegates. The loading progress is shown and hidden
     * through showingDialog.
     */
    protected final ProgressDialogDelegate fragmentDelegate = new ProgressDialogDelegate(this);
    /**
     * Captured in onActivityCreated before any hideChrome call, so showChrome can put the system
     * bars back to their original flags.
     */
    private int savedUiVisibility;
    /**
     * Holds the bookmark menu title computed by onAttachedToFragment when the menu does not exist
     * yet. onCreateOptionsMenu applies it and then clears it.
     */
    private String pendingTitle;

    /**
     * Casts the host, so this only works while the fragment is attached to a
     * NavigationToolbarActivity.
     */
    private void setActionTitle(String title) {
        ((NavigationToolbarActivity) getActivity()).setTitle(title);
    }

    private void expandTouchArea(View rootView) {
        // Posted to the view so it runs after the current layout pass, once the images have
        // parents.
        rootView.post(new Runnable() {
            public void run() {
                // The rectangle is not taken from the image bounds. It starts at (0,0,0,0) and
                // grows by 50*15 = 750 on each side, giving (-750,-750,750,750) in the parent's
                // coordinates, and both delegates share it.
                Rect touchRect = new Rect();
                final View leftImage = previousImage;
                final View rightImage = nextImage;
                int touchMargin = 50 * 15;
                touchRect.top -= touchMargin;
                touchRect.bottom += touchMargin;
                touchRect.left -= touchMargin;
                touchRect.right += touchMargin;
                TouchDelegate areaOne = new TouchDelegate(touchRect, leftImage);
                TouchDelegate areaTwo = new TouchDelegate(touchRect, rightImage);
                // The check skips a null parent or one that is not a View. A View holds a single
                // TouchDelegate, so if both images share a parent, the second call replaces
                // areaOne with areaTwo.
                if (View.class.isInstance(leftImage.getParent())) {
                    ((View) leftImage.getParent()).setTouchDelegate(areaOne);
                }
                if (View.class.isInstance(rightImage.getParent())) {
                    ((View) rightImage.getParent()).setTouchDelegate(areaTwo);
                }
            }
        });
    }

    /**
     * Reads the free flag and Kindle URL of the book row identified by bookId, so bookId must
     * already be set; onAttach assigns it just before calling this. When the query returns null or
     * no rows, isFreeBook and kindleUrl keep their defaults of false and null, which hides the
     * Kindle menu item.
     */
    private void loadBookInfo() {
        String projection[] = {
                "isFree",
                "kindleUrl"
        };
        ContentResolver contentResolver = requireContext().getContentResolver();
        Uri uri = Uri.withAppendedPath(Contract.Book.CONTENT_URI, String.valueOf(bookId));
        Cursor c = contentResolver.query(uri, projection, null, null, null);
        if (c != null && c.getCount() != 0) {
            c.moveToFirst();
            // The column holds an int, and only the value 1 counts as free.
            isFreeBook = (c.getInt(c.getColumnIndex("isFree")) == 1);
            kindleUrl = c.getString(c.getColumnIndex("kindleUrl"));
            c.close();
        }
    }

    /**
     * The stored orientation value is passed unchanged to ScreenUtils; readOrientation gives -1
     * when no preference is stored.
     */
    public static void applyOrientation(Activity act, SharedPreferences prefs) {
        int orientation = readOrientation(prefs);
        ScreenUtils.Companion.changeOrientation(act, orientation);
    }

    /**
     * Builds the bundle whose keys onAttach and fromIntent read back. syncWithServer is always
     * written, so the true default in onAttach applies only to bundles built elsewhere.
     */
    public static Bundle createArguments(BookFile file, boolean syncWithServer, int readingViewStyle, boolean localSavePosEnabled) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("readableFile", file);
        arguments.putBoolean("syncWithServer", syncWithServer);
        arguments.putBoolean("localSavePosEnabled", localSavePosEnabled);
        arguments.putInt("readingViewStyle", readingViewStyle);
        return arguments;
    }

    /**
     * Builds the matching reader for an intent. Missing extras default to view style 1, no server
     * sync and no local position saving.
     */
    public static BaseReaderFragment fromIntent(Intent intent, DebugSettingsStore debugSettingsStore, Context context) throws ReadableFileException {
        BaseReaderFragment f;
        BookFile file = intent.getParcelableExtra("readableFile");
        int readingViewStyle = intent.getIntExtra("readingViewStyle", 1);
        boolean syncWithServer = intent.getBooleanExtra("syncWithServer", false);
        boolean localSavePosEnabled = intent.getBooleanExtra("localSavePosEnabled", false);
        // Without a parcelled file, the file is built from the intent data. The path resolved by
        // FileExtensionUtils is preferred, and when it is empty the raw Uri path is used.
        if (file == null) {
            String path = FileExtensionUtils.INSTANCE.getPath(context, intent.getData());
            if (StringUtils.isEmpty(path)) {
                path = intent.getData().getPath();
            }
            file = new BookFile.Builder<>(path, new cz.pridador.base.log.event.util.WorkManagerEventLogger(context,
                    new ErrorCodes().getAllErrorCodes(), kotlinx.serialization.json.Json.Default)).build();
        }
        Bundle a = createArguments(file, syncWithServer, readingViewStyle, localSavePosEnabled);
        // Dispatch on type and style. Type 1 with style 1 opens BookReaderFragment and with style
        // 2 opens MagazinePreviewFragment. Types 2 and 3 accept only style 1, so type 2 with style
        // 2 throws UnsupportedOperationException. Any other type throws ReadableFileException
        // carrying the error_opening_file string.
        int i = file.getType();
        if (i == 1) {
            if (readingViewStyle == 1) {
                f = BookReaderFragment.newInstance(a);
            } else if (readingViewStyle == 2) {
                f = MagazinePreviewFragment.newInstance(a, debugSettingsStore);
            } else {
                throw new UnsupportedOperationException("Unknown reading view style: " + readingViewStyle);
            }
        } else if (i == 2 || i == 3) {
            if (readingViewStyle != 1) {
                throw new UnsupportedOperationException("Cannot use viewStyle " + readingViewStyle + " for EPUB and MOBI");
            }
            f = EpubReaderFragment.newInstance(a);
        } else {
            throw new ReadableFileException("Unsupported file type: " + file.getType(), R.string.error_opening_file);
        }
        return f;
    }

    /**
     * An empty or null title falls back to the bookmark_page string plus a 1-based page number.
     * For example, page 4 gives the bookmark_page string followed by " 5". A non-empty title is
     * returned unchanged.
     */
    public static String defaultBookmarkTitle(Context context, String title, int page) {
        String res;
        if (TextUtils.isEmpty(title)) {
            res = context.getString(R.string.bookmark_page) + " " + String.valueOf(page + 1);
        } else {
            res = title;
        }
        return res;
    }

    /**
     * Joins the static product id and session index with ';', so index 12 yields "<productId>;12".
     * String concatenation turns a null productId into "null".
     */
    private static String productCode() {
        return productId + ";" + String.valueOf(sessionIndex);
    }

    /**
     * The preference is stored as a String with "-1" as its default. Integer.valueOf throws
     * NumberFormatException if the stored value is not numeric.
     */
    public static int readOrientation(SharedPreferences prefs) {
        String orientation = prefs.getString("screen_orientation", "-1");
        return Integer.valueOf(orientation);
    }

    /**
     * A bundle without a readable file is treated as a programming error and throws rather than
     * returning false.
     */
    public static boolean bundleHasLocation(Bundle arguments) {
        BookFile file = arguments.getParcelable("readableFile");
        if (file == null) {
            throw new RuntimeException("Bundle does not contain ReadableFile");
        } else {
            return file.hasLocation();
        }
    }

    /**
     * Skips null and already recycled bitmaps, so recycleBitmaps can run more than once.
     */
    private void recycleBitmap(Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    private void recycleBitmaps() {
        recycleBitmap(nextBitmap);
        recycleBitmap(previousBitmap);
        recycleBitmap(settingsBitmap);
    }

    /**
     * Removes the bookmark on the current page. It drops it from the in-memory repository first
     * and flips the menu title back to "add" even when no position can be built.
     */
    private void syncBookmark() {
        ContentResolver resolver = requireActivity().getContentResolver();
        BookmarkRepository.getInstance().removeBookmark(readableFile, currentPage);
        bookmarkItem.setTitle(getString(R.string.add_bookmark));
        FilePosition pagePos = createPageCache();
        // With a position, synced books delete the server-side row through deleteBookmark, which
        // also sends message 1007. PdfFile books delete their local row directly.
        // Integer.MIN_VALUE as bookId skips the synced branch.
        if (pagePos != null) {
            if (bookId != Integer.MIN_VALUE && syncWithServer) {
                int bookmarkId = BookmarkQueries.findBookmarkId(bookId, pagePos, resolver);
                deleteBookmark(bookmarkId, resolver);
            }
            if (readableFile instanceof PdfFile) {
                int bookmarkId = BookmarkQueries.findBookmarkId(bookId, pagePos, resolver);
                BookmarkQueries.deleteBookmark(bookmarkId, resolver);
            }
        }
        // Reloads the bookmark list so it reflects the deletion.
        positionStore.reload(resolver);
    }

    /**
     * Sends an error log of type READER_RECOVERY tagged with productCode(). The message is the
     * client message, or "", followed by a space and the throwable's message. For example, "load
     * failed" with a throwable message of "eof" gives "load failed eof", while a null client
     * message gives " eof".
     */
    public static void logRecoveryError(int statusCode, String clientMessage, Throwable throwable, BookFile file, Context context) {
        String message = clientMessage != null ? clientMessage : "";
        if (throwable != null) {
            message = message + " " + throwable.getMessage();
        }
        new cz.pridador.base.log.event.util.WorkManagerEventLogger(context, new ErrorCodes().getAllErrorCodes(), kotlinx.serialization.json.Json.Default)
                .sendLog(new EventLogParams(EventLogParams.Severity.ERROR)
                                .statusCode(statusCode)
                                .errorType(EventLogParams.ErrorType.READER_RECOVERY)
                                .productCode(productCode())
                                .clientMessage(message)
                                .stackTrace(throwable));
    }

    /**
     * Requires an AppCompatActivity host. A missing action bar is silently ignored.
     */
    private void setSubtitle(String subtitle) {
        androidx.appcompat.app.ActionBar ab = ((androidx.appcompat.app.AppCompatActivity) requireActivity()).getSupportActionBar();
        if (null != ab) {
            ab.setSubtitle(subtitle);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;
        if (id == 2501) {
            String[] projection = {"_id", "intId", "page", "paragraphIndex", "wordIndex", "charIndex", "note"};
            Uri uri = Contract.Bookmarks.CONTENT_URI;
            String bookIdText = "" + bookId;
            loader = new CursorLoader(hostActivity, Uri.withAppendedPath(uri, bookIdText), projection, "intId!=?", new String[]{"-1"}, null);
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    protected void showContentOnly() {
        contentOnlyView.setVisibility(View.VISIBLE);
        controlsLayout.setVisibility(View.GONE);
    }

    protected void showToastError(int errorCode) {
        Toast.makeText(MediaBaseApplication.getContext(), getString(R.string.error_occurred) + "(" + errorCode + ")", Toast.LENGTH_SHORT).show();
    }

    protected abstract void showBookmarkDialog();

    protected void showSettingsDialog() {
        settingsDialog.show(getFragmentManager(), "displaySetings");
    }

    protected void showControls() {
        controlsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only the controls are hidden; contentOnlyView keeps its current visibility.
     */
    protected void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        controlsLayout.setVisibility(View.GONE);
    }

    /**
     * Normal reading layout. The Kindle item appears only when loadBookInfo found a URL, while the
     * close-search, info and exit items stay hidden. showHideMenu is the search-mode counterpart.
     */
    protected void showReadingMenu() {
        bookmarkItem.setVisible(true);
        boolean hasContent = kindleUrl != null;
        tocItem.setVisible(true);
        settingsItem.setVisible(true);
        kindleItem.setVisible(hasContent);
        hideMenuItem.setVisible(false);
        infoItem.setVisible(false);
        exitItem.setVisible(false);
    }

    public void openReaderPreferences() {
        // Passes the current file to the preferences screen and uses request code 0.
        Intent intent = new Intent(getActivity(), ReaderPreferenceActivity.class);
        intent.putExtra("readableFile", readableFile);
        startActivityForResult(intent, 0);
    }

    protected void toggleChrome() {
        if (chromeHidden) {
            showChrome();
        } else {
            hideChrome();
        }
    }

    /**
     * Does nothing when offline or when no row with index -1 exists for bookId. Otherwise it sends
     * that row's page, paragraph, word and character as message 1004. onPostExecute marks the row
     * synced when the reply status is 0.
     */
    public void sendBookmarks() {
        if (ConnectivityUtils.INSTANCE.isOnline(requireContext())) {
            String noSyncBookmarkIndex = "-1";
            String[] projection = {
                    "page",
                    "paragraphIndex",
                    "wordIndex",
                    "charIndex"
            };
            Cursor cursor = BookmarkQueries.queryBookmark(Integer.valueOf(noSyncBookmarkIndex), bookId, projection, requireContext().getContentResolver());
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                int page = cursor.getInt(cursor.getColumnIndex("page"));
                int paragraph = cursor.getInt(cursor.getColumnIndex("paragraphIndex"));
                int word = cursor.getInt(cursor.getColumnIndex("wordIndex"));
                int character = cursor.getInt(cursor.getColumnIndex("charIndex"));
                cursor.close();
                Bundle webServiceBundle = new Bundle();
                EbookReaderData data = new EbookReaderData(bookId, page, paragraph, word, character);
                webServiceBundle.putParcelable("EbookReaderData", data);
                webServiceBundle.putInt("msgType", 1004);
                startTask(KeyboardHelper.createMessage(webServiceBundle), this, facade);
            }
        }
    }

    /**
     * Sends the same 1004 message as sendBookmarks, but from the given position instead of the
     * database. The null context check lets calls after detach return without sending.
     */
    public void sendReaderData(int page, int paragraph, int word, int character) {
        Context context = getContext();
        if (context != null && ConnectivityUtils.INSTANCE.isOnline(context)) {
            Bundle webServiceBundle = new Bundle();
            EbookReaderData data = new EbookReaderData(bookId, page, paragraph, word, character);
            webServiceBundle.putParcelable("EbookReaderData", data);
            webServiceBundle.putInt("msgType", 1004);
            startTask(KeyboardHelper.createMessage(webServiceBundle), this, facade);
        }
    }

    /**
     * Runs only for synced books with a positive id, so a lookup that finds nothing (id 0 or
     * below) is ignored. The local row is deleted even offline, but message 1007 to the server is
     * sent only when online.
     */
    protected void deleteBookmark(int bookmarkId, ContentResolver resolver) {
        if (syncWithServer && bookmarkId > 0) {
            BookmarkQueries.deleteBookmark(bookmarkId, resolver);
            if (ConnectivityUtils.INSTANCE.isOnline(requireActivity())) {
                Bundle dataBundle = new Bundle();
                dataBundle.putParcelable("DeleteEbookReaderBookmark", new DeleteEbookReaderBookmark(bookId, bookmarkId));
                dataBundle.putInt("msgType", 1007);
                startTask(KeyboardHelper.createMessage(dataBundle), this, facade);
            }
        }
    }

    /**
     * Despite its name, this does not set searchExpanded; setSearchMode does. With true, it
     * collapses the search view while searchListener is detached, so the collapse does not
     * re-enter this method as setSearchExpanded(false), and then reattaches the listener.
     */
    protected void setSearchExpanded(boolean expanded) {
        if (expanded) {
            MenuItemCompat.setOnActionExpandListener(searchItem, null);
            MenuItemCompat.collapseActionView(searchItem);
            MenuItemCompat.setOnActionExpandListener(searchItem, searchListener);
        }
        try {
            // Without bookmarks, or when currentPageIndex()-1 equals currentPage, the search
            // results are simply reset. For example, an index of 8 with currentPage 7 resets.
            // Otherwise an EndOptionDialog offers navigation from that index.
            int startIndex = currentPageIndex();
            if (!hasBookmarks() || startIndex - 1 == currentPage) {
                if (readerController != null) {
                    readerController.reset();
                }
            } else {
                EndOptionDialog endDialog = EndOptionDialog.newInstance(startIndex);
                endDialog.setNavigator(readerController);
                endDialog.show(getFragmentManager(), "endOptionDialog");
            }
        } catch (LibraryInternalException exception) {
            Toast.makeText(MediaBaseApplication.getContext(), R.string.error_opening_file, Toast.LENGTH_SHORT).show();
            BaseReaderFragment.this.closeReader();
            BaseReaderFragment.this.getActivity().finish();
        }
    }

    protected FindResultsNavigator readerController;
    protected SharedPreferences preferences;
    protected ActionMode actionMode;
    protected ReaderSettings deviceSettings;
    protected ServerMsgSender facade;

    /**
     * Does nothing after onDestroy has cleared hostActivity. Otherwise it restores the system UI
     * flags saved in onActivityCreated and shows the app bar, action bar and reader chrome.
     */
    protected void showChrome() {
        if (hostActivity != null) {
            hostActivity.getWindow().getDecorView().setSystemUiVisibility(savedUiVisibility);
            AppBarLayout appBar = hostActivity.findViewById(R.id.app_bar);
            if (appBar != null) {
                appBar.setVisibility(View.VISIBLE);
            }
            androidx.appcompat.app.ActionBar ab = hostActivity.getSupportActionBar();
            if (ab != null) {
                ab.show();
            }
            chromeView.setVisibility(View.VISIBLE);
            chromeHidden = false;
        }
    }

    protected void hideChrome() {
        // Skipped while search is active, so the search field stays reachable.
        if (hostActivity != null && !searchExpanded) {
            // immersive full screen: system bars hidden until the user swipes them back
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            hostActivity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            AppBarLayout appBar = hostActivity.findViewById(R.id.app_bar);
            if (appBar != null) {
                appBar.setVisibility(View.GONE);
            }
            androidx.appcompat.app.ActionBar ab = hostActivity.getSupportActionBar();
            if (ab != null) {
                ab.hide();
            }

            chromeView.setVisibility(View.GONE);
            chromeHidden = true;
        }
    }

    /**
     * Sends message 1006 for this book. The reply reaches onPostExecute, which reloads the
     * positions and may show the bookmark dialog.
     */
    protected void sendPosition(boolean isInPreview) {
        Bundle bookBundle = new Bundle();
        EbookPosition position = new EbookPosition(bookId, isInPreview);
        bookBundle.putParcelable("EbookPosition", position);
        bookBundle.putInt("msgType", 1006);
        startTask(KeyboardHelper.createMessage(bookBundle), this, facade);
    }

    public abstract void onActivityResultHook(int requestCode, int resultCode, Intent data);

    protected void recreateActivity() {
        if (hostActivity != null) {
            hostActivity.recreate();
        }
    }

    @Override
    protected ServerMsgSender getFacadeInstance() {
        return facade;
    }

    public void showProgressDialog() {
        fragmentDelegate.showingDialog(true);
    }

    public abstract void onPageReady();

    /**
     * Called per page by subclasses, and ignored while detached. It needs onCreate and
     * onActivityCreated to have created both timers.
     */
    protected void onAttachedToFragment(int page) {
        if (!attached) {
            return;
        }
        sessionIndex = page;
        currentPage = page;
        // Each call turns keep-screen-on back on and restarts the 15-minute timer, so the screen
        // stays awake until 15 minutes after the last page change.
        hostActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        keepAwakeTimer.reset();
        keepAwakeTimer.schedule(new DelayedCallbackTimer.TimeoutCallback() {
            public void onElapsed() {
                // The timer fires off the UI thread, so the flag is cleared on the UI thread, and
                // hostActivity is read again there because onDestroy may have nulled it in
                // between.
                Activity activity = hostActivity;
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            Activity current = hostActivity;
                            if (current != null) {
                                current.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            }
                        }
                    });
                }
            }
        });
        // With local saving enabled, the 10-second idle timer restarts on each page. It saves the
        // reading state only when isBookmarkEnabled() is false, so a page held for 10 seconds is
        // saved once.
        if (localSavePosEnabled) {
            idleTimer.reset();
            if (!isBookmarkEnabled()) {
                idleTimer.schedule(new DelayedCallbackTimer.TimeoutCallback() {
                    public void onElapsed() {
                        Activity activity = hostActivity;
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    saveReadingState();
                                }
                            });
                        }
                    }
                });
            }
        }
        // The title says "remove" when isDefaultSearch() reports a bookmark here. Before the menu
        // exists, the title is parked in pendingTitle.
        if (bookmarkItem != null) {
            String resource = isDefaultSearch() ? requireActivity().getString(R.string.remove_bookmark) : requireActivity().getString(R.string.add_bookmark);
            bookmarkItem.setTitle(resource);
        } else {
            pendingTitle = isDefaultSearch() ? requireActivity().getString(R.string.remove_bookmark) : requireActivity().getString(R.string.add_bookmark);
        }
        if (actionMode != null) {
            actionMode.invalidate();
        }

        // The page hides the chrome unless a refresh asked to keep it, and that request is
        // consumed here.
        if (!pendingRefresh) {
            hideChrome();
        }
        if (pendingRefresh) {
            pendingRefresh = false;
        }
    }

    protected abstract boolean isBookmarkEnabled();

    /**
     * Search-mode menu: only the close-search item is visible.
     */
    protected void showHideMenu() {
        bookmarkItem.setVisible(false);
        tocItem.setVisible(false);
        settingsItem.setVisible(false);
        kindleItem.setVisible(false);
        hideMenuItem.setVisible(true);
        infoItem.setVisible(false);
        exitItem.setVisible(false);
    }

    @Override
    public String getScreenName() {
        String screenName;
        // The reported screen name depends on the concrete file class, not on the type number used
        // by fromIntent.
        if (readableFile instanceof EpubFile) {
            screenName = "EbookContent";
        } else if (readableFile instanceof PdfFile) {
            screenName = "MagazineContent";
        } else {
            screenName = "UnknownLocalContent";
        }
        return screenName;
    }

    public abstract void refreshPage();

    public abstract void onReaderSwitched();

    protected abstract void storeLocator(Bookmark2 locator);

    protected abstract Bookmark2 createLocator(String title);

    protected abstract boolean isDefaultSearch();

    protected abstract FilePosition createPageCache();

    protected void hideControls() {
        controlsLayout.setVisibility(View.GONE);
    }

    /**
     * The layout must contain every id looked up here. Both arrow images share imageClickListener,
     * and their touch areas are expanded after layout.
     */
    protected void initViews(View view) {
        chromeView = view.findViewById(R.id.reader_chrome);
        progressSeekBar = view.findViewById(R.id.progress_seek_bar);
        nextButton = view.findViewById(R.id.next_button);
        pageCountView = view.findViewById(R.id.page_count_text);
        controlsLayout = view.findViewById(R.id.controls_layout);
        loadingView = view.findViewById(R.id.loading_view);
        previousImage = view.findViewById(R.id.previous_image);
        nextImage = view.findViewById(R.id.next_image);
        chapterTitleView = view.findViewById(R.id.chapter_title_text);
        contentOnlyView = view.findViewById(R.id.content_only_view);
        previousImage.setOnClickListener(imageClickListener);
        nextImage.setOnClickListener(imageClickListener);
        expandTouchArea(loadingView);
    }

    /**
     * With a loaded book that is online and synced, the stored local position is cleared and the
     * server is asked with isInPreview true. The progress dialog stays up until onPostExecute
     * hides it, which it does only when isProgressShown is set. Otherwise the bookmark dialog is
     * shown if local saving is enabled, and progress is hidden. A failed load shows error 3 and
     * finishes the host.
     */
    public void onBookLoaded(boolean loaded) {
        if (loaded) {
            if (ConnectivityUtils.INSTANCE.isOnline(requireContext()) && syncWithServer) {
                BookmarkQueries.clearPosition(bookId, requireActivity().getContentResolver());
                sendPosition(true);
            } else {
                if (localSavePosEnabled) {
                    showBookmarkDialog();
                }
                fragmentDelegate.showingDialog(false);
            }
        } else {
            fragmentDelegate.showingDialog(false);
            showToastError(3);
            hostActivity.finish();
        }
    }

    /**
     * Collapsing the search action view leaves search through setSearchExpanded(false).
     * setSearchExpanded(true) detaches this listener around its own collapse.
     */
    protected MenuItemCompat.OnActionExpandListener searchListener = new MenuItemCompat.OnActionExpandListener() {
        @Override
        public boolean onMenuItemActionCollapse(MenuItem item) {
            setSearchExpanded(false);
            return true;
        }

        @Override
        public boolean onMenuItemActionExpand(MenuItem item) {
            return true;
        }
    };
    protected DialogInterface.OnClickListener bookmarkClickListener = new DialogInterface.OnClickListener() {
        // Reads the name typed in the bookmark dialog and builds a locator titled by
        // defaultBookmarkTitle. A null locator returns before anything is stored.
        public void onClick(DialogInterface dialog, int which) {
            EditText titleEdit = bookmarkDialog.getDialog().findViewById(R.id.bookmark_name_edit);
            Bookmark2 locator = createLocator(defaultBookmarkTitle(requireActivity(), titleEdit.getText().toString(), currentPage));
            if (locator == null) {
                return;
            }
            storeLocator(locator);
            // Only PdfFile bookmarks are also inserted as database rows, keyed by user id and book
            // index. Every bookmark goes into the in-memory repository.
            if (readableFile instanceof PdfFile) {
                ContentResolver resolver = requireActivity().getContentResolver();
                BookmarkQueries.insertBookmark(KeyboardHelper.getUserId(), readableFile.getIndex(), locator, resolver);
            }
            BookmarkRepository.getInstance().addBookmark(readableFile, locator);
            KeyboardHelper.hideKeyboard(hostActivity);
            // Flips the menu title to "remove", which onOptionsItemSelected reads as the toggle
            // state, then reloads the list.
            bookmarkItem.setTitle(getString(R.string.remove_bookmark));
            positionStore.reload(requireActivity().getContentResolver());

        }
    };

    protected boolean searchExpanded = false;

    /**
     * Closing the input dialog toggles the chrome, undoing the toggle state in place when it
     * opened.
     */
    protected InputDialogFragment.OnDismissListener dialogDismissListener = new InputDialogFragment.OnDismissListener() {
        public void onDismiss() {
            toggleChrome();
        }
    };

    /**
     * Sets the flag read by hideChrome and onCreateOptionsMenu. Leaving search also restores the
     * reading state.
     */
    public void setSearchMode(boolean isActive) {
        searchExpanded = isActive;
        if (!isActive) {
            restoreReadingState();
        }
    }

    protected abstract void restoreReadingState();

    protected abstract boolean closeReader();

    protected abstract int currentPageIndex();

    protected abstract boolean hasBookmarks();

    @Override
    protected List<FragmentDelegate> prepareDelegates(Bundle savedInstance) {
        List<FragmentDelegate> list = super.prepareDelegates(savedInstance);
        list.add(fragmentDelegate);
        return list;
    }

    public abstract void onPageChanged(int page);

    protected abstract void saveReadingState();

    protected void setBrightness(int brightness, boolean enable) {
        ScreenUtils.Companion.setBrightness(brightness, enable, hostActivity);
    }

    /**
     * The navigator returns two flags: index 0 shows the next arrow and index 1 the previous
     * arrow. The local constants 4 and 0 match View.INVISIBLE and View.VISIBLE.
     */
    protected View.OnClickListener imageClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final int INVISIBLE = 4, VISIBLE = 0;
            if (v.getId() == previousImage.getId()) {
                boolean arrowsEanbled[] = readerController.gotoPreviousResult();
                nextImage.setVisibility(arrowsEanbled[0] ? VISIBLE : INVISIBLE);
                previousImage.setVisibility(arrowsEanbled[1] ? VISIBLE : INVISIBLE);
            } else if (v.getId() == nextImage.getId()) {
                boolean arrowsEanbled[] = readerController.gotoNextResult();
                nextImage.setVisibility(arrowsEanbled[0] ? VISIBLE : INVISIBLE);
                previousImage.setVisibility(arrowsEanbled[1] ? VISIBLE : INVISIBLE);
            }
        }
    };

    protected boolean syncWithServer;
    protected boolean localSavePosEnabled;

    protected int bookId;
    protected int lastPosition;

    protected String lastLocator;

    @Override
    public void inject() {
        ReaderComponent.ComponentProvider componentProvider = (ReaderComponent.ComponentProvider) requireActivity().getApplicationContext();
        componentProvider.getComponent(componentProvider).inject(this);

    }

    /**
     * Runs after onAttach and onCreate, so readableFile is set.
     */
    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        createWsFragment(this, "ReadingTaskFragment");
        hostActivity = (NavigationToolbarActivity) getActivity();
        supportActionBar = hostActivity.getSupportActionBar();

        Window window = hostActivity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Saved before anything can hide the chrome, so showChrome restores the original flags.
        savedUiVisibility = window.getDecorView().getSystemUiVisibility();

        // 10000 ms idle delay before onAttachedToFragment saves the reading state.
        idleTimer = new DelayedCallbackTimer(10000L);
        positionStore = new BookmarkListModel(readableFile, requireActivity().getContentResolver());
        // Annotations load only for books with a positive index; onPause syncs them under the same
        // condition.
        if (readableFile.getIndex() > 0) {
            AnnotationManager.getInstance().loadAnnotations(readableFile, requireActivity().getContentResolver());
        }
        // A settings panel found again in onCreate after recreation is dismissed here.
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        attached = true;
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        Bundle args = getArguments();
        readableFile = args.getParcelable("readableFile");
        // Both titles are null when the file lacks the value; updateTitles falls back to them.
        bookTitle = readableFile.hasUser() ? readableFile.getUser() : null;
        bookSubtitle = readableFile.hasPassword() ? readableFile.getPassword() : null;
        syncWithServer = args.getBoolean("syncWithServer", true);
        localSavePosEnabled = args.getBoolean("localSavePosEnabled", false);
        productId = readableFile.getAuthor();
        bookId = readableFile.getIndex();
        readingViewStyle = args.getInt("readingViewStyle");
        loadBookInfo();
        deviceSettings = new ReaderSettings();
        // Starts a new session count for productCode; onAttachedToFragment later stores pages in
        // it.
        sessionIndex = 0;
    }

    @Override
    public final boolean onBackPressed() {
        boolean res;
        if (chromeHidden) {
            toggleChrome();
            res = true;
        } else {
            res = closeReader();
        }
        return res;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Type 1 files are not retained across configuration changes; other types keep the
        // instance.
        if (readableFile.getType() != 1) {
            setRetainInstance(true);
        }
        setHasOptionsMenu(true);
        settingsBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.setting_ic);
        previousBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_bold_left);
        nextBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_bold_right);
        // The tag must match the one in showSettingsDialog, so a panel restored by the fragment
        // manager is reused instead of duplicated.
        Fragment dialog = getFragmentManager().findFragmentByTag("displaySetings");
        if (dialog != null) {
            settingsDialog = (ReaderPanel) dialog;
        } else {
            settingsDialog = ReaderPanel.newInstance(readableFile.getType(), readingViewStyle);
        }
        keepAwakeTimer = new DelayedCallbackTimer(900000L);
    }

    /**
     * Rebuilt whenever the menu is invalidated, so every MenuItem field is replaced each time.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.reader, menu);
        searchItem = menu.findItem(R.id.menu_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setMaxWidth(10000);
        searchView.setQueryHint(requireActivity().getString(R.string.search_hint));
        searchView.setOnQueryTextListener(this);
        bookmarkSubMenu = menu.addSubMenu("Submenu");
        bookmarkItem = bookmarkSubMenu.add(Menu.NONE, R.id.menu_bookmark, 1, R.string.add_bookmark);

        // PDF files and non-large screens move settings into the overflow submenu, titled
        // "magazine settings" for PDF. Large screens keep the inflated item.
        if ((readableFile instanceof PdfFile) || !readerStatus.configuration().isLargeScreen()) {
            menu.removeItem(R.id.menu_settings);
            settingsItem = bookmarkSubMenu.add(Menu.NONE, R.id.menu_settings, 1, (readableFile instanceof PdfFile) ? R.string.magazine_settings : R.string.display_settings);
        } else {
            settingsItem = menu.findItem(R.id.menu_settings);
            settingsItem.setTitle(R.string.display_settings);
        }
        kindleItem = bookmarkSubMenu.add(Menu.NONE, R.id.menu_kindle, 1, R.string.send_to_kindle);
        kindleItem.setVisible(kindleUrl != null);
        infoItem = bookmarkSubMenu.add(Menu.NONE, R.id.menu_info, 1, R.string.info);
        // tocItem holds the preferences entry, which opens ReaderPreferenceActivity.
        tocItem = bookmarkSubMenu.add(Menu.NONE, R.id.menu_preferences, 1, R.string.preferences);
        hideMenuItem = bookmarkSubMenu.add(Menu.NONE, R.id.menu_close_search, 1, R.string.close_search);
        // The submenu's own item becomes the always-visible share icon that opens the overflow.
        shareItem = bookmarkSubMenu.getItem();
        shareItem.setIcon(R.drawable.ic_share);
        shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        exitItem = bookmarkSubMenu.add(Menu.NONE, R.id.menu_exit, 1, R.string.exit);

        // When the menu is recreated during search, the search view is expanded again and refilled
        // with lastLocator.
        if (searchExpanded) {
            showHideMenu();
        } else {
            showReadingMenu();
        }
        MenuItemCompat.setOnActionExpandListener(searchItem, searchListener);
        if (searchExpanded) {
            searchItem.expandActionView();
            searchView.setQuery(lastLocator, false);
            KeyboardHelper.showKeyboard(searchView, hostActivity);
            searchView.clearFocus();
        }

        // Applies a title parked by onAttachedToFragment before the menu existed.
        if (pendingTitle != null) {
            bookmarkItem.setTitle(pendingTitle);
            pendingTitle = null;
        }
    }

    @Override
    public void onDestroy() {
        // hostActivity is cleared first, so timer callbacks still in flight see null and do
        // nothing. The timers are then cancelled and the navigator released, and the bitmaps are
        // recycled last.
        hostActivity = null;
        if (null != this.keepAwakeTimer) {
            this.keepAwakeTimer.cancel();
        }
        if (null != this.idleTimer) {
            this.idleTimer.cancel();
        }

        positionStore = null;
        if (null != readerController) {
            readerController.release();
        }
        readerController = null;
        idleTimer = null;
        keepAwakeTimer = null;
        recycleBitmaps();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        attached = false;
        super.onDetach();
    }

    /**
     * Every branch except the fallback returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = true;
        int itemId = item.getItemId();
        if (itemId == R.id.menu_settings) {
            showSettingsDialog();
        } else if (itemId == R.id.menu_preferences) {
            openReaderPreferences();
        } else if (itemId == android.R.id.home) {
            closeReader();
            hostActivity.finish();
        } else if (itemId == R.id.menu_bookmark) {
            // The add/remove state comes from the item's current title text. Matching the
            // add_bookmark string opens the naming dialog, and any other title removes the
            // bookmark.
            if (item.getTitle().toString().compareTo(getString(R.string.add_bookmark)) == 0) {
                String title = getString(R.string.bookmark_dialog_title);
                String note = "";
                bookmarkDialog = InputDialogFragment.newInstance(title, note, null, getString(R.string.bookmark_dialog_confirm));
                bookmarkDialog.setPositiveListener(bookmarkClickListener);
                bookmarkDialog.setNegativeListener(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        KeyboardHelper.hideKeyboard(hostActivity);
                    }
                });
                bookmarkDialog.show(getFragmentManager(), "BookmarkDialog");
            } else {
                syncBookmark();
            }
        } else if (itemId == R.id.menu_kindle) {
            // The Kindle URL is passed only for free books; otherwise the dialog gets null.
            KindleEmailFragment dialog = KindleEmailFragment.newInstance(String.valueOf(bookId), isFreeBook ? kindleUrl : null);
            dialog.show(getParentFragmentManager(), "eltaTixFragment");
        } else if (itemId == R.id.menu_close_search) {
            setSearchExpanded(true);
        } else {
            res = super.onOptionsItemSelected(item);
        }
        return res;
    }

    @Override
    public void onPause() {
        // Saves the reading state and syncs annotations before the fragment stops, so both survive
        // the process being killed.
        if (localSavePosEnabled) {
            saveReadingState();
        }

        if (readableFile.getIndex() > 0 && getActivity() != null) {
            AnnotationManager.getInstance().syncAnnotations(readableFile, getActivity().getContentResolver());
        }
        super.onPause();
    }

    @Override
    public void onPostExecute(int taskkMsgType, int status, Bundle bundle) {
        super.onPostExecute(taskkMsgType, status, bundle);
        if (taskkMsgType == 1006) {
            positionStore.reload(requireActivity().getContentResolver());
            EbookPosition pos = bundle.getParcelable("EbookPosition");
            if (pos.isProgressShown) {
                showBookmarkDialog();
                fragmentDelegate.showingDialog(false);
            }
        } else if (taskkMsgType == 1004) {
            if (status == 0 && getActivity() != null) {
                BookmarkQueries.updateSynced(-1, bookId, true, getActivity().getContentResolver());
            }
        }
    }

    /**
     * An empty title falls back to bookSubtitle and an empty subtitle to bookTitle. If both are
     * still empty, no_title is shown. If only one is present, it is shown alone. With both
     * present, the title and subtitle go to the action bar.
     */
    protected void updateTitles(String title, String subtitle) {
        if (StringUtils.isEmpty(title)) {
            title = bookSubtitle;
        }
        if (StringUtils.isEmpty(subtitle)) {
            subtitle = bookTitle;
        }

        if (StringUtils.isEmpty(title) && StringUtils.isEmpty(subtitle)) {
            this.setActionTitle(requireActivity().getString(R.string.no_title));
        } else if (StringUtils.isEmpty(title) || StringUtils.isEmpty(subtitle)) {
            String tit = title == null ? subtitle : title;
            setActionTitle(tit);
        } else {
            setActionTitle(title);
            setSubtitle(subtitle);
        }
    }

}
