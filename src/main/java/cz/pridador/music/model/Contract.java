/*
 * Constants and URI helpers for the music content provider: each nested class names a table, a
 * path under the provider authority and a content URI, and the column interfaces supply column
 * name strings. Helpers build URIs from ids and read them back by fixed path-segment positions, so
 * builders and readers within a class must keep the same segment layout. GroupData assigns fixed
 * numeric group ids, which the two album classes inherit.
 */
package cz.pridador.music.model;

import android.net.Uri;
import android.provider.BaseColumns;

import cz.pridador.media.common.model.CatalogContract;

public class Contract {

    /**
     * This and ITEM_SEPARATOR use the same two characters in opposite order.
     */
    public static final String VALUE_SEPARATOR = "%@";

    /**
     * Activation state string that Album and PlaylistTrack assign when built or reset.
     */
    public static final String ACTIVE = "Active";

    public static final String AUTHORITY = "cz.pridador.music.contentprovider";

    public static final String ITEM_SEPARATOR = "@%";

    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * Implementing BaseColumns adds the standard _ID and _COUNT names to the track-list columns.
     */
    public static final class TrackInPlaylist implements TrackListColumns, BaseColumns {

        public static final String TABLE_NAME = "trackListTable";

        public static final String URI_PATH = "trackList";

        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();

        /**
         * Reads segment 1, so for a URI ending trackList/5/12 it returns "5" and getTrackId
         * returns "12"; a URI with fewer segments makes get throw IndexOutOfBoundsException.
         */
        public static String getPlaylistId(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        public static String getTrackId(Uri uri) {
            return uri.getPathSegments().get(2);
        }
    }

    public static final class Playlist implements PlaylistColumns, BaseColumns {

        public static final String NO_PLAYLIST = "0";

        public static final String TABLE_NAME = "playlistTable";

        public static final String URI_PATH = "playlist";

        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();

        /**
         * The music constants are private and reached only through the getters, while
         * AUDIO_BOOKS_ID is also public.
         */
        private static final String MUSIC_NAME = "music";

        private static final String MUSIC_ID = "3";

        private static final String AUDIO_BOOKS_NAME = "audioBooks";

        public static final String AUDIO_BOOKS_ID = "2";

        public static String getPlaylistId(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        public static String getMusicId() {
            return MUSIC_ID;
        }

        public static String getMusicName() {
            return MUSIC_NAME;
        }

        public static String getAudioBooksId() {
            return AUDIO_BOOKS_ID;
        }

        public static String getAudioBooksName() {
            return AUDIO_BOOKS_NAME;
        }

    }

    /**
     * Track and Tracks share the TABLE_NAME trackTable but have separate paths and content URIs.
     */
    public static final class Track implements TrackColumns, CatalogContract.BaseAlzaPremiumColumns, BaseColumns {

        public static final String TABLE_NAME = "trackTable";

        public static final String URI_PATH = "track";

        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();
    }

    public static final class Tracks implements TrackColumns, CatalogContract.BaseAlzaPremiumColumns, BaseColumns {

        public static final String TABLE_NAME = "trackTable";

        public static final String URI_PATH = "tracks";

        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();
    }

    /**
     * Albums and Album share albumTable; their CONTENT_URI is private, so other classes get URIs
     * through the static builders.
     */
    public static final class Albums extends GroupData implements AlbumColumns, CatalogContract.BaseAlzaPremiumColumns, BaseColumns {

        public static final String TABLE_NAME = "albumTable";

        public static final String URI_PATH = "albums";

        public static final String DOWNLOADED_ALBUMS_PATH = "downloaded";

        private static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();

        /**
         * Builds albums/<category>/<isFree>, e.g. category 4 and isFree true give .../albums/4/1;
         * withAppendedPath keeps the slash, so this adds two segments.
         */
        public static Uri getContentUri(int category, boolean isFree) {
            return Uri.withAppendedPath(CONTENT_URI, category + "/" + getIsFreeType(isFree));
        }

        /**
         * Adds the group id as segment 3, e.g. (4, false, 2) gives .../albums/4/0/2, which
         * getGroupId below reads back as "2".
         */
        public static Uri getContentUri(int category, boolean isFree, int groupId) {
            return Uri.withAppendedPath(CONTENT_URI, category + "/" + getIsFreeType(isFree) + "/" + groupId);
        }

        public static String getIsFreeType(boolean isFree) {
            return isFree ? "1" : "0";
        }

        /**
         * Puts "downloaded" where the free flag would be, so getIsFree on this URI returns
         * "downloaded" and getGroupId throws for lack of segment 3.
         */
        public static Uri getDownloadedContentUri(int category) {
            return Uri.withAppendedPath(CONTENT_URI, category + "/" + DOWNLOADED_ALBUMS_PATH);
        }

