/*
 * Base fragment for a music or audiobook detail screen that shows a track list under a header view
 * built by the subclass. Arguments supply the parent id, category and add-to-library flag.
 * onViewCreated wires the retry button to reload(), which starts a background task through the
 * injected facade, and onPostExecute turns finished play tasks into player commands.
 * configurationProvider must be set before onViewCreated runs, because header placement reads it.
 */
package cz.pridador.music.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.loader.app.LoaderManager;

import app.configuration.ConfigurationProvider;
import app.download2.ContentType;
import app.music.legacy.MusicPlayerActions;
import app.music.legacy.PlaylistUtils;
import app.musicplayer.PlayerView;
import app.res.catalog.LayoutIds;
import app.res.catalog.ResIdsMain;
import cz.pridador.base.api.configuration.api.model.Configuration;
import cz.pridador.base.api.configuration.api.model.ScreenOrientation;
import cz.pridador.base.delegate.fragment.FragmentDelegate;
import cz.pridador.base.delegate.fragment.ProgressDialogDelegate;
import cz.pridador.base.util.fragment.BaseTaskFragment;
import cz.pridador.base.ws.ServerMsgSender;
import cz.pridador.media.common.util.SettingsProvider;
import cz.pridador.music.activity.AlbumTracksActivity;
import cz.pridador.music.activity.MusicActivity;
import cz.pridador.music.model.Track;
import music.MusicComponent;
import screen.name.ScreenNamed;
import tracklist.TrackListAdapter;

import java.util.List;

public abstract class AbstractMusicDetailFragment extends BaseTaskFragment implements
        LoaderManager.LoaderCallbacks<Cursor>, ScreenNamed {

    /**
     * Filled, like configurationProvider and facade, by MusicDetailFragmentInjector rather than in
     * this class; used for player settings when a task result starts playback.
     */
    protected SettingsProvider mediaUtil;
    protected ConfigurationProvider configurationProvider;

    protected ListView listView;
    protected View loadingView;
    protected View errorView;

    /**
     * Read from arguments, replaced by the saved value after recreation, and sent with every
     * reload request.
     */
    protected String parentId;

    protected int category;

    protected boolean addToLibrary = false;

    protected int sortOrder = 0;

    protected View headerView;

    /**
     * Null unless assigned; onResume and onPause touch its receiver only when it is set, so the
     * receiver is registered only while the fragment is resumed.
     */
    protected TrackListAdapter lifecycleDelegate;
    protected Cursor cursor;

    protected ServerMsgSender facade;

    @Override
    protected ServerMsgSender getFacadeInstance() {
        return facade;
    }

    /**
     * Created with the fragment and handed to the base class by prepareDelegates, which appends it
     * after the base delegates.
     */
    protected final ProgressDialogDelegate fragmentDelegate = new ProgressDialogDelegate(this);

    /**
     * Returns null when the fragment is not attached. Any host that is not an AlbumTracksActivity
     * is cast to MusicActivity, so only those two may host this fragment.
     */
    public PlayerView getActivityComponent() {
        PlayerView controller = null;
        if (getActivity() == null) {
            return controller;
        }
        if (getActivity() instanceof AlbumTracksActivity) {
            return ((AlbumTracksActivity) getActivity()).getActivityDelegate();
        } else {
            return ((MusicActivity) getActivity()).getActivityDelegate();
        }
    }

    /**
     * All three conditions must hold; a fragment that is added but in the middle of removal
     * returns false.
     */
    protected boolean isFragmentActive() {
        return !isDetached() && isAdded() && !isRemoving();
    }

    protected abstract View createHeaderView(LayoutInflater inflater);

    /**
     * Loads the list again from the server as a background task; the loaders pick up the stored
     * result through their content URIs.
     */
    public void reload() {
        // The current parentId and category go into the message bundle with a false flag. This
        // fragment is passed as the callback, so the result comes back through onPostExecute.
        startTask(MusicPlayerActions.buildMsgTypeBundle(parentId, category, false), this, facade);
    }

    @Override
    public String getScreenName() {
        return category == ContentType.AUDIOBOOK.getId() ? "MyAudiobooksDetail" : "MyMusicDetail";
    }

    @Override
    public void inject() {
        // The application context must implement MusicComponent.ComponentProvider or this cast
        // throws.
        MusicComponent.ComponentProvider holder =
                (MusicComponent.ComponentProvider) requireActivity().getApplicationContext();
        holder.getComponent(holder).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Category is read here so it is known before the layout exists; onViewCreated reads
            // it again with the other arguments.
            category = arguments.getInt("category");
        }
        return inflater.inflate(LayoutIds.musicDetailFragment, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lifecycleDelegate != null) {
            lifecycleDelegate.unregisterReceiver();
        }
    }

    @Override
    public void onPostExecute(int taskId, int resultCode, Bundle extras) {
        super.onPostExecute(taskId, resultCode, extras);

        // Tasks 522 and 536 share one path. A returned track is logged and played in the playlist
        // picked by its category. Otherwise the current playlist is played again unless the result
        // carries remove=false, so a bundle with neither key also replays it. extras must be
        // non-null for these ids.
        switch (taskId) {
            case 522:
            case 536:
                if (extras.containsKey("musicTrack")) {
                    Track track = extras.getParcelable("musicTrack");
                    MusicPlayerActions.sendLogTimeAndPlay(track, PlaylistUtils.getPlaylistId(track.category), mediaUtil);
                } else if (extras.getBoolean("remove", true)) {
                    MusicPlayerActions.sendPlay(PlaylistUtils.getCurrentPlaylist(mediaUtil), mediaUtil);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifecycleDelegate != null) {
            lifecycleDelegate.registerReceiver();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the parent id is saved; category and add-to-library are read from arguments again
        // on recreation.
        outState.putString("parent", parentId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            parentId = bundle.getString("parent");
            category = bundle.getInt("category");
            addToLibrary = bundle.getBoolean("addToLibrary");
        }

        // The saved parent id wins over the argument value, so a recreated fragment keeps the id
        // it had when its state was saved.
        if (savedInstanceState != null) {
            parentId = savedInstanceState.getString("parent", null);
        }

        // Retry shows the loading view again before reloading.
        loadingView = view.findViewById(ResIdsMain.loadingView);
        errorView = view.findViewById(ResIdsMain.errorView);
        errorView.findViewById(ResIdsMain.retryButton).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                loadingView.setVisibility(View.VISIBLE);

                reload();
            }
        });

        listView = view.findViewById(ResIdsMain.trackList);

        ViewGroup headerViewHolder = view.findViewById(ResIdsMain.headerContainer);

        headerView = createHeaderView(LayoutInflater.from(getActivity()));

        // On large screens in either orientation the header goes into its own container and does
        // not scroll with the tracks. On other screens the container is hidden and the header
        // becomes a non-selectable list header that scrolls with the list.
        if (isLargeLandscape()) {
            headerViewHolder.addView(headerView);
        } else if (configurationProvider.configuration().isLargeScreen()) {
            headerViewHolder.addView(headerView);
        } else {
            headerViewHolder.setVisibility(View.GONE);
            listView.addHeaderView(headerView, null, false);
        }
    }

    private boolean isLargeLandscape() {
        Configuration config = configurationProvider.configuration();
        return config.isLargeScreen() && config.getOrientation() == ScreenOrientation.Landscape.INSTANCE;
    }

    @Override
    protected List<FragmentDelegate> prepareDelegates(Bundle savedInstanceState) {
        List<FragmentDelegate> delegates = super.prepareDelegates(savedInstanceState);
        delegates.add(fragmentDelegate);
        return delegates;
    }

}
