/*
 * Builds content-resolver queries over the track, album, download and playlist tables and turns
 * one cursor row into a Track. The two projection arrays list their first 21 columns in the same
 * order, and readTrack reads purely by position. So a cursor from createTrackLoader (24 columns)
 * gives a plain track, while one from createPlaylistTrackLoader (28 columns) also fills the
 * playlist fields. countTracksByParent runs its own one-shot count query and does not use either
 * projection.
 */
package app.music.legacy;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.music.model.Contract;
import cz.pridador.music.model.Track;

import androidx.loader.content.CursorLoader;

public class TrackQueries2 {

    /**
     * Column order is the contract with readTrack, which reads indices 0 to 22, so inserting or
     * reordering an entry shifts every later index. The array's length, 24, is also the threshold
     * readTrack uses to tell this projection from the playlist one.
     */
    public static final String[] trackColumns = new String[] {
            "trackTable._id",
            "trackTable.intId AS trackTable_intId",
            "trackTable.trackOrder AS trackTable_trackOrder",
            "trackTable.name AS trackTable_name",
            "trackTable.parent AS trackTable_parent",
            "trackTable.code AS trackTable_code",
            "trackTable.length AS trackTable_duration",
            "trackTable.url AS trackTable_url",
            "trackTable.activationState AS trackTable_activationState",
            "trackTable.insTime AS insTime",
            "trackTable.canUserStream AS trackTable_canUserStream",
            "trackTable.supplierCode AS trackTable_supplierCode",
            "albumTable.name AS name",
            "albumTable.artist",
            "albumTable.category",
            "albumTable.img",
            "albumTable.imgBig",
            "downloadsTable.progress",
            "downloadsTable.path",
            "download_status",
            "trackListTable.playlistID",
            "trackTable.sourceType",
            "trackTable.progress AS trackTable_progress",
            "trackTable.size AS trackTable_size"
    };

    /**
     * Matches trackColumns up to index 20, while index 21 comes from the album table instead and
     * indices 23 to 27 add playlist data. Having more than 24 columns is what makes readTrack read
     * positions 23 to 26.
     */
    public static final String[] playlistTrackColumns = new String[] {
            "trackTable._id",
            "trackTable.intId AS trackTable_intId",
            "trackTable.trackOrder AS trackTable_trackOrder",
            "trackTable.name AS trackTable_name",
            "trackTable.parent AS trackTable_parent",
            "trackTable.code AS trackTable_code",
            "trackTable.length AS trackTable_duration",
            "trackTable.url AS trackTable_url",
            "trackTable.activationState AS trackTable_activationState",
            "trackTable.insTime AS insTime",
            "trackTable.canUserStream AS trackTable_canUserStream",
            "trackTable.supplierCode AS trackTable_supplierCode",
            "albumTable.name AS name",
            "albumTable.artist",
            "albumTable.category",
            "albumTable.img",
            "albumTable.imgBig",
            "downloadsTable.progress",
            "downloadsTable.path",
            "download_status",
            "trackListTable.playlistID",
            "albumTable.sourceType",
            "trackTable.progress AS trackTable_progress",
            "trackListTable.orderInPlaylist",
            "playlistTable.lastListened",
            "playlistTable.seekPosition",
            "trackListTable.shuffleorderInPlaylist",
            "trackTable.size AS trackTable_size"
    };

