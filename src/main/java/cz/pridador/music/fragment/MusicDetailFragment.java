/*
 * Shows the detail screen for one album or audiobook: a header with cover, titles, download status
 * and library buttons above a track list. onResume starts loader 509 (download status counts) and
 * loader 503 (album row). When 503 returns a row, onAlbumLoaded binds the header and starts loader
 * 505 (tracks); with no row, a fetch task is started instead. Track rows and status counts both
 * feed updateDownloadUi, which picks one of three header states. Background work runs through
 * startTask with msgType bundles, and onPreExecute/onPostExecute toggle loading, error and dialog
 * views. The inherited cursor field is both the adapter's data and the cursor that several
 * listeners scan, so those scans move its position.
 */
package cz.pridador.music.fragment;

import android.app.ActionBar;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import javax.inject.Inject;

import callbacks.IntentProvider;
import com.squareup.picasso.Picasso;
import app.configuration.ConfigurationProvider;
import cz.pridador.base.api.log.event.api.util.EventLogParams;
import cz.pridador.base.resource.Dimension;
import cz.pridador.base.util.activity.NavigationToolbarActivity;
import cz.pridador.base.widget.text.view.ButtonWithDrawable;
import cz.pridador.media.common.util.SettingsProvider;
import cz.pridador.media.common.view.ImageButtonWithSelector;
import cz.pridador.music.model.Contract;
import cz.pridador.music.model.MusicContractDownload;
import cz.pridador.music.model.Track;
import cz.pridador.music.model.request.AddToLibrary;
import music.MusicComponent;
import app.download2.BaseDownloader;
import app.download2.ContentType;
import app.download2.DownloadStatus2;
import app.music.legacy.DownloadMenuHelper;
import app.music.legacy.FeatureFlags;
import app.music.legacy.MusicPlayerActions;
import app.music.legacy.PlaylistUtils;
import app.music.legacy.TrackQueries2;
import app.logging.api.EventLogger;
import app.res.catalog.ColorIds;
import app.res.catalog.DrawableIds;
import app.res.catalog.LayoutIds;
import app.res.catalog.MenuIds;
import app.res.catalog.ResIdsMain;
import app.res.catalog.StringIds;
import app.music.sync.MusicSyncJob;
import tracklist.TrackListAdapter;
import util.StringUtils;

/**
 * Implements BeforeRemoveListener so the delete-tracks confirmation can call back onBeforeRemove
 * on this fragment.
 */
public class MusicDetailFragment extends AbstractMusicDetailFragment implements DeleteTracksDialogFragment.BeforeRemoveListener {


    /**
     * The four injected fields are filled by inject() from the component held by the application
     * context, and stay null until that call.
     */
    @Inject protected EventLogger eventLogger;

    @Inject protected ConfigurationProvider deviceProfile;

    @Inject protected IntentProvider serviceIntents;

    @Inject protected SettingsProvider userSession;

    /**
     * Set in the loader 505 pass to the last row, in cursor order, whose trackTable_progress is
     * above zero. It selects the "continue" label and is the track that handleTrackAction hands to
     * the sync job.
     */
    private Track activeTrack;

    private String title;
    private String imageUrl;
    private String artist;
    /**
     * The album's declared track count. A track cursor is accepted only when this is zero or less
     * (unknown), or equals the cursor's row count.
     */
    private int trackCount;

    /**
     * Row count of the album cursor: -1 until loader 503 has delivered a row. isCursorEmpty treats
     * -1 and 0 alike.
     */
    private int cursorCount = -1;

    private boolean isMusic;
    /**
     * Read from the album row and passed into the reload bundle.
     */
    private boolean isFree = false;
    // The album's own track list: rows without artist and cover (TrackListAdapter list mode 0).
    private final int listMode = 0;
    private boolean inLibrary;
    private boolean isExternalSource;
    private boolean canUserStream;
    private boolean canStream;
    private String supplierCode;
    private int sourceType;
    private boolean isOwned;

    /**
     * Header views looked up in onViewCreated. isReady checks statusText and downloadButton before
     * updateDownloadState touches any of them.
     */
    private TextView statusText;
    private ButtonWithDrawable actionButton;
    private ImageButtonWithSelector moreButton;
    private ImageButtonWithSelector downloadButton;
    private ProgressBar progressBar;
    private View actionOverlay;

    /**
     * Sum of the per-row "progress" column. The bar's maximum is track count × 100, so each track
     * adds up to 100; with 4 tracks at 100, 50, 0, 0 the bar shows 150 of 400.
     */
    private int progressTotal = 0;
    /**
     * Per-status counts, overwritten by each loader 509 delivery. totalDownloadCount adds every
     * row's count, including statuses not matched below.
     */
    private int downloadingCount = 0;
    private int pendingCount = 0;
    private int canceledCount = 0;
    private int noSpaceCount = 0;
    private int repeatingCount = 0;
    private int completedCount = 0;
    private int totalDownloadCount = 0;
    /**
     * Computed in updateDownloadUi. It decides whether the download button and menu offer deletion
     * or cancellation.
     */
    private boolean allDownloaded = false;

