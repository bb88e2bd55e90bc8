package app.music.sync;

import android.content.UriMatcher;
import android.net.Uri;

import cz.pridador.media.common.data.BaseCachedContentProvider;
import cz.pridador.media.common.data.MigratingDatabaseHelper;
import java.util.HashMap;

/**
 * Content provider for the music library, tracks, playlists and transaction control URIs.
 */
public class MusicContentProvider extends BaseCachedContentProvider {
    public static final Uri SUSPEND_URI = Uri.parse("content://com.example.music.contentprovider/suspend/");
    public static final Uri ALL_URI = Uri.parse("content://com.example.music.contentprovider/all/");
    public static final Uri PRODUCT_INFO_URI = Uri.parse("content://com.example.music.contentprovider/productInfo/");
    private static final UriMatcher URI_MATCHER;

    static {

        // used for the UriMatcher
        String authority = "com.example.music.contentprovider";
        String match_start = "startTrans";
        String match_end = "endTrans";
        String match_success = "succTrans";
        String match_suspend = "suspend";
        String match_all = "all";
        String match_product = "productInfo";

        String audioLibrary = "audioLibrary";

        String audioTracks = "audioTracks";
        String album = "album";
        String albums = "albums";
        String downloaded = "downloaded";
        String track = "track";
        String tracks = "tracks";
        String trackList = "trackList";
        String playlist = "playlist";
        // With NO_MATCH, the bare authority and any unregistered path match as -1.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        // Transaction control codes are in the 1000s, apart from the data codes below 100. 1004 is
        // the code MusicSyncJob updates through SUSPEND_URI.
        URI_MATCHER.addURI(authority, match_start, 1001);
        URI_MATCHER.addURI(authority, match_end, 1003);
        URI_MATCHER.addURI(authority, match_success, 1002);
        URI_MATCHER.addURI(authority, match_suspend, 1004);
        URI_MATCHER.addURI(authority, match_all, 1005);
        // "*" matches any single segment and "#" only digits. So productInfo/abc maps to 1, while
        // audioLibrary/abc matches nothing.
        URI_MATCHER.addURI(authority, match_product + "/*", 1);
        URI_MATCHER.addURI(authority, audioLibrary, 3);
        URI_MATCHER.addURI(authority, audioLibrary + "/#", 2);
        // Because "*" also accepts digits, audioTracks/7 maps to 4.
        URI_MATCHER.addURI(authority, audioTracks + "/*", 4);
        URI_MATCHER.addURI(authority, audioTracks, 5);
        URI_MATCHER.addURI(authority, album + "/#", 24);
        // Codes depend on the segment pattern, for example album/5 → 24 and album/5/7 → 11.
        // Likewise albums/5/downloaded → 25, since "#" rejects "downloaded".
        URI_MATCHER.addURI(authority, album + "/#" + "/#", 11);
        URI_MATCHER.addURI(authority, albums + "/#" + "/#", 10);
        URI_MATCHER.addURI(authority, albums + "/#" + "/#" + "/*", 23);
        URI_MATCHER.addURI(authority, albums + "/#" + "/" + downloaded, 25);
        URI_MATCHER.addURI(authority, track + "/#", 13);
        URI_MATCHER.addURI(authority, tracks + "/#", 14);
        URI_MATCHER.addURI(authority, tracks, 12);
        URI_MATCHER.addURI(authority, trackList + "/#" + "/#", 18);
        URI_MATCHER.addURI(authority, trackList + "/#", 17);
        URI_MATCHER.addURI(authority, trackList, 19);
        URI_MATCHER.addURI(authority, playlist + "/#", 21);
        URI_MATCHER.addURI(authority, playlist, 20);
    }

    protected MigratingDatabaseHelper createDatabaseHelper() {
        throw new java.lang.AbstractMethodError();
    }

    protected void reportError(Exception exc, HashMap request) {
        throw new java.lang.AbstractMethodError();
    }
}
