/*
 * Shows the user's library of albums for one category, music or audiobooks, in a grid with a
 * header row, backed by a CursorLoader with id 504 over the albums content URI. Server pages are
 * requested through startTask with a bundle built in requestTracks, and onPreExecute and
 * onPostExecute react to each task's msgType. In onLoadFinished, rows are shown when they are
 * non-empty and the download cache validates; otherwise another reload runs. The offline switch
 * decides whether the loader reads only downloaded albums, whether reloads reach the server at
 * all, and which title and placeholder texts show. Item clicks either open AlbumTracksActivity or
 * start an activation flow, depending on the item's activation state.
 */
package cz.pridador.music.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.activation.ProductActivationFragment;
import callbacks.DetailReviewListViewModel;
import callbacks.ItemListener;
import app.ui.ConnectivityUtils;
import app.navigation.content.ContentFactories;
import cz.pridador.base.delegate.activity.ScreenFactory;
import cz.pridador.base.delegate.fragment.FragmentDelegate;
import cz.pridador.base.delegate.fragment.ProgressDialogDelegate;
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate;
import cz.pridador.base.navigation.router.StackRouter;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.base.user.common.repository.model.Authorization;
import cz.pridador.base.utils.resource.AndroidStringResource;
import cz.pridador.base.widget.state.PlaceHolderView;
import cz.pridador.media.common.model.request.ActivateElectronicContent;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.media.common.util.SettingsProvider;
import in.srain.cube.views.GridViewWithHeaderAndFooter;
import cz.pridador.music.activity.AlbumTracksActivity;
import cz.pridador.music.activity.MusicLibraryActivity;
import cz.pridador.music.model.Contract;
import cz.pridador.music.model.MusicContractDownload;
import cz.pridador.music.model.Track;
import callbacks.UserContentDeleter;
import music.MusicComponent;
import app.download2.BaseDownloader;
import app.download2.ContentType;
import router.CatalogHomepageNavigationRouter;
import app.music.legacy.FeatureFlags;
import app.music.legacy.MusicPlayerActions;
import app.music.legacy.PlaylistUtils;
import app.ws.electronic.ActivationRequestFactory;
import app.res.catalog.ColorIds;
import app.res.catalog.DrawableIds;
import app.res.catalog.LayoutIds;
import app.res.catalog.ResIdsMain;
import app.res.catalog.StringIds;
import screen.name.ScreenNamed;
import app.music.sync.DownloadDataLoader;
import app.music.sync.MusicSyncJob;
import tracklist.AlbumsAdapter;
import user.UserRepository;

import java.util.Collections;
import java.util.List;

/**
 * The fragment serves as its own loader callbacks, item listener and review-list callback, so the
 * adapter receives this in three listener roles.
 */
public class AudioLibraryFragment extends PagedListFragment implements LoaderManager.LoaderCallbacks<Cursor>, DetailReviewListViewModel, ItemListener, ScreenNamed {
    protected SettingsProvider mediaUtil;
    protected CatalogHomepageNavigationRouter homepageCommand;
    protected UserRepository<?, ?> sessionStore;
    protected ScreenFactory delegateFactory;
    protected StackRouter router;
    protected UserContentDeleter taskFactory;
    private AlbumsAdapter adapter;
    private View headerView;

    protected ServerRepository serverConfigRepository;

    /**
     * Holds a ContentType id. It stays -1 until arguments set it, and onCreateView treats -1 or 0
     * as unset and derives the id from the host activity.
     */
    private int category;
    /**
     * Tag under which createWsFragment registers the task fragment in onActivityCreated.
     */
    private final String taskFragmentTag = "audioLibraryTaskFragment";
    protected final ProgressDialogDelegate dialogDelegate = new ProgressDialogDelegate(this);
    /**
     * Read from the "isFree" argument and passed into the task bundle, the loader URI and the
     * AlbumTracksActivity intent, so all three see the same free or paid list.
     */
    public boolean isFree;
    /**
     * Taken from arguments in onCreateView and then overwritten from saved state when the fragment
     * is recreated.
     */
    private int listIndex;

    public AudioLibraryFragment() {
        category = -1;
    }

