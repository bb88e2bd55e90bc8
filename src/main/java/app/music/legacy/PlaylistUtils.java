/*
 * Playlist lookups and the stored current-playlist setting. Membership and track counts come from
 * querying the TrackInPlaylist content URI with the playlist id, and for membership the track id
 * too, appended as path segments. The mapping between playlist ids and content types treats the
 * audiobooks playlist as the only non-music case. The current playlist is kept under one settings
 * key and falls back to the music playlist id when unset.
 */
package app.music.legacy;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.download2.ContentType;

import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.media.common.util.SettingsProvider;
import cz.pridador.music.model.Contract;
import cz.pridador.music.model.Track;

public class PlaylistUtils {
    /**
     * The URI has the form base/playlistId/trackId. A null cursor and an empty result both mean
     * the track is not in the playlist.
     */
    public static boolean isTrackInPlaylist(Track track, String playlistId) {
        Context context = MediaBaseApplication.getContext();
        ContentResolver resolver = context.getContentResolver();
        Uri trackInPlaylistUri = Uri.withAppendedPath(
                Uri.withAppendedPath(Contract.TrackInPlaylist.CONTENT_URI, playlistId),
                track.id);
        String[] projection = new String[]{"trackListTable._id"};
        Cursor cursor = resolver.query(trackInPlaylistUri, projection, null, null, null);
        if (cursor != null) {
            boolean isInPlaylist = cursor.moveToFirst();
            cursor.close();
            return isInPlaylist;
        }
        return false;
    }

    /**
     * Builds a SettingsProvider from the context, then reads the same key and default as the
     * overload below.
     */
    public static String getCurrentPlaylist(Context context) {
        SettingsProvider sp = new SettingsProvider(context);
        return sp.getSettings().getString("SP_CURRENT_PLAYLIST", Contract.Playlist.getMusicId());
    }

    public static String getCurrentPlaylist(SettingsProvider sp) {
        return sp.getSettings().getString("SP_CURRENT_PLAYLIST", Contract.Playlist.getMusicId());
    }

    /**
     * Any id other than the audiobooks playlist, unknown ones included, maps to the music type.
     */
    public static int getPlaylistType(String playlistId) {
        return playlistId.contentEquals(Contract.Playlist.getAudioBooksId())
                ? ContentType.AUDIOBOOK.getId()
                : ContentType.MUSIC.getId();
    }

    /**
     * Inverse of getPlaylistType: only the audiobook type maps to the audiobooks playlist, and
     * every other value maps to music.
     */
    public static String getPlaylistId(int contentType) {
        return contentType == ContentType.AUDIOBOOK.getId()
                ? Contract.Playlist.getAudioBooksId()
                : Contract.Playlist.getMusicId();
    }

    /**
     * Counts the rows returned for the playlist, and returns 0 when the query yields no cursor.
     */
    public static int getTrackCount(String playlistId) {
        Context context = MediaBaseApplication.getContext();
        ContentResolver resolver = context.getContentResolver();
        Uri playlistUri = Uri.withAppendedPath(Contract.TrackInPlaylist.CONTENT_URI, playlistId);
        String[] projection = new String[]{"trackListTable.trackId"};
        Cursor cursor = resolver.query(playlistUri, projection, null, null, null);
        if (cursor != null) {
            int count = cursor.getCount();
            cursor.close();
            return count;
        }
        return 0;
    }

    public static void setCurrentPlaylist(SettingsProvider sp, String playlistId) {
        // Skips the write when the stored id already equals playlistId. The default read here
        // differs from the music-id default the getters use.
        if (!sp.getSettings().getString("SP_CURRENT_PLAYLIST", "").contentEquals(playlistId)) {
            sp.getSettings().putString("SP_CURRENT_PLAYLIST", playlistId);
        }
    }
}
