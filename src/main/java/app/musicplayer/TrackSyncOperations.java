/*
 * Translates numbered sync messages, each carrying a Bundle of arguments, into lists of
 * ContentProviderOperation that update playlists, tracks and download rows in the music content
 * provider. createOperations switches on the message type. Where new values depend on existing
 * rows, it first reads those rows through the application's ContentResolver. It then appends
 * inserts, updates or deletes to a fresh list and returns it. Two private helpers feed that list:
 * addDownloadInsert for download requests, and queueDownloadedDeletes for completed downloads that
 * have no path. Several cases also act during the call (writing settings, starting the downloader
 * service, notifying the player or sending a log), so those effects happen even if the returned
 * list is never applied.
 */
package app.musicplayer;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import callbacks.IntentProvider;
import cz.pridador.base.api.log.event.api.util.EventLogParams;
import cz.pridador.base.utils.resource.StringResolverKt;
import cz.pridador.base.utils.resource.StringResource;
import cz.pridador.media.common.util.BundleStringResourceKt;
import cz.pridador.media.common.util.FileNameSanitizer;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.media.common.util.SettingsProvider;
import cz.pridador.music.model.Contract;
import cz.pridador.music.model.MusicContractDownload;
import cz.pridador.music.model.Track;
import music.MusicComponent;
import app.download2.ContentType;
import app.download2.DownloadStatus2;
import app.downloader.DownloadService;
import app.music.legacy.MusicPlayerActions;
import app.music.legacy.PlaylistUtils;
import app.music.legacy.TrackQueries2;
import app.logging.api.EventLogger;

import java.util.ArrayList;
import java.util.Random;

public class TrackSyncOperations {

    /**
     * Filled by injection; cases 522, 531 and 536 use it to clear the supplier code and to record
     * the current playlist.
     */
    protected SettingsProvider settings;
    /**
     * Filled by injection and used only by case 543, to send an error log when a download reports
     * FAILED.
     */
    protected EventLogger logger;
    /**
     * Filled by injection and used only by case 532, to build the downloader DELETE or CANCEL
     * intents.
     */
    protected IntentProvider intentFactory;

    /**
     * The application context must implement MusicComponent.ComponentProvider or the cast
     * throws ClassCastException. Injection fills settings, logger and intentFactory, which the
     * cases below rely on.
     */
    public TrackSyncOperations(Context context) {
        MusicComponent.ComponentProvider applicationContextProvider =
                (MusicComponent.ComponentProvider) context.getApplicationContext();
        // The component is fetched by passing the provider to itself; inject must run here because
        // the cases below dereference the injected fields without checking them for null.
        applicationContextProvider.getComponent(applicationContextProvider).inject(this);
    }

    /**
     * Queues deletes of download entries that are marked as completed but have no file path.
     *
     * @param list ArrayList of operations
     * @return the same ArrayList with the delete operations appended
     */
    private ArrayList<ContentProviderOperation> queueDownloadedDeletes(ArrayList<ContentProviderOperation> list) {
        // Tracks are collected first so the cursor can be closed before the delete operations are
        // built; a null cursor leaves the passed list unchanged.
        ArrayList<Track> trackList = new ArrayList<>();
        Cursor cursor = MediaBaseApplication.getContext().getContentResolver().query(
                Contract.Tracks.CONTENT_URI,
                TrackQueries2.trackColumns,
                "downloadsTable.path IS NULL AND downloadsTable.download_status=?",
                new String[]{DownloadStatus2.COMPLETED.name()},
                null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    trackList.add(TrackQueries2.readTrack(cursor));
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }

        // Appends one delete per matching track, addressed by its id on the downloads item URI;
        // three matching tracks, for example, append three deletes after whatever the list already
        // held.
        for (Track track : trackList) {
            ContentProviderOperation.Builder deleteBuilder =
                    ContentProviderOperation.newDelete(MusicContractDownload.Downloads.getContentItemUri(track.id));
            list.add(deleteBuilder.build());
        }
        return list;
    }