    /**
     * Reads the AlbumsAdapter.ItemTag that each row view carries, so it depends on the adapter
     * setting that tag on every row.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            AlbumsAdapter.ItemTag itemTag = (AlbumsAdapter.ItemTag) view.getTag();
            AudioLibraryFragment.this.handleItemClick(itemTag.parentId, position, itemTag.activationState, itemTag.name);
        }
    };
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AudioLibraryFragment.this.openHomepage();
        }
    };

    private boolean isMusicCategory() {
        return this.category == ContentType.MUSIC.getId();
    }

    private void refreshList() {
        reloadTracks(false);
    }

    private void onHomepageClick(View view) {
        openHomepage();
    }

    /**
     * s is the parent id, i the list position, s1 the activation state and s2 the name. Active
     * items open their tracks, the exact state "Inactive" starts a status task, and any other
     * state shows the activation dialog. The last two branches parse s as an int, so a non-numeric
     * id throws NumberFormatException.
     */
    private void handleItemClick(String s, int i, String s1, String s2) {
        if (ProductActivationFragment.isActive(s1)) {
            openAlbumTracks(s, i, s2);
            this.adapter.getItem(i);
        } else if (s1.equals("Inactive")) {
            // The status bundle gets 9 for music and 7 otherwise. The request goes through an
            // ActivationRequestFactory built from the server config and taskFactory, and its
            // result arrives in onPostExecute.
            startTask(ProductActivationFragment.createStatusBundle(Integer.valueOf(s).intValue(), this.isMusicCategory() ? 9 : 7), this, new ActivationRequestFactory(this.serverConfigRepository, taskFactory));
        } else {
            showActivationDialog(s, s1);
        }
    }

    /**
     * The dialog is shown under the tag "activationFragment", with its title and bundle chosen by
     * category.
     */
    private void showActivationDialog(String s, String s1) {
        this.createActivationDialog(s1, this.buildActivationBundle(s)).show(this.getFragmentManager(), "activationFragment");
    }

    /**
     * For example, a music item with id "42" gives ActivateElectronicContent(42) with msgType 505,
     * and the same id in any other category gives msgType 541.
     */
    private Bundle buildActivationBundle(String s) {
        Bundle bundle = new Bundle();
        int i;
        if (isMusicCategory()) {
            i = 505;
        } else {
            i = 541;
        }
        bundle.putParcelable("ActivateElectronicContent", new ActivateElectronicContent(Integer.valueOf(s).intValue()));
        bundle.putInt("msgType", i);

        return bundle;
    }

    private ProductActivationFragment createActivationDialog(String s, Bundle bundle) {
        // The facade is attached after newInstance so the dialog can run its own requests through
        // the same facade as this fragment.
        int titleResId = this.isMusicCategory() ? StringIds.activationTitleMusic : StringIds.activationTitleAudiobook;

        ProductActivationFragment productActivationFragment =
                ProductActivationFragment.newInstance(s, this.getString(titleResId), this.getString(StringIds.activationMessage), bundle);

        productActivationFragment.setFacade(getFacadeInstance());
        return productActivationFragment;
    }

    /**
     * Does nothing unless the empty view is a PlaceHolderView. For audiobooks the homepage button
     * shows only while the offline switch is off.
     */
    private void updatePlaceHolder() {
        View view = this.emptyView;

        if (!(view instanceof PlaceHolderView)) {
            return;
        }

        PlaceHolderView placeholderView = (PlaceHolderView)view;

        // In the audiobook case, switching offline on hides the homepage button and shows the
        // downloaded texts. With the switch off, the button shows and opens the homepage through
        // buttonClickListener.
        if (this.category == ContentType.AUDIOBOOK.getId()) {
            placeholderView
                    .setButtonVisibility(offlineSwitch.isChecked() ? View.GONE : View.VISIBLE)
                    .setButtonOnClickListener(this.buttonClickListener)
                    .setButtonText(StringIds.buttonText)
                    .setTitle(this.offlineSwitch.isChecked() ? StringIds.titleDownloaded : StringIds.titleNotDownloaded)
                    .setDescription(this.offlineSwitch.isChecked() ? StringIds.descriptionDownloaded : StringIds.descriptionNotDownloaded)
                    .setImageResource(DrawableIds.audiobookPlaceholder);
        } else {
            // Music never shows the button, and only the description depends on the switch.
            placeholderView
                    .setButtonVisibility(View.GONE)
                    .setTitle(StringIds.titleEmpty)
                    .setDescription(this.offlineSwitch.isChecked() ? StringIds.descriptionEmptyDownloaded : StringIds.descriptionEmpty)
                    .setImageResource(DrawableIds.musicPlaceholder);
        }
    }

