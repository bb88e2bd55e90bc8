/*
 * Builds the download part of a playlist's popup menu and turns download actions into work. Most
 * actions pack a Bundle tagged with a numeric "msgType" and hand it, together with a new
 * MusicSyncJob, to a BaseTaskFragment. Deletion instead sends an Intent to a service. The three
 * collaborator fields are filled by the application component in the constructor, so
 * startPlaylistDownload, deleteDownload and the search methods depend on that injection having
 * run.
 */
package app.music.legacy;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuInflater;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import app.download2.DownloadStatus2;
import music.MusicComponent;
import app.music.sync.MusicSyncJob;
import app.res.catalog.MenuIds;
import app.search.SearchNavigator;

import callbacks.IntentProvider;

import cz.pridador.base.util.fragment.BaseTaskFragment;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.media.common.util.SettingsProvider;
import cz.pridador.music.model.MusicContractDownload;
import cz.pridador.music.model.Track;

public class DownloadMenuHelper {
    /**
     * Supplies the Intent for the delete action used by deleteDownload.
     */
    protected IntentProvider playlistRepository;

    /**
     * Used by searchDownloads; its search(query) result is executed against an activity.
     */
    protected SearchNavigator downloadProvider;

    /**
     * Read by startPlaylistDownload to find the current playlist id.
     */
    protected SettingsProvider settings;

    public DownloadMenuHelper(Context context) {
        // Fields are filled in by the application's dependency component.
        MusicComponent.ComponentProvider applicationContext =
                (MusicComponent.ComponentProvider) context.getApplicationContext();
        // The application context must implement MusicComponent.ComponentProvider, otherwise the
        // cast throws ClassCastException.
        applicationContext.getComponent(applicationContext).inject(this);
    }

    /**
     * Menus are appended to the popup, never replaced, and at most two of the three appear
     * together, because the download and downloading menus exclude each other. Example: 3 of 10
     * downloaded with nothing in progress adds the download and remove menus. 10 of 10 adds only
     * remove. 0 of 10 while a download is running adds only the downloading menu.
     */
    public void inflateDownloadMenu(PopupMenu popup, String playlistId, int downloadedCount, int totalCount) {
        // A single provider query whose result gates both the download menu and the downloading
        // menu.
        boolean isDownloadingNow = isDownloading(playlistId);
        MenuInflater inflater = popup.getMenuInflater();
        // A downloaded count of zero is enough to offer a download, even when totalCount is zero
        // as well.
        if ((downloadedCount == 0 || totalCount != downloadedCount) && !isDownloadingNow) {
            inflater.inflate(MenuIds.menuDownload, popup.getMenu());
        }
        if (isDownloadingNow) {
            inflater.inflate(MenuIds.menuDownloading, popup.getMenu());
        }
        if (downloadedCount > 0) {
            inflater.inflate(MenuIds.menuRemoveDownload, popup.getMenu());
        }
    }

    /**
     * Each call creates a new MusicSyncJob. Only the track's id and category go into the bundle,
     * not the parcelled Track.
     */
    public void startTrackDownload(Track track, BaseTaskFragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putInt("msgType", 531);
        bundle.putString("trackId", track.id);
        bundle.putInt("category", track.category);
        fragment.startTask(bundle, fragment, new MusicSyncJob());
    }

    /**
     * The playlist is not passed in. It is whatever the injected settings hold as current, or the
     * music playlist id when nothing is stored.
     */
    public void startPlaylistDownload(BaseTaskFragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putInt("msgType", 520);
        bundle.putString("playlistID", PlaylistUtils.getCurrentPlaylist(settings));
        fragment.startTask(bundle, fragment, new MusicSyncJob());
    }

    /**
     * Matches download rows whose parent_id is the playlist and whose status is any of three
     * in-progress values. Only the row count matters, so one matching row makes the result true.
     */
    public boolean isDownloading(String playlistId) {
        Context context = MediaBaseApplication.getContext();
        Cursor cursor = context.getContentResolver().query(
                MusicContractDownload.Download.CONTENT_URI,
                new String[]{"intId"},
                "parent_id=? AND (download_status=? OR download_status=? OR download_status=? )",
                new String[]{playlistId, DownloadStatus2.DOWNLOADING.toString(),
                        DownloadStatus2.PENDING.toString(), DownloadStatus2.REPEATING.toString()},
                null);
        cursor.moveToFirst();
        boolean isDownloading = cursor.getCount() != 0;
        // The cursor is closed before returning, so the query's resources are released on every
        // call.
        cursor.close();
        return isDownloading;
    }

    /**
     * Unlike startTrackDownload, the whole Track is parcelled alongside its id and category, and
     * fromPlaylist is stored under the "remove" key.
     */
    public void startRemoveDownload(String intId, Track track, boolean fromPlaylist, BaseTaskFragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putInt("msgType", 522);
        bundle.putString("intId", intId);
        bundle.putParcelable("musicTrack", track);
        bundle.putInt("category", track.category);
        bundle.putBoolean("remove", fromPlaylist);
        fragment.startTask(bundle, fragment, new MusicSyncJob());
    }

    /**
     * Removes downloads by parent playlist id by starting a service with an Intent from the
     * injected IntentProvider, rather than by queuing a fragment task.
     */
    public void deleteDownload(boolean doPurchase, BaseTaskFragment fragment, String playlistId) {
        Context context = MediaBaseApplication.getContext();
        Intent intent = playlistRepository.getIntentForAction("cz.pridador.music.downloader.action.DELETE");
        intent.putExtra("parent_id", playlistId);
        context.startService(intent);
    }

    /**
     * Sends both the playlist id and the track id, so the job can tell which playlist the single
     * track belongs to.
     */
    public void startPlaylistTrackDownload(Track track, String playlistId, BaseTaskFragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putInt("msgType", 530);
        bundle.putString("playlistID", playlistId);
        bundle.putString("trackId", track.id);
        fragment.startTask(bundle, fragment, new MusicSyncJob());
    }

    /**
     * The search request is built and executed in one chain against the given activity.
     */
    public void searchDownloads(String query, FragmentActivity activity) {
        downloadProvider
                .search(query)
                .execute(activity);
    }

    /**
     * Repeats the search by delegating straight to searchDownloads, with the same query and
     * activity.
     */
    public void searchDownloadsAgain(String query, FragmentActivity activity) {
        searchDownloads(query, activity);
    }
}