    /**
     * Adds a pending download row for one track, unless DownloadService accepts the download
     * directly, in which case nothing is appended. queueAsNext only goes to the service; the
     * inserted row does not record it.
     */
    private void addDownloadInsert(Track track, int category, String parentId, String name, boolean queueAsNext, ArrayList<ContentProviderOperation> operations) {
        final String nonNullUrl;
        // A null URL becomes the empty string on the passed Track object itself, so the caller's
        // track is changed and the service never receives null.
        if (track.url == null) {
            track.url = "";
        }
        // When queueDownload returns true the method stops here, and the operations list gets no
        // insert for this track.
        if (DownloadService.getInstance(MediaBaseApplication.getContext())
                .queueDownload(track.url, track.id, queueAsNext)) {
            return;
        }
        // Only a category equal to the audiobook id yields AUDIOBOOK; every other value, including
        // an unknown one, is filed as MUSIC.
        ContentType contentType = ContentType.AUDIOBOOK.getId() != category ? ContentType.MUSIC : ContentType.AUDIOBOOK;
        String filename = FileNameSanitizer.sanitize(name);
        ContentProviderOperation.Builder builder =
                ContentProviderOperation.newInsert(MusicContractDownload.Downloads.CONTENT_URI);

        builder.withValue("download_status", DownloadStatus2.PENDING.toString());
        builder.withValue("category_id", contentType.getId());
        builder.withValue("category_name", contentType.toString());
        // The file name joins the sanitized collection name with the track's original order; order
        // 3, for example, gives the sanitized name followed by _3.mp3. Tracks of one collection
        // therefore get distinct names as long as their orders differ.
        builder.withValue("filename", filename + "_" + track.trackOriginalOrder + ".mp3");
        builder.withValue("parent_id", parentId);
        builder.withValue("intId", track.id);
        nonNullUrl = track.url != null ? track.url : "";
        builder.withValue("url", nonNullUrl);
        builder.withValue("insTime", System.currentTimeMillis());
        // The hierarchy joins the raw artist with the sanitized name; string concatenation turns a
        // null artist into the text null here.
        builder.withValue("parent_hierarchy", track.artist + "/" + filename);
        operations.add(builder.build());
    }