    /**
     * Picks one of four titles from category × switch. Any category other than music gets the
     * audiobook titles. It reads headerView and offlineSwitch, so it only works after both exist
     * (see onCreateView).
     */
    private void updateTitleText() {
        View mainSubview = this.headerView.findViewById(ResIdsMain.headerTitle);

        ((TextView) mainSubview
                .findViewById(ResIdsMain.rowText))
                .setText(this.category == ContentType.MUSIC.getId() ? (this.offlineSwitch.isChecked() ? StringIds.titleMusicChecked : StringIds.titleMusicUnchecked) : (this.offlineSwitch.isChecked() ? StringIds.titleAudiobookChecked : StringIds.titleAudiobookUnchecked));
    }

    private void openHomepage() {
        // requireActivity throws if the fragment is detached, so this runs only from UI clicks
        // while attached.
        FragmentActivity activity = this.requireActivity();
        this.homepageCommand.homepage().execute(activity);
    }

    /**
     * Passes the library group id, paging flag, category and free flag, so the tracks screen
     * queries the same group the album list came from.
     */
    private void openAlbumTracks(String parentId, int listIndex, String name) {
        Intent intent = new Intent(this.getActivity(), AlbumTracksActivity.class);
        intent.putExtra("parent", parentId);
        intent.putExtra("listIndex", listIndex);
        intent.putExtra("name", name);
        intent.putExtra("groupId", Contract.GroupData.getLibraryGroupId());
        intent.putExtra("isFree", this.isFree);
        intent.putExtra("category", this.category);
        intent.putExtra("hasNext", this.hasNext);
        this.startActivity(intent);
    }

    /**
     * Always returns true, so in startTask() the result rests on super.startTask(). Sorting is
     * fixed. msgType is 511 for free music, 510 for paid music, 507 for free items in other
     * categories and 501 for paid ones. hasNext is forced to false only for free lists.
     */
    private boolean requestTracks(boolean clearAll, boolean justCheck) {
        Bundle bundle = new Bundle();
        bundle.putInt("page", this.pageIndex);
        bundle.putInt("sortDirection", 1);
        bundle.putInt("sortType", 0);
        bundle.putBoolean("clearAll", clearAll);
        bundle.putBoolean("justCheck", justCheck);
        bundle.putInt("isFree", this.isFree ? 1 : 0);
        bundle.putInt("category", this.category);

        if (this.isFree) {
            bundle.putBoolean("hasNext", false);
        }

        if (this.category == ContentType.MUSIC.getId()) {
            bundle.putInt("msgType", isFree ? 511 : 510);
        } else {
            bundle.putInt("msgType", isFree ? 507 : 501);
        }

        // Hides the empty view so a stale placeholder does not show while the request runs.
        this.emptyView.setVisibility(View.GONE);

        startTask(bundle, this, facade);
        return true;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Only id 504 yields a loader; any other id returns null.
        Loader<Cursor> loader = null;

        if (id == 504) {
            // Offline reads only downloaded albums of the category; online reads by category, free
            // flag and library group. Rows come back sorted by orderInList ascending.
            loader = new CursorLoader(
                    this.getActivity(),
                    this.offlineSwitch.isChecked() ? Contract.Albums.getDownloadedContentUri(this.category) : Contract.Albums.getContentUri(this.category, this.isFree, Contract.GroupData.getLibraryGroupId()),
                    new String[] { "_id", "intId", "name", "img", "imgBig", "activationState", "artist", "duration", "size", "insTime", "isFree", "category", "downloadedCount", "trackCount", "sourceType", "canStream", "canUserStream", "supplierCode" },
                    null,
                    null,
                    "orderInList ASC"
            );
        }

        return loader;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clears the adapter's cursor so it stops using the cursor the loader is releasing.
        adapter.swapCursor(null);
    }

    @Override
    protected void hideErrorView() {
        super.hideErrorView();
        // Restarts the loader so the list requeries, then refreshes the title and placeholder for
        // the current switch state.
        getLoaderManager().restartLoader(504, null, this);
        updateTitleText();
        updatePlaceHolder();
    }

    @Override
    public String getScreenName() {
        // Any category other than audiobook reports "MyMusic".
        if (this.category == ContentType.AUDIOBOOK.getId()) {
            return "MyAudiobooks";
        }

        return "MyMusic";
    }

