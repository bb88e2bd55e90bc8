/*
 * Builds the media-control notification for the player service. A NotificationCompat builder
 * supplies the channel, the small icon and an optional tap target, and two RemoteViews layouts are
 * attached as the normal and big content views. bindActions wires the previous, play/pause, next
 * and close buttons to PendingIntents that start MusicPlayerService with action strings, and it
 * picks the play/pause icon from the playback state. Album art is loaded in the background through
 * Picasso into both layouts, or a placeholder is used when the track has no image URL.
 */
package app.musicplayer;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.session.PlaybackState;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.music.legacy.PlaylistUtils;
import app.notification.MusicNotificationChannel;
import app.res.catalog.DrawableIds;
import app.res.catalog.LayoutIds;
import app.res.catalog.ResIdsMain;
import util.StringUtils;

import com.squareup.picasso.Picasso;

import cz.pridador.music.activity.AlbumTracksActivity;
import cz.pridador.music.model.Contract;
import cz.pridador.music.model.Track;

public class PlaybackNotification {

    /**
     * track must be non-null here, because both view builders read its fields directly.
     * playbackState is compared with PlaybackState.STATE_PLAYING to choose the ongoing flag, the
     * button actions and the icons.
     */
    public static Notification buildNotification(Track track, int playbackState, String playlistId, Context context) {
        Notification notification = createBuilder(track, context)
                .setOngoing(playbackState == PlaybackState.STATE_PLAYING)
                .build();
        // This flag is set whatever the state, so the notification carries it even when paused,
        // although setOngoing above asks for it only while playing.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        // The normal view gets the notificationPlayer layout from createExpandedViews, and the big
        // view gets notificationPlayerFull from createCompactViews.
        notification.contentView = createExpandedViews(track, playbackState, playlistId, context);
        notification.bigContentView = createCompactViews(track, playbackState, playlistId, context);

        // Artwork is loaded after both views are attached, because Picasso re-posts this
        // notification once the image arrives. Each call loads the image for its own view.
        loadArtwork(track, notification, notification.contentView);
        loadArtwork(track, notification, notification.bigContentView);

        return notification;
    }

    public static NotificationCompat.Builder createBuilder(Track track, Context context) {
        // setWhen(0L) gives the notification a fixed timestamp instead of the build time.
        return new NotificationCompat.Builder(context, MusicNotificationChannel.INSTANCE.getId())
                .setContentIntent(createContentIntent(track, context))
                .setSmallIcon(DrawableIds.icNotification)
                .setWhen(0L);
    }

    public static RemoteViews createCompactViews(Track track, int playbackState, String playlistId, Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.notificationPlayerFull);

        remoteViews.setTextViewText(ResIdsMain.trackTitle, track.title);
        remoteViews.setTextViewText(ResIdsMain.trackAlbum, track.album);
        remoteViews.setTextViewText(ResIdsMain.trackArtist, track.artist);

        bindActions(remoteViews, playbackState, playlistId, context);

