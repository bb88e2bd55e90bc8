/*
 * Shows the tracks of the current playlist in a drag-sort list. parentId is read from
 * PlaylistUtils, and a cursor loader from TrackQueries2 feeds a TrackListAdapter. A removal
 * callback deletes the track row through the content resolver. While the fragment is resumed, it
 * listens for changes to the current-playlist preference and restarts the loader for the new
 * playlist, and the adapter's receiver is registered in onResume and unregistered in onPause.
 * Loader 508 also checks its cached download data and may call reload, while loader 507 only hides
 * the loading view. Task callbacks for request types 522 and 528 show a dialog and switch dragging
 * off and on.
 */
package cz.pridador.music.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import app.download2.ContentType;
import app.music.legacy.FeatureFlags;
import app.music.legacy.PlaylistUtils;
import app.music.legacy.TrackQueries2;
import app.music.sync.DownloadDataLoader;
import app.res.catalog.DrawableIds;
import app.res.catalog.LayoutIds;
import app.res.catalog.ResIdsMain;
import app.res.catalog.StringIds;

import cz.pridador.base.resource.Dimension;
import cz.pridador.base.util.activity.NavigationToolbarActivity;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.music.model.Contract;
import com.mobeta.android.dslv.DragSortListView;

import androidx.loader.content.Loader;

import tracklist.TrackListAdapter;

import music.MusicComponent;

/**
 * Fragment zobrazujici detail playlistu
 */
public class PlaylistFragment extends AbstractMusicDetailFragment {

    private DragSortListView dragSortListView;
    private TrackListAdapter adapter;
    /**
     * onViewCreated leaves this at 507 before starting the loader. The select menu items and the
     * cache check apply only when it is 508.
     */
    private int listType; // loader id, 507 or 508

    /**
     * Non-null only while selection mode is active. onLoadFinished skips the cache-triggered
     * reload while it is set.
     */
    private ActionMode actionMode;

    /**
     * Set in onViewCreated. Only the loader-508 branch changes its visibility.
     */
    private View emptyView;

    /**
     * Captured in onActivityCreated and used by onResume and onPause to register and unregister
     * the preference listener.
     */
    private Context appContext;

    private boolean firstLoad = true; // reload once when the first load returns no data

    private boolean isNested = false;