    @Override
    public void inject() {
        // The cast throws ClassCastException if the application does not implement
        // MusicComponent.ComponentProvider.
        MusicComponent.ComponentProvider componentProvider = (MusicComponent.ComponentProvider)requireActivity().getApplicationContext();
        componentProvider
                .getComponent(componentProvider)
                .inject(this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor while attached only raises a toast and leaves the current list as it is.
        if (cursor == null && this.getActivity() != null) {
            Toast.makeText(this.getActivity(), this.getActivity().getString(StringIds.loadErrorMessage), Toast.LENGTH_SHORT).show();
            return;
        }

        if (loader.getId() == 504) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFree", this.isFree);
            bundle.putInt("category", this.category);
            bundle.putBoolean("loadingNext", this.loadingNext);

            // DownloadDataLoader checks the cursor against the download cache, given isFree,
            // category and whether a next page is loading.
            boolean isCacheComputed = new DownloadDataLoader(loader.getId(), cursor, bundle).validateCache(true, this.getActivity());

            int dataCount = cursor.getCount();
            // Rows are shown only when the cursor is non-empty and the cache validates. Otherwise
            // the adapter still gets the cursor, but a reload is started.
            if (dataCount != 0 && isCacheComputed) {
                setBottomAligned(this.listContainer, true);
                this.adapter.swapCursor(cursor);
                this.emptyView.setVisibility(View.GONE);
                // Keeps the old isRunning so the progress view is hidden only if no task was
                // already running; a task in flight keeps its spinner.
                Boolean old = this.isRunning;
                this.isRunning = false;
                this.listContainer.setVisibility(View.VISIBLE);
                if (!old) {
                    this.progressView.setVisibility(View.GONE);
                }
            } else {
                this.adapter.swapCursor(cursor);
                if (dataCount == 0) {
                    setBottomAligned(this.listContainer, false);
                }

                // The empty view is forced visible here only in offline mode; online, the
                // request's result decides.
                if (this.offlineSwitch.isChecked() && dataCount == 0) {
                    this.emptyView.setVisibility(View.VISIBLE);
                }

                // Offline this only stops the refresh spinner; online it requests page 1 again.
                this.reloadTracks(false);
            }

            // The header, with its title and browse row, is hidden whenever there are no rows.
            this.headerView.setVisibility(dataCount != 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * In offline mode it only stops the refresh spinner. Online, it restarts from page 1 with
     * clearAll set; justCheck is passed on.
     */
    public void reloadTracks(boolean justCheck) {
        if (this.offlineSwitch.isChecked()) {
            this.swipeRefresh.setRefreshing(false);
        } else {
            // Paging is reset before the request so the server list starts over from the first
            // page.
            this.pageIndex = 1;
            this.loadingNext = false;

            this.requestTracks(true, justCheck);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The loader starts only for an authorized user, but the task fragment is created in every
        // case.
        if (this.sessionStore.user().getValue() instanceof Authorization.Authorized) {
            this.getLoaderManager().initLoader(504, null, this);
        }
        this.createWsFragment(this, taskFragmentTag);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when "category" is missing, and onCreateView treats 0 as unset.
            this.category = arguments.getInt("category");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(LayoutIds.audioLibraryLayout, viewGroup, false);
        this.swipeRefresh = view.findViewById(ResIdsMain.swipeRefresh);
        this.swipeRefresh.setOnRefreshListener(() -> this.refreshList());
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.listIndex = arguments.getInt("listIndex");
            this.isFree = arguments.getBoolean("isFree");
            this.category = arguments.getInt("category");
            this.hasNext = arguments.getBoolean("hasNext");
        }

        // For example, arguments without a category give 0; a MusicLibraryActivity host then
        // yields the MUSIC id, and any other host yields the AUDIOBOOK id.
        if (this.category == -1 || this.category == 0) {
            this.category = this.getActivity().getClass().equals(MusicLibraryActivity.class) ? ContentType.MUSIC.getId() : ContentType.AUDIOBOOK.getId();
        }

        if (this.category == ContentType.AUDIOBOOK.getId()) {
            // For example, a free audiobook library gets parentId "audioLibrary-true".
            this.parentId = (new StringBuilder()).append("audioLibrary-").append(this.isFree).toString();
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), ColorIds.backgroundColor));
        } else {
            this.parentId = (new StringBuilder()).append("musicLibrary-").append(this.isFree).toString();

            // The music list gets the background colour only when premium music is off.
            if (!FeatureFlags.INSTANCE.isPremiumMusicEnabled()) {
                view.setBackgroundColor(ContextCompat.getColor(view.getContext(), ColorIds.backgroundColor));
            }
        }

        // Saved state restores itemsDownloaded and overrides the listIndex from the arguments.
        if (bundle != null) {
            this.setItemsDownloaded(bundle.getBoolean("itemsDownloaded"));
            listIndex = bundle.getInt("listIndex");
        }

        GridViewWithHeaderAndFooter gridView = view.findViewById(ResIdsMain.grid);
        this.headerView = layoutInflater.inflate(LayoutIds.headerLayout, gridView, false);

        View mainSubview = this.headerView.findViewById(ResIdsMain.headerBrowse);

        ((TextView) mainSubview.findViewById(ResIdsMain.rowText)).setText(StringIds.headerText);
        mainSubview.setOnClickListener((clickView) -> this.onHomepageClick(clickView));
        // The browse-to-homepage row is hidden for music.
        mainSubview.setVisibility(this.category == ContentType.MUSIC.getId() ? View.GONE : View.VISIBLE);
        // Must run before updateTitleText and updatePlaceHolder, because both read offlineSwitch.
        this.createOfflineSwitch(layoutInflater, viewGroup, bundle);
        this.updateTitleText();

        gridView.addHeaderView(this.headerView);
        // The adapter starts with a null cursor; onLoadFinished fills it.
        gridView.setAdapter((this.adapter = new AlbumsAdapter(this.getActivity(), null, 0, this, this, this, false)));

        this.initViews(view);
        // emptyView is assigned after initViews, and updatePlaceHolder depends on it being set.
        this.emptyView = view.findViewById(ResIdsMain.emptyView);
        gridView.setOnItemClickListener(this.itemClickListener);
        this.updatePlaceHolder();

        // Downloaded file paths are repaired only on a fresh creation, not when the fragment is
        // rebuilt from saved state.
        if (bundle == null) {
            BaseDownloader.fixDownloadedFilePaths(
                    this
                            .requireActivity()
                            .getContentResolver(),
                    MusicContractDownload
                            .Downloads
                            .CONTENT_URI,
                    this.mediaUtil
            );
        }

        Toolbar toolbar = view.findViewById(ResIdsMain.toolbar);
        this.addOfflineSwitchItem(toolbar.getMenu());
        // Routes toolbar menu clicks to onOptionsItemSelected, so the refresh item reaches
        // reloadTracks.
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled;
        if (menuItem.getItemId() == ResIdsMain.menuRefresh) {
            reloadTracks(false);

            handled = true;
        } else {
            handled = super.onOptionsItemSelected(menuItem);
        }

        return handled;
    }