        return remoteViews;
    }

    public static RemoteViews createExpandedViews(Track track, int playbackState, String playlistId, Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.notificationPlayer);

        remoteViews.setTextViewText(ResIdsMain.trackTitle, track.title);
        remoteViews.setTextViewText(ResIdsMain.trackSubtitle, track.artist);
        // Setting the subtitle to GONE, rather than leaving empty text, removes the row entirely
        // when there is no artist.
        if (TextUtils.isEmpty(track.artist))
            remoteViews.setInt(ResIdsMain.trackSubtitle, "setVisibility", View.GONE);
        else
            remoteViews.setInt(ResIdsMain.trackSubtitle, "setVisibility", View.VISIBLE);

        // In this layout the previous button is hidden, yet bindActions still wires it.
        remoteViews.setViewVisibility(ResIdsMain.buttonPrevious, View.GONE);

        bindActions(remoteViews, playbackState, playlistId, context);
        return remoteViews;
    }

    private static PendingIntent createContentIntent(Track track, Context context) {
        // With no track the builder gets a null content intent, so tapping the notification opens
        // nothing.
        if (track == null)
            return null;

        // CLEAR_TOP brings an existing AlbumTracksActivity in the task forward instead of stacking
        // another. UPDATE_CURRENT refreshes the album extras on the PendingIntent that shares
        // request code 0.
        return PendingIntent.getActivity(context, 0,
                new Intent(context, AlbumTracksActivity.class)
                        .putExtra("groupId", Contract.GroupData.getLibraryGroupId())
                        .putExtra("parent", track.parentId)
                        .putExtra("category", track.category)
                        .putExtra("name", track.album)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    /**
     * Every service intent here uses request code 0, and their different actions keep them as
     * separate PendingIntents.
     */
    public static PendingIntent createServiceIntent(String action, Context context) {
        return PendingIntent.getService(context, 0, new Intent(action).setClass(context, MusicPlayerService.class), PendingIntent.FLAG_IMMUTABLE);
    }

    private static PendingIntent createStopIntent(Context context) {
        Intent stopIntent = new Intent("cz.pridador.music.musicplayer.action.STOP").setClass(context, MusicPlayerService.class);
        // This extra marks the stop as coming from the notification's close button.
        stopIntent.putExtra("finished", true);
        return PendingIntent.getService(context, 0, stopIntent.setClass(context, MusicPlayerService.class), PendingIntent.FLAG_IMMUTABLE);
    }

    public static void bindActions(RemoteViews remoteViews, int playbackState, String playlistId, Context context) {
        remoteViews.setOnClickPendingIntent(ResIdsMain.buttonPrevious, createServiceIntent("cz.pridador.music.musicplayer.action.PREVIOUS", context));
        if (playbackState == PlaybackState.STATE_PLAYING) {
            remoteViews.setOnClickPendingIntent(ResIdsMain.buttonPlayPause, createServiceIntent("cz.pridador.music.musicplayer.action.PAUSE", context));
        } else {
            // When not playing, the button sends PLAY with the current playlist and the RESUME
            // extra. FLAG_UPDATE_CURRENT makes later builds replace these extras on the existing
            // PendingIntent.
            Intent pendingIntent = new Intent("cz.pridador.music.musicplayer.action.PLAY").setClass(context, MusicPlayerService.class);
            pendingIntent.putExtra("playlistID", PlaylistUtils.getCurrentPlaylist(context));
            pendingIntent.putExtra("cz.pridador.music.musicplayer.action.RESUME", true);
            remoteViews.setOnClickPendingIntent(ResIdsMain.buttonPlayPause, PendingIntent.getService(context, 0, pendingIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }

        remoteViews.setOnClickPendingIntent(ResIdsMain.buttonNext, createServiceIntent("cz.pridador.music.musicplayer.action.NEXT", context));
        remoteViews.setOnClickPendingIntent(ResIdsMain.buttonClose, createStopIntent(context));

        // This uses the same condition as above, so the icon shows pause exactly when the button
        // sends PAUSE.
        if (playbackState == PlaybackState.STATE_PLAYING) {
            remoteViews.setImageViewResource(ResIdsMain.buttonPlayPause, DrawableIds.icPause);
        } else {
            remoteViews.setImageViewResource(ResIdsMain.buttonPlayPause, DrawableIds.icPlay);
        }

        remoteViews.setImageViewResource(ResIdsMain.buttonPrevious, DrawableIds.icPrevious);
        remoteViews.setImageViewResource(ResIdsMain.buttonNext, DrawableIds.icNext);
        remoteViews.setImageViewResource(ResIdsMain.buttonClose, DrawableIds.icClose);
    }

    private static void loadArtwork(Track track, Notification notification, RemoteViews remoteView) {

        // getImgUrl(true) is read twice, once for the check and once for the load. An empty result
        // falls through to the placeholder.
        if (track != null && !StringUtils.isEmpty(track.getImgUrl(true))) {
            // The number passed is the notification id that Picasso uses when it re-posts the
            // notification after setting the bitmap.
            Picasso.get().load(track.getImgUrl(true)).into(remoteView,
                    ResIdsMain.albumArt, 111, notification);
        } else {
            remoteView.setImageViewResource(ResIdsMain.albumArt, DrawableIds.albumArtPlaceholder);
        }
    }
}