    public static Track readTrack(Cursor cursor) {
        // Returns null instead of reading when there is no cursor or no rows, when the cursor is
        // closed, or when it is not positioned on a row. Callers must therefore move to a row
        // first.
        if (cursor == null || cursor.getCount() == 0 || cursor.isAfterLast() || cursor.isBeforeFirst() || cursor.isClosed()) {
            return null;
        }

        String MEDIA_ID = cursor.getString(1);
        int trackOrder = cursor.getInt(2);
        String trackName = cursor.getString(3);
        String albumId = cursor.getString(4);
        String trackCode = cursor.getString(5);
        int trackDuration = cursor.getInt(6) * 1000;
        String trackUrl = cursor.getString(7);
        String activationState = cursor.getString(8);
        // The match ignores case, so "ACTIVE" also counts, and a null state gives false.
        boolean isActive = "Active".equalsIgnoreCase(activationState);
        int trackInsTime = cursor.getInt(9);
        // Only exactly 1 means streamable; 0, 2 or a null column (read as 0) all give false.
        boolean canStream = cursor.getInt(10) == 1;
        String supplierCode = cursor.getString(11);
        String albumTitle = cursor.getString(12);
        String artist = cursor.getString(13);
        int category = cursor.getInt(14);
        String thumbnail = cursor.getString(15);
        String fullImage = cursor.getString(16);
        int downloadProgress = cursor.getInt(17);
        final String localPath = cursor.getString(18);
        final String downloadStatus = cursor.getString(19) ;
        String playlistId = cursor.getString(20);
        // Rows outside a playlist have no playlist id, so the string "-1" is stored instead of
        // null.
        if (playlistId == null){
            playlistId = ""+-1;
        }
        int sourceType = cursor.getInt(21);
        final int progress = cursor.getInt(22) * 1000;
        // Only a cursor wider than trackColumns has the playlist order at index 23. With the plain
        // projection, index 23 is size and is left unread. A non-null value sets the last argument
        // of the Track constructor.
        String orderInPlaylist = cursor.getColumnCount() > trackColumns.length ? cursor.getString(23) : null;
        int lastListenedMillis = 0;
        String lastListenedTrackId = null;
        int lastListenedPosition = progress;
        // Playlist projection only. Column 24 becomes the last-listened value, and column 25 is
        // compared with this track's id. Column 26 is used as a saved position only when the two
        // ids match.
        if (cursor.getColumnCount() > trackColumns.length){
            lastListenedMillis = cursor.getInt(24);
            lastListenedTrackId = cursor.getString(25);
            if(lastListenedTrackId != null && MEDIA_ID.contentEquals(lastListenedTrackId)) {
                lastListenedPosition = cursor.getInt(26) * 1000;
                // Keeps the larger of the two positions. With progress 30 (30000) and a stored 45,
                // the result is 45000; with a stored 20, its 20000 loses to 30000.
                if (lastListenedPosition <= progress) {
                    lastListenedPosition = progress;
                }
            } else {
                lastListenedPosition = progress;
            }
        }


        return new Track(MEDIA_ID,
                artist,
                trackName, albumTitle,
                trackDuration,
                localPath,
                downloadProgress, lastListenedMillis, thumbnail, fullImage, albumId,
                trackOrder, category, isActive, trackUrl, String.valueOf(trackOrder),
                downloadStatus, trackInsTime, trackCode, canStream, supplierCode, lastListenedPosition,
                playlistId, sourceType, orderInPlaylist != null);
    }

    /**
     * returns counted tracks for project with id = "parent" parameter
     * @param parentId musicProjectIntId of parent
     */
    public static int countTracksByParent(String parentId) {
        // Stays 0 when the resolver returns no cursor or no count row; a non-null cursor is closed
        // after reading.
        int result = 0;
        Cursor cursor = MediaBaseApplication.getContext().getContentResolver()
                .query(Contract.Tracks.CONTENT_URI, new String[] { "COUNT (*)" }, "parent=?", new String[] { parentId }, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            cursor.close();
        }
        return result;
    }

    public static CursorLoader createTrackLoader(Context context, String ownerId) {
        // The owner id is appended as a path segment of the tracks URI rather than passed as a
        // selection, and rows come back in _id order.
        return new CursorLoader(context,
                Uri.withAppendedPath(Contract.Tracks.CONTENT_URI, String.valueOf(ownerId)),
                trackColumns,
                null,
                null,
                "trackTable._id ASC");
    }

    public static CursorLoader createPlaylistTrackLoader(Context context, String ownerId) {
        // Uses the 28-column projection so readTrack fills the playlist fields, with rows sorted
        // by each track's position in the playlist.
        return new CursorLoader(context,
                Uri.withAppendedPath(Contract.TrackInPlaylist.CONTENT_URI, String.valueOf(ownerId)),
                playlistTrackColumns,
                null,
                null,
                "trackListTable.orderInPlaylist ASC");
    }
}
