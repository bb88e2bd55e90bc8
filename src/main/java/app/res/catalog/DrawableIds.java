/*
 * Gives drawable resource ids field names, so callers read DrawableIds fields instead of the
 * generated R class. Each field copies its R.drawable value when the class initializes. Each field
 * name is its drawable's resource name, either in camel case or exactly as written. Removing or
 * renaming a drawable therefore fails the build at this file instead of at every caller.
 */
package app.res.catalog;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class DrawableIds {
    public static final int coverPlaceholder = R.drawable.cover_placeholder;
    public static final int playingAnimation = R.drawable.playing_animation;
    public static final int trackStatusDefault = R.drawable.track_status_default;
    public static final int trackStatusDownloaded = R.drawable.track_status_downloaded;
    public static final int iconPlay = R.drawable.icon_play;
    public static final int iconPause = R.drawable.icon_pause;
    public static final int icNotification = R.drawable.ic_notification;
    public static final int icPause = R.drawable.ic_pause;
    public static final int icPlay = R.drawable.ic_play;
    public static final int icPrevious = R.drawable.ic_previous;
    public static final int icNext = R.drawable.ic_next;
    public static final int icClose = R.drawable.ic_close;
    public static final int albumArtPlaceholder = R.drawable.album_art_placeholder;
    public static final int menuIcon = R.drawable.menu_icon;
    public static final int emptyPlaylistIcon = R.drawable.empty_playlist_icon;
    /**
     * ic_play and icPlay hold the same R.drawable.ic_play id. The same holds for ic_pause and
     * icPause, and for cover_placeholder and coverPlaceholder. Either spelling of each pair gives
     * an identical int, and changing only one field of a pair makes the two diverge.
     */
    public static final int ic_play = R.drawable.ic_play;
    public static final int ic_pause = R.drawable.ic_pause;
    public static final int cover_placeholder = R.drawable.cover_placeholder;
    public static final int audiobookPlaceholder = R.drawable.audiobook_placeholder;
    public static final int musicPlaceholder = R.drawable.music_placeholder;
    public static final int icDownloaded = R.drawable.ic_downloaded;
    public static final int icDownload = R.drawable.ic_download;
    public static final int icDownloading = R.drawable.ic_downloading;
    public static final int icMoreDownloaded = R.drawable.ic_more_downloaded;
    public static final int icMore = R.drawable.ic_more;
    public static final int bgDownloaded = R.drawable.bg_downloaded;
    public static final int bgDownload = R.drawable.bg_download;
}
