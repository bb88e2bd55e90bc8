/*
 * Shows a document in the reader with a horizontal strip of page thumbnails, and opens its
 * contents list and its attachments. The thumbnails come from a cursor loader with id 66 that
 * queries the issue preview content URI. The adapter takes the cursor in onLoadFinished and drops
 * it in onLoaderReset. Each page move, from the strip or from the presenter, records requestedPage
 * and shows a spinner that onPageLoaded hides once that page arrives. onBookLoaded takes a
 * snapshot of the bookmarks, and closeReader compares against it to tell the export presenter
 * whether anything changed.
 */
package cz.pridador.reader.fragment.magazine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import bookmark.Bookmark2;
import app.configuration.ConfigurationProvider;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.media.common.view.TwoWayView;
import cz.pridador.reader.activity.magazine.MagazineAttachmentActivity;
import cz.pridador.reader.activity.reader.BookContentActivity;
import cz.pridador.reader.model.Contract;
import app.debug2.DebugSettingsStore;
import app.reader.ReaderComponent;
import document.BookFile;
import document.PdfFile;
import pagelist.PageListAdapter;
import app.pdfpreview.PreviewDatabase;
import app.pdfview.PdfExportPresenter;
import position.PageBookmark;
import reader.AttachmentInfo;
import reader.BookmarkListComparer;
import reader.BookmarkQueries;
import reader.ReadingTheme;
import app.reader2.BookReaderFragment;
import resources.ids.StringIds;
import resources.ids.ViewIds;
import toc.Chapter;
import util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class MagazinePreviewFragment extends BookReaderFragment {

    /**
     * Only set here, from the PdfFile settings in onCreateView, and cleared in onDestroy; it
     * decides whether the exit menu item is shown.
     */
    protected AttachmentInfo attachmentInfo;

    /**
     * Set through MagazineFragmentHelper.setEnvironment and passed to openAttachment, where it
     * chooses between a dialog and a separate activity.
     */
    protected ConfigurationProvider appEnvironment;

    private TwoWayView pageThumbnails;

    private View pageLoadingView;

    private PageListAdapter pageAdapter;
    private BookmarkListComparer bookmarkChecker;
    /**
     * Last page asked for, either by onPageChanged or by a tap in the thumbnail strip.
     */
    private int requestedPage;
    private boolean pendingLoad = false;
    private int pendingPosition = -1;
    /**
     * True only when the document is a PdfFile; it is forwarded to the contents screen.
     */
    private boolean isMagazine = false;

    /**
     * Creates the fragment with the given extras as its arguments bundle.
     */
    public static MagazinePreviewFragment newInstance(Bundle extras, DebugSettingsStore debugSettingsStore) {
        MagazinePreviewFragment fragment = new MagazinePreviewFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Queries bookmarks by the file's index and type through the content resolver; returns null
     * when no activity is attached.
     */
    private List<Bookmark2> loadBookmarks() {
        return getActivity() != null ? BookmarkQueries.getBookmarks(
                readableFile.getIndex(),
                readableFile.getType(),
                getActivity().getContentResolver()
        ) : null;
    }

    private void hideLoading() {
        pageLoadingView.setVisibility(View.GONE);
    }

    private void startLoader() {
        // Id 66 matches the id checked in onCreateLoader, onLoadFinished and onLoaderReset;
        // initLoader reuses an existing loader with that id instead of creating a new one.
        getLoaderManager().initLoader(66, null, this);
    }

    /**
     * Both paths add the openFromReadingActivity flag to the attachment's bundle. Large screens
     * show a dialog fragment with the callback attached; other screens start
     * MagazineAttachmentActivity for a result with request code 0, and there the callback is not
     * passed on.
     */
    @SuppressLint("LambdaLast")
    public static void openAttachment(
            AttachmentInfo attachmentInfo,
            MagazineAttachmentsFragment.OnIntentReadyListener callback,
            AppCompatActivity hostActivity,
            ConfigurationProvider configurationProvider) {


        Bundle extras = attachmentInfo.toBundle();
        extras.putBoolean("openFromReadingActivity", true);

        if (configurationProvider.configuration().isLargeScreen()) {
            MagazineAttachmentsFragment dialogFragment = new MagazineAttachmentsFragment();
            dialogFragment.setArguments(extras);
            dialogFragment.setShowsDialog(true);
            dialogFragment.setListener(callback);
            dialogFragment.show(hostActivity.getSupportFragmentManager(), "dialogFragment");
        } else {
            Intent intent = new Intent(hostActivity, MagazineAttachmentActivity.class);
            intent.putExtras(extras);
            hostActivity.startActivityForResult(intent, 0);
        }
    }

    /**
     * Starts the contents screen for a result with request code 0. The chapter list is cast to
     * Serializable, so a List implementation that is not serializable throws here; the bookmarks
     * are queried fresh for the file.
     */
    public static void openBookContent(Activity activity, List<Chapter> data, BookFile bookFile, boolean isMagazine) {
        Intent intent = new Intent(activity, BookContentActivity.class);
        intent.putExtra("chapters", (Serializable) data);
        intent.putExtra("readableFile", bookFile);
        intent.putExtra("title", bookFile.getTitle());
        intent.putExtra("isMagazine", isMagazine);
        intent.putExtra("bookmarks", BookmarkQueries.getBookmarks(bookFile.getIndex(), bookFile.getType(), activity.getContentResolver()));
        activity.startActivityForResult(intent, 0);
    }

    private void showPageLoading() {
        pageLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        CursorLoader cursorLoader = null;
        switch (loaderId) {
            case 66:
                String[] columns = new String[]{
                        "_id",
                        "parent",
                        "page",
                        "filePath"
                };

                // A PdfFile uses its page count as the URI segment, and any other file uses its
                // index; for example, a 24-page PDF queries the preview URI ending in 24.
                int index = readableFile instanceof PdfFile ? ((PdfFile) readableFile).getPageCount() : readableFile.getIndex();

                Uri uri = Uri.withAppendedPath(Contract.IssuePreview.CONTENT_URI, String.valueOf(index));

                // Rows come back ordered by the page column.
                cursorLoader = new CursorLoader(getActivity(), uri, columns, null, null, "page");
                break;
        }
        // Returns null for any loader id other than 66.
        return cursorLoader;
    }

    @Override
    protected void showToastError(int errorId) {
        // Appends the error id in parentheses after the generic error text; for example, error id
        // 3 gives the message followed by " (3)".
        Toast.makeText(MediaBaseApplication.getContext(), getString(StringIds.error_message) + " (" + errorId + ")", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

        if (loader.getId() == 66) {
            // Takes the old cursor out of the adapter so it no longer reads a cursor the loader is
            // releasing.
            pageAdapter.swapCursor(null);

        }
    }

    @Override
    protected void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showReadingMenu() {
        super.showReadingMenu();
        infoItem.setVisible(true);
        // The exit item appears only when the file has attachment settings that are enabled.
        exitItem.setVisible(attachmentInfo != null && attachmentInfo.isEnabled);
    }

    @Override
    protected boolean closeReader() {
        // releaseThumbnailRenderer runs first, even when nothing is saved below.
        readerPresenter.releaseThumbnailRenderer();
        // bookmarkChecker is set only after a successful open, so a book that never opened skips
        // the export and the method still returns true.
        if (bookmarkChecker != null) {
            // Compares current bookmarks against the snapshot taken in onBookLoaded.
            final boolean dirty = bookmarkChecker.isDifferent(loadBookmarks());
            // The cast holds because createPresenter in this class builds a PdfExportPresenter.
            PdfExportPresenter presenter = (PdfExportPresenter) this.readerPresenter;
            presenter.onPdfSaveRequested(dirty, new PdfExportPresenter.PdfExportCallback() {
                public void onSaveStarted() {
                    // The host activity may already be gone by the time the save callbacks run.
                    if (hostActivity != null) {
                        fragmentDelegate.showingDialog(true);
                    }

                }

                public void onSaveFinished(boolean success) {
                    if (hostActivity != null) {
                        fragmentDelegate.showingDialog(false);
                        // The host is finished once the save ends, whatever the success flag says.
                        hostActivity.finish();
                    }

                }
            });
        }
        // Returns true whether or not an export was requested.
        return true;
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        // The adapter is null until onCreateView, so a refresh before that only updates the base
        // view.
        if (pageAdapter != null) {
            pageAdapter.setSelectedPage(currentPage);
            pageAdapter.notifyDataSetChanged();
            pageThumbnails.setSelection(currentPage);
        }
    }

    @Override
    public void onPageChanged(int page) {
        super.onPageChanged(page);
        // Stores the requested position. onPageLoaded hides the spinner only when this same value
        // comes back.
        requestedPage = page;
        showPageLoading();
        readerPresenter.scrollUp();
    }

    @Override
    protected void showHideMenu() {
        super.showHideMenu();
        // Hides both extra items, the reverse of what showReadingMenu does.
        exitItem.setVisible(false);
        infoItem.setVisible(false);
    }

    @Override
    protected void initViews(View viewInstance) {
        super.initViews(viewInstance);
        pageThumbnails = viewInstance.findViewById(ViewIds.page_thumbnails);
        pageLoadingView = viewInstance.findViewById(ViewIds.loading_view);
    }

    @Override
    public void inject() {
        // The application context must implement ReaderComponent.ComponentProvider, or this cast
        // throws ClassCastException.
        ReaderComponent.ComponentProvider componentProvider =
                (ReaderComponent.ComponentProvider) requireActivity().getApplicationContext();
        componentProvider.getComponent(componentProvider).inject(this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == 66) {
            pageAdapter.swapCursor(data);
            // Reapplies the current-page highlight, because the new cursor replaces the adapter's
            // data.
            pageAdapter.setSelectedPage(currentPage);
        }
    }

    @Override
    protected void hideOverlay() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onBookLoaded(boolean opened) {
        super.onBookLoaded(opened);
        if (opened) {
            // Snapshot that closeReader later compares against to decide whether to export.
            bookmarkChecker = new BookmarkListComparer(loadBookmarks());

            showPageLoading();
            PreviewDatabase database = PreviewDatabase.getInstance(requireActivity().getContentResolver());
            // Thumbnails render through the preview database, starting at the current page.
            readerPresenter.startThumbnailRenderer(database, readableFile, currentPage, requireActivity());
            // The same background colour is applied again after every page load in onPageLoaded.
            readerPresenter.setBackgroundColor(0xFFFFFF);
        }
    }

    @Override
    protected void createPresenter() {
        readerPresenter = new PdfExportPresenter(this.requireContext(), this, readableFile);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A night theme is switched to day and the activity is recreated; the loader is still
        // started for this instance.
        if (deviceSettings.getTheme() == ReadingTheme.NIGHT) {
            deviceSettings.setTheme(ReadingTheme.DAY);
            recreateActivity();
        }
        pendingRefresh = false;
        // Starts after the activity exists, because onCreateLoader passes getActivity() to the
        // CursorLoader.
        startLoader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Only PdfFile documents count as magazines and carry attachment settings.
        if (readableFile instanceof PdfFile) {
            isMagazine = true;
            attachmentInfo = ((PdfFile) readableFile).getSettings();
        }
        // The adapter starts with no cursor; onLoadFinished supplies one later.
        pageAdapter = new PageListAdapter(getActivity(), null, 0);
        // The listener fields are initialised when the fragment is constructed, so they are
        // non-null here.
        pageAdapter.setPageSelectListener(pageSelectListener);
        pageAdapter.setBookmarkSelectListener(bookmarkSelectListener);
        pageThumbnails.setItemMargin(2);
        pageThumbnails.setOrientation(TwoWayView.Orientation.HORIZONTAL);
        pageThumbnails.setAdapter(pageAdapter);

        return view;
    }

    @Override
    public void onDestroy() {
        // Releases the presenter before the base onDestroy runs, passing false through to the base
        // releasePresenter.
        releasePresenter(false);
        super.onDestroy();

        bookmarkChecker = null;
        attachmentInfo = null;
    }

    /**
     * A tap on the page already shown does nothing. Any other page sets requestedPage and
     * currentPage together, asks the presenter to jump there and shows the spinner until
     * onPageLoaded reports that page.
     */
    private PageListAdapter.PageSelectListener pageSelectListener = new PageListAdapter.PageSelectListener() {
        @Override
        public void onPageSelected(int position) {
            if (position != currentPage) {
                requestedPage = position;
                currentPage = position;
                readerPresenter.goToPage(position);
                showPageLoading();
            }
        }
    };

    /**
     * Finishes the host before starting the attachment's intent; a null intent just closes the
     * reader.
     */
    private MagazineAttachmentsFragment.OnIntentReadyListener attachmentCallback = new MagazineAttachmentsFragment.OnIntentReadyListener() {
        @Override
        public void onIntentReady(Intent intent) {
            // Calls the base closeReader directly, skipping this class's PDF export.
            MagazinePreviewFragment.super.closeReader();
            MagazinePreviewFragment.this.hostActivity.finish();
            if (intent != null) {
                MagazinePreviewFragment.this.startActivity(intent);
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == ViewIds.menu_contents) {
            openContents();
            return true;

        }
        if (id == ViewIds.menu_attachments) {
            // The host activity is cast to AppCompatActivity, so the fragment must be hosted by
            // one.
            openAttachment(attachmentInfo, attachmentCallback, (AppCompatActivity) getActivity(), appEnvironment);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void sendBookmark(Bookmark2 data) {
        ContentResolver resolver = requireActivity().getContentResolver();
        // Looks up the id of any existing bookmark for the current page first, then passes that id
        // to insertBookmark along with the new data.
        BookmarkQueries.insertBookmark(BookmarkQueries.findBookmarkId(bookId, new PageBookmark(currentPage), resolver), bookId, data, resolver);
    }

    private PageListAdapter.BookmarkSelectListener bookmarkSelectListener = new PageListAdapter.BookmarkSelectListener() {
        @Override
        public void onBookmarkSelected(int position, int offset, String note) {
            // Queues a thumbnail save for the selected position together with its note.
            readerPresenter.enqueueThumbnailSave(position, note);
        }
    };

    @Override
    protected void loadDocument(boolean keep) {
        // Forwards keep unchanged to the presenter's open task, along with the file path.
        readerPresenter.startOpenTask(this, getFragmentManager(), readableFile.getPath(), keep);
    }

    @Override
    public void onPageLoaded(int page) {
        super.onPageLoaded(page);
        // A page that arrives from an earlier request leaves the spinner showing. For example,
        // after asking for page 5 and then page 7, the arrival of page 5 does not hide it.
        if (page == requestedPage) {
            hideLoading();
        }
        readerPresenter.setBackgroundColor(0xFFFFFF);
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        // Result code 8 closes this reader, finishes the host and starts the returned intent; any
        // other code goes to the base handler.
        if (resultCode == 8) {
            closeReader();
            hostActivity.finish();
            startActivity(data);
        } else {
            super.onActivityResultHook(requestCode, resultCode, data);
        }

    }

    @Override
    protected void updateTitle() {
        String title, docTitle = readableFile.getTitle();
        if (readableFile instanceof PdfFile) {
            docTitle = ((PdfFile) readableFile).getDocTitle();
        }
        // When the document title is null or empty, the value of getTitle() is used as the
        // title.
        if (StringUtils.isNullOrEmpty(docTitle)) {
            title = readableFile.getTitle();
        } else {
            title = docTitle;
        }
        // The first argument is always the file's own title; only the second one can be the PDF
        // document title. For example, a docTitle of "Issue 3" is shown in that second place.
        updateTitles(readableFile.getTitle(), title);
    }

    @Override
    public void updateControls() {

        // Controls stay visible only while search is expanded.
        if (!searchExpanded) {
            showContentOnly();
        } else {
            showControls();
        }
    }

    @Override
    protected void openContents() {
        // The chapters come from the presenter's current items.
        openBookContent(hostActivity, readerPresenter.getItems(), readableFile, isMagazine);
    }

}
