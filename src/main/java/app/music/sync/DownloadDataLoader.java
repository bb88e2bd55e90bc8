/*
 * Loader for the music library that sets, per loader id, how long its cached data counts as fresh.
 * A static helper also wipes the album, queue and download data and stops playback and downloads.
 */
package app.music.sync;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.format.DateUtils;

import app.download2.ContentType;
import app.music.legacy.MusicPlayerActions;
import callbacks.IntentProvider;
import cz.pridador.media.common.data.MediaDataLoader;
import cz.pridador.music.model.Contract;
import cz.pridador.music.model.MusicContractDownload;

/**
 * Data loader for the music app with its own cache validity rules and data cleanup.
 */
public class DownloadDataLoader extends MediaDataLoader {

    public DownloadDataLoader(int id, Cursor cursor, Bundle args) {
        super(id, cursor, args);
    }

    public static void clearMusicData(Context context, IntentProvider connector) {
        MediaDataLoader.Companion companion = MediaDataLoader.Companion;
        // delete all data from content provider
        ContentResolver cr = companion.getContentResolver(context);
        // Albums go for both content types and for both values of the getContentUri flag, so these
        // four deletes cover every album URI variant.
        cr.delete(Contract.Albums.getContentUri(ContentType.AUDIOBOOK.getId(), true), null, null);
        cr.delete(Contract.Albums.getContentUri(ContentType.AUDIOBOOK.getId(), false), null, null);

        cr.delete(Contract.Albums.getContentUri(ContentType.MUSIC.getId(), true), null, null);
        cr.delete(Contract.Albums.getContentUri(ContentType.MUSIC.getId(), false), null, null);
        // Playback stops before the queue rows and the download list are removed; pending
        // downloads are then cancelled through the connector.
        MusicPlayerActions.sendStop(true);
        cr.delete(Contract.TrackInPlaylist.CONTENT_URI, null, null);
        companion.clearDownloadList(cr, MusicContractDownload.Downloads.CONTENT_URI);
        companion.cancelDownloading(context, connector, "cz.pridador.music.downloader.action.CANCEL");
    }

    public boolean validateCache(boolean root, Context context) {
        switch (getLoaderId()) {
            case 501:
            case 502:
                isLoaderValid(10L * DateUtils.SECOND_IN_MILLIS, false, context);
                break;
            case 508:
                isLoaderValid(DateUtils.MINUTE_IN_MILLIS, false, context);
                break;
            case 500:
                isLoaderValid(DateUtils.MINUTE_IN_MILLIS, false, context);
                break;
            default:
                setCacheValidity(true);
                break;
        }
        return isCacheValid();
    }
}
