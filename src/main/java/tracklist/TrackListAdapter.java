/*
 * Fills list rows from a cursor of tracks in a list whose rows can be dragged to reorder, keeping
 * a ViewHolder on each row's tag. The constructor injects the settings provider through the
 * application component and creates a PlayerStateReceiver; after registerReceiver, each player
 * state change redraws the rows until unregisterReceiver removes it. bindView reads a Track from
 * the cursor and sets the text, cover, download progress, status icon and current-track styling,
 * using the player that getPlayer returns. It also wires the row and menu clicks. listMode (0, 1
 * or 2) picks the row layout, the popup menu items and what a row click does. Actions go out as
 * Bundles through fragment.startTask, each with a new MusicSyncJob.
 */
package tracklist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import cz.pridador.base.util.activity.NavigationToolbarActivity;
import cz.pridador.base.util.fragment.BaseTaskFragment;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.media.common.util.SettingsProvider;
import cz.pridador.media.common.view.ImageButtonWithSelector;
import cz.pridador.music.activity.AlbumTracksActivity;
import cz.pridador.music.activity.MusicActivity;
import cz.pridador.music.model.Contract;
import cz.pridador.music.model.Track;
import cz.pridador.music.musicplayer.dslv.DragSortCursorAdapter;

import app.music.legacy.DownloadMenuHelper;
import app.music.legacy.MusicPlayerActions;
import app.music.legacy.PlaylistUtils;
import app.music.legacy.TrackQueries2;

import util.StringUtils;

import app.download2.ContentType;
import app.download2.DownloadStatus2;

import app.res.catalog.ColorIds;
import app.res.catalog.DrawableIds;
import app.res.catalog.LayoutIds;
import app.res.catalog.MenuIds;
import app.res.catalog.ResIdsMain;
import app.res.catalog.StringIds;

import app.music.sync.MusicSyncJob;

import music.MusicComponent;

import app.musicplayer.PlayerStateReceiver;
import app.musicplayer.PlayerView;

/**
 * Implements StateListener so the receiver built in the constructor can call onStateChanged.
 */
@SuppressLint("RestrictedApi")
public class TrackListAdapter extends DragSortCursorAdapter implements PlayerStateReceiver.StateListener {

    /**
     * Created once from the activity and used only by newView.
     */
    private final LayoutInflater inflater;
    private NavigationToolbarActivity activity;
    private BaseTaskFragment fragment;
    /**
     * Read when a click or drop happens, so after setPlaylistId existing row listeners use the new
     * id.
     */
    private String playlistId;
    /**
     * Controls the selection indicator and menu visibility; starts true only when listMode is 2.
     */
    private boolean selectMode;
    /**
     * Read by isEnabled and by the playable check in bindView; defaults to true.
     */
    private boolean selectable = true;
    /**
     * Fixed at construction: 0 hides cover, artist and indicator, 1 uses the playlist layout, 2
     * starts in select mode with the search menu.
     */
    private int listMode;
    /**
     * Set by a drop that moved a row and cleared by setSelectMode; isDirty reports it.
     */
    private boolean orderChanged;
    /**
     * Stays -1 until setPlayerState is called; bindView and showTrackMenu compare it with 1, 2, 3
     * and 5.
     */
    private int playerState = -1;
    /**
     * Minimum ems for the position column, computed in swapCursor.
     */
    private int positionWidth;
    /**
     * Taken from the parent of the first row built in newView.
     */
    private ListView listView;
    /**
     * Both colours are resolved once here and reused for every row title.
     */
    private int highlightColor;
    private int normalColor;
    /**
     * Filled by the component injection in the constructor, or by AdapterBinder.bindMediaUtil;
     * used for the current playlist and settings lookups.
     */
    @Inject
    protected SettingsProvider mediaUtil;

    private PlayerStateReceiver receiver;

    /**
     * Starts with a null cursor, so rows come only after swapCursor supplies data.
     */
    public TrackListAdapter(NavigationToolbarActivity activity, BaseTaskFragment fragment, String playlistId, int listMode) {
        super(activity, null, 0);

        // The application context must implement ComponentProvider or this cast throws; injection
        // must run before anything reads mediaUtil.
        MusicComponent.ComponentProvider applicationContext = (MusicComponent.ComponentProvider) activity.getApplicationContext();
        applicationContext.getComponent(applicationContext).inject(this);

        // The listener is attached here, but broadcasts arrive only after registerReceiver.
        receiver = new PlayerStateReceiver();
        receiver.setListener(this);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.fragment = fragment;
        this.playlistId = playlistId;
        this.listMode = listMode;

        highlightColor = ContextCompat.getColor(mContext, ColorIds.trackTitleActive);
        normalColor = ContextCompat.getColor(mContext, ColorIds.trackTitleInactive);
        // List mode 2 opens in select mode.
        selectMode = listMode == 2;
    }

