/*
 * Gives menu resource ids field names. Each field copies its R.menu value when the class
 * initializes, and a missing menu resource stops the build at the field that names it.
 */
package app.res.catalog;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class MenuIds {
    public static final int trackActions = R.menu.track_actions;
    public static final int trackDownloadActions = R.menu.track_download_actions;
    public static final int trackDownloadedActions = R.menu.track_downloaded_actions;
    public static final int trackDownloadingActions = R.menu.track_downloading_actions;
    public static final int searchTrackActions = R.menu.search_track_actions;
    public static final int menuDownload = R.menu.menu_download;
    public static final int menuDownloading = R.menu.menu_downloading;
    public static final int menuRemoveDownload = R.menu.menu_remove_download;
    /**
     * track_menu and playback_menu keep their resource names as written, while the other fields
     * are camel-cased.
     */
    public static final int track_menu = R.menu.track_menu;
    public static final int playback_menu = R.menu.playback_menu;
    public static final int musicArtist = R.menu.music_artist;
    public static final int musicTracks = R.menu.music_tracks;
    public static final int downloading = R.menu.downloading;
    public static final int downloaded = R.menu.downloaded;
    public static final int audiobook = R.menu.audiobook;
}
