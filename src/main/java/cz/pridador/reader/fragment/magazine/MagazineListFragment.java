/*
 * Shows the user's magazines in a grid, either active or archived depending on the onlyActive
 * argument, and keeps them in step with the server. A CursorLoader reads the local magazines table
 * into MagazineAdapter. When that data is empty or fails its check, onLoadFinished starts a server
 * task through startTask with the injected ServerMsgSender, and onPreExecute and onPostExecute
 * switch between progress, pull-to-refresh, error and placeholder views around it. The loading
 * flag, itemCount and dataCount are shared by these callbacks to pick the visible view and decide
 * whether another load is needed.
 */
package cz.pridador.reader.fragment.magazine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import media.download.list.MagazineAdapter;
import app.analytics2.AnalyticsTracker;
import router.CatalogHomepageNavigationRouter;
import app.navigation.content.ContentFactories;
import cz.pridador.base.api.analytics.api.model.AnalyticsEvent;
import cz.pridador.base.api.log.event.api.util.EventLogParams;
import cz.pridador.base.delegate.activity.ScreenFactory;
import cz.pridador.base.delegate.fragment.FragmentDelegate;
import cz.pridador.base.delegate.fragment.ProgressDialogDelegate;
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate;
import cz.pridador.base.navigation.router.StackRouter;
import cz.pridador.base.resource.Dimension;
import cz.pridador.base.util.fragment.BaseTaskFragment;
import cz.pridador.base.utils.resource.AndroidStringResource;
import cz.pridador.base.utils.resource.StringResolverKt;
import cz.pridador.base.utils.resource.StringResource;
import cz.pridador.base.widget.state.PlaceHolderView;
import cz.pridador.base.ws.ServerMsgSender;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.media.common.util.PackageNameAppender;
import cz.pridador.media.common.util.SettingsProvider;
import in.srain.cube.views.GridViewWithHeaderAndFooter;
import cz.pridador.reader.activity.magazine.MagazineLibraryActivity;
import cz.pridador.reader.model.Contract;
import cz.pridador.reader.model.ReaderContractDownload;
import cz.pridador.reader.model.request.ArchiveMagazine;
import cz.pridador.reader.model.request.Magazines;
import app.reader.ReaderComponent;
import app.dialog.ConfirmDialogFragment;
import app.download2.BaseDownloader;
import loader.LoaderResultChecker;
import app.logging.api.EventLogger;
import app.ui.ConnectivityUtils;
import resources.R;
import screen.name.ScreenNamed;
import app.media.download.ScreenUtils;

import java.util.Collections;
import java.util.List;

/**
 * Receives its own loader callbacks (loader id 62), adapter item actions and the server task
 * callbacks inherited from BaseTaskFragment; its dependencies arrive through inject() and
 * MagazineFragmentInjector.
 */
public class MagazineListFragment extends BaseTaskFragment implements LoaderManager.LoaderCallbacks<Cursor>, MagazineAdapter.Listener, ScreenNamed {

    private GridViewWithHeaderAndFooter gridView;

    protected SettingsProvider settings;

    protected AnalyticsTracker analytics;

    private View placeHolderView;
    private View progressView;
    private View contentView;

    protected CatalogHomepageNavigationRouter homepageRequest;

    protected EventLogger eventLogger;

    protected StackRouter router;
    protected ScreenFactory toolbarDelegateFactory;

    ServerMsgSender facade;

    protected SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Item count reported by the last successful server load. -1 means no server answer yet, and 0
     * lets an empty local cursor count as final in onLoadFinished; it is saved and restored under
     * dataCnt.
     */
    private int dataCount = -1;

    /**
     * True while a magazines server task is running; loadMagazines and onResume check it so a
     * second load is not started.
     */
    public boolean loading = false;

    /**
     * True for the active list, false for the archive; it selects the loader's isArchive filter,
     * the screen name, the placeholder text and whether library links are offered.
     */
    private boolean activeOnly = true;
    /**
     * Row count of the latest loader cursor; 0 means nothing is on screen, so a new load shows the
     * full progress view instead of the swipe indicator.
     */
    private int itemCount = 0;

    private Button libraryButton;

    private CursorAdapter adapter;

    private View headerView;