    /**
     * Builds the operations for one message type from its Bundle and returns them without applying
     * them; an unknown type yields an empty list. The passed Bundle may change, because cases 522
     * and 536 write the chosen playlistId back into it.
     */
    public ArrayList<ContentProviderOperation> createOperations(int msgType, Bundle data, Context context) {
        ArrayList<ContentProviderOperation> bgOperations = new ArrayList<>();
        switch (msgType) {
            case 519: {
                // store the playback position of the playlist and its track
                String lastListened = data.getString("lastListened");
                // A missing seekPosition falls back to 0, so the last listened track's progress is
                // then reset to the start.
                long seekPosition = data.getLong("seekPosition", 0L);
                String playlist = data.getString("playlistId");
                ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(
                        Uri.withAppendedPath(Contract.Playlist.CONTENT_URI, playlist));
                builder.withValue("lastListened", lastListened);
                builder.withSelection("playlistId=?", new String[] { playlist });
                builder.withValue("seekPosition", seekPosition);
                bgOperations.add(builder.build());
                // Three updates are queued in order: the playlist row, then the parent track with
                // its progress reset to zero, then the last listened track with its progress set
                // to the seek position.
                builder = ContentProviderOperation.newUpdate(
                        Uri.withAppendedPath(
                                Contract.Tracks.CONTENT_URI,
                                data.getString("parent")));
                builder.withValue("progress", 0);
                bgOperations.add(builder.build());
                builder = ContentProviderOperation.newUpdate(Contract.Tracks.CONTENT_URI);
                // This update selects by intId instead of using an item URI, so every track row
                // with that id gets the seek position.
                builder.withSelection("intId=?", new String[] { lastListened });
                builder.withValue("progress", seekPosition);
                bgOperations.add(builder.build());
                break;
            }
            case 520: {
                // remove all tracks of a playlist
                String playlistId = data.getString("playlistID");
                // Deleting on the playlist's item URI removes all of its track links in one
                // operation.
                bgOperations.add(ContentProviderOperation.newDelete(
                        Uri.withAppendedPath(Contract.TrackInPlaylist.CONTENT_URI, playlistId))
                        .build());
                break;
            }
            case 522: {
                // fill the queue with the tracks of a collection
                boolean overrideAllQueue = data.getBoolean("remove", true);
                // The supplier code is cleared on every call here, whether or not the queue is
                // replaced; case 536 clears it only when replacing.
                settings.getSettings().putString("supplierCode", "");
                String trackId = data.getString("intId");
                int category = data.getInt("category");
                String playlistId;
                // The target is always one of the two fixed queues, picked by the same
                // audiobook-versus-other rule as addDownloadInsert.
                if (ContentType.AUDIOBOOK.getId() != category) {
                    playlistId = Contract.Playlist.getMusicId();
                } else {
                    playlistId = Contract.Playlist.getAudioBooksId();
                }
                // Writes the chosen queue id back into the caller's Bundle.
                data.putString("playlistId", playlistId);
                int trackOrder;
                // Replacing queues a delete of the current queue and numbers the new rows from 0;
                // appending numbers them after the highest existing order.
                if (overrideAllQueue) {
                    bgOperations.add(ContentProviderOperation.newDelete(
                            Uri.withAppendedPath(Contract.TrackInPlaylist.CONTENT_URI, playlistId))
                            .build());
                    trackOrder = 0;
                } else {
                    Cursor cursor = MediaBaseApplication.getContext().getContentResolver().query(
                            Contract.TrackInPlaylist.CONTENT_URI,
                            TrackQueries2.playlistTrackColumns,
                            "trackListTable.playlistID=?",
                            new String[] { playlistId },
                            "trackListTable.orderInPlaylist DESC");
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            // The DESC sort puts the highest order first, so the next free order
                            // is that value plus one; orders 0 to 4, for example, give 5. An empty
                            // queue or a null cursor starts at 0.
                            trackOrder = cursor.getInt(cursor.getColumnIndex("orderInPlaylist")) + 1;
                        } else {
                            trackOrder = 0;
                        }
                        cursor.close();
                    } else {
                        trackOrder = 0;
                    }
                }
                // Tracks come from the track id URI, filtered to rows the user may stream or whose
                // source type differs from the given value, and sorted by trackOrder so that queue
                // order follows it.
                Cursor cursor = MediaBaseApplication.getContext().getContentResolver().query(
                        Uri.withAppendedPath(Contract.Tracks.CONTENT_URI, trackId),
                        TrackQueries2.trackColumns,
                        "trackTable_canUserStream=? OR trackTable.sourceType<>?",
                        new String[] { String.valueOf(1), String.valueOf(3) },
                        "trackOrder ASC");
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        Random randomizer = new Random();
                        while (!cursor.isAfterLast()) {

                            ContentProviderOperation.Builder builder =
                                    ContentProviderOperation.newInsert(
                                            Uri.withAppendedPath(
                                                    Contract.TrackInPlaylist.CONTENT_URI,
                                                    playlistId));
                            builder.withValue("playlistID", playlistId);
                            builder.withValue("trackId",
                                    cursor.getString(cursor.getColumnIndex("trackTable_intId")));
                            // The post-increment stores the current order and then advances the
                            // counter, so the counter already equals one after the row stored with
                            // order 0.
                            builder.withValue("orderInPlaylist", trackOrder++);
                            builder.withValue("insTime", System.currentTimeMillis());
                            // Only the row stored with order 0 gets Integer.MIN_VALUE, the
                            // smallest int, so it sorts before every random value in an ascending
                            // shuffle order. Replacing with tracks A and B, for example, gives A
                            // order 0 with MIN_VALUE and B order 1 with a random int. When
                            // appending, the counter starts above zero and no row gets MIN_VALUE.
                            if (trackOrder == 1) {
                                builder.withValue("shuffleorderInPlaylist",
                                        Integer.MIN_VALUE);
                            } else {
                                builder.withValue("shuffleorderInPlaylist",
                                        randomizer.nextInt());
                            }
                            bgOperations.add(builder.build());
                            cursor.moveToNext();
                        }
                    }
                    cursor.close();
                }
                // Runs during this call, so the current playlist is recorded even if the returned
                // operations are never applied.
                PlaylistUtils.setCurrentPlaylist(settings, playlistId);
                break;
            }
            case 526: {
                // update the stream url of a track
                ContentProviderOperation.Builder builder =
                        ContentProviderOperation.newUpdate(Contract.Tracks.CONTENT_URI);
                // Updates every track row whose intId matches; a missing url key writes null.
                builder.withValue("url", data.getString("url"));
                builder.withSelection("intId=?", new String[] { data.getString("intId") });
                bgOperations.add(builder.build());
                break;
            }
            case 527: {
                // queue downloads of a whole collection or of a single track
                if (data.containsKey("intId")) {
                    String parent = data.getString("intId");
                    Cursor cursor = MediaBaseApplication.getContext().getContentResolver().query(
                            Contract.Tracks.CONTENT_URI,
                            TrackQueries2.trackColumns,
                            "parent=?",
                            new String[] { parent },
                            null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int category = data.getInt("category");
                            String name = data.getString("name");
                            // queueAsNext is true only when count reaches the last row: with three
                            // rows, counts 0 and 1 pass false and count 2 passes true. count also
                            // advances for skipped rows, so if the last row is already completed,
                            // no call gets true.
                            final int trackCount = cursor.getCount();
                            int count = 0;
                            while (!cursor.isAfterLast()) {
                                Track track = TrackQueries2.readTrack(cursor);
                                //we do not insert where status is completed as it is already downloaded
                                if (!DownloadStatus2.COMPLETED.toString()
                                        .contentEquals(String.valueOf(track.downloadStatus))) {
                                    addDownloadInsert(track, category, parent, name,
                                            (count >= (trackCount  - 1)), bgOperations);
                                }
                                cursor.moveToNext();
                                count++;
                            }
                        }
                        cursor.close();
                    }
                }else{
                    Track track = data.getParcelable("value");
                    String name = data.getString("name");
                    // The single track uses its own category and parent id, and it is always
                    // queued as next.
                    addDownloadInsert(track, track.category, track.parentId, name,
                            true, bgOperations);
                }
                break;
            }
            case 528: {
                // move a track to another position in the playlist
                String playlistId = data.getString("playlistID");
                int startPosition = data.getInt("position");
                int newPosition = data.getInt("orderInPlaylist");
                // Reads every track of the playlist in order, so that positions can be recomputed
                // from list indexes.
                Cursor cursor = MediaBaseApplication.getContext().getContentResolver().query(
                        Uri.withAppendedPath(Contract.TrackInPlaylist.CONTENT_URI, playlistId),
                        TrackQueries2.playlistTrackColumns,
                        null,
                        null,
                        "trackListTable.orderInPlaylist ASC");
                if (cursor != null && cursor.moveToFirst()) {
                    int colTrackId = cursor.getColumnIndex("trackTable_intId");
                    ArrayList<String> playlistTracks = new ArrayList<>();
                    while (!cursor.isAfterLast()) {
                        playlistTracks.add(cursor.getString(colTrackId));
                        cursor.moveToNext();
                    }
                    cursor.close();
                    // startPosition indexes the list before removal and newPosition the list after
                    // it; either out of range throws IndexOutOfBoundsException. For example,
                    // [a,b,c,d] with 0 and 2 becomes [b,c,a,d].
                    String trackId = playlistTracks.remove(startPosition);
                    playlistTracks.add(newPosition, trackId);
                    // Every row is rewritten with its index, so orders end up contiguous from 0
                    // even if they had gaps; the example above gives b 0, c 1, a 2, d 3.
                    for (int i = 0; i < playlistTracks.size(); i++) {
                        String id = playlistTracks.get(i);
                        ContentProviderOperation.Builder builder =
                                ContentProviderOperation.newUpdate(
                                        Uri.withAppendedPath(
                                                Uri.withAppendedPath(Contract.TrackInPlaylist.CONTENT_URI,
                                                        playlistId),
                                                id));
                        builder.withValue("orderInPlaylist", i);
                        bgOperations.add(builder.build());
                    }
                } else if (cursor != null) {
                    cursor.close();
                }
                break;
            }
            case 530: {
                // remove tracks before a position or a single track from the playlist
                String playlistId = data.getString("playlistID");
                ContentProviderOperation.Builder builder =
                        ContentProviderOperation.newDelete(Uri.withAppendedPath(Contract.TrackInPlaylist.CONTENT_URI,
                                playlistId));
                // With orderInPlaylist, every row ordered below the value is removed, so 3 removes
                // orders 0, 1 and 2; otherwise the rows of that track id in the playlist are
                // removed.
                if (data.containsKey("orderInPlaylist")) {
                    builder.withSelection("trackListTable.orderInPlaylist<?",
                            new String[] { String.valueOf(data.getInt("orderInPlaylist")) });
                } else {
                    builder.withSelection("trackListTable.trackId=?",
                            new String[] { data.getString("trackId") });
                    // The player is told about the removal now, before the delete is applied.
                    MusicPlayerActions.sendDelete(data.getString("trackId"));
                }
                bgOperations.add(builder.build());
                break;
            }
            case 531: {
                // append a track to the current playlist of its category
                int category = data.getInt("category");
                String playlistId;
                // Same fixed-queue choice as in case 522.
                if (ContentType.AUDIOBOOK.getId() != category) {
                    playlistId = Contract.Playlist.getMusicId();
                } else {
                    playlistId = Contract.Playlist.getAudioBooksId();
                }
                ContentProviderOperation.Builder builder =
                        ContentProviderOperation.newInsert(Contract.TrackInPlaylist.CONTENT_URI);
                builder.withValue("playlistID", playlistId);
                builder.withValue("trackId", data.getString("trackId"));
                // Appended tracks always get a random shuffle order, never the MIN_VALUE that
                // cases 522 and 536 give their first row.
                builder.withValue("shuffleorderInPlaylist", new Random().nextInt());
                // The order is the queue's track count at the time of this call, so when the
                // orders run from 0 to n-1 the new row lands after the last one.
                builder.withValue("orderInPlaylist", PlaylistUtils.getTrackCount(playlistId));
                builder.withValue("insTime", System.currentTimeMillis());
                bgOperations.add(builder.build());
                PlaylistUtils.setCurrentPlaylist(settings, playlistId);
                break;
            }
            case 532: {
                // remove a track from the playlist and delete or cancel its download
                Track track = data.getParcelable("value");
                ContentProviderOperation.Builder builder =
                        ContentProviderOperation.newDelete(Contract.TrackInPlaylist.CONTENT_URI);
                // The delete matches both track id and playlist id, so the same track in other
                // playlists stays.
                builder.withSelection("trackListTable.trackId=? AND trackListTable.playlistID=?",
                        new String[] { track.id, data.getString("playlistID") });
                // The downloader is contacted only for a track with a file path or a pending
                // download. A completed download is deleted; any other status, including a track
                // with a path and a failed status, is cancelled.
                if (track.path != null || DownloadStatus2.PENDING.toString().equals(track.downloadStatus)) {
                    if (DownloadStatus2.COMPLETED.toString().equals(track.downloadStatus)) {
                        MediaBaseApplication.getContext().startService(
                                intentFactory.getIntentForAction("cz.pridador.music.downloader.action.DELETE")
                                        .putExtra("intId", track.id));
                    } else {
                        MediaBaseApplication.getContext().startService(
                                intentFactory.getIntentForAction("cz.pridador.music.downloader.action.CANCEL")
                                        .putExtra("intId", track.id));
                    }
                }
                bgOperations.add(builder.build());
                break;
            }
            case 536: {
                // fill the queue with the tracks of another playlist
                boolean overrideAllQueue = data.getBoolean("remove", true);
                String sourcePlaylistId = data.getString("playlistId");
                int category = data.getInt("category");
                String playlistId;
                if (ContentType.AUDIOBOOK.getId() != category) {
                    playlistId = Contract.Playlist.getMusicId();
                } else {
                    playlistId = Contract.Playlist.getAudioBooksId();
                }
                data.putString("playlistId", playlistId);
                int trackOrder;
                if (overrideAllQueue) {
                    settings.getSettings().putString("supplierCode", "");
                    bgOperations.add(ContentProviderOperation.newDelete(
                            Uri.withAppendedPath(Contract.TrackInPlaylist.CONTENT_URI, playlistId))
                            .build());
                    trackOrder = 0;
                } else {
                    Cursor cursor = MediaBaseApplication.getContext().getContentResolver().query(
                            Uri.withAppendedPath(Contract.TrackInPlaylist.CONTENT_URI, playlistId),
                            TrackQueries2.playlistTrackColumns,
                            null,
                            null,
                            "trackListTable.orderInPlaylist DESC");
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            trackOrder = cursor.getInt(cursor.getColumnIndex("orderInPlaylist")) + 1;
                        } else {
                            trackOrder = 0;
                        }
                        cursor.close();
                    } else {
                        trackOrder = 0;
                    }
                }
                // The query runs now, before any queued delete is applied, and reads source rows
                // by their playlist order, so the copy keeps that order, renumbered from
                // trackOrder.
                Cursor cursor = MediaBaseApplication.getContext().getContentResolver().query(
                        Uri.withAppendedPath(Contract.TrackInPlaylist.CONTENT_URI, sourcePlaylistId),
                        TrackQueries2.trackColumns,
                        null,
                        null,
                        "trackListTable.orderInPlaylist ASC");
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        Random randomizer = new Random();
                        while (!cursor.isAfterLast()) {

                            ContentProviderOperation.Builder builder =
                                    ContentProviderOperation.newInsert(
                                            Uri.withAppendedPath(Contract.TrackInPlaylist.CONTENT_URI,
                                                    playlistId));
                            builder.withValue("playlistID", playlistId);
                            builder.withValue("trackId",
                                    cursor.getString(cursor.getColumnIndex("trackTable_intId")));
                            builder.withValue("orderInPlaylist", trackOrder++);
                            builder.withValue("insTime", System.currentTimeMillis());
                            // Same first-row rule as in case 522: only the row stored at order 0
                            // gets Integer.MIN_VALUE.
                            if (trackOrder == 1) {
                                builder.withValue("shuffleorderInPlaylist",
                                        Integer.MIN_VALUE);
                            } else {
                                builder.withValue("shuffleorderInPlaylist",
                                        randomizer.nextInt());
                            }
                            bgOperations.add(builder.build());
                            cursor.moveToNext();
                        }
                    }
                    cursor.close();
                }
                PlaylistUtils.setCurrentPlaylist(settings, playlistId);
                break;
            }
            case 543: {
                // update the download state of a track and log failed downloads
                String supplierCode = data.getString("supplierCode");
                // Only the first track with the supplier code is used; if none matches, nothing is
                // queued or logged.
                Cursor cursor = MediaBaseApplication.getContext().getContentResolver().query(
                        Contract.Tracks.CONTENT_URI,
                        TrackQueries2.trackColumns,
                        "trackTable.supplierCode=?",
                        new String[] { supplierCode },
                        null);
                Track track = null;
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        track = TrackQueries2.readTrack(cursor);
                    }

                    cursor.close();
                }

                if (track != null) {
                    ContentProviderOperation.Builder builder = ContentProviderOperation
                            .newUpdate(MusicContractDownload.Downloads.getContentItemUri(track.id));
                    int percent = data.getInt("progress");
                    builder.withValue("progress", percent);
                    builder.withValue("size", data.getLong("size"));
                    builder.withValue("cleared", data.getInt("cleared"));
                    builder.withValue("download_status", data.getString("download_status"));
                    bgOperations.add(builder.build());

                    // The empty default keeps a missing status from reaching contentEquals as
                    // null.
                    if (DownloadStatus2.FAILED.name().contentEquals(data.getString("download_status", ""))) {
                        StringResource errorMsg = BundleStringResourceKt.getStringResource(data, "errorMsg");
                        // A missing errorMsg resource gives a null server message; otherwise the
                        // resource is resolved against the passed context.
                        String errorMessage = errorMsg == null
                                ? null
                                : StringResolverKt.resolve(errorMsg, context);
                        // Only a category equal to the music id is logged as a music error; every
                        // other category is logged as an audiobook error.
                        EventLogParams.ErrorType errorType = track
                                .category == ContentType.MUSIC.getId() ?
                                EventLogParams.ErrorType.MUSIC_DOWNLOADING_MJ :
                                EventLogParams.ErrorType.AUDIOBOOK_DOWNLOADING_MJ;
                            EventLogParams log = new EventLogParams(EventLogParams.Severity.ERROR)
                                    .errorType(errorType)
                                    .clientMessage(String.valueOf(DownloadStatus2.FAILED))
                                    .productCode(supplierCode)
                                    .serverMessage(errorMessage)
                                    .stackTrace(data.getString("errorStackTrace"));
                            // The log is sent during this call, before the status update is
                            // applied.
                            logger.sendLog(log);

                    }
                }
                break;
            }
            case 546: {
                int category = data.getInt("category");
                // reset the cache timestamp of the albums
                ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(Contract.Albums.getContentUri(category, data.getBoolean("isFree")));
                builder.withValue("insTime", 0);
                bgOperations.add(builder.build());

                // for music, reset the cache timestamp of the tracks as well
                if (category == ContentType.MUSIC.getId()) {
                    // With no selection, this update sets insTime to 0 on every track row, not
                    // only on those of one album.
                    builder = ContentProviderOperation.newUpdate(Contract.Tracks.CONTENT_URI);
                    builder.withValue("insTime", 0);
                    bgOperations.add(builder.build());
                }
                break;
            }
            case 556:
                // Returns at once with only the deletes of completed downloads that have no path,
                // since the list is still empty at this point.
                return queueDownloadedDeletes(bgOperations);
            default:
                break;
        }
        return bgOperations;
    }

}