    /**
     * Entering selection mode puts the adapter in select mode and disables the activity panel, and
     * leaving it reverses both. Returning false from prepare and item-click means no menu refresh
     * and no item handled.
     */
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            if (adapter != null) {
                adapter.isDirty();
                adapter.setSelectMode(false);
            }
            // Clearing the field lets onLoadFinished trigger cache reloads again.
            actionMode = null;
            if(getActivityComponent() != null) {
                getActivityComponent().setPanelEnabled(true);
            }
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                if (adapter != null) {
                    adapter.setSelectMode(true);
                }
                if(getActivityComponent() != null) {
                    getActivityComponent().setPanelEnabled(false);
                }

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

    };

    /**
     * Runs only for the SP_CURRENT_PLAYLIST key while attached to an activity. The loader is
     * destroyed before initLoader because initLoader on an existing id reuses the old loader and
     * its old query.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener playlistPrefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (key != null && key.contentEquals("SP_CURRENT_PLAYLIST") && getActivity() != null) {
                parentId = PlaylistUtils.getCurrentPlaylist(getActivity());
                adapter.setPlaylistId(parentId);
                adapter.swapCursor(null);
                getLoaderManager().destroyLoader(listType);
                getLoaderManager().initLoader(listType, null, PlaylistFragment.this);

            }
        }
    };

    // playlist preference listener registered
    private boolean prefListenerRegistered = false;

    /**
     * which is the list position. The adapter's item id for that position is matched against
     * trackListTable._id, within the current playlist's URI.
     */
    private DragSortListView.RemoveListener removeListener = new DragSortListView.RemoveListener() {
        @Override
        public void remove(int which) {
            requireActivity().getContentResolver().delete(
                    Uri.withAppendedPath(Contract.TrackInPlaylist.CONTENT_URI, PlaylistFragment.this.parentId),
                    "trackListTable._id=?",
                    new String[] {String.valueOf(adapter.getItemId(which))});
        }
    };

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The id is ignored, so both ids get the same query, built from parentId at creation time.
        return TrackQueries2.createPlaylistTrackLoader(getActivity(), this.parentId);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's cursor once the loader's data is no longer valid.
        adapter.swapCursor(null);
    }

    @Override
    protected View createHeaderView(LayoutInflater inflater) {
        // Returns an empty placeholder view as the header.
        return new View(getActivity());
    }

    /**
     * Volano po ukonceni nacitani dat v Cursorloaderu. Pouze v pripade loaderu 508 je
     * kontrola jestli jsou data v pameti. Pokud nejsou, spousti se reload.
     *
     * @param loader loader
     * @param cursor namapovaný cursor
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor shows a toast through the application context and clears the list.
        if (cursor == null) {
            // chyba pri vykonavani requestu
            Toast.makeText(MediaBaseApplication.getContext(), getString(StringIds.loadError), Toast.LENGTH_SHORT).show();
            adapter.swapCursor(null);
        } else {
            // Loader ids other than 507 and 508 are ignored.
            switch (loader.getId()) {
                case 507:
                    adapter.swapCursor(cursor);
                    loadingView.setVisibility(View.GONE);
                    break;
                case 508:
                    adapter.swapCursor(cursor);
                    final Bundle extras = new Bundle();
                    extras.putBoolean("isFree", false);
                    extras.putInt("category", ContentType.MUSIC.getId());
                    extras.putBoolean("loadingNext", false);
                    DownloadDataLoader dataLoader = new DownloadDataLoader(loader.getId(), cursor, extras);
                    // Example: the first result with 0 rows sets firstLoad false and calls reload.
                    // A later 0-row result reloads only when validateCache fails and no selection
                    // mode is active.
                    if (((cursor.getCount() == 0) && firstLoad) || (!dataLoader.validateCache(true, getActivity()) && actionMode == null)) {
                        firstLoad = false;
                        reload();
                    }
                    // With isNested false, the loading view is always hidden, and the empty view
                    // is shown only when the cursor has 0 rows. With isNested true and 0 rows,
                    // loading stays visible.
                    if (isNested && cursor.getCount() == 0) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    if (!isNested || cursor.getCount() > 0){
                        loadingView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                    }
                    if (!isNested && cursor.getCount() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                    break;
            }

        }

    }

    @Override
    public void inject() {
        final MusicComponent.ComponentProvider component = (MusicComponent.ComponentProvider) requireActivity().getApplicationContext();
        component.getComponent(component).inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The task fragment tag comes from the "taskFragment" argument and falls back to
        // "playlistTaskFragment" when it or the arguments are missing.
        final String tag = (getArguments() != null) ? getArguments().getString("taskFragment", "playlistTaskFragment") : "playlistTaskFragment";
        createWsFragment(this, tag);
        // Kept so the preference listener can be unregistered in onPause with the same context.
        appContext = requireActivity().getApplicationContext();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The old items are cleared first. Nothing is added unless the premium music flag is on,
        // and select and refresh are added only for list type 508.
        menu.clear();
        if (FeatureFlags.INSTANCE.isPremiumMusicEnabled()) {
            final SubMenu subMenu = menu.addSubMenu(StringIds.menuOptions);
            final MenuItem item = subMenu.getItem();
            item.setIcon(DrawableIds.menuIcon);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            if (listType == 508) {
                // select and refresh items
                subMenu.add(0, ResIdsMain.actionSelect, 1, StringIds.menuSelect).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                subMenu.add(0, ResIdsMain.actionRefresh, 2, StringIds.menuRefresh).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // options menu only when a parent is given
        final Bundle extras = getArguments();
        // The options menu is enabled only when a "parent" argument is present.
        if (extras != null && extras.containsKey("parent")) {
            setHasOptionsMenu(true);
        }
        // Reset on each view creation, so the first empty load of every new view triggers one
        // reload.
        firstLoad = true;

        return inflater.inflate(LayoutIds.dragSortList, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Select starts only for list type 508. Refresh is handled for any type.
        if (id == ResIdsMain.actionSelect && listType == 508) {
            // The hosting activity must be an AppCompatActivity for the cast.
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
            return true;
        } else if (id == ResIdsMain.actionRefresh) {
            reload();
            Toast.makeText(getActivity(), StringIds.refreshStarted, Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with registerReceiver in onResume.
        if (adapter != null) {
            adapter.unregisterReceiver();
        }
        // Uses the same preference file name as the registration in onResume.
        if (prefListenerRegistered) {
            appContext.getSharedPreferences("alza", Context.MODE_PRIVATE).
                    unregisterOnSharedPreferenceChangeListener(playlistPrefListener);
        }
    }

    @Override
    public void onPostExecute(int requestType, int response, Bundle params) {
        // Undoes onPreExecute. 522 hides the progress dialog and 528 re-enables dragging, so the
        // list cannot be reordered while that request runs.
        super.onPostExecute(requestType, response, params);
        switch (requestType) {
            case 522:
                fragmentDelegate.showingDialog(false);
                break;
            case 528:
                dragSortListView.setDragEnabled(true);
                break;
        }
    }

    @Override
    public void onPreExecute(int requestType, Bundle params) {
        super.onPreExecute(requestType, params);
        switch (requestType) {
            case 522:
                fragmentDelegate.showingDialog(true);
                break;
            case 528:
                dragSortListView.setDragEnabled(false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.registerReceiver();
        }
        // String.valueOf turns a null parentId into "null", so the comparison does not throw and
        // still restarts the loader.
        if (prefListenerRegistered) {
            // Restarts the loader only if the stored current playlist no longer matches parentId,
            // before listening for later changes.
            if (!PlaylistUtils.getCurrentPlaylist(requireActivity()).contentEquals(String.valueOf(parentId))) {
                parentId = PlaylistUtils.getCurrentPlaylist(requireActivity());
                adapter.setPlaylistId(parentId);
                adapter.swapCursor(null);
                getLoaderManager().destroyLoader(listType);
                getLoaderManager().initLoader(listType, null, PlaylistFragment.this);

            }
            appContext.getSharedPreferences("alza", Context.MODE_PRIVATE).
                    registerOnSharedPreferenceChangeListener(playlistPrefListener);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // listType ends as 507 before initLoader below, so loader 507 is the one started.
        listType = 508;
        dragSortListView = view.findViewById(ResIdsMain.dragSortList);
        parentId = PlaylistUtils.getCurrentPlaylist(view.getContext());

        listType = 507;
        // Set here, so onResume registers the preference listener and the adapter receives mode 2
        // rather than 1.
        prefListenerRegistered = true;
        view.setBackgroundResource(android.R.color.transparent);

        // Reserves 68 dp at the bottom, converted to pixels for the device's density.
        view.setPadding(0, 0, 0, Dimension.Companion.getDp(68).asPx(view.getContext()));

        // The loading view stays visible until onLoadFinished hides it.
        loadingView.setVisibility(View.VISIBLE);
        adapter = new TrackListAdapter((NavigationToolbarActivity) getActivity(), this, this.parentId, prefListenerRegistered ? 2 : 1);
        adapter.setPlayerState(1);
        dragSortListView.setRemoveListener(removeListener);
        dragSortListView.setAdapter(adapter);
        dragSortListView.setDragEnabled(true);

        // errorView comes from the superclass. Its reload button triggers this fragment's reload.
        errorView.findViewById(ResIdsMain.reloadButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });

        emptyView = view.findViewById(ResIdsMain.emptyView);
        // INVISIBLE hides the button but keeps its space in the layout.
        emptyView.findViewById(ResIdsMain.emptyButton).setVisibility(View.INVISIBLE);

        ((TextView)emptyView.findViewById(ResIdsMain.emptyTitle)).setText(StringIds.emptyPlaylistTitle);

        ((TextView) emptyView.findViewById(ResIdsMain.emptySubtitle)).setText(String.format(getString(StringIds.trackCountFormat), 0));
        ((ImageView)emptyView.findViewById(ResIdsMain.emptyImage)).setImageResource(DrawableIds.emptyPlaylistIcon);
        // The loader id passed here is the one onLoadFinished dispatches on.
        getLoaderManager().initLoader(listType, null, PlaylistFragment.this);

    }

}
