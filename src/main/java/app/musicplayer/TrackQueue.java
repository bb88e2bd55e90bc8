/*
 * Loads the tracks of the currently selected playlist from the music content provider through a
 * CursorLoader, and keeps them in order together with an id-to-position map and a current track.
 * reload reads the playlist id from preferences, chooses shuffled or normal sort order, and starts
 * the loader. onLoadComplete then rebuilds the list and map and notifies every QueueListener.
 * Preference changes to shuffle or to the current playlist trigger reload. Play requests that
 * reach the queue before the wanted track is loaded set pendingNotify, so a later completed load
 * announces the track through onTrackChanged.
 */
package app.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.download2.ContentType;
import app.music.legacy.MusicPlayerActions;
import app.music.legacy.PlaylistUtils;
import app.music.legacy.TrackQueries2;
import app.music.sync.MusicContentProvider;
import cz.pridador.media.common.data.BaseCachedContentProvider;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.media.common.util.SettingsProvider;
import cz.pridador.music.model.Track;
import music.MusicComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import javax.inject.Inject;

public class TrackQueue implements Loader.OnLoadCompleteListener<Cursor> {

    private Track currentTrack;
    /**
     * Kept in a field so the same instance is registered and unregistered.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = (prefs, key) -> onPreferenceChanged(prefs, key);

    /**
     * Set when a play request starts a reload. It is cleared only by the onLoadComplete branch
     * that sends onTrackChanged, so a load that does not contain the preset track leaves it set.
     */
    private boolean pendingNotify = false;

    public interface QueueListener {
        void onTrackChanged(Track t);

        void onTracksLoaded(ArrayList<Track> t);

        void onQueueCleared();
    }

    @Inject
    protected SettingsProvider settings;

    /**
     * Maps each trackTable_intId to its position in tracks, and is rebuilt with it on every load.
     * A duplicate id keeps the later row's index.
     */
    private HashMap<String, Integer> indexById = new HashMap<>();

    private ArrayList<Track> tracks = new ArrayList<>();

    private LinkedList<QueueListener> listeners = new LinkedList<>();

    private Context context;
    private String playlistId;
    private boolean mediaReady;

