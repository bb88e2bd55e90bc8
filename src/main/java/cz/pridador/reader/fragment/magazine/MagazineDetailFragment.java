/*
 * Shows the issues of one magazine in a grid fed from a content-provider cursor, and runs the
 * server tasks that list, activate, archive, download and open those issues. A CursorLoader with
 * id 63 reads the cached issues. onLoadFinished then decides whether requestIssueList must fetch a
 * fresh page; each task's result comes back through onPostExecute, chosen by its msgType. Taps go
 * through handleIssueClick, which opens a finished download, asks for activation, or requests
 * download data that startDownload turns into a queued download or a pending download row. The
 * loader callbacks and task callbacks share dataCount, firstLoad, page and the offline switch, and
 * resetting these decides when the server is asked again.
 */
package cz.pridador.reader.fragment.magazine;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;

import com.pspdfkit.configuration.activity.PSPDFActivityConfiguration;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.ui.PSPDFActivity;

import cz.pridador.base.api.analytics.api.model.AnalyticsEvent;
import cz.pridador.base.api.log.event.api.util.EventLogParams;
import cz.pridador.base.delegate.fragment.FragmentDelegate;
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.base.utils.resource.AndroidStringResource;
import cz.pridador.base.utils.resource.StringResource;
import cz.pridador.base.widget.state.PlaceHolderView;
import cz.pridador.media.common.model.request.ActivateElectronicContent;
import cz.pridador.media.common.util.FileNameSanitizer;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.media.common.util.SettingsProvider;
import cz.pridador.media.common.view.DownloadRowHolder;
import in.srain.cube.views.GridViewWithHeaderAndFooter;
import cz.pridador.reader.activity.magazine.MagazineAttachmentActivity;
import cz.pridador.reader.activity.pdf.pspdfkit.PSPDFKitActivity;
import cz.pridador.reader.fragment.PagedListFragment;
import cz.pridador.reader.model.Contract;
import cz.pridador.reader.model.ReaderContractDownload;
import cz.pridador.reader.model.request.ArchiveMagazineIssue;
import cz.pridador.reader.model.request.MagazineData;
import cz.pridador.reader.model.request.MagazineIssues;
import cz.pridador.reader.reader.model.ReadableFileException;