    @Override
    public void onPostExecute(int msgType, int resultCode, Bundle resultData) {
        super.onPostExecute(msgType, resultCode, resultData);
        switch (msgType) {
            // library list requests, see requestTracks
            case 501:
            case 507:
            case 510:
            case 511:
                // A negative dataCnt skips handleTaskResult and only hides progress. A missing key
                // reads as 0 and is handled as a result.
                int msgCount = resultData.getInt("dataCnt");

                if (msgCount >= 0) {
                    this.handleTaskResult(resultCode, resultData);
                } else {
                    this.progressView.setVisibility(View.GONE);
                }

                // wasPremiumEnabled is set in onPreExecute only for msgType 510. If the premium
                // flag changed during the request, the activity restarts with its own intent and
                // no transition animation.
                if (resultData.containsKey("wasPremiumEnabled") && resultData.getBoolean("wasPremiumEnabled") != FeatureFlags.INSTANCE.isPremiumMusicEnabled()) {
                    this.getActivity().finish();
                    this.getActivity().startActivity(this.getActivity().getIntent());
                    this.getActivity().overridePendingTransition(0, 0);
                }

                // Offline, the empty view follows whether the adapter holds any rows.
                if (this.offlineSwitch.isChecked()) {
                    this.emptyView.setVisibility(this.adapter.getCount() != 0 ? View.GONE : View.VISIBLE);
                }

                this.swipeRefresh.setRefreshing(false);

                break;
            case 502:
            case 508:
            case 512:
            case 513:
                this.dialogDelegate.showingDialog(false);

                // A non-zero resultCode shows the error toast. Without "continue", a MusicSyncJob
                // runs with a name bundle, but only while online. With "continue", a remove
                // message carrying that flag runs instead.
                if (resultCode != 0) {
                    Toast.makeText(MediaBaseApplication.getContext(), this.getErrorMessage(resultData), Toast.LENGTH_SHORT).show();
                } else if (!resultData.containsKey("continue")) {
                    if (this.getActivity() != null && ConnectivityUtils.INSTANCE.isOnline(this.getActivity())) {
                        this.startTask(MusicPlayerActions.buildNameBundle(resultData.getString("intId"), resultData.getInt("category"), resultData.getString("name")), this, new MusicSyncJob());
                    }
                } else {
                    this.startTask(MusicPlayerActions.buildRemoveMessage(resultData.getString("intId"), resultData.getInt("category"), resultData.getBoolean("continue")), this, new MusicSyncJob());
                }

                break;
            case 522:
            case 536:
                // A returned track is logged and played in its category's playlist. Otherwise the
                // current playlist plays unless "remove" is false; a missing key defaults to true.
                if (resultData.containsKey("musicTrack")) {
                    Track track = (Track)resultData.getParcelable("musicTrack");
                    MusicPlayerActions.sendLogTimeAndPlay(track, PlaylistUtils.getPlaylistId(track.category), this.mediaUtil);
                } else if (resultData.getBoolean("remove", true)) {
                    MusicPlayerActions.sendPlay(PlaylistUtils.getCurrentPlaylist(this.mediaUtil), this.mediaUtil);
                }

                break;
            // content activation
            case 4000:
                this.dialogDelegate.showingDialog(false);

                if (this.getActivity() != null) {
                    // The list reloads only when handleWaitingState returns true; a detached
                    // fragment skips this.
                    if (ProductActivationFragment.handleWaitingState(resultCode, resultData, this.getActivity().getSupportFragmentManager(), this.getActivity())) {
                        reloadTracks(false);
                    }
                }

                break;
        }
    }