    /**
     * Blocking progress dialog shown while archive tasks run; it is also registered as a delegate
     * in prepareDelegates.
     */
    protected final ProgressDialogDelegate dialogDelegate = new ProgressDialogDelegate(this);

    /**
     * Shows a one-time confirm dialog when at least one download row has the drmType value queried
     * below. Only the row count of the query is used.
     */
    private void showAesWarningIfNeeded(final Context context) {
        final Cursor     cursor = context.getContentResolver().query(ReaderContractDownload.Downloads.CONTENT_URI, new String[]{"parent_id"},
                "drmType=?", new String[]{String.valueOf(52)}, null);
        if (cursor == null) {
            return;
        }
        // Only the OK action stores the flag, so dismissing the dialog any other way lets it
        // appear again on the next onActivityCreated.
        if (cursor.getCount() > 0 && !settings.getSettings().getBoolean("aesCbcPkcs7MagazineWarningShown", false)) {
            final ConfirmDialogFragment dialog = ConfirmDialogFragment.createWithLabel(getString(R.string.dialog_aes_cbc_pkcs7_magazine_warning),
                    getString(R.string.dialog_aes_cbc_pkcs7_magazine_warning_desc),
                    android.R.string.ok);
            dialog.setPositiveAction(new Runnable() {
                @Override
                public void run() {
                    settings.getSettings().putBoolean("aesCbcPkcs7MagazineWarningShown", true);
                }
            });
            dialog.show(getFragmentManager(), "aesCbcPkcs7MagazineWarningDialog");
        }
        cursor.close();
    }

