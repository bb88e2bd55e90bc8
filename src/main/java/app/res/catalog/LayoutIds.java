/*
 * Gives layout resource ids field names, so callers can inflate layouts through these fields
 * instead of through R. Each field copies its R.layout value at class initialization and has no
 * behaviour of its own. A layout that is deleted or renamed breaks the build here.
 */
package app.res.catalog;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class LayoutIds {
    public static final int trackListItem = R.layout.track_list_item;
    public static final int playlistTrackListItem = R.layout.playlist_track_list_item;
    public static final int notificationPlayerFull = R.layout.notification_player_full;
    public static final int notificationPlayer = R.layout.notification_player;
    public static final int activityAlbumTracks = R.layout.activity_album_tracks;
    public static final int activityMusic = R.layout.activity_music;
    public static final int dragSortList = R.layout.drag_sort_list;
    /**
     * These two fields keep their resource names as written, while the other fields are
     * camel-cased. They name two separate layouts, so their ids differ.
     */
    public static final int fragment_track_player_audiobook = R.layout.fragment_track_player_audiobook;
    public static final int fragment_track_player = R.layout.fragment_track_player;
    public static final int audioLibraryLayout = R.layout.audio_library_layout;
    public static final int headerLayout = R.layout.header_layout;
    public static final int albumGridItem = R.layout.album_grid_item;
    public static final int deleteTracksDialog = R.layout.delete_tracks_dialog;
    public static final int choiceItem = R.layout.choice_item;
    public static final int offlineSwitch = R.layout.offline_switch;
    public static final int musicDetailFragment = R.layout.music_detail_fragment;
    public static final int musicDetailHeader = R.layout.music_detail_header;
}