    /**
     * Clears orderChanged, so isDirty stays false until the next drop that moves a row, then
     * redraws to show or hide the indicators.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        orderChanged = false;
        notifyDataSetChanged();
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    /**
     * Does not redraw; the value takes effect on the next bind.
     */
    public void setPlayerState(int playerState) {
        this.playerState = playerState;
    }

    /**
     * Counterpart of registerReceiver; afterwards player changes no longer refresh rows.
     */
    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(MediaBaseApplication.getContext()).unregisterReceiver(receiver);
    }

    @Override
    public void drop(int from, int to) {
        // The base adapter moves the row first; a drop onto the same position sends nothing and
        // leaves orderChanged as it was.
        super.drop(from, to);
        if (from != to) {
            // Message type 528 carries the old and new positions and the playlist id. For example,
            // dragging row 4 to row 1 sends position 4 and orderInPlaylist 1.
            Bundle b = new Bundle();
            b.putInt("msgType", 528);
            b.putInt("position", from);
            b.putInt("orderInPlaylist", to);
            b.putString("playlistID", playlistId);
            fragment.startTask(b, fragment, new MusicSyncJob());
            orderChanged = true;
        }
    }

    /**
     * A null cursor hides the row instead of binding it.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        if (cursor != null) {
            // The holder was attached to the view in newView.
            ViewHolder holder = (ViewHolder) view.getTag();

            Track track = TrackQueries2.readTrack(cursor);

            boolean audiobook = ContentType.AUDIOBOOK.getId() == track.category;
            holder.trackId = track.id;

            // Cursor positions start at 0, so the first row shows "1. ".
            final String position = (cursor.getPosition() + 1) + ". ";
            holder.positionView.setText(position);
            // Uses the width set in swapCursor so numbers line up across rows.
            holder.positionView.setMinEms(positionWidth);

            holder.titleView.setText(track.title);
            // Not every layout has this view; it shows only for sourceType 3 tracks the user can
            // stream.
            if (holder.divider != null) {
                holder.divider.setVisibility(track.sourceType == 3 && track.canUserStream ? View.VISIBLE : View.INVISIBLE);
            }

            // Because && binds tighter than ||, this reads: (streamable and adapter selectable) or
            // audiobook or (activated and playerState 1).
            holder.playable = track.canUserStream && selectable || audiobook ||
                    track.activated && playerState == 1;

            // Mode 0 rows hide artist and cover in newView, so they are not filled here.
            if (listMode != 0) {
                holder.artistView.setText(track.artist);
                if (!StringUtils.isNullOrEmpty(track.img)) {
                    Picasso.get()
                            .load(track.img)
                            .into(holder.coverImage);
                } else {
                    // Cancelling stops an earlier load from putting another track's cover into
                    // this recycled view.
                    Picasso.get().cancelRequest(holder.coverImage);
                    holder.coverImage.setImageResource(DrawableIds.coverPlaceholder);
                }
            }

            holder.miniIndicator.setVisibility(selectMode ? View.VISIBLE : View.GONE);

            // Sets progress and the status icon first; the current-track branch below may replace
            // the icon.
            bindDownloadState(holder, track);

            // Listeners are rebuilt on every bind so each one holds this row's track.
            holder.menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTrackMenu(v, track);
                }
            });

            // The download button shows only for audiobooks whose status is DOWNLOADING or
            // PENDING.
            holder.downloadButton.setVisibility((DownloadStatus2.DOWNLOADING.toString().equals(track.downloadStatus) ||
                    DownloadStatus2.PENDING.toString().equals(track.downloadStatus)) && audiobook
                    ? View.VISIBLE : View.GONE);

            holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = MusicPlayerActions.buildTrackBundle(track);
                    fragment.startTask(b, fragment, new MusicSyncJob());
                }
            });

            // Resets the background each bind, because a recycled view may still hold the playing
            // colour.
            view.setBackgroundColor(ContextCompat.getColor(context, ColorIds.trackRowBackground));
            boolean isComplete = track.downloadStatus != null && track.downloadStatus.equals(DownloadStatus2.COMPLETED.toString());
            // The current track is matched by id; each getPlayer call repeats the activity type
            // check.
            if (getPlayer() != null && getPlayer().getCurrentTrack() != null && getPlayer().getCurrentTrack().id.equals(track.id)) {
                holder.titleView.setTypeface(null, Typeface.BOLD);
                // The cast below requires the playingAnimation drawable to be an
                // AnimationDrawable.
                if (getPlayer() != null && getPlayer().getState() == PlaybackStateCompat.STATE_PLAYING) {
                    holder.statusIcon.setBackgroundResource(DrawableIds.playingAnimation);
                    ((AnimationDrawable) holder.statusIcon.getBackground()).start();
                } else {
                    setStatusIcon(holder.statusIcon, isComplete);
                }
                view.setBackgroundColor(ContextCompat.getColor(context, ColorIds.trackRowPlayingBackground));
                // The status icon gives way to the download button when that button is visible.
                holder.statusIcon.setVisibility(holder.downloadButton.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            } else {
                holder.titleView.setTypeface(null, Typeface.NORMAL);
                setStatusIcon(holder.statusIcon, isComplete);
            }

            // Restores visibility in case an earlier bind with a null cursor hid this recycled
            // view.
            view.setVisibility(View.VISIBLE);

            // A row is active if it is playable, or if it is activated while playerState is 1, 2
            // or 5.
            if (holder.playable ||
                    (track.activated && (playerState == 1 ||
                            playerState == 2 || playerState == 5))) {
                holder.menuButton.setVisibility(View.VISIBLE);
                holder.titleView.setTextColor(highlightColor);
                // The click reads the playlistId field when it happens, not when the row was
                // bound.
                holder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeFromPlaylist(playlistId, track);
                    }
                });


            } else {
                holder.titleView.setTextColor(normalColor);
                // Clears the listener so a recycled view keeps no action from an earlier active
                // row.
                holder.root.setOnClickListener(null);
            }
            // This last assignment decides the menu button's visibility: it is INVISIBLE, keeping
            // its space, only in select mode with list mode 1.
            holder.menuButton.setVisibility(selectMode && listMode == 1 ?
                    View.INVISIBLE
                    : View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Sets progress bar and status icon from the status string. For example, an audiobook with
     * PENDING status gets a visible indeterminate bar, while a music track with PENDING status has
     * its bar hidden again at the non-audiobook check.
     */
    private void bindDownloadState(ViewHolder holder, Track track) {
        boolean viewTypeAudiobook = track.category == ContentType.AUDIOBOOK.getId();
        // A null, empty or COMPLETED status hides the bar.
        if (track.downloadStatus == null || track.downloadStatus.isEmpty()
                || track.downloadStatus.equals(DownloadStatus2.COMPLETED.toString())) {
            holder.progressBar.setVisibility(View.GONE);
        } else {
            holder.progressBar.setVisibility(View.VISIBLE);

            // REPEATING and PENDING have no known progress, so the bar is indeterminate;
            // DOWNLOADING shows track.progress.
            if (track.downloadStatus.equals(DownloadStatus2.REPEATING.toString())
                    || track.downloadStatus.equals(DownloadStatus2.PENDING.toString())) {
                holder.progressBar.setIndeterminate(true);
            } else if (track.downloadStatus.equals(DownloadStatus2.DOWNLOADING.toString())) {
                holder.progressBar.setIndeterminate(false);
                holder.progressBar.setProgress(track.progress);
            }
            // CANCELED and FAILED hide the bar even though the branch above made it visible.
            if (DownloadStatus2.CANCELED.toString().equals(track.downloadStatus) ||
                    DownloadStatus2.FAILED.toString().equals(track.downloadStatus)) {
                holder.progressBar.setVisibility(View.GONE);
            }
        }
        holder.progressBar.setProgress(track.progress);
        // The icon is hidden while a download is running or queued.
        holder.statusIcon.setVisibility((DownloadStatus2.DOWNLOADING.toString().equals(track.downloadStatus)
                || DownloadStatus2.PENDING.toString().equals(track.downloadStatus)) ? View.GONE : View.VISIBLE);
        holder.statusIcon.setBackgroundResource(DrawableIds.trackStatusDefault);
        if (track.downloadStatus != null && track.downloadStatus.equals(DownloadStatus2.COMPLETED.toString())) {
            holder.statusIcon.setBackgroundResource(DrawableIds.trackStatusDownloaded);
        } else {
            holder.statusIcon.setBackgroundResource(DrawableIds.trackStatusDefault);
        }

        // Non-audiobook tracks show a bar only while DOWNLOADING, whatever was decided above.
        if (!viewTypeAudiobook) {
            if (DownloadStatus2.DOWNLOADING.toString().equals(track.downloadStatus)) {
                holder.progressBar.setVisibility(View.VISIBLE);
            } else {
                holder.progressBar.setVisibility(View.GONE);
            }
        }
        // Mode 2 rows never show the bar.
        if (listMode == 2) {
            holder.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the downloaded or default status drawable for rows that are not showing the playing
     * animation.
     */
    private void setStatusIcon(ImageView icon, boolean isComplete) {
        if (isComplete) {
            icon.setBackgroundResource(DrawableIds.trackStatusDownloaded);
        }
        else {
            icon.setBackgroundResource(DrawableIds.trackStatusDefault);
        }
    }

    /**
     * Builds a popup for one track; listMode picks which menu resources are added, and several can
     * be combined.
     */
    private void showTrackMenu(View v, final Track track) {
        // Membership is checked against the music playlist id, not the adapter's playlistId.
        boolean inPlaylist = PlaylistUtils.isTrackInPlaylist(track, Contract.Playlist.getMusicId());

        final PopupMenu menu = new PopupMenu(v.getContext(), v);
        // Handles six item ids and returns false for any other item, leaving it to other handlers.
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == ResIdsMain.menuReSearchDownloads) {
                    // Searches again by the track's artist, with the activity passed to the
                    // helper.
                    new DownloadMenuHelper(v.getContext()).searchDownloadsAgain(track.artist, activity);
                    return true;
                } else if (item.getItemId() == ResIdsMain.menuSearchDownloads) {
                    new DownloadMenuHelper(v.getContext()).startTrackDownload(track, fragment);
                    return true;
                } else if (item.getItemId() == ResIdsMain.menuSearchDownloadsPlaylist) {
                    new DownloadMenuHelper(v.getContext()).startPlaylistTrackDownload(track, playlistId, fragment);
                    return true;
                } else if (item.getItemId() == ResIdsMain.menuStreamAlbum) {
                    Bundle b = MusicPlayerActions.buildAlbumBundle(track);
                    fragment.startTask(b, fragment, new MusicSyncJob());
                    return true;
                } else if (item.getItemId() == ResIdsMain.menuStreamTrack) {
                    // Stream-track and download-track both send the same track bundle.
                    Bundle b = MusicPlayerActions.buildTrackBundle(track);
                    fragment.startTask(b, fragment, new MusicSyncJob());
                    return true;
                } else if (item.getItemId() == ResIdsMain.menuDownloadTrack) {
                    Bundle b = MusicPlayerActions.buildTrackBundle(track);
                    fragment.startTask(b, fragment, new MusicSyncJob());
                    return true;
                }
                return false;
            }
        });

        switch (listMode) {
            case 0:
                // Precedence groups this as (streamable, playerState not 3, sourceType not 3) or
                // sourceType 1, and it also requires an activated music track not already in the
                // playlist.
                if (!inPlaylist && track.category == ContentType.MUSIC.getId() && track.activated &&
                        (track.canUserStream && playerState != 3
                                && track.sourceType != 3 || track.sourceType == 1)) {
                    menu.getMenuInflater().inflate(MenuIds.trackActions, menu.getMenu());
                }
                // For audiobooks, exactly one download menu is added by status; a null status
                // counts as not completed and not downloading, so it gets the download actions.
                if (track.category == ContentType.AUDIOBOOK.getId()) {
                    if (!DownloadStatus2.COMPLETED.toString().equals(track.downloadStatus) &&
                            !DownloadStatus2.DOWNLOADING.toString().equals(track.downloadStatus)) {
                        menu.getMenuInflater().inflate(MenuIds.trackDownloadActions, menu.getMenu());
                    }
                    if (DownloadStatus2.COMPLETED.toString().equals(track.downloadStatus)) {
                        menu.getMenuInflater().inflate(MenuIds.trackDownloadedActions, menu.getMenu());
                    }
                    if (DownloadStatus2.DOWNLOADING.toString().equals(track.downloadStatus)) {
                        menu.getMenuInflater().inflate(MenuIds.trackDownloadingActions, menu.getMenu());
                    }
                }
                break;
            case 1:
                if (!inPlaylist && track.category == ContentType.MUSIC.getId()) {
                    menu.getMenuInflater().inflate(MenuIds.trackActions, menu.getMenu());
                }

                // Download menus appear only when downloadPlaylistAutomatically is false; an unset
                // value reads as true, which skips them.
                if (!mediaUtil.getSettings().getBoolean("downloadPlaylistAutomatically", true)) {
                    if (DownloadStatus2.COMPLETED.toString().equals(track.downloadStatus)) {
                        menu.getMenuInflater().inflate(MenuIds.trackDownloadedActions, menu.getMenu());
                    }
                    if (DownloadStatus2.DOWNLOADING.toString().equals(track.downloadStatus)) {
                        menu.getMenuInflater().inflate(MenuIds.trackDownloadingActions, menu.getMenu());
                    }
                    if (!DownloadStatus2.COMPLETED.toString().equals(track.downloadStatus) &&
                            !DownloadStatus2.DOWNLOADING.toString().equals(track.downloadStatus)) {
                        menu.getMenuInflater().inflate(MenuIds.trackDownloadActions, menu.getMenu());
                    }
                }
                break;
            // Search mode always uses the search menu.
            case 2:
                menu.getMenuInflater().inflate(MenuIds.searchTrackActions, menu.getMenu());
                break;
        }

        // Warns when nothing was added, for example list mode values other than 0, 1 and 2, but
        // still shows the empty popup.
        if (menu.getMenu() != null && menu.getMenu().size() == 0) {
            Toast.makeText(v.getContext(), v.getContext().getString(StringIds.noMenuActions), Toast.LENGTH_SHORT).show();
        }
        menu.show();
    }


    /**
     * Runs on a row click; the parameter shadows the field, and callers pass the field's value.
     */
    private void removeFromPlaylist(String playlistId, final Track track) {
        // Compares against the current playlist from settings; only mode 1 uses this result.
        boolean inPlaylist = PlaylistUtils.isTrackInPlaylist(track, PlaylistUtils.getCurrentPlaylist(mediaUtil));

        switch (listMode) {
            case 0:
                // Mode 0: if the track's playlistId differs from the current playlist, sends
                // message type 522 with remove set; otherwise plays the track against its
                // category's playlist.
                if (!PlaylistUtils.getCurrentPlaylist(mediaUtil).contentEquals(track.playlistId)) {
                    Bundle b = new Bundle();
                    b.putInt("msgType", 522);
                    b.putString("intId", playlistId);
                    b.putParcelable("musicTrack", track);
                    b.putInt("category", track.category);
                    b.putBoolean("remove", true);
                    fragment.startTask(b, fragment, new MusicSyncJob());
                } else {
                    MusicPlayerActions.sendLogTimeAndPlay(track, PlaylistUtils.getPlaylistId(track.category), mediaUtil);
                }
                break;
            case 1:
                // Mode 1: a track not in the current playlist sends message type 536; one that is
                // plays against the music playlist.
                if (!inPlaylist) {
                    Bundle b = new Bundle();
                    b.putInt("msgType", 536);
                    b.putString("playlistId", playlistId);
                    b.putParcelable("musicTrack", track);
                    b.putInt("category", track.category);
                    b.putBoolean("remove", true);
                    fragment.startTask(b, fragment, new MusicSyncJob());
                } else {
                    MusicPlayerActions.sendLogTimeAndPlay(track, Contract.Playlist.getMusicId(), mediaUtil);
                }
                break;
            case 2:
                // Mode 2 always plays.
                MusicPlayerActions.sendLogTimeAndPlay(track, Contract.Playlist.getMusicId(), mediaUtil);
                break;
        }
    }

    /**
     * The state value goes unused; bindView reads the state from getPlayer instead.
     */
    @Override
    public void onStateChanged(int state) {
        // Skips the redraw when there is no open cursor, so rebinding never reads a closed one.
        if (mCursor != null && !mCursor.isClosed()) {
            notifyDataSetChanged();
        }
    }

    /**
     * listMode never changes after construction, so every row built by this adapter uses the same
     * layout and one view type is enough.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Enables or disables all rows at once, following setSelectable.
     */
    @Override
    public boolean isEnabled(int position) {
        return selectable;
    }

    /**
     * Caches each row's child views, created in newView and stored as the view's tag; bindView
     * null-checks only divider.
     */
    public class ViewHolder {
        public final View itemView;
        public final View root;
        public boolean playable;
        public String trackId;
        public View miniIndicator;
        public TextView titleView;
        public TextView artistView;
        public TextView positionView;
        public final ImageButtonWithSelector menuButton;
        public ImageView statusIcon;
        public ImageView coverImage;
        public ProgressBar progressBar;
        public final ImageButtonWithSelector downloadButton;
        public View divider;

        public ViewHolder(View view) {
            root = view.findViewById(ResIdsMain.trackRow);
            itemView = view;
            miniIndicator = view.findViewById(ResIdsMain.trackSelectIndicator);
            titleView = (TextView) view.findViewById(ResIdsMain.trackTitle);
            artistView = (TextView) view.findViewById(ResIdsMain.trackArtist);
            positionView = (TextView) view.findViewById(ResIdsMain.trackPosition);
            menuButton = (ImageButtonWithSelector) view.findViewById(ResIdsMain.trackMenu);
            statusIcon = (ImageView) view.findViewById(ResIdsMain.trackStatus);
            coverImage = (ImageView) view.findViewById(ResIdsMain.trackCover);
            progressBar = (ProgressBar) view.findViewById(ResIdsMain.trackProgress);
            downloadButton = (ImageButtonWithSelector) view.findViewById(ResIdsMain.trackDownload);
            divider = view.findViewById(ResIdsMain.trackStreamBadge);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View v;
        // Mode 1 uses the playlist row layout; modes 0 and 2 share the track row layout.
        if (listMode != 1) {
            v = inflater.inflate(LayoutIds.trackListItem, parent, false);
        } else {
            v = inflater.inflate(LayoutIds.playlistTrackListItem, parent, false);
        }
        ViewHolder holder = new ViewHolder(v);
        v.setTag(holder);
        // The cast requires the parent to be a ListView.
        if (listView == null) listView = (ListView) parent;
        // Hides these once at creation for mode 0; bindView still sets the indicator from
        // selectMode.
        if (listMode == 0) {
            holder.miniIndicator.setVisibility(View.GONE);
            holder.coverImage.setVisibility(View.GONE);
            holder.artistView.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public Cursor swapCursor(Cursor c) {
        // A null or closed cursor keeps the previous width.
        if (c != null && !c.isClosed()) {
            // Width in ems for the position column: at least 2, else the digit count of the row
            // total. For 150 rows, log10 gives 2.18, floor gives 2, plus one gives 3. An empty cursor gives
            // log10(0) = -Infinity, so the result falls back to 2.
            positionWidth = (int) Math.max(2, Math.floor(Math.log10(c.getCount())) + 1);
        }
        return super.swapCursor(c);
    }

    @Override
    public Track getItem(int position) {
        // The base item is cast to a Cursor and read into a new Track each call.
        return TrackQueries2.readTrack((Cursor) super.getItem(position));
    }

    /**
     * The activity must be an AlbumTracksActivity or a MusicActivity; any other type makes the
     * cast throw.
     */
    public PlayerView getPlayer() {
        if (activity instanceof AlbumTracksActivity) {
            return  ((AlbumTracksActivity) activity).getActivityDelegate();
        }
        return  (((MusicActivity) activity)).getActivityDelegate();
    }

    /**
     * True after a drop moved a row, until setSelectMode clears it.
     */
    public boolean isDirty() {
        return orderChanged;
    }

    public void registerReceiver() {
        // Listens for the "PlayerStateChangedReceiver" action, then redraws at once to catch state
        // changes missed while unregistered.
        LocalBroadcastManager.getInstance(MediaBaseApplication.getContext()).registerReceiver(receiver, new IntentFilter("PlayerStateChangedReceiver"));
        notifyDataSetChanged();
    }

    /**
     * Does not redraw: isEnabled changes at once, and playable changes on the next bind.
     */
    public void setSelectable(boolean mode) {
        selectable = mode;
    }
}