        /**
         * Segment 0 is "albums", so segments 1 to 3 are category, free flag and group id in the
         * order the builders write them.
         */
        public static String getCategory(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        public static String getIsFree(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        public static String getGroupId(Uri uri) {
            return uri.getPathSegments().get(3);
        }
    }

    public static final class Album extends GroupData implements AlbumColumns, CatalogContract.BaseAlzaPremiumColumns, BaseColumns {

        public static final String TABLE_NAME = "albumTable";

        public static final String URI_PATH = "album";

        private static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();

        /**
         * Gives .../album/<albumId>; getAlbumId reads the last segment, so it works for both
         * builders.
         */
        public static Uri getContentUri(String albumId) {
            return Uri.withAppendedPath(CONTENT_URI, albumId);
        }

        public static Uri getContentUri(int groupId, String albumId) {
            return Uri.withAppendedPath(CONTENT_URI, groupId + "/" + albumId);
        }

        public static String getAlbumId(Uri uri) {
            return uri.getLastPathSegment();
        }

        /**
         * Reads segment 1, which is the group id only for the two-argument form; for .../album/77
         * it returns "77".
         */
        public static String getGroupId(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    /**
     * Base of the two album classes, supplying the groupId column name and six fixed group ids.
     */
    public static class GroupData implements GroupColumns {

        private static final int HIDDEN_GROUP_ID = 1;

        private static final int LIBRARY_GROUP_ID = 2;

        private static final int RADIO_HISTORY_GROUP_ID = 3;

        private static final int RADIO_RECOMMENDED_GROUP_ID = 4;

        private static final int  RADIO_GENRES_GROUP_ID = 5;

        private static final int SEARCH_GROUP_ID = 6;

        /**
         * Returns a new array on each call, in the order 1, 2, 5, 3, 4, 6 rather than ascending.
         */
        public static int[] getAllGroupIds() {
            return new int[]{HIDDEN_GROUP_ID, LIBRARY_GROUP_ID, RADIO_GENRES_GROUP_ID, RADIO_HISTORY_GROUP_ID, RADIO_RECOMMENDED_GROUP_ID, SEARCH_GROUP_ID};
        }

        public static int getHiddenGroupId() {
            return HIDDEN_GROUP_ID;
        }

        public static int getSearchGroupId() {
            return SEARCH_GROUP_ID;
        }

        public static int getLibraryGroupId() {
            return LIBRARY_GROUP_ID;
        }

        public static int getRadioHistoryGroupId() {
            return RADIO_HISTORY_GROUP_ID;
        }

        public static int getRadioGenresGroupId() {
            return RADIO_GENRES_GROUP_ID;
        }

        public static int getRadioRecommendedGroupId() {
            return RADIO_RECOMMENDED_GROUP_ID;
        }
    }

    public static final class MusicSearchResult {
        public static final String URI_PATH = "searchResult";
        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();
    }

    public static final class MusicSearchResults {
        public static final String URI_PATH = "searchResults";
        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();
    }

    /**
     * Column name constants for the album table; several strings such as code, name and insTime
     * recur in the track interfaces.
     */
    interface AlbumColumns {
        String IMG = "img";
        String IMG_BIG = "imgBig";
        String IMG_BLUR = "imgBlur";
        String NAME = "name";
        String ARTIST = "artist";
        String CATEGORY = "category";
        String INT_ID = "intId";
        String CODE = "code";
        String TYPE = "type";
        String DURATION = "duration";
        String SIZE = "size";
        String GENRES = "genres";
        String ACTIVATION_STATE = "activationState";
        String LENGTH = "length";
        String TRACK_COUNT = "trackCount";
        String YEAR = "year";
        String ARTIST_ID = "artistId";
        String INSERTED_TIME = "insTime";
        String LIST_POSITION = "orderInList";
        String IS_FREE = "isFree";
    }

    /**
     * Column names for the track table, joined by the shared catalog columns in Track and Tracks.
     */
    interface TrackColumns {
        String CODE = "code";
        String URL = "url";
        String INT_ID = "intId";
        String DURATION = "duration";
        String LENGTH = "length";
        String SIZE = "size";
        String PROGRESS = "progress";
        String TRACK_STATUS = "trackStatus";
        String TIMES_LISTENED = "timesListened";
        String LAST_LISTENED = "lastListened";
        String MIME_TYPE = "mimeType";
        String NAME = "name";
        String PARENT = "parent";
        String TRACK_ORDER = "trackOrder";
        String ACTIVATION_STATE = "activationState";
        String TYPE = "type";
        String INSERTED_TIME = "insTime";
    }

    /**
     * Columns linking a track to a playlist, with separate order and shuffle-order columns.
     */
    interface TrackListColumns {
        String TRACK_ID = "trackId";
        String PLAYLIST_ID = "playlistID";
        String ORDER = "orderInPlaylist";
        String SHUFFLE_ORDER = "shuffleorderInPlaylist";
        String INSERTED_TIME = "insTime";
    }

    interface PlaylistColumns {
        String NAME = "name";
        String VISIBILITY = "visibility";
        String PLAYLIST_ID = "playlistId";
        String SEEK_POSITION = "seekPosition";
        String LAST_LISTENED = "lastListened";
    }

    interface GroupColumns {
        String GROUP_ID = "groupId";
    }
}