    @Override
    public void onPreExecute(int msgType, Bundle resultData) {
        super.onPreExecute(msgType, resultData);
        switch (msgType) {
            case 510:
                // Records the premium flag before the request so onPostExecute can detect a
                // change.
                resultData.putBoolean("wasPremiumEnabled", FeatureFlags.INSTANCE.isPremiumMusicEnabled());
                // falls through to the other library list requests
            case 501:
            case 507:
            case 511:
                this.showProgress();
                // While the swipe spinner is active, the extra progress view is hidden so only one
                // indicator shows.
                if (this.swipeRefresh.isRefreshing()) {
                    this.progressView.setVisibility(View.GONE);
                }

                break;
            case 502:
            case 508:
            case 512:
            case 513:
            case 4000:
                this.dialogDelegate.showingDialog(true);

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with justCheck set only when no task is running and the device is online.
        if (!this.isRunning && ConnectivityUtils.INSTANCE.isOnline(this.getActivity())) {
            this.reloadTracks(true);
        }
    }

    @Override
    public void onActivationRequested(Bundle bundle) {
        // Reads the same keys that openAlbumTracks writes ("parent", "listIndex", "name"), plus
        // "activationState".
        this.handleItemClick(bundle.getString("parent"), bundle.getInt("listIndex"), bundle.getString("activationState"), bundle.getString("name"));
    }

    @Override
    protected List<FragmentDelegate> prepareDelegates(Bundle arguments) {
        List<FragmentDelegate> list = super.prepareDelegates(arguments);

        int title;

        // title is assigned inline here and reused below as the screen delegate's title string.
        list.add(new BaseToolbarDelegate(this, AndroidStringResource.Companion.fromInt(title = StringIds.title), false, false));
        list.add(this.dialogDelegate);

        // Adds the default screen delegate with an empty content-factory list, bound to the
        // content container id.
        list.add(
                this.delegateFactory
                        .createDefault(
                                this,
                                this
                                        .getString(title),
                                new ContentFactories(
                                        Collections.emptyList(),
                                        ResIdsMain.contentContainer
                                )
                        )
        );

        return list;
    }

    @Override
    public boolean startTask() {
        // Short-circuits: requestTracks runs only when super.startTask() returns true, and then
        // asks for the current page without clearAll or justCheck.
        return super.startTask() && this.requestTracks(false, false);
    }
}