import app.activation.ProductActivationFragment;
import media.download.list.DownloadListAdapter;
import app.analytics2.AnalyticsTracker;
import cache.CachedDataChecker;
import callbacks.IntentProvider;
import callbacks.UserContentDeleter;
import app.configuration.ConfigurationProvider;
import androidx.cursoradapter.widget.CursorAdapter;
import util.device.DeviceIds;
import app.reader.ReaderComponent;
import document.BookFile;
import document.DecryptFileTask;
import document.FileLocation;
import document.PdfFile;
import app.download2.BaseDownloader;
import app.download2.ContentType;
import app.download2.DownloadStatus2;
import app.reader.download.BookDownloader;
import files.FileExtensionUtils;
import files.FileProvidersUtils;
import downloads.DownloadRouter;
import downloads.LoadMoreListener;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import app.logging.api.EventLogger;
import app.media.download.MediaDownloadController;
import router.CatalogHomepageNavigationRouter;
import app.ui.ConnectivityUtils;
import app.pdfpreview.PreviewDatabase;
import reader.AttachmentInfo;
import reader.ReaderIntents;
import app.ws.electronic.ActivationRequestFactory;
import resources.ids.ColorIds;
import resources.ids.DrawableIds;
import resources.ids.LayoutIds;
import resources.ids.StringIds;
import resources.ids.ViewIds;
import screen.name.ScreenNamed;
import com.russhwolf.settings.Settings;
import util.StringUtils;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MagazineDetailFragment extends PagedListFragment implements LoaderManager.LoaderCallbacks<Cursor>, DownloadRouter, DownloadListAdapter.DownloadCallbacks, DownloadRowHolder.DownloadController, LoadMoreListener, ScreenNamed {
    /**
     * Created in onCreateView as a DownloadListAdapter. The loader callbacks swap the issue cursor
     * into it, or null on reset.
     */
    private CursorAdapter adapter;
    /**
     * Read from the "intId" argument. It selects the issue URIs, the MagazineIssues request and
     * the stored parentId, so it must be set before any loader or task runs.
     */
    private long magazineId;
    private boolean onlyActive;
    private String magazineName;
    /**
     * Static, so all instances share it. While it is set, every onResume clears the PSPDFKit cache
     * directory.
     */
    private static boolean shouldInitPdfKit = true;
    protected Settings.Factory settingsFactory;
    protected CatalogHomepageNavigationRouter navigationRouter;
    protected UserContentDeleter userContentDeleter;
    protected IntentProvider intentProvider;
    protected ServerRepository serverRepository;
    protected FileProvidersUtils fileProvidersUtils;
    protected EventLogger eventLogger;
    protected SettingsProvider settingsProvider;
    protected AnalyticsTracker analyticsTracker;
    protected ConfigurationProvider configurationProvider;

    /**
     * -1 means no regular load has been counted yet, and onLoadFinished then allows a forced
     * server refresh for an empty or one-item cursor. It is set to 0 when that refresh starts and
     * to the server's "dataCnt" on success. It is kept across recreation under "dataCnt".
     */
    private int dataCount = -1;
    /**
     * Ensures the CachedDataChecker runs only for the first cursor delivered. onCreateView clears
     * it when state is restored, so a recreated fragment skips the check.
     */
    private boolean firstLoad = true;


    /**
     * Grid header holding the list title (all or downloaded issues) and a shop button. It is
     * hidden whenever the cursor is empty.
     */
    private View headerView;

    /**
     * Shared by the placeholder button and the header shop button. Both lead to the catalog
     * homepage.
     */
    private View.OnClickListener placeHolderClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            navigationRouter.homepage().execute(requireActivity());
        }
    };

    /**
     * Given to ProductActivationFragment in handleIssueClick. A successful activation reloads the
     * issue list, so the issue's new state shows.
     */
    private ProductActivationFragment.ActivationListener activationListener = new ProductActivationFragment.ActivationListener() {

        @Override
        public void onActivationResult(boolean success) {
            if (success) {
                refreshIssues();
            }
        }
    };

    /**
     * Packs the issue's docId into an ActivateElectronicContent request with msgType 1016, for the
     * activation dialog to send. Only "docId" is read from the issue bundle.
     */
    private Bundle createActivationArguments(Bundle bundle) {
        Bundle returnables = new Bundle();
        returnables.putParcelable("ActivateElectronicContent", new ActivateElectronicContent(bundle.getInt("docId")));
        returnables.putInt("msgType", 1016);
        return returnables;
    }

    /**
     * Decrypts the downloaded file at the bundle's "path" in a background task. The original issue
     * bundle travels along under "issueOpenIntent", so onPostExecute case 1020 can build the
     * reader intent from it afterwards.
     */
    private void startIssueOpenTask(Bundle issueBundle, String decryptionKey) {
        Bundle returnables = new Bundle();
        returnables.putInt("msgType", 1020);
        returnables.putBundle("issueOpenIntent", issueBundle);
        startTask(returnables, this, new DecryptFileTask(issueBundle.getString("path"), decryptionKey));
    }

    /**
     * Resetting dataCount to -1 and page to 1 makes the next onLoadFinished act like a first
     * regular load, so an empty result triggers a server fetch. Every issue row of this magazine
     * is then marked hidden = 1 through the provider, before the caller restarts the loader.
     */
    private void resetIssueHidden() {
        dataCount = -1;
        this.page = 1;
        ContentValues values = new ContentValues();
        values.put("hidden", 1);
        Uri itemUri = Uri.withAppendedPath(Contract.Issues.CONTENT_URI, String.valueOf(magazineId));
        requireActivity().getContentResolver().update(itemUri, values, null, null);
    }

    /**
     * Looks up the stored key for one issue and returns it decrypted. The cursor is closed on both
     * the found and not-found paths. A missing row, or a security failure while decrypting,
     * surfaces as ReadableFileException with the cannot_get_key message.
     */
    private String getDecryptionKey(Bundle fileInfo) throws ReadableFileException {
        String issueIntId = String.valueOf(fileInfo.getInt("intId"));
        String contentIdentifier = issueIntId;
        // Key rows are addressed as Key/<magazine content-type id>/<issue intId>. onMenuAction
        // deletes the same path when an issue's download is removed.
        Uri uri = Uri.withAppendedPath(Contract.Key.CONTENT_URI, ContentType.MAGAZINE.getId() + "/" + contentIdentifier);
        Cursor cursor = requireActivity().getContentResolver().query(uri, new String[]{"key"}, null, null, null);
        // Only the first row is used, even if the query returns several.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String keyString = cursor.getString(cursor.getColumnIndex("key"));
            cursor.close();
            try {
                // The stored key is encrypted with the installation id
                return DeviceIds.decryptBlowfish(DeviceIds.getInstallationId(settingsFactory), DeviceIds.fromHex(keyString));
            } catch (Exception e) {
                // decryptBlowfish rethrows its checked failures unwrapped
                if (e instanceof GeneralSecurityException) {
                    throw new ReadableFileException("Cannot get key", StringIds.cannot_get_key);
                }
                throw e;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        throw new ReadableFileException("Cannot get key", StringIds.cannot_get_key);
    }

    /**
     * Collects the intId of every download row whose parent_id equals the given id. Returns an
     * empty list when the query yields null or no rows, and always closes the cursor.
     */
    private List<Integer> getDownloadedIntIds(int id) {
        Cursor cursor = requireActivity().getContentResolver().query(ReaderContractDownload.Downloads.CONTENT_URI, new String[]{"intId"}, "parent_id = ?", new String[]{String.valueOf(id)}, null);
        List<Integer> integers = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                integers.add(cursor.getInt(cursor.getColumnIndex("intId")));
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return integers;
    }

    /**
     * Builds the reader intent for a downloaded issue. The magazine's name and code are read
     * first, and a missing magazine row aborts with ReadableFileException before the file fields
     * are touched. The bundle's "path" is parsed as a URI, and only its path part reaches the
     * PdfFile.
     */
    private Intent buildOpenIntent(Bundle fileInfo, String decryptionKey) throws ReadableFileException {
        Cursor magazineCursor = queryMagazineNameAndCode(fileInfo);
        magazineCursor.moveToFirst();
        String magazineName = magazineCursor.getString(magazineCursor.getColumnIndex("name"));
        String productCode = magazineCursor.getString(magazineCursor.getColumnIndex("code"));
        // The cursor from queryMagazineNameAndCode belongs to this method, which closes it once
        // both columns are read.
        magazineCursor.close();
        Uri fileUri = Uri.parse(fileInfo.getString("path"));
        String extension = fileInfo.getString("mimeType");
        int intId = fileInfo.getInt("intId");
        String fileName = fileInfo.getString("name");
        int docId = fileInfo.getInt("docId");
        String issueCode = fileInfo.getString("code");
        boolean hasAttachments = fileInfo.getBoolean("hasAttachments");
        int freeAttachmentsCount = fileInfo.getInt("freeAttachmentsCount");
        AttachmentInfo attachmentInfo = new AttachmentInfo(hasAttachments, freeAttachmentsCount, docId, magazineName);
        PdfFile.Builder pdfFileBuilder = ((PdfFile.Builder) new PdfFile.Builder(fileUri.getPath(), eventLogger).setIntId(intId).setName(fileName).setDocId(docId).setCode(issueCode).setParentCode(productCode)).setTitle(fileName).setAttachmentInfo(attachmentInfo);
        // A missing "drmType" reads as -1. Only 52 attaches a FileLocation carrying the key. For
        // any other value, decryptionKey is not used here.
        int productType = fileInfo.getInt("drmType", -1);
        if (productType == 52) {
            pdfFileBuilder.setFileLocation(new FileLocation(1, decryptionKey));
        }
        // The current time is passed along with the built file, a fixed mode value of 2 and the
        // bundle's "mimeType".
        return ReaderIntents.createOpenBookIntent(pdfFileBuilder.build(), 2, extension, System.currentTimeMillis(), fileProvidersUtils);
    }

    /**
     * Asks the server for download data for one issue. The caller's bundle is changed in place:
     * MagazineData and msgType 1011 are added, so the same bundle, with "url" from the response,
     * reaches startDownload through onPostExecute.
     */
    private void startIssueDownloadTask(Bundle bundle) {
        MagazineData magazineData = new MagazineData(bundle.getInt("docId"), null, DeviceIds.getInstallationId(settingsFactory), DeviceIds.getAndroidId(requireActivity()));
        bundle.putParcelable("MagazineData", magazineData);
        bundle.putInt("msgType", 1011);
        this.startTask(bundle, this, this.facade);
    }

    /**
     * Returns an open cursor with "name" and "code" for the issue's "parent" magazine, and the
     * caller must close it. A null or empty result is closed here and turned into
     * ReadableFileException, with the user message suffixed " (1)".
     */
    private Cursor queryMagazineNameAndCode(Bundle fileInfo) throws ReadableFileException {
        int magazineId = fileInfo.getInt("parent");
        Uri magazineUri = Uri.withAppendedPath(Contract.Magazine.CONTENT_URI, String.valueOf(magazineId));
        String[] projection = new String[]{"name", "code"};
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;
        Cursor cursor = requireActivity().getContentResolver().query(magazineUri, projection, selection, selectionArgs, sortOrder);
        if (cursor != null && cursor.getCount() != 0) {
            return cursor;
        }
        if (cursor != null) {
            cursor.close();
        }
        throw new ReadableFileException("Cannot get cursor for name and code of magazine", getString(StringIds.cannot_open_issue) + " (1)");
    }

    /**
     * On the first call only, this returns CachedDataChecker's verdict on whether the cached rows
     * for this loader are up to date. Every later call returns true, so staleness is judged once
     * per fragment instance.
     */
    private boolean ensureLoaded(int id, Cursor data) {
        if (firstLoad) {
            firstLoad = false;
            CachedDataChecker loader = new CachedDataChecker(id, data);
            return loader.isUpToDate(getActivity());
        }
        return true;
    }

    /**
     * Persisted user choice from the "show archive" menu item. When it is true, archived issues
     * are never filtered out, whatever onlyActive says.
     */
    private boolean isIssueWithArchive() {
        return settingsProvider.getSettings().getBoolean("magazineIssueWithArchive", false);
    }

    /**
     * Builds the issue cursor for loader id 63 and returns null for any other id. The projection
     * mixes issue columns with download columns (path, progress, download_status), which the
     * adapter and handleIssueClick rely on.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle data) {
        String[] projection = new String[]{"issue._id", "issue.intId", "name", "issue.url", "img", "docId", "extId", "issue.parent", "hasAttachments", "freeAttachmentsCount", "issue.canView", "issue.canActivate", "issue.insTime", "issue.code", "issue.isArchive", "activationState", "drmType", "path", "progress", "download_status", "mimeType"};
        String selection = null;
        String[] selectionArguments = null;
        // Archived rows are filtered out only when all three hold: the archive setting is off, the
        // screen was opened with onlyActive, and the list is not in offline mode. requestIssueList
        // uses the same first two conditions for its server filter.
        if (!this.isIssueWithArchive() && onlyActive && !offlineSwitch.isChecked()) {
            selection = "isArchive=?";
            selectionArguments = new String[]{"0"};
        }
        CursorLoader loader = null;
        if (id == 63) {
            Uri uri;
            // Offline mode lists only downloaded issues of this magazine. Otherwise all cached
            // issues are listed.
            if (offlineSwitch.isChecked()) {
                uri = Contract.Issues.getDownloadedIssuesUri(String.valueOf(this.magazineId));
            } else {
                uri = Contract.Issues.getIssuesForMagazineUri(String.valueOf(this.magazineId));
            }
            // Newest published issues come first.
            loader = new CursorLoader(requireActivity(), uri, projection, selection, selectionArguments, "publishedUnix DESC");
        }
        return loader;
    }

    @Override
    public void onDetailClick() {
        analyticsTracker.sendEvent(AnalyticsEvent.LibraryItemOptionsClick.INSTANCE);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Despite its name, this holds the CachedDataChecker verdict. It is false only on the
        // first delivery, and only when the cache is stale.
        boolean isFirstLoad = ensureLoaded(loader.getId(), data);
        if (loader.getId() == 63) {
            int count = data.getCount();
            // Example: the first cursor has 1 row and dataCount is -1, so the first branch runs,
            // sets dataCount to 0 and refreshes. A later empty cursor with dataCount 0 and an
            // up-to-date verdict takes the second branch, so the placeholder shows instead of
            // refreshing in a loop.
            boolean isTwoOrLess = count == 1 || count == 0;
            boolean isFirstLoadRegular = this.dataCount == -1;
            // Fetch from the server when the cached data is stale or nearly empty on the first load
            if ((isTwoOrLess && isFirstLoadRegular) || !isFirstLoad) {
                this.adapter.swapCursor(data);
                // The footer aligns to the bottom only when something is shown. Page and dataCount
                // are reset so the refresh starts again from page 1.
                this.setAlignBottom(this.footerView, count != 0);
                this.page = 1;
                this.dataCount = 0;
                this.setFreeSpaceViewVisible(false);
                this.refreshIssues();
            } else {
                // Cached data is accepted as it is. The load is marked as no longer running and
                // the progress view is hidden, and the empty placeholder is shown only for zero
                // rows.
                this.setAlignBottom(this.footerView, true);
                this.adapter.swapCursor(data);
                this.isRunning = false;
                this.progressView.setVisibility(View.GONE);
                this.setFreeSpaceViewVisible(count == 0);
            }
            headerView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        this.adapter.swapCursor(null);
    }

    /**
     * Cancels any running download for this file and notifies the issue URI for fileId, so
     * observers of that row re-query and pick up the new state.
     */
    @Override
    public void onActivate(String url, String fileId) {
        MediaDownloadController mediaHandler = new MediaDownloadController(this.requireActivity(), intentProvider);
        mediaHandler.cancelDownload(url, fileId);
        Uri issuesUri = Uri.withAppendedPath(Contract.Issues.CONTENT_URI, fileId);
        this.requireActivity().getContentResolver().notifyChange(issuesUri, null);
    }

    /**
     * Copies only the four fields the attachment screen needs. On large screens it shows
     * MagazineAttachmentsFragment as a dialog; otherwise it starts MagazineAttachmentActivity with
     * the same extras.
     */
    @Override
    public void onDownload(Bundle bundle) {
        Bundle pBundle = new Bundle();
        pBundle.putInt("intId", bundle.getInt("intId"));
        pBundle.putInt("freeAttachmentsCount", bundle.getInt("freeAttachmentsCount"));
        pBundle.putInt("docId", bundle.getInt("docId"));
        pBundle.putString("name", bundle.getString("name"));
        if (configurationProvider.configuration().isLargeScreen()) {
            MagazineAttachmentsFragment fragment = new MagazineAttachmentsFragment();
            fragment.setArguments(pBundle);
            fragment.setShowsDialog(true);
            fragment.show(this.requireFragmentManager(), "dialogFragment");
        } else {
            this.requireActivity().startActivity(new Intent(this.getActivity(), MagazineAttachmentActivity.class).putExtras(pBundle));
        }
    }

    /**
     * Leaving the error state reloads the cursor and re-syncs the header title and placeholder
     * with the current offline switch, which may have changed while the error was shown.
     */
    @Override
    protected void hideErrorView() {
        super.hideErrorView();
        this.getLoaderManager().restartLoader(63, null, this);
        TextView headerTitle = (TextView) headerView.findViewById(ViewIds.header_title_container).findViewById(ViewIds.header_text);
        headerTitle.setText(offlineSwitch.isChecked() ? StringIds.downloaded_issues : StringIds.all_issues);
        updatePlaceHolder();
    }

    private void restartLoader() {
        this.getLoaderManager().restartLoader(63, null, this);
    }

    /**
     * Sends an archive-state change for one issue: msgType 1025 when isArchive is true, otherwise
     * 1023. onPostExecute handles both codes the same way.
     */
    @Override
    public void onDownloadStateChanged(int intId, boolean isArchive) {
        Bundle pBundle = new Bundle();
        pBundle.putInt("intId", intId);
        pBundle.putLong("parent", this.magazineId);
        pBundle.putBoolean("onlyActive", this.onlyActive);
        pBundle.putParcelable("ArchiveMagazineIssue", new ArchiveMagazineIssue(intId, this.magazineId));
        pBundle.putInt("msgType", isArchive ? 1025 : 1023);
        this.startTask(pBundle, this, this.facade);
    }

    /**
     * Shows the no-space toast at most once until the flag is cleared again, which startDownload
     * does at the start of each download.
     */
    @Override
    public void onNoFreeSpace() {
        if (!this.getNoFreeSpaceShown()) {
            Toast.makeText(MediaBaseApplication.getContext(), StringIds.no_free_space, Toast.LENGTH_SHORT).show();
            this.setNoFreeSpaceShown(true);
        }
    }

    /**
     * emptyView is null until onCreateView binds it, so early calls do nothing.
     */
    private void setFreeSpaceViewVisible(boolean visible) {
        View emptyView = this.emptyView;
        if (emptyView != null) {
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The placeholder hides its shop button in offline mode. The title is set twice in the chain,
     * and the later, switch-dependent call is the one that remains. emptyView must already be
     * bound and must be a PlaceHolderView, or the cast fails.
     */
    private void updatePlaceHolder() {
        ((PlaceHolderView) emptyView).setButtonOnClickListener(placeHolderClickListener).setTitle(StringIds.placeholder_title).setButtonVisibility(offlineSwitch.isChecked() ? View.GONE : View.VISIBLE).setImageResource(DrawableIds.ic_magazine_placeholder).setTitle(offlineSwitch.isChecked() ? StringIds.no_downloaded_issues : StringIds.no_issues).setDescription(offlineSwitch.isChecked() ? StringIds.no_downloaded_issues_description : StringIds.no_issues_description);
    }

    /**
     * A new controller is built for each call, and the download id is passed through unchanged.
     */
    @Override
    public void onDelete(String downloadId) {
        MediaDownloadController controller = new MediaDownloadController(this.requireActivity(), intentProvider);
        controller.deleteDownload(downloadId);
    }

    /**
     * The application context must implement ReaderComponent.ComponentProvider, or the cast throws
     * ClassCastException. The injected fields stay null until this runs.
     */
    @Override
    public void inject() {
        ReaderComponent.ComponentProvider provider = (ReaderComponent.ComponentProvider) requireActivity().getApplicationContext();
        provider.getComponent(provider).inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        // The task fragment is created before the loader starts, so task results have somewhere to
        // arrive once loading triggers a refresh.
        createWsFragment(this, "issueTaskFragment");
        this.getLoaderManager().initLoader(63, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_magazine_detail, container, false);
        swipeRefreshLayout = view.findViewById(ViewIds.swipe_refresh);
        this.swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        // Without arguments, magazineId stays 0, magazineName stays null and onlyActive stays
        // false.
        Bundle args = this.getArguments();
        if (args != null) {
            this.magazineId = args.getLong("intId");
            this.magazineName = args.getString("name");
            this.onlyActive = args.getBoolean("onlyActive");
        }
        view.findViewById(ViewIds.content_background).setBackgroundColor(ContextCompat.getColor(this.requireActivity(), ColorIds.background));
        this.bindViews(view);
        GridViewWithHeaderAndFooter gridView = view.findViewById(ViewIds.issue_grid);

        // The header is inflated against the grid but not attached (false), and is added as a grid
        // header further down.
        headerView = inflater.inflate(LayoutIds.magazine_detail_header, gridView, false);
        ((TextView) headerView.findViewById(ViewIds.header_button).findViewById(ViewIds.header_text)).setText(StringIds.go_to_shop);
        headerView.findViewById(ViewIds.header_button).setOnClickListener(placeHolderClickListener);
        this.createOfflineSwitch(inflater, container, savedInstanceState);
        ((TextView) headerView.findViewById(ViewIds.header_title_container).findViewById(ViewIds.header_text)).setText(offlineSwitch.isChecked() ? StringIds.downloaded_issues : StringIds.all_issues);
        gridView.addHeaderView(headerView);
        // The fragment serves as all three callback targets of the adapter, and magazineName is
        // passed for the row display.
        gridView.setAdapter(adapter = new DownloadListAdapter(this.getActivity(), null, 0, this, this, this, magazineName));
        this.emptyView = view.findViewById(ViewIds.placeholder);
        updatePlaceHolder();
        // Built from magazineId, so the arguments must be read first.
        parentId = "issueLibrary-" + magazineId;
        // After recreation the saved count is restored, and firstLoad is cleared so the cache
        // check is not repeated. An empty saved count shows the placeholder straight away.
        if (savedInstanceState != null) {
            this.dataCount = savedInstanceState.getInt("dataCnt", -1);
            this.firstLoad = false;
            this.setFreeSpaceViewVisible(this.dataCount == 0);
        }
        Toolbar toolbar = view.findViewById(ViewIds.toolbar);
        addSwitchToMenu(toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
        offlineSwitch.setPadding(0, 0, 0, 0);
        // The archive toggle is offered only when the screen was opened with onlyActive. It starts
        // checked according to the stored setting.
        if (onlyActive) {
            SubMenu subMenu = toolbar.getMenu().addSubMenu(StringIds.menu_more);
            MenuItem item = subMenu.getItem();
            item.setIcon(DrawableIds.ic_more);
            item.setShowAsAction(2);
            subMenu.add(0, ViewIds.menu_show_archive, 1, StringIds.show_archive).setCheckable(true).setChecked(isIssueWithArchive()).setShowAsAction(2);
        }
        return view;
    }

    /**
     * Runs only when downloading is allowed by settings and the device is online; otherwise
     * nothing happens and nothing is shown. The result bundle comes from the 1011 task and carries
     * "url", "intId", "name" and "parent".
     */
    private void startDownload(Bundle result) {
        if (BaseDownloader.canDownload(this.getActivity(), settingsProvider) && ConnectivityUtils.INSTANCE.isOnline(requireContext())) {
            this.setNoFreeSpaceShown(false);
            String url = result.getString("url");
            String productId = String.valueOf(result.getInt("intId"));
            String filename = result.getString("name");
            // Throws NullPointerException when the response has no name, before any download state
            // is written.
            Objects.requireNonNull(filename);
            // The sanitized issue name always gets the ".PDF" extension.
            filename = FileNameSanitizer.sanitize(filename) + ".PDF";
            Context context = this.getActivity();
            if (context != null) {
                ContentResolver resolver = context.getContentResolver();
                BookDownloader bookDownloader = BookDownloader.getInstance(context);
                // When BookDownloader accepts the request, only the magazine's issue URI is
                // notified. Otherwise a pending download row is written below.
                if (bookDownloader.queueDownload(url, productId, true)) {
                    resolver.notifyChange(Uri.withAppendedPath(Contract.Issues.CONTENT_URI, "" + result.getInt("parent")), null);
                } else {
                    String parentHierarchy;
                    // The magazine's sanitized name is stored as parent_hierarchy. If the magazine
                    // row is missing, the download is not recorded.
                    Cursor c = resolver.query(Uri.withAppendedPath(Contract.Magazine.CONTENT_URI, String.valueOf(result.getInt("parent"))), new String[]{"name"}, null, null, null);
                    if (c != null && c.getCount() != 0) {
                        c.moveToFirst();
                        parentHierarchy = c.getString(c.getColumnIndex("name"));
                        parentHierarchy = FileNameSanitizer.sanitize(parentHierarchy);
                        c.close();
                        ContentType contentType = ContentType.MAGAZINE;
                        ContentValues cv = new ContentValues();
                        cv.put("category_name", contentType.toString());
                        cv.put("category_id", contentType.getId());
                        cv.put("download_status", DownloadStatus2.PENDING.toString());
                        cv.put("filename", filename);
                        cv.put("parent_id", String.valueOf(result.getInt("parent")));
                        cv.put("intId", productId);
                        cv.put("url", url);
                        cv.put("mimeType", "application/pdf");
                        cv.put("insTime", System.currentTimeMillis());
                        cv.put("parent_hierarchy", parentHierarchy);
                        // New rows are always recorded with drmType 51, which openIssue routes
                        // through DecryptFileTask.
                        cv.put("drmType", 51);
                        resolver.insert(ReaderContractDownload.Downloads.CONTENT_URI, cv);
                        // Starts the downloader service so it picks up the new PENDING row.
                        ContextCompat.startForegroundService(this.requireActivity(), intentProvider.getIntentForAction("cz.pridador.reader.downloader.action.CHECK_STATUS"));
                    } else {
                        if (c != null) {
                            c.close();
                        }
                        // A missing magazine row leaves no download record. The user gets a
                        // failure toast, and an error log with status code 101 is sent.
                        Toast.makeText(context, StringIds.download_failed, Toast.LENGTH_SHORT).show();
                        eventLogger.sendLog(new EventLogParams(EventLogParams.Severity.ERROR).statusCode(101).errorType(EventLogParams.ErrorType.MAGAZINE_DOWNLOADING_ISSUE).commodityId(productId).clientMessage("Cursor is null or empty"));
                    }
                }
            }
        }
    }

    private void onRefresh() {
        this.refreshIssues();
    }

    /**
     * In offline mode nothing is fetched and only the pull-to-refresh spinner stops. Online, the
     * list restarts at page 1 and isRunning is cleared so the base class lets requestIssueList
     * through. With no connection, only a toast is shown.
     */
    public void refreshIssues() {
        if (offlineSwitch.isChecked()) {
            swipeRefreshLayout.setRefreshing(false);
        } else if (ConnectivityUtils.INSTANCE.isOnline(requireContext())) {
            this.page = 1;
            isRunning = false;
            this.requestIssueList(true);
        } else {
            Toast.makeText(MediaBaseApplication.getContext(), StringIds.no_connection, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == ViewIds.menu_refresh) {
            this.refreshIssues();
            return true;
        } else if (itemId == ViewIds.menu_show_archive) {
            // Changing the archive filter is refused while a load is running or the device is
            // offline. The toast tells which of the two applies.
            if (isRunning || !ConnectivityUtils.INSTANCE.isOnline(requireContext())) {
                Toast.makeText(MediaBaseApplication.getContext(), isRunning ? StringIds.loading_in_progress : StringIds.no_connection, Toast.LENGTH_SHORT).show();
            } else {
                // Order matters: the new check state is stored first, so that onCreateLoader and
                // requestIssueList read it. The hidden flags are then reset, and only after that
                // is the loader restarted.
                item.setChecked(!item.isChecked());
                this.setIssueWithArchive(item.isChecked());
                this.resetIssueHidden();
                this.restartLoader();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Paging entry point. It requests the current page without the refresh flag.
     */
    @Override
    public boolean startTask() {
        return this.requestIssueList(false);
    }

    /**
     * super.startTask() acts as the gate. When it refuses, nothing is sent and false is returned.
     * The request carries the current page and filters to active issues under the same
     * archive-setting and onlyActive rule as the loader.
     */
    private boolean requestIssueList(boolean isRefresh) {
        if (super.startTask()) {
            Bundle returnable = new Bundle();
            MagazineIssues param = new MagazineIssues(magazineId, !this.isIssueWithArchive() && onlyActive, page, isRefresh);
            returnable.putParcelable("MagazineIssues", param);
            returnable.putInt("msgType", 1021);
            startTask(returnable, this, this.facade);
            return true;
        }
        return false;
    }

    /**
     * Receives task results by msgType. The branches that showed a dialog in onPreExecute close it
     * here, whatever the error code.
     */
    @Override
    public void onPostExecute(int type, int error, Bundle result) {
        super.onPostExecute(type, error, result);
        switch (type) {
            case 1009:
                listDelegate.showingDialog(false);
                this.adapter.notifyDataSetChanged();
                break;
            // Issue list result. On success dataCount takes the server's count, and the refresh
            // spinner always stops. In offline mode the placeholder follows the adapter's current
            // row count.
            case 1021:
                if (error != 0) {
                    eventLogger.sendEventLog(EventLogParams.Severity.ERROR, error, EventLogParams.ErrorType.MAGAZINE_ALZA_API, getErrorMessage(result), result.getString("errorStackTrace"));
                } else {
                    dataCount = result.getInt("dataCnt");
                }
                swipeRefreshLayout.setRefreshing(false);
                this.handleLoadResult(error, result);
                if (offlineSwitch.isChecked()) {
                    this.setFreeSpaceViewVisible(adapter.getCount() == 0);
                }
                break;
            // Decryption finished. The bundle stored by startIssueOpenTask is rebuilt into an
            // intent and shown in PSPDFKit. A null key is enough because this path is reached only
            // for drmType 51, so buildOpenIntent adds no FileLocation.
            case 1020:
                listDelegate.showingDialog(false);
                if (error == 0) {
                    try {
                        openPdf(this.buildOpenIntent(result.getBundle("issueOpenIntent"), null), this.getActivity());
                    } catch (ReadableFileException e) {
                        Toast.makeText(this.getActivity(), e.getUserMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    eventLogger.sendLog(new EventLogParams(EventLogParams.Severity.ERROR).errorCode(error).errorType(EventLogParams.ErrorType.MAGAZINE_DECIPHERING_ISSUE_PDF).productCode(result.getString("code")).serverMessage(getErrorMessage(result)).stackTrace(result.getString("errorStackTrace")));
                }
                break;
            // Archive change result. On success both the magazine's issue URI and the magazines
            // URI are notified, so every list depending on them reloads, and a confirmation toast
            // is shown.
            case 1023:
            case 1025:
                listDelegate.showingDialog(false);
                if (error == 0) {
                    this.requireActivity().getContentResolver().notifyChange(Uri.withAppendedPath(Contract.Issues.CONTENT_URI, String.valueOf(this.magazineId)), null);
                    this.requireActivity().getContentResolver().notifyChange(Contract.Magazines.CONTENT_URI, null);
                    Toast.makeText(MediaBaseApplication.getContext(), StringIds.issue_archive_changed, Toast.LENGTH_SHORT).show();
                }
                break;
            // Download data arrived. startDownload receives the same bundle, now filled with the
            // download URL.
            case 1011:
                listDelegate.showingDialog(false);
                if (error == 0) {
                    this.startDownload(result);
                } else {
                    eventLogger.sendLog(new EventLogParams(EventLogParams.Severity.ERROR).errorCode(error).errorType(EventLogParams.ErrorType.MAGAZINE_DATA).productCode(result.getString("code")).serverMessage(getErrorMessage(result)).stackTrace(result.getString("errorStackTrace")));
                }
                break;
            case 4000:
                listDelegate.showingDialog(false);
                // Activation status result. The list is reloaded when handleWaitingState returns
                // true.
                if (ProductActivationFragment.handleWaitingState(error, result, this.requireActivity().getSupportFragmentManager(), this.requireActivity())) {
                    this.refreshIssues();
                }
                break;
        }
    }

    /**
     * Dialog-based tasks show the blocking dialog. For the issue list, the content is shown
     * instead.
     */
    @Override
    public void onPreExecute(int type, Bundle result) {
        super.onPreExecute(type, result);
        switch (type) {
            case 1009:
            case 1011:
            case 1023:
            case 1025:
            case 4000:
                listDelegate.showingDialog(true);
                break;
            case 1020:
                listDelegate.showingDialog(true);
                break;
            case 1021:
                // A result flagged "remove" resets dataCount, so the next cursor counts as a first
                // regular load again.
                if (result.getBoolean("remove", false)) {
                    this.dataCount = -1;
                }
                this.showContent();
                // When the swipe spinner is already running, the separate progress view is hidden
                // so only one indicator shows.
                if (swipeRefreshLayout.isRefreshing()) {
                    progressView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MagazineDetailFragment.shouldInitPdfKit) {
            PSPDFKitActivity.deleteCacheDirectory(true, requireActivity());
        }
    }

    /**
     * Stores dataCount so onCreateView can restore it and decide whether to show the placeholder.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("dataCnt", dataCount);
    }

    /**
     * Removes an issue's local copy: the issue's own download, then every download whose parent_id
     * is this issue's intId, then its previews by docId, and then its stored key. Last, the
     * downloaded-issues URI is notified so the offline list reloads.
     */
    @Override
    public void onMenuAction(Bundle bundle) {
        int intId = bundle.getInt("intId");
        MediaDownloadController controller = new MediaDownloadController(this.requireActivity(), intentProvider);
        controller.deleteDownload(String.valueOf(intId));
        List<Integer> list = getDownloadedIntIds(intId);
        for (int downloadedIntId : list) {
            controller = new MediaDownloadController(this.requireActivity(), intentProvider);
            controller.deleteDownload(String.valueOf(downloadedIntId));
        }
        PreviewDatabase.getInstance(requireActivity().getContentResolver()).deletePreviews(bundle.getInt("docId"));
        int contentType = ContentType.MAGAZINE.getId();
        // Builds the same Key/<content-type id>/<intId> path that getDecryptionKey reads.
        Uri keyUri = Uri.withAppendedPath(Uri.withAppendedPath(Contract.Key.CONTENT_URI, String.valueOf(contentType)), String.valueOf(intId));
        requireActivity().getContentResolver().delete(keyUri, null, null);
        requireActivity().getContentResolver().notifyChange(Contract.Issues.getDownloadedIssuesUri(String.valueOf(magazineId)), null);
    }

    /**
     * Decides what a tap does, in this order: open a completed download, show activation when it
     * is not satisfied, request an activation status for "Inactive" issues, ignore issues whose
     * download is pending, and otherwise request download data.
     */
    @Override
    public void handleIssueClick(Bundle bundle) {
        String filePath = bundle.getString("path");
        String status = bundle.getString("download_status");

        // Both a non-empty path and a COMPLETED status are needed, compared ignoring case. A path
        // alone does not open the issue.
        if (!StringUtils.isNullOrEmpty(filePath) && status != null && status.equalsIgnoreCase(DownloadStatus2.COMPLETED.toString())) {
            this.openIssue(bundle);
        } else {
            String activationState = bundle.getString("activationState");
            boolean canActivate = bundle.getBoolean("canActivate");
            if (!ProductActivationFragment.isActivationSatisfied(activationState, canActivate)) {
                ProductActivationFragment activationFragment = ProductActivationFragment.newInstance(activationState, this.getString(StringIds.activation_title), this.getString(StringIds.activation_message), this.createActivationArguments(bundle));
                activationFragment.setFacade(this.getFacadeInstance());
                activationFragment.setListener(this.activationListener);
                activationFragment.show(this.requireFragmentManager(), "magazineActivationFragment");
            } else {
                if ("Inactive".equals(activationState)) {
                    this.startTask(ProductActivationFragment.createStatusBundle(bundle.getInt("intId"), 16), this, new ActivationRequestFactory(serverRepository, userContentDeleter));
                    return;
                }
                // A pending download is already queued, so a second tap does not request another
                // one.
                if (status != null && status.equalsIgnoreCase(DownloadStatus2.PENDING.toString())) {
                    return;
                }
                this.startIssueDownloadTask(bundle);
            }
        }
    }

    /**
     * Any key or file problem appears as a toast with the exception's user message; nothing is
     * thrown to the caller. Files with drmType 51 are decrypted in a background task before
     * opening. All others, including a missing drmType (-1), open directly through the reader
     * intent.
     */
    private void openIssue(Bundle bundle) {
        try {
            String key = getDecryptionKey(bundle);
            int productType = bundle.getInt("drmType", -1);
            if (productType == 51) {
                startIssueOpenTask(bundle, key);
            } else {
                startActivity(buildOpenIntent(bundle, key));
            }
        } catch (ReadableFileException e) {
            Toast.makeText(getActivity(), e.getUserMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Public static entry so code outside this fragment can open a reader intent the same way.
     */
    public static void openPdf(Intent intent, Activity activity) {
        MagazineDetailFragment.showPdfDocument(intent, activity);
    }

    /**
     * Opens the intent's "readableFile" in PSPDFKitActivity through a FileProvider URI. Layout,
     * scroll direction and scroll mode come from default shared preferences stored as numeric
     * strings. A non-numeric stored value makes Integer.valueOf throw NumberFormatException.
     */
    private static void showPdfDocument(final Intent intent, final Activity activity) {
        BookFile readableFile = intent.getParcelableExtra("readableFile");
        FileExtensionUtils fileExtensionUtils = FileExtensionUtils.INSTANCE;
        Uri uri = fileExtensionUtils.getFileUri(activity, new File(readableFile.getPath()), fileExtensionUtils.getDefaultProviderAuthority(activity));
        // An empty or missing title falls back to the default magazine title string.
        String title = StringUtils.isNullOrEmpty(readableFile.getTitle()) ? activity.getString(StringIds.magazine_title_default) : readableFile.getTitle();
        final PSPDFActivityConfiguration.Builder configBuilder = new PSPDFActivityConfiguration.Builder(activity, "YOUR_PSPDFKIT_LICENSE_KEY");
        configBuilder.showPageLabels().showThumbnailGrid().showThumbnailBar().fitMode(PageFitMode.FIT_TO_WIDTH).setSearchType(2).showPageNumberOverlay().title(title).autosaveEnabled(false).restoreLastViewedPage(false).activity(PSPDFKitActivity.class, intent.getExtras()).useImmersiveMode(true).hideDocumentTitleOverlay();
        String selectedLayout = PreferenceManager.getDefaultSharedPreferences(activity).getString("magazine_layout_mode", String.valueOf(1));
        // With the default "1", pages show one at a time. Any other value selects double pages and
        // turns off the zoom-out bounce.
        if (Integer.valueOf(selectedLayout) == 1) {
            configBuilder.layoutMode(PageLayoutMode.SINGLE);
        } else {
            configBuilder.layoutMode(PageLayoutMode.DOUBLE);
            configBuilder.zoomOutBounce(false);
        }
        String selectedScrollDirection = PreferenceManager.getDefaultSharedPreferences(activity).getString("display_magazine_style", String.valueOf(3));
        // The default "3" is not 0, so scrolling is horizontal unless the preference holds "0".
        if (Integer.valueOf(selectedScrollDirection) == 0) {
            configBuilder.scrollDirection(PageScrollDirection.VERTICAL);
        } else {
            configBuilder.scrollDirection(PageScrollDirection.HORIZONTAL);
        }
        String selectedScrollMode = PreferenceManager.getDefaultSharedPreferences(activity).getString("scroll_mode_magazine", String.valueOf(1));
        // The default "1" gives per-page scrolling. Only "0" selects continuous scrolling.
        if (Integer.valueOf(selectedScrollMode) == 0) {
            configBuilder.scrollMode(PageScrollMode.CONTINUOUS);
        } else {
            configBuilder.scrollMode(PageScrollMode.PER_PAGE);
        }
        PSPDFActivity.showDocument(activity, uri, configBuilder.build());
    }

    /**
     * Persists the archive toggle that isIssueWithArchive reads back.
     */
    private void setIssueWithArchive(boolean visible) {
        settingsProvider.getSettings().putBoolean("magazineIssueWithArchive", visible);
    }

    @Override
    protected List<FragmentDelegate> prepareDelegates(Bundle bundle) {
        List<FragmentDelegate> delegates = super.prepareDelegates(bundle);
        // Requires arguments to be set, or getArguments() returns null and the call fails. An
        // empty name falls back to the default magazine title for the toolbar.
        String magazineName = this.getArguments().getString("name");
        delegates.add(new BaseToolbarDelegate(this, StringUtils.isNullOrEmpty(magazineName) ? AndroidStringResource.Companion.fromInt(StringIds.magazine_title_default) : StringResource.Companion.fromString(magazineName), true, false));
        return delegates;
    }

    /**
     * The answer is whatever BookDownloader.queueDownload returns for these arguments.
     */
    @Override
    public boolean isAlreadyQueued(String fileId, String url, boolean archive) {
        BookDownloader bookDownloader = BookDownloader.getInstance(this.requireActivity());
        return bookDownloader.queueDownload(fileId, url, true);
    }

    /**
     * A new controller is built per call to cancel the download for this URL and file id.
     */
    @Override
    public void cancelDownload2(String url, String fileId) {
        MediaDownloadController downloadController = new MediaDownloadController(this.requireActivity(), intentProvider);
        downloadController.cancelDownload(url, fileId);
    }

    @Override
    public void openDownloaded(String fileId, String url, String path, int downloadStatusCode) {
    }

    @Override
    public void setBusy(boolean busy) {
        this.setNoFreeSpaceShown(busy);
    }

    /**
     * Fixed name used to identify this screen.
     */
    @Override
    public String getScreenName() {
        return "MagazineDetail";
    }
}