    public TrackQueue(Context c) {
        MusicComponent.ComponentProvider provider = (MusicComponent.ComponentProvider) c.getApplicationContext();
        provider.getComponent(provider).inject(this);
        context = c.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("alza", Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(preferenceListener);
        // When this is false, reload retries the touch and skips loading until it succeeds.
        mediaReady = BaseCachedContentProvider.touchUri(c.getContentResolver(), MusicContentProvider.CONTENT_URI);
        reload();
    }

    private void onPreferenceChanged(SharedPreferences sharedPreferences, String sp) {
        if (sp == null) {
            return;
        }
        // A null key is ignored, and all other keys leave the queue unchanged.
        if ("shuffleEnabled".contentEquals(sp) || "SP_CURRENT_PLAYLIST".contentEquals(sp)) {
            reload();
        }
    }

    public void addListener(QueueListener l) {
        // Pairs with removeListener, which unregisters once the last listener leaves.
        if (listeners.isEmpty()) {
            context.getSharedPreferences("alza", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(preferenceListener);
        }
        listeners.add(l);
        // The new listener receives the current list synchronously, which is empty before the
        // first load completes.
        l.onTracksLoaded(tracks);
    }

    public boolean contains(String id) {
        return indexById.containsKey(id);
    }

    public Track getCurrentTrack() {
        return currentTrack;
    }

    public Track nextTrack(String trackId) {
        // An unknown id counts as position 0. For example, with 3 tracks and the id at position 2,
        // index becomes 3, which is at least the size, so the result is track 0 with repeat on and
        // null with it off.
        int index = 0;
        if (indexById.containsKey(trackId)) {
            index = indexById.get(trackId);
        }
        index++;
        if (index >= tracks.size()) {
            if (!tracks.isEmpty() && MusicPlayerActions.isRepeatEnabled(settings, playlistId)) {
                return tracks.get(0);
            } else {
                return null;
            }
        } else {
            return tracks.get(index);
        }
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public Track previousTrack(String trackId) {
        // An unknown id counts as position 0, so it steps to -1 and then wraps to the last track
        // with repeat on, or returns null.
        int index = 0;
        if (indexById.containsKey(trackId)) {
            index = indexById.get(trackId);
        }
        index--;
        if (index < 0) {
            if (!tracks.isEmpty() && MusicPlayerActions.isRepeatEnabled(settings, playlistId)) {
                return tracks.get(tracks.size() - 1);
            } else {
                return null;
            }
        } else {
            return tracks.get(index);
        }
    }

    public Track getTrack(int i) {
        // Any out-of-range index, including the -1 that playTrackById passes for unknown ids,
        // yields null.
        if (i < 0 || tracks.size() <= 0 || i >= tracks.size()) {
            return null;
        }
        return tracks.get(i);
    }

    public int indexOf(String id) {
        if (contains(id)) {
            return indexById.get(id);
        }
        return -1;
    }

    @Override
    public void onLoadComplete(Loader<Cursor> loader, Cursor data) {
        // The list and map are cleared before reading, so a null or empty cursor leaves both
        // empty.
        tracks.clear();
        indexById.clear();
        if (data != null) {
            if (data.moveToFirst()) {
                // A default is chosen only when no current track exists: the first row, replaced
                // by the row whose id equals lastListened. That column is read once, from the
                // first row.
                boolean setInitially = currentTrack == null;
                int index = 0;
                String lastPlayed = data.getString(data.getColumnIndex("lastListened"));
                if (setInitially) {
                    currentTrack = TrackQueries2.readTrack(data);
                }
                while (!data.isAfterLast()) {
                    String id = data.getString(data.getColumnIndex("trackTable_intId"));
                    Track track = TrackQueries2.readTrack(data);
                    if (setInitially && lastPlayed != null && id.contentEquals(lastPlayed)) {
                        currentTrack = track;
                    }
                    tracks.add(track);
                    indexById.put(id, index);
                    data.moveToNext();
                    index++;
                }
                // The first branch announces a default picked by this load. The second branch
                // announces a preset track, from setPlaylist or an earlier selection, only if the
                // new list contains it.
                if (pendingNotify && setInitially) {
                    pendingNotify = false;

                    for (QueueListener l : listeners) {
                        l.onTrackChanged(currentTrack);
                    }
                }
                if (currentTrack != null && pendingNotify && indexById.containsKey(currentTrack.id)) {
                    pendingNotify = false;

                    for (QueueListener l : listeners) {
                        l.onTrackChanged(currentTrack);
                    }
                }
            }
            // A current track missing from the new list, or an empty list, makes every listener
            // get onQueueCleared, and the current track becomes null. This happens before
            // onTracksLoaded.
            if ((currentTrack != null && !indexById.containsKey(currentTrack.id)) || indexById.size() == 0) {
                for (QueueListener l : listeners) {
                    l.onQueueCleared();
                }
                currentTrack = null;
            }
            for (QueueListener l : listeners) {
                l.onTracksLoaded(tracks);
            }
        } else {
            // A null cursor produces only onQueueCleared, with no onTracksLoaded.
            currentTrack = null;
            for (QueueListener l : listeners) {
                l.onQueueCleared();
            }
        }
    }

    public void play() {
        if (currentTrack != null) {
            for (QueueListener l : listeners) {
                l.onTrackChanged(currentTrack);
            }
        } else {
            // Because currentTrack is null, the next load takes the setInitially path and
            // announces its default track.
            pendingNotify = true;
            reload();
        }
    }

    private CursorLoader loader;

    public void reload() {
        playlistId = PlaylistUtils.getCurrentPlaylist(context);
        if (loader != null) {
            // The old loader is detached and reset first, so its later results no longer reach
            // this queue.
            loader.unregisterListener(this);
            loader.reset();
        }

        if (!mediaReady) {
            mediaReady = BaseCachedContentProvider.touchUri(MediaBaseApplication.getContext().getContentResolver(), MusicContentProvider.CONTENT_URI);
            if (!mediaReady) {
                // The provider is still not ready, so the method returns without loading, and
                // tracks and listeners stay untouched.
                return;
            }
        }
        // "0" means that no playlist is selected
        if (playlistId.contentEquals("0")) {
            // Each listener gets onQueueCleared and then onTracksLoaded with the emptied list.
            loader = null;
            tracks.clear();
            indexById.clear();
            currentTrack = null;
            for (QueueListener l : listeners) {
                l.onQueueCleared();
                l.onTracksLoaded(tracks);
            }
            return;
        }
        loader = TrackQueries2.createPlaylistTrackLoader(MediaBaseApplication.getContext(), playlistId);
        int type = PlaylistUtils.getPlaylistType(playlistId);
        loader.registerListener(506, this);
        // Shuffled order applies only to the MUSIC content type with shuffle enabled. For example,
        // a music playlist with shuffle on sorts by "trackListTable.shuffleorderInPlaylist ASC",
        // and any other case sorts by orderInPlaylist.
        String sorting = ContentType.MUSIC.getId() == type && MusicPlayerActions.isShuffleEnabled(settings, playlistId) ? "shuffleorderInPlaylist" : "orderInPlaylist";
        loader.setSortOrder("trackListTable." + sorting + " ASC");
        loader.startLoading();
    }

    public void removeListener(QueueListener l) {
        listeners.remove(l);
        if (listeners.size() == 0) {
            SharedPreferences prefs = context.getSharedPreferences("alza", Context.MODE_PRIVATE);
            prefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        }
    }

    public void setCurrentTrack(Track t) {
        // Sends no listener callback.
        this.currentTrack = t;
    }

    public int getTrackCount() {
        return tracks.size();
    }

    public boolean setPlaylist(String id, Track track) {
        // Returns true without any change when id matches the loaded playlist. Otherwise the track
        // is preset and a reload starts. That reload reads the playlist id from preferences, not
        // from id.
        if (playlistId != null && playlistId.contentEquals(id)) {
            return true;
        } else {
            currentTrack = track;
            pendingNotify = true;
            reload();
            return false;
        }
    }

    public void playTrackById(String id) {
        // An unknown id makes currentTrack null, so the reload below announces the load's default
        // track rather than this id.
        currentTrack = getTrack(contains(id) ? indexById.get(id) : -1);
        if (currentTrack != null) {
            for (QueueListener l : listeners) {
                l.onTrackChanged(currentTrack);
            }
        } else {
            pendingNotify = true;
            reload();
        }
    }
}