    /**
     * Handles a launch intent asking for one magazine's detail: it finds the row whose intId
     * matches the intent extra and, if there is one, opens that magazine's detail screen.
     */
    private void openRequestedMagazine(final Cursor cursor) {
        final Activity activity = getActivity();
        if (activity != null && activity.getIntent() != null &&
                new PackageNameAppender().addPackageName(".intent.action.ACTION_OPEN_MAGAZINE_DETAIL").contentEquals(ScreenUtils.Companion.getIntentAction(activity))) {
            // The action is rewritten before anything else, so later loader results with the same
            // intent do not open the detail a second time.
            activity.getIntent().setAction(new PackageNameAppender().addPackageName(".intent.action.OPEN_MAGAZINES"));

            // A missing extra gives 0L, which opens nothing unless some row has intId 0.
            final long intId = activity.getIntent().getLongExtra("intId", 0L);
            getArguments().remove("intId");
            // Linear scan from the first row; on a match the cursor stays on that row so its name
            // can be read below.
            cursor.moveToFirst();
            boolean found = false;
            while (!cursor.isAfterLast()) {
                if (intId == cursor.getLong(cursor.getColumnIndex("intId"))) {
                    found = true;
                    break;
                }
                cursor.moveToNext();
            }
            if (found) {
                final String name = cursor.getString(cursor.getColumnIndex("name"));
                // The push is posted 50 ms later on the grid view's message queue rather than run
                // inside the loader callback.
                gridView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openMagazineDetail(intId, name);
                    }
                }, 50L);
            }
        }
    }

    /**
     * Shared entry point for swipe-to-refresh, the try-again button and onResume.
     */
    private void refresh() {
        loadMagazines();
    }

    /**
     * Hides the progress view and shows the placeholder only for a count of exactly 0; the -1 "no
     * answer yet" value hides the placeholder as well.
     */
    private void updateEmptyState(final int dataCnt) {
        progressView.setVisibility(View.GONE);
        if (dataCnt == 0) {
            placeHolderView.setVisibility(View.VISIBLE);
        } else {
            placeHolderView.setVisibility(View.GONE);
        }
    }

    /**
     * Configures the empty-state view only when the layout provides a PlaceHolderView. Its button
     * leads to the homepage, and its description differs between active and archive mode.
     */
    private void setupPlaceHolder() {
        if (placeHolderView == null || !(placeHolderView instanceof PlaceHolderView)) {
            return;
        }
        ((PlaceHolderView) placeHolderView)
                .setButtonOnClickListener(homepageClickListener)
                .setButtonText(R.string.all_go_to_main_menu)
                .setTitle(R.string.place_messages_no_issues_message)
                .setDescription(activeOnly ? R.string.place_messages_magazines_directions : R.string.place_messages_magazines_archive_directions)
                .setImageResource(R.drawable.icon_place_alzabox_magazine);
    }

    private void openHomepage() {
        homepageRequest.homepage().execute(requireActivity());
    }

    @Override
    public String getScreenName() {
        return activeOnly ? "MyMagazines" : "MagazineArchive";
    }

    @Override
    public void inject() {
        // The application context must implement ReaderComponent.ComponentProvider, otherwise this
        // cast throws ClassCastException.
        ReaderComponent.ComponentProvider cp = (ReaderComponent.ComponentProvider) requireActivity().getApplicationContext();
        cp.getComponent(cp).inject(this);
    }

    @Override
    public void onLibraryItemOptionsClick() {
        analytics.sendEvent(AnalyticsEvent.LibraryItemOptionsClick.INSTANCE);
    }

    @Override
    public void archiveMagazine(final long magazineId, final boolean archive) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("ArchiveMagazine", new ArchiveMagazine(magazineId));
        bundle.putInt("msgType", archive ? 1024 : 1022);
        startTask(bundle, this, facade);
    }

    /**
     * Starts the msgType 1009 server task for the current mode. Setting loading here, and not only
     * in onPreExecute, makes a second call before that callback a no-op.
     */
    private void loadMagazines() {
        if (!loading) {
            loading = true;
            final Bundle bundle = new Bundle();
            bundle.putParcelable("Magazines", new Magazines(activeOnly));
            bundle.putInt("msgType", 1009);
            startTask(bundle, this, facade);
        }
    }

    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Progress becomes visible at once, even when loadMagazines ignores the call because a
            // load is already running.
            progressView.setVisibility(View.VISIBLE);
            refresh();
        }
    };

    private View.OnClickListener homepageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openHomepage();
        }
    };

    private View.OnClickListener libraryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the library activity in archive mode by passing onlyActive false.
            final Intent intent = new Intent(getActivity(), MagazineLibraryActivity.class);
            intent.putExtra("onlyActive", false);
            startActivity(intent);
        }
    };

    @Override
    protected ServerMsgSender getFacadeInstance() {
        return facade;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registers the task fragment under magazineTitleTaskFragment and then starts loader 62,
        // whose results arrive in onLoadFinished.
        createWsFragment(this, "magazineTitleTaskFragment");
        getLoaderManager().initLoader(62, null, this);

        showAesWarningIfNeeded(requireActivity());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_magazine_list, container, false);
        // A load that ended while this fragment was removed (under a pushed screen) had its result
        // dropped (SendMessageTask skips removed fragments), so a rebuilt view does not wait for it.
        loading = false;
        swipeRefreshLayout = rootView.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(() -> refresh());
        progressView = rootView.findViewById(R.id.progressView);
        this.contentView = rootView.findViewById(R.id.contentView);
        LinearLayout libraryButtonWrapper = rootView.findViewById(R.id.library_button_wrapper);
        this.contentView.findViewById(R.id.tryAgainButton).setOnClickListener(refreshClickListener);
        placeHolderView = rootView.findViewById(R.id.place_no_issues);
        libraryButton = (Button) inflater.inflate(R.layout.button_go_to_library, libraryButtonWrapper, false);
        libraryButton.setOnClickListener(libraryClickListener);
        libraryButtonWrapper.addView(libraryButton);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // activeOnly stays true when arguments are null or lack the key. For example,
            // onlyActive=false gives the archive view, while a missing key gives the active view.
            activeOnly = !arguments.containsKey("onlyActive") || arguments.getBoolean("onlyActive");
        }
        // On restore, the saved server count sets the empty-state views right away, without
        // waiting for a load.
        if (savedInstanceState != null) {
            dataCount = savedInstanceState.getInt("dataCnt");
            updateEmptyState(dataCount);
        }
        gridView = rootView.findViewById(R.id.magazinesView);
        adapter = new MagazineAdapter(getActivity(), null, 0, this);
        // The header is added in both modes, but onLoadFinished shows it only in active mode with
        // at least one item.
        headerView = inflater.inflate(R.layout.income_header, gridView, false);
        final View incomeView = headerView.findViewById(R.id.income_view);
        ((TextView) incomeView.findViewById(R.id.content)).setText(R.string.status_delivery_header_income_button);
        incomeView.setOnClickListener(homepageClickListener);
        ((TextView) headerView.findViewById(R.id.income_helper_view).findViewById(R.id.content)).setText(R.string.migrated_in_magazine_header);
        gridView.addHeaderView(headerView);
        // Extra button placed in the placeholder's button wrapper; in active mode it opens the
        // library, and in archive mode it is hidden.
        Button redirectToLibraryButton = new Button(new ContextThemeWrapper(inflater.getContext(), R.style.ActionButtonV2), null, R.style.ActionButtonV2);
        LinearLayout.LayoutParams redirectToLibraryButtonLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = Dimension.Companion.getDp(12).asPx(headerView.getContext());
        redirectToLibraryButtonLp.topMargin = margin;
        redirectToLibraryButton.setPadding(margin, 0, margin, 0);
        ((ViewGroup) placeHolderView.findViewById(R.id.buttonWrapper)).addView(redirectToLibraryButton, redirectToLibraryButtonLp);
        // Only the active list gets the library footer and a working library button.
        if (activeOnly) {
            View inflate = inflater.inflate(R.layout.magazine_migrated_in_footer, gridView, false);
            inflate.findViewById(R.id.redirect_to_library).setOnClickListener(libraryClickListener);
            gridView.addFooterView(inflate);
            redirectToLibraryButton.setOnClickListener(libraryClickListener);
            redirectToLibraryButton.setText(R.string.magazine_library);
        } else {
            redirectToLibraryButton.setVisibility(View.GONE);
        }
        // Downloads are scheduled only on a fresh creation, not when the view is rebuilt from
        // saved state.
        if (savedInstanceState == null) {
            BaseDownloader.scheduleDownloads(requireActivity().getContentResolver(), ReaderContractDownload.Downloads.CONTENT_URI, settings);
        }
        setupPlaceHolder();

        gridView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public androidx.loader.content.Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        CursorLoader cursorLoader = null;
        // Only id 62 is handled, and any other id returns null. The selection argument is "0" for
        // active and "1" for archived magazines, newest issue first.
        switch (id) {
            case 62: {
                cursorLoader = new CursorLoader(
                        getActivity(),
                        Contract.Magazines.CONTENT_URI,
                        new String[]{"magazine._id", "magazine.intId", "magazine.name", "magazine.insTime", "magazine.code", "magazine.isArchive", "magazine.subscriptionIssueLeft", "issue.img", "issue.publishedUnix", "issueCnt"},
                        "magazine.isArchive=?",
                        new String[]{(activeOnly ? "0" : "1")},
                        "issue.publishedUnix DESC");
                break;
            }
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(final androidx.loader.content.Loader<Cursor> loader, final Cursor data) {
        // A null cursor only shows a toast and leaves the current list and adapter as they are.
        if (data == null) {
            Toast.makeText(MediaBaseApplication.getContext(), R.string.general_server_error, Toast.LENGTH_SHORT).show();
            return;
        }
        final boolean ok = new LoaderResultChecker(loader.getId(), data).check(getActivity());
        switch (loader.getId()) {
            case 62: {
                itemCount = data.getCount();
                // Local rows count as final when the checker passes and there is at least one, or
                // when the server has already reported zero magazines. Example: on first open
                // dataCount is -1, so an empty cursor takes the else branch and starts a server
                // load. Once that load stores dataCnt 0, a later empty cursor shows the
                // placeholder instead of loading again.
                if ((ok && itemCount != 0) || dataCount == 0) {
                    openRequestedMagazine(data);
                    adapter.swapCursor(data);
                    updateEmptyState(data.getCount());
                } else {
                    loadMagazines();
                    placeHolderView.setVisibility(View.GONE);
                    if (itemCount != 0) {
                        adapter.swapCursor(data);
                    }
                }
                // The header appears only in active mode with items; an archive list or an empty
                // result hides it.
                headerView.setVisibility(itemCount != 0 && this.activeOnly ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onLoaderReset(final androidx.loader.content.Loader<Cursor> loader) {
        // Drops the cursor so the adapter keeps no reference to data the loader is about to close.
        adapter.swapCursor(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume while online and not loading asks the server for fresh data; when offline,
        // only the local rows are shown.
        if (!loading && ConnectivityUtils.INSTANCE.isOnline(getActivity())) {
            refresh();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the server count is saved; itemCount and loading are rebuilt by the loader and by
        // onCreateView.
        outState.putInt("dataCnt", dataCount);
    }

    @Override
    public void openMagazineDetail(final long intId, final String magazineName) {
        // Passes the current mode on to the detail screen.
        router.push(getActivity(), new MagazineScreen(intId, magazineName, activeOnly));
    }

    @Override
    public void onPreExecute(final int taskId, final Bundle bundle) {
        super.onPreExecute(taskId, bundle);
        switch (taskId) {
            case 1009: {
                loading = true;
                // contentView holds the try-again button and stays hidden while the load runs.
                contentView.setVisibility(View.GONE);
                placeHolderView.setVisibility(View.GONE);
                //nothing loaded yet
                if (itemCount == 0) {
                    progressView.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.swapCursor(null);
                    }
                } else {
                    swipeRefreshLayout.setRefreshing(true);
                    progressView.setVisibility(View.GONE);
                }
                break;
            }
            case 1022:
            case 1024: {
                dialogDelegate.showingDialog(true);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onPostExecute(final int taskId, final int status, final Bundle bundle) {
        super.onPostExecute(taskId, status, bundle);
        // For every task id, the library button shows only when the status is -2 in active mode.
        // INVISIBLE keeps its layout space otherwise.
        libraryButton.setVisibility(status == -2 && activeOnly ? View.VISIBLE : View.INVISIBLE);
        switch (taskId) {
            case 1009: {
                // loading and both progress indicators are cleared whatever the status, so a
                // failed load can be started again.
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
                progressView.setVisibility(View.GONE);
                // A non-zero status shows the error view only when the grid is empty, and logs the
                // failure with the bundle's message and stack trace. Status 0 stores the server's
                // dataCnt in dataCount, which then drives the placeholder.
                if (status != 0) {
                    //nothing loaded yet: show the error view
                    if (itemCount == 0) {
                        contentView.setVisibility(View.VISIBLE);
                    }
                    eventLogger.sendEventLog(
                        EventLogParams.Severity.ERROR,
                        status,
                        EventLogParams.ErrorType.MAGAZINE_ALZA_API,
                        getErrorMessage(bundle),
                        bundle.getString("errorStackTrace")
                    );
                } else {
                    updateEmptyState(dataCount = bundle.getInt("dataCnt"));
                }
                break;
            }
            case 1022:
            case 1024: {
                dialogDelegate.showingDialog(false);
                if (status == 0) {
                    // Notifies observers of the magazines URI so the list can re-query after the
                    // archive change.
                    getActivity().getContentResolver().notifyChange(Contract.Magazines.CONTENT_URI, null);
                    Toast.makeText(MediaBaseApplication.getContext(), R.string.general_done, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected List<FragmentDelegate> prepareDelegates(final Bundle savedInstanceState) {
        final StringResource title;
        // The title follows onlyActive only when the key is present, which matches onCreateView's
        // default of active mode when it is missing.
        if (getArguments() != null && getArguments().containsKey("onlyActive")) {
            title = AndroidStringResource.Companion.fromInt(getArguments().getBoolean("onlyActive") ? R.string.magazine_list_top_title : R.string.magazine_library);
        } else {
            title = AndroidStringResource.Companion.fromInt(R.string.magazine_list_top_title);
        }
        // Delegates are appended after the inherited ones in this order: toolbar, progress dialog,
        // then the factory's default delegate with the resolved title and contentRoot as its
        // container.
        final List<FragmentDelegate> delegates = super.prepareDelegates(savedInstanceState);
        delegates.add(new BaseToolbarDelegate(this, title, false, false));
        delegates.add(dialogDelegate);
        final Context context = requireContext();
        delegates.add(toolbarDelegateFactory.createDefault(this, StringResolverKt.resolve(title, context),
                new ContentFactories(Collections.emptyList(), R.id.contentRoot)));
        return delegates;
    }
}