    /**
     * Audiobooks go to handleTrackAction. Other categories read the first track row and pass it to
     * DownloadMenuHelper.startRemoveDownload with this fragment as listener.
     */
    private View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (category == ContentType.AUDIOBOOK.getId()) {
                handleTrackAction();
            } else {
                // A null or empty cursor makes the click do nothing; moveToFirst also resets the
                // shared cursor's position.
                if (cursor != null && cursor.moveToFirst()) {
                    new DownloadMenuHelper(requireActivity()).startRemoveDownload(parentId, TrackQueries2.readTrack(cursor), true, MusicDetailFragment.this);
                }
            }
        }
    };

    /**
     * Limits the automatic reload after an unusable track load to a single attempt per fragment
     * instance.
     */
    private boolean shouldReload = true;

    /**
     * Bound in state 2 (not downloaded). A click starts downloading all tracks through
     * onDownloadClicked.
     */
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onDownloadClicked();
        }
    };

    /**
     * Becomes true only through onBeforeRemove.
     */
    private boolean dataLoaded = false;

    /**
     * Bound in states 0 and 1. When everything is downloaded it opens the delete confirmation;
     * otherwise it cancels the running downloads.
     */
    private View.OnClickListener downloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (allDownloaded) {
                DeleteTracksDialogFragment.confirmDeleteTracks(
                        getActivity(),
                        getParentFragmentManager(),
                        parentId,
                        userSession,
                        MusicDetailFragment.this
                );
            } else {
                cancelDownloads();
            }
        }
    };
    /**
     * Builds a fresh popup on every click. Which menu resources get inflated depends on category,
     * whether tracks are stored, the progress bar and the download status of the rows.
     */
    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PopupMenu popupMenu = new PopupMenu(getActivity(), v);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int id = item.getItemId();
                    if (id == ResIdsMain.menuArtist) {
                        new DownloadMenuHelper(requireActivity()).searchDownloadsAgain(artist, getActivity());

                        return true;
                    } else if (id == ResIdsMain.menuRemoveDownloads) {
                        if (cursor != null && cursor.moveToFirst()) {
                            Bundle options = new Bundle();
                            Track track = TrackQueries2.readTrack(cursor);
                            options.putInt("msgType", 522);
                            options.putString("intId", parentId);
                            options.putInt("category", track.category);
                            options.putBoolean("remove", true);
                            options.putParcelable("musicTrack", track);
                            startTask(options, MusicDetailFragment.this, new MusicSyncJob());
                        }
                        return true;
                    } else if (id == ResIdsMain.menuDeleteTracks) {
                        DeleteTracksDialogFragment.confirmDeleteTracks(
                                getActivity(),
                                getParentFragmentManager(),
                                parentId,
                                userSession,
                                MusicDetailFragment.this
                        );
                        return true;
                    } else if (id == ResIdsMain.menuCancelDownload) {
                        // Cancelling makes sense only while something is left to download, so a
                        // fully downloaded album gets a toast instead.
                        if (!allDownloaded) {
                            cancelDownloads();
                        } else {
                            Toast.makeText(getActivity(), StringIds.alreadyDownloaded, Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    } else {
                        // Unknown ids return false so the event stays unhandled here.
                        return false;
                    }
                }
            });
            // Artist and track items appear only for music albums that have at least one stored
            // track under this parent.
            if (TrackQueries2.countTracksByParent(parentId) != 0) {
                if (category == ContentType.MUSIC.getId()) {
                    popupMenu.getMenuInflater().inflate(MenuIds.musicArtist, popupMenu.getMenu());
                    popupMenu.getMenuInflater().inflate(MenuIds.musicTracks, popupMenu.getMenu());
                }
            }
            // updateDownloadState(0) is the only state that makes the bar visible, so a visible
            // bar means downloading and adds the cancel menu.
            if (progressBar.getVisibility() == View.VISIBLE) {
                popupMenu.getMenuInflater().inflate(MenuIds.downloading, popupMenu.getMenu());
            }
            // Offer removal only when at least one track is already downloaded
            boolean showRemove = false;
            // The scan stops at the first COMPLETED row; the shared cursor is left wherever it
            // stopped.
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    if (DownloadStatus2.COMPLETED.toString().equals(cursor.getString(cursor.getColumnIndex("download_status")))) {
                        showRemove = true;
                        break;
                    }
                    cursor.moveToNext();
                }
            }
            if (showRemove) {
                popupMenu.getMenuInflater().inflate(MenuIds.downloaded, popupMenu.getMenu());
            }
            if (category == ContentType.AUDIOBOOK.getId()) {
                popupMenu.getMenuInflater().inflate(MenuIds.audiobook, popupMenu.getMenu());
            }
            MusicPlayerActions.updatePlayMenuTitle(popupMenu, category);
            popupMenu.show();
        }
    };
    /**
     * Routes through onAddToLibraryClicked to startAddToLibrary (message 557).
     */
    private View.OnClickListener addToLibraryClickListener = view -> onAddToLibraryClicked(view);
    private View.OnClickListener removeFromLibraryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Asks for confirmation before removing; the dialog is keyed by parentId and shown as
            // a child fragment.
            RemoveFromLibraryDialog.newInstance(parentId).show(getChildFragmentManager(), "RemoveFromLibraryConfirmFragment");
        }
    };
    /**
     * Same removal message as the popup item, but without a musicTrack extra and using this
     * fragment's category instead of a track's.
     */
    private View.OnClickListener removeDownloadsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle options = new Bundle();
            options.putInt("msgType", 522);
            options.putString("intId", parentId);
            options.putInt("category", category);
            options.putBoolean("remove", true);
            startTask(options, MusicDetailFragment.this, new MusicSyncJob());
        }
    };
    /**
     * Sends message 557 through the inherited facade, not a MusicSyncJob. onPreExecute shows the
     * dialog; onPostExecute hides the add button on success or logs an error event on failure.
     */
    private void startAddToLibrary() {
        Bundle options = new Bundle();
        options.putParcelable("AddToLibrary", new AddToLibrary(parentId));
        options.putInt("msgType", 557);
        startTask(options, this, facade);
    }

    /**
     * Asks the downloader service to cancel everything for parent_id, then shows the "not
     * downloaded" state at once rather than waiting for loader 509 to report new counts.
     */
    private void cancelDownloads() {
        getActivity().startService(serviceIntents.getIntentForAction("cz.pridador.music.downloader.action.CANCEL").putExtra("parent_id", parentId));
        updateDownloadState(2);
    }

    /**
     * Called after selectability changes so rows checked earlier do not stay checked;
     * requestLayout redraws the list.
     */
    private void clearSelection() {
        listView.clearChoices();
        listView.requestLayout();
    }

    /**
     * Linear scan of the shared cursor, comparing track.id with trackTable_intId. Returns false
     * for a null track, a null or closed cursor, or an empty cursor, and leaves the cursor
     * position moved.
     */
    private boolean containsTrack(Track track) {
        if (track != null) {
            if (cursor != null && !cursor.isClosed()) {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        if (track.id.contentEquals(cursor.getString(cursor.getColumnIndex("trackTable_intId")))) {
                            return true;
                        }
                        cursor.moveToNext();
                    }
                }
            }
        }
        return false;
    }

    /**
     * When the player's current track belongs to this album, the player state chooses the action:
     * 3 pauses, 2 resumes, 1 plays with time logging. Otherwise activeTrack, or failing that the
     * first row, is sent as message 522. remove is true when that track's playlistId differs from
     * the current playlist; current "12" and playlistId 12 give remove=false.
     */
    private void handleTrackAction() {
        if (getActivityComponent() != null && containsTrack(getActivityComponent().getCurrentTrack())) {
            if (getActivityComponent().getState() == 3) {
                MusicPlayerActions.sendPause();
            }
            if (getActivityComponent().getState() == 2) {
                MusicPlayerActions.sendResume();
            }
            if (getActivityComponent().getState() == 1) {
                MusicPlayerActions.sendLogTimeAndPlay(getActivityComponent().getCurrentTrack(), PlaylistUtils.getCurrentPlaylist(userSession), userSession);
            }
        } else if (activeTrack != null) {
            Bundle options = new Bundle();
            options.putInt("msgType", 522);
            options.putString("intId", parentId);
            options.putParcelable("musicTrack", activeTrack);
            options.putInt("category", activeTrack.category);
            options.putBoolean("remove", !PlaylistUtils.getCurrentPlaylist(userSession).contentEquals(String.valueOf(activeTrack.playlistId)));
            startTask(options, MusicDetailFragment.this, new MusicSyncJob());
        } else {
            if (cursor != null && cursor.moveToFirst()) {
                Track track = TrackQueries2.readTrack(cursor);
                Bundle options = new Bundle();
                options.putInt("msgType", 522);
                options.putString("intId", parentId);
                options.putParcelable("musicTrack", track);
                options.putInt("category", track.category);
                options.putBoolean("remove", !PlaylistUtils.getCurrentPlaylist(userSession).contentEquals(String.valueOf(track.playlistId)));
                startTask(options, MusicDetailFragment.this, new MusicSyncJob());
            }
        }
    }

    /**
     * Returns silently when BaseDownloader.canDownload refuses. With zero adapter rows it only
     * shows a toast.
     */
    private void onDownloadClicked() {
        if (!BaseDownloader.canDownload(getActivity(), userSession)) {
            return;
        }
        if (lifecycleDelegate.getCount() != 0) {
            startDownloadAll();
        } else {
            Toast.makeText(getActivity(), getString(StringIds.noTracksToDownload), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Receives the album cursor already at its first row. The download UI is refreshed here only
     * if a non-empty track cursor is already held; loader 505 is then started, or reused if it
     * already exists.
     */
    private void onAlbumLoaded(Cursor cursor) {
        cursorCount = cursor.getCount();
        bindAlbumData(cursor);
        if (this.cursor != null && this.cursor.getCount() > 0) {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            updateDownloadUi();
        }
        getLoaderManager().initLoader(505, null, this);
    }

    /**
     * Each row pairs a download_status with a count. Example: rows COMPLETED 3 and PENDING 2 give
     * completedCount 3, pendingCount 2 and totalDownloadCount 5. An empty cursor leaves every
     * counter at 0.
     */
    private void onDownloadStatusLoaded(Cursor cursor) {
        cursor.moveToFirst();
        int statusIndex = cursor.getColumnIndex("download_status");
        int countIndex = cursor.getColumnIndex("count");
        // Counters are reset first, so a status missing from this delivery reads as 0, not as its
        // old value.
        totalDownloadCount = 0;
        completedCount = 0;
        downloadingCount = 0;
        pendingCount = 0;
        canceledCount = 0;
        noSpaceCount = 0;
        repeatingCount = 0;
        while (!cursor.isAfterLast()) {
            String downloadStatus = cursor.getString(statusIndex);
            if (downloadStatus.equals(DownloadStatus2.COMPLETED.toString())) {
                completedCount = cursor.getInt(countIndex);
            } else if (downloadStatus.equals(DownloadStatus2.DOWNLOADING.toString())) {
                downloadingCount = cursor.getInt(countIndex);
            } else if (downloadStatus.equals(DownloadStatus2.PENDING.toString())) {
                pendingCount = cursor.getInt(countIndex);
            } else if (downloadStatus.equals(DownloadStatus2.CANCELED.toString())) {
                canceledCount = cursor.getInt(countIndex);
            } else if (downloadStatus.equals(DownloadStatus2.NO_FREE_SPACE.toString())) {
                noSpaceCount = cursor.getInt(countIndex);
            } else if (downloadStatus.equals(DownloadStatus2.REPEATING.toString())) {
                repeatingCount = cursor.getInt(countIndex);
            }
            totalDownloadCount += cursor.getInt(countIndex);
            cursor.moveToNext();
        }
        // Any track out of space triggers a toast (only while attached) and cancels every download
        // of this parent.
        if (noSpaceCount > 0) {
            if (getActivity() != null) {
                Toast.makeText(
                        getActivity(),
                        getActivity().getString(StringIds.noFreeSpace),
                        Toast.LENGTH_LONG
                ).show();
            }
            cancelDownloads();
        }
        // With nothing left in the download table, the progress dialog is closed.
        if (totalDownloadCount == 0) {
            fragmentDelegate.showingDialog(false);
        }
        // isCursorEmpty reflects the album row, so the header is refreshed only after loader 503
        // has produced a row.
        if (!isCursorEmpty()) {
            updateDownloadUi();
        }
    }

    /**
     * Reads the current row of the loader 503 cursor. With "groupId ASC" ordering, an album
     * present in both the library and search groups is bound from the row with the lower groupId,
     * and inLibrary compares that row's groupId.
     */
    private void bindAlbumData(Cursor cursor) {
        title = cursor.getString(cursor.getColumnIndex("name"));
        imageUrl = cursor.getString(cursor.getColumnIndex("imgBig"));
        String time = cursor.getString(cursor.getColumnIndex("duration"));
        artist = cursor.getString(cursor.getColumnIndex("artist"));
        isFree = cursor.getInt(cursor.getColumnIndex("isFree")) == 1;
        category = cursor.getInt(cursor.getColumnIndex("category"));
        trackCount = cursor.getInt(cursor.getColumnIndex("trackCount"));
        inLibrary = cursor.getInt(cursor.getColumnIndex("groupId")) == Contract.GroupData.getLibraryGroupId();
        // A sourceType of 3 marks an external source; the same column is also kept whole in
        // sourceType.
        isExternalSource = cursor.getInt(cursor.getColumnIndex("sourceType")) == 3;
        canUserStream = cursor.getInt(cursor.getColumnIndex("canUserStream")) == 1;
        canStream = cursor.getInt(cursor.getColumnIndex("canStream")) == 1;
        supplierCode = cursor.getString(cursor.getColumnIndex("supplierCode"));
        sourceType = cursor.getInt(cursor.getColumnIndex("sourceType"));
        lifecycleDelegate.setPlayerState(sourceType);
        boolean musicPremiumEnabled = FeatureFlags.INSTANCE.isPremiumMusicEnabled();

        isMusic = category == ContentType.MUSIC.getId();
        ImageView coverView = headerView.findViewById(ResIdsMain.cover);
        TextView titleView = headerView.findViewById(ResIdsMain.title);
        TextView artistView = headerView.findViewById(ResIdsMain.artist);
        TextView timeView = headerView.findViewById(ResIdsMain.duration);
        // The fields above are updated even when the fragment is detached; only the view work
        // below is skipped.
        Context context = getActivity();
        if (context == null) {
            return;
        }
        // A missing artist falls back to a default string, which is also what the action bar
        // subtitle shows.
        if (StringUtils.isNullOrEmpty(artist)) {
            artist = context.getString(StringIds.defaultArtist);
        }
        if (titleView != null) {
            titleView.setText(title);
            artistView.setText(artist);
            timeView.setText(time);

            // On screens that are not large, title and artist are hidden in the header; the action
            // bar still shows them below.
            if (!deviceProfile.configuration().isLargeScreen()) {
                titleView.setVisibility(View.GONE);
                artistView.setVisibility(View.GONE);
            }
        }
        headerView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (!StringUtils.isNullOrEmpty(imageUrl)) {
            Picasso.get().load(imageUrl).placeholder(DrawableIds.coverPlaceholder).into(coverView);
        }
        // Small screens get an 8dp top margin on the action button, applied for either of the two
        // layout parameter types it may have.
        if (!deviceProfile.configuration().isLargeScreen()) {
            ViewGroup.LayoutParams lp = actionButton.getLayoutParams();
            int topMargin = Dimension.Companion.getDp(8).asPx(context);
            if (lp instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) lp).setMargins(0, topMargin, 0, 0);
            } else if (lp instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) lp).setMargins(0, topMargin, 0, 0);
            }
            actionButton.setLayoutParams(lp);
        }
        if (isMusic) {
            Button libraryButton = headerView.findViewById(ResIdsMain.addToLibraryButton);
            Button removeLibraryButton = headerView.findViewById(ResIdsMain.removeFromLibraryButton);
            ImageView cloudIcon = headerView.findViewById(ResIdsMain.cloudIcon);
            ViewGroup libraryView = headerView.findViewById(ResIdsMain.libraryContainer);
            TextView canStreamText = headerView.findViewById(ResIdsMain.canStreamText);
            TextView libraryInfoText = headerView.findViewById(ResIdsMain.libraryInfoText);
            // With premium music enabled, external albums show add or remove according to
            // inLibrary. If the user cannot stream, all library controls are hidden and an info
            // text is shown. Rows are selectable only when the user can stream.
            if (musicPremiumEnabled) {

                if (isExternalSource) {
                    libraryView.setVisibility(View.VISIBLE);
                    libraryButton.setVisibility(inLibrary ? View.GONE : View.VISIBLE);
                    removeLibraryButton.setVisibility(inLibrary ? View.VISIBLE : View.GONE);
                    libraryButton.setOnClickListener(addToLibraryClickListener);
                    removeLibraryButton.setOnClickListener(removeFromLibraryClickListener);
                    actionOverlay.setVisibility(View.GONE);
                    if (!canUserStream) {
                        libraryButton.setVisibility(View.GONE);
                        removeLibraryButton.setVisibility(View.GONE);
                        actionOverlay.setVisibility(View.GONE);
                        libraryView.setVisibility(View.GONE);
                        libraryInfoText.setVisibility(View.VISIBLE);
                    }
                    lifecycleDelegate.setSelectable(canUserStream);
                    clearSelection();
                }
            } else {
                // Without premium, external albums are never selectable; canStream only adds a
                // streaming notice and cloud icon.
                if (isExternalSource) {
                    actionOverlay.setVisibility(View.GONE);
                    lifecycleDelegate.setSelectable(false);
                    clearSelection();
                    if (canStream) {
                        canStreamText.setVisibility(View.VISIBLE);
                        cloudIcon.setVisibility(View.VISIBLE);
                        libraryView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // Non-music content (audiobooks) always allows row selection.
            lifecycleDelegate.setSelectable(true);
            clearSelection();
        }
        // The play/continue button exists only for non-music content; music albums hide it and its
        // container.
        actionButton.setVisibility(isMusic ? View.GONE : View.VISIBLE);
        actionButton.setText(getString(isOwned ? StringIds.actionOwned : StringIds.play), null);
        actionButton.setOnClickListener(playClickListener);

        if (headerView.findViewById(ResIdsMain.actionButtonContainer) != null && actionButton.getVisibility() == View.GONE) {
            headerView.findViewById(ResIdsMain.actionButtonContainer).setVisibility(View.GONE);
        }

        ActionBar ab = getActivity().getActionBar();
        if (ab != null) {
            ab.setTitle(title);
            ab.setSubtitle(artist);
        } else {
            getActivity().setTitle(title);
        }
        moreButton.setOnClickListener(moreClickListener);

    }

    /**
     * Checks the album row count from loader 503, not the number of tracks.
     */
    private boolean isCursorEmpty() {
        return cursorCount == -1 || cursorCount == 0;
    }

    private void onAddToLibraryClicked(View v) {
        startAddToLibrary();
    }

    /**
     * The bar is reset to 0 out of tracks × 100, and the downloading state is shown before the
     * sync job starts.
     */
    private void startDownloadAll() {
        progressBar.setMax(lifecycleDelegate.getCount() * 100);
        progressBar.setProgress(0);
        updateDownloadState(0);
        Bundle options = MusicPlayerActions.buildNameBundle(parentId, category, title);
        startTask(options, MusicDetailFragment.this, new MusicSyncJob());
    }

    /** Whether the header's download views have been looked up (onCreateView) and the fragment is added. */
    private boolean isReady() {
        return isAdded() && statusText != null && downloadButton != null;
    }

    // state: 0 = downloading, 1 = all downloaded, 2 = not downloaded
    private void updateDownloadState(final int state) {
        if (!isReady()) {
            return;
        }
        switch (state) {
            case 1:
                statusText.setText(StringIds.downloaded);
                downloadButton.setImageResource(DrawableIds.icDownloaded);
                break;
            case 2:
                downloadButton.setImageResource(DrawableIds.icDownload);
                statusText.setText(StringIds.download);
                break;
            case 0:
                statusText.setText(StringIds.downloading);
                downloadButton.setImageResource(DrawableIds.icDownloading);
                break;
        }
        // requireActivity is safe here only because isReady has already checked isAdded.
        statusText.setTextColor(ContextCompat.getColor(requireActivity(), state == 1 ? ColorIds.downloadedText : ColorIds.statusText));
        moreButton.setImageResource(state == 1 ? DrawableIds.icMoreDownloaded : DrawableIds.icMore);
        downloadButton.setOnClickListener(state == 2 ? cancelClickListener : downloadClickListener);
        actionOverlay.setOnClickListener(state == 2 ? cancelClickListener : downloadClickListener);
        actionOverlay.setBackgroundResource(state == 1 ? DrawableIds.bgDownloaded : DrawableIds.bgDownload);
        progressBar.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Three loader ids: 505 tracks of this parent, 503 the album row limited to the library or
     * search group, and 509 the download rows for this parent with the provider's default
     * projection. Any other id yields null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case 505:
                return TrackQueries2.createTrackLoader(getActivity(), parentId);
            case 503:
                return new CursorLoader(
                        getActivity(),
                        Contract.Album.getContentUri(parentId),
                        new String[]{
                                "name",
                                "imgBig",
                                "size",
                                "duration",
                                "artist",
                                "activationState",
                                "trackCount",
                                "groupId",
                                "isFree",
                                "category",
                                "sourceType",
                                "canUserStream",
                                "canStream",
                                "supplierCode"
                        },
                        "groupId=? OR groupId=?",
                        new String[]{
                                String.valueOf(Contract.GroupData.getLibraryGroupId()),
                                String.valueOf(Contract.GroupData.getSearchGroupId())
                        },
                        "groupId ASC"
                );
            case 509:
                return new CursorLoader(
                        getActivity(),
                        MusicContractDownload.Downloads.getParentsUri(parentId),
                        null,
                        null,
                        null,
                        null
                );
            default:
                return null;
        }
    }

    @Override
    protected View createHeaderView(LayoutInflater inflater) {
        // Passing listView with attachToRoot false gives the header proper layout parameters
        // without adding it to the list.
        return inflater.inflate(LayoutIds.musicDetailHeader, listView, false);
    }

    @Override
    public String getScreenName() {
        // isMusic is set in onViewCreated and again when the album row binds.
        return isMusic ? "AlbumDetail" : "AudiobookDetail";
    }

    @Override
    public void inject() {
        // The application context must implement ComponentProvider, or the cast throws
        // ClassCastException.
        MusicComponent.ComponentProvider provider = (MusicComponent.ComponentProvider) requireActivity().getApplicationContext();
        provider.getComponent(provider).inject(this);
    }

    /**
     * Builds the album fetch used when loader 503 finds no row: msgType 534 for music, 554
     * otherwise. isFree is fixed at 0 and category comes from the fragment arguments, which must
     * be present.
     */
    public Bundle buildTaskBundle(int albumId, int groupId) {
        Bundle options = new Bundle();
        options.putInt("intId", albumId);
        options.putInt("category", getArguments().getInt("category"));
        options.putInt("isFree", 0);
        options.putInt("groupId", groupId);
        options.putInt("msgType", isMusic ? 534 : 554);
        return options;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Creates the task-hosting fragment under the "detailAudioTaskFragment" tag.
        createWsFragment(this, "detailAudioTaskFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clearing both the adapter and the shared field makes listeners and scans see null and
        // skip their work.
        lifecycleDelegate.swapCursor(null);
        cursor = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lifecycleDelegate != null) {
            lifecycleDelegate.unregisterReceiver();
        }
    }

    @Override
    public void onPostExecute(int msgType, int resultCode, Bundle results) {
        super.onPostExecute(msgType, resultCode, results);
        // 534 and 554 are the album fetches; a success with the inherited addToLibrary flag set
        // chains straight into startAddToLibrary.
        switch (msgType) {
            case 554:
            case 534:
                loadingView.setVisibility(View.GONE);
                if (resultCode != 0) {
                    errorView.setVisibility(View.VISIBLE);
                } else {
                    if (addToLibrary) {
                        startAddToLibrary();
                    }
                }
                break;
            case 557:
            case 558:
                fragmentDelegate.showingDialog(false);
                if (resultCode == 0) {
                    // On success the add button is hidden first. If the fragment is already
                    // detached it stops there; otherwise the library albums URI is notified so
                    // observing loaders reload.
                    headerView.findViewById(ResIdsMain.addToLibraryButton).setVisibility(View.GONE);
                    Context ctx = getActivity();
                    if (ctx == null) {
                        return;
                    }
                    ContentResolver resolver = ctx.getContentResolver();
                    resolver.notifyChange(
                            Contract.Albums.getContentUri(
                                    category,
                                    false,
                                    Contract.GroupData.getLibraryGroupId()
                            ), null
                    );
                } else {
                    // On failure, an ERROR event is logged with the result code, parentId as
                    // orderId, the server message and the stack trace string from results.
                    EventLogParams params = new EventLogParams(EventLogParams.Severity.ERROR)
                            .errorCode(resultCode)
                            .errorType(EventLogParams.ErrorType.MUSIC_PREMIUM_ADD_TO_LIBRARY)
                            .orderId(parentId)
                            .serverMessage(getErrorMessage(results))
                            .stackTrace(results.getString("errorStackTrace"));
                    eventLogger.sendLog(params);
                }
                break;
            case 502:
            case 512:
            case 513:
            case 508:
                // A failed load shows the error view and rebinds retry to reload(), replacing the
                // loader-restart listener set in onViewCreated.
                if (resultCode != 0) {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.findViewById(ResIdsMain.retryButton).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reload();
                        }
                    });
                }
                // The spinner is hidden only once the album row is known, so an early finish keeps
                // it visible.
                if (!isCursorEmpty()) {
                    loadingView.setVisibility(View.GONE);
                }
                break;
            case 522:
                fragmentDelegate.showingDialog(false);
                break;
            case 527:
                fragmentDelegate.showingDialog(false);
                break;
        }
    }

    @Override
    public void onPreExecute(int msgType, Bundle args) {
        super.onPreExecute(msgType, args);
        // Mirrors onPostExecute: fetches show the spinner and clear the error view, while
        // 557/558/522/527 open the dialog that onPostExecute closes.
        switch (msgType) {
            case 554:
            case 534:
                loadingView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                break;
            case 557:
            case 558:
                fragmentDelegate.showingDialog(true);
                break;
            case 512:
            case 513:
            case 502:
            case 508:
                loadingView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                break;
            case 522:
            case 527:
                fragmentDelegate.showingDialog(true);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // initLoader reuses loaders already created, so resuming again usually delivers existing
        // data instead of querying anew.
        getLoaderManager().initLoader(509, null, this);
        getLoaderManager().initLoader(503, null, this);
    }

    @Override
    public void onViewCreated(final View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Header lookups and the adapter setup happen here, so updateDownloadState and
        // updateDownloadUi cannot run before this point.
        isMusic = category == ContentType.MUSIC.getId();
        moreButton = headerView.findViewById(ResIdsMain.moreButton);
        downloadButton = headerView.findViewById(ResIdsMain.downloadButton);
        statusText = headerView.findViewById(ResIdsMain.downloadStatusText);
        progressBar = headerView.findViewById(ResIdsMain.downloadProgress);
        actionButton = headerView.findViewById(ResIdsMain.actionButton);
        actionButton.setVisibility(View.GONE);
        actionOverlay = headerView.findViewById(ResIdsMain.downloadOverlay);

        // listMode 0 is the album's own track list. onStateChanged refreshes the play button on
        // every player state change; states 3, 8 and 6 count as playing, using the same check as
        // updateDownloadUi.
        lifecycleDelegate = new TrackListAdapter((NavigationToolbarActivity) getActivity(), this, parentId, listMode) {
            @Override
            public void onStateChanged(int state) {
                super.onStateChanged(state);
                boolean isPlaying = getActivityComponent() != null && containsTrack(getActivityComponent().getCurrentTrack()) && (getActivityComponent().getState() == 3 || getActivityComponent().getState() == 8 || getActivityComponent().getState() == 6);
                actionButton.setText(
                        getString(isPlaying ? StringIds.pause : (activeTrack != null ? StringIds.continuePlayback : StringIds.play)),
                        null
                );
                actionButton.setLeftIcon(isPlaying ? DrawableIds.icPause : DrawableIds.icPlay);
            }
        };

        errorView.findViewById(ResIdsMain.retryButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a failed task replaces it, retry just re-queries the album row.
                getLoaderManager().restartLoader(503, null, MusicDetailFragment.this);
            }
        });
        listView.setAdapter(lifecycleDelegate);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null cursor produces a toast and no further handling.
        if (data == null && getActivity() != null) {
            Toast.makeText(getActivity(), getActivity().getString(StringIds.loadFailed), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (loader.getId()) {
            case 503:
                if (data.moveToFirst()) {
                    onAlbumLoaded(data);
                } else {
                    // parentId must parse as an int here, or Integer.parseInt throws
                    // NumberFormatException.
                    Bundle options = buildTaskBundle(Integer.parseInt(parentId), Contract.GroupData.getLibraryGroupId());
                    startTask(options, MusicDetailFragment.this, facade);
                }
                break;
            case 505:
                // The track cursor is used only if it is non-empty and matches the declared count.
                // An album declaring 12 tracks with 10 rows is treated as incomplete: the adapter
                // is cleared and one reload is tried.
                if (data.moveToFirst() && (trackCount <= 0 || trackCount == data.getCount())) {
                    int sum = 0;
                    data.moveToFirst();
                    while (!data.isAfterLast()) {
                        // "progress" feeds the download bar total, while trackTable_progress marks
                        // the track to continue playback from.
                        int progress = data.getInt(data.getColumnIndex("progress"));
                        int trackProgress = data.getInt(data.getColumnIndex("trackTable_progress"));
                        if (trackProgress > 0) {
                            activeTrack = TrackQueries2.readTrack(data);
                        }
                        sum += progress;
                        data.moveToNext();
                    }
                    progressTotal = sum;
                    progressBar.setProgress(progressTotal);
                    // An album row without a supplier code takes the first track's code instead.
                    if (StringUtils.isNullOrEmpty(supplierCode) && (data.getCount() != 0)) {
                        data.moveToFirst();
                        supplierCode = data.getString(data.getColumnIndex("trackTable_supplierCode"));
                    }
                    // The same cursor feeds the adapter and the fragment's shared field, which the
                    // listeners and containsTrack scan.
                    lifecycleDelegate.swapCursor(data);
                    cursor = data;
                    if (!isCursorEmpty()) {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }
                    updateDownloadUi();
                } else {
                    lifecycleDelegate.swapCursor(null);
                    if (shouldReload) {
                        shouldReload = false;
                        reload();
                    }
                }
                break;
            case 509:
                onDownloadStatusLoaded(data);
                break;
        }
    }

    /**
     * Priority is all downloaded, then downloading, then not downloaded. Example: completed 3 and
     * pending 2 of 5 show downloading. Completed 5 of 5 with 5 rows is only a candidate; every
     * track row must also report COMPLETED. When total and completed are both 0, the row check
     * alone decides.
     */
    public void updateDownloadUi() {
        progressBar.setMax(lifecycleDelegate.getCount() * 100);
        progressBar.setProgress(progressTotal);
        // Downloading means a positive downloading, pending or repeating count, together with a
        // non-zero total.
        boolean downloading = (downloadingCount + pendingCount + repeatingCount) > 0 && totalDownloadCount != 0;
        allDownloaded = completedCount == totalDownloadCount && lifecycleDelegate.getCount() != 0;
        if (allDownloaded && cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Track track = TrackQueries2.readTrack(cursor);
                allDownloaded &= DownloadStatus2.COMPLETED.toString().contentEquals(String.valueOf(track.downloadStatus));
                cursor.moveToNext();
            }
        }
        if (allDownloaded) {
            updateDownloadState(1);
        } else if (downloading) {
            updateDownloadState(0);
        } else {
            updateDownloadState(2);
        }
        // Recomputes the play/pause label so it matches the current player state after a refresh.
        boolean isPlaying = getActivityComponent() != null && containsTrack(getActivityComponent().getCurrentTrack()) && (getActivityComponent().getState() == 3 || getActivityComponent().getState() == 8 || getActivityComponent().getState() == 6);
        actionButton.setText(getString(isPlaying ? StringIds.pause : (activeTrack != null ? StringIds.continuePlayback : StringIds.play)), null);
        actionButton.setLeftIcon(isPlaying ? DrawableIds.icPause : DrawableIds.icPlay);
    }

    @Override
    public void reload() {
        // Rebuilds the fetch from parentId, category and isFree and sends it through the facade;
        // progress and errors arrive in onPreExecute/onPostExecute.
        startTask(MusicPlayerActions.buildMsgTypeBundle(parentId, category, isFree), this, facade);
    }

    @Override
    public void onBeforeRemove() {
        dataLoaded = true;
    }
}
