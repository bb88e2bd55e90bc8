/*
 * Runs music and audiobook playback as an Android service driven by intent actions, media-session
 * callbacks and clients bound through PlayerBinder. An intent reaches onStartCommand, which routes
 * it to start, pause, resume, seek, skip or stop helpers. Those helpers change TrackPlayer state
 * and ask TrackQueue for tracks, and the queue and player report back through the QueueListener
 * and TrackListener callbacks. A track without a local path needs a stream URL, fetched by chained
 * server requests whose answers arrive in onPostExecute before playTrackWithUrl hands them to the
 * player. The current track, the media session and its metadata builder, the pending start-time
 * log and the pause-on-track-end flag are shared across these paths.
 */
package app.musicplayer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import cz.pridador.base.api.log.event.api.util.EventLogParams;
import cz.pridador.base.api.notification.api.NotificationController;
import cz.pridador.base.ws.ServerMsgSender;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.media.common.util.SettingsProvider;
import cz.pridador.music.model.LogAudioResponseBody;
import cz.pridador.music.model.MusicContractDownload;
import cz.pridador.music.model.Track;

import java.util.ArrayList;

import app.bundle.MessageTaskFragment;
import app.bundle.SendMessageTask;
import app.download2.ContentType;
import app.google.DeviceProvider;
import app.logging.api.EventLogger;
import app.messaging.Messenger;
import app.music.legacy.MusicPlayerActions;
import app.music.legacy.PlaylistUtils;
import app.music.sync.MusicSyncJob;
import app.res.catalog.StringIds;
import app.storage.AppInfoProvider;
import callbacks.PlaybackListener;
import music.MusicComponent;
import util.StringUtils;

public class MusicPlayerService extends Service
        implements MessageTaskFragment.Listener, TrackPlayer.TrackListener, TrackQueue.QueueListener {

    /**
     * Static handler on the main thread's looper; it outlives any one service instance, so
     * onDestroy must remove the sleep-timer callback from it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected AppInfoProvider appConfig;
    protected DeviceProvider connectivity;
    protected SettingsProvider settings;

    protected PlaybackListener playbackTracker;
    protected ServerMsgSender webService;
    private NotificationManager notificationManager;
    private TrackQueue playlist;
    private TrackPlayer player;
    private MediaSessionCompat mediaSession;
    private Track currentTrack;
    private ComponentName serviceComponent;
    private WifiManager.WifiLock wifiLock;
    private PlayerBinder binder;
    /**
     * Set in onCompleted when the stored sleep timer is 0, and consumed by the next onStarted,
     * which then pauses instead of refreshing the notification.
     */
    private boolean pauseOnTrackEnd = false;
    /**
     * Kept in a field so the album-art callback can add the bitmap to the same metadata later;
     * setupMediaSession replaces it on each call.
     */
    private MediaMetadataCompat.Builder metadataBuilder;
    protected EventLogger eventLogger;
    protected NotificationController notificationChannels;

    // Target we use to load images
    private final Target albumArtCallback = new Target() {
        // Republishes the session metadata with the loaded bitmap added as album art. The load
        // started in setupMediaSession finishes asynchronously, and exceptions here are swallowed
        // so a late load cannot crash the service.
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            try {
                if (mediaSession != null && metadataBuilder != null) {
                    mediaSession.setMetadata(metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap).build());
                }
            } catch (Exception e) {
                // Failures while updating the metadata are ignored
            }
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    /**
     * Wall-clock time at which the current listening span began. stopPlaybackTracking reports it
     * and resets it to 0, and PLAY and resume set it again.
     */
    private Long playStartTime = 0L;
    /**
     * Start-time measurement waiting for the next matching onStarted; a null code matches whatever
     * track starts next.
     */
    private PendingLog pendingLog;

    @Override
    public void onPreExecute(int methodId, Bundle extras) {
    }

    /**
     * Method called after the response has been arrived.
     */
    @Override
    public void onPostExecute(int methodId, int responseCode, Bundle extras) {
        // Responses to requests sent with executeRequest arrive here, because this service is the
        // task listener. Message types 517 and 518 answer the per-category URL request issued from
        // case 525, and 525 answers the first URL request made by playTrack.
        switch (methodId) {
            case 517:
            case 518: {
                String url = extras.getString("value");
                Track track = extras.getParcelable("musicTrack");
                track.url = url;
                // A non-zero response code is logged, but playback is still attempted if a URL
                // came back. With a null URL, playTrackWithUrl stops the player and shows the
                // failure toast.
                if (responseCode != 0 || url == null) {
                    this.eventLogger.sendLog(
                            new EventLogParams(EventLogParams.Severity.ERROR)
                                    .statusCode(-4)
                                    .errorType(track.category == ContentType.MUSIC.getId() ?
                                            EventLogParams.ErrorType.MUSIC_ALZA_API :
                                            EventLogParams.ErrorType.AUDIOBOOK_ALZA_API)
                                    .clientMessage("MP3 Url not found")
                                    .commodityId(track.id));
                    playTrackWithUrl(track);
                } else {
                    // On success the fresh URL is stored through MusicSyncJob as message type 526
                    // before playback starts.
                    Bundle bundle = new Bundle();
                    bundle.putInt("msgType", 526);
                    bundle.putString("url", url);
                    bundle.putString("intId", extras.getString("intId"));
                    executeRequest(bundle, new MusicSyncJob(), false);
                    playTrackWithUrl(track);
                }
                break;
            }
            case 525: {
                String url = extras.getString("url");
                Track track = extras.getParcelable("musicTrack");
                track.url = url;
                // A URL containing "html" is treated like a missing one, so a second request is
                // sent: type 517 for music and 518 for any other category, carrying the track and
                // its download content URI.
                if (url != null && !url.contains("html")) {
                    playTrackWithUrl(track);
                } else {
                    Uri itemUri = MusicContractDownload.Downloads.getContentItemUri(track.id);
                    Bundle bundle = new Bundle();
                    bundle.putString("intId", track.id);
                    bundle.putString("parent_id", track.parentId);
                    bundle.putParcelable("musicTrack", track);
                    bundle.putString("itemUri", itemUri.toString());
                    bundle.putInt("msgType", track.category != ContentType.MUSIC.getId() ? 518 : 517);
                    executeRequest(bundle, webService, false);
                }
                break;
            }
        }
    }

    /**
     * Returns START_NOT_STICKY, so the system does not recreate the service with a null intent
     * after killing it. Intents without an action are ignored.
     */
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
        // Manage whatever needs to be done
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                case "cz.pridador.music.musicplayer.action.NOTIFICATION":
                    updateNotification();
                    break;
                case "cz.pridador.music.musicplayer.action.PLAY": {
                    Track track = intent.getParcelableExtra("musicTrack");
                    String id = intent.getStringExtra("playlistID");
                    // An explicit track always starts fresh playback. Without one, a playlist id
                    // other than "0" resumes a paused player when RESUME is true; otherwise it
                    // restarts the queue through stopAndClearPlaylist.
                    if (track != null) {
                        startPlayback(track, id);
                    } else if (id != null && !id.contentEquals("0")) {
                        boolean resume = intent.getBooleanExtra("cz.pridador.music.musicplayer.action.RESUME", false);
                        if (resume && player.getState() == PlaybackStateCompat.STATE_PAUSED) {
                            resumePlayback();
                        } else {
                            stopAndClearPlaylist();
                        }
                    }

                    // Reset for every PLAY intent, including one that carried neither a track nor
                    // a playlist id.
                    playStartTime = System.currentTimeMillis();
                    break;
                }
                case "cz.pridador.music.musicplayer.action.DELETE": {
                    String trackId = intent.getStringExtra("trackId");
                    // String.valueOf turns a missing trackId into "null", so contentEquals cannot
                    // throw. A match on a current track that is not stopped stops it and moves to
                    // the next track, while the service stays alive.
                    if (currentTrack != null && currentTrack.id.contentEquals(String.valueOf(trackId))
                            && player.getState() != PlaybackStateCompat.STATE_STOPPED) {
                        stopPlayback(false);
                        playNext();
                    }
                    break;
                }
                case "cz.pridador.music.musicplayer.action.PAUSE":
                    pausePlayback();
                    break;
                case "cz.pridador.music.musicplayer.action.PREVIOUS":
                    this.skipToPrevious();
                    break;
                case "cz.pridador.music.musicplayer.action.RESUME":
                    resumePlayback();
                    break;
                case "cz.pridador.music.musicplayer.action.SEEK":
                    seekTo(intent.getIntExtra("position", 0));
                    break;
                case "cz.pridador.music.musicplayer.action.STOP":
                    // The finished extra defaults to true, which also ends the foreground state
                    // and stops the service.
                    stopPlayback(intent.getBooleanExtra("finished", true));
                    break;
                case "cz.pridador.music.musicplayer.action.NEXT":
                    playNext();
                    break;
                case "cz.pridador.music.musicplayer.action.STATE":
                    player.updateState(intent.getIntExtra("state", (int) PlaybackStateCompat.STATE_STOPPED));
                    break;
                case "cz.pridador.music.musicplayer.action.TOGGLE_PLAYBACK":
                    togglePlayback();
                    break;
                case "cz.pridador.music.musicplayer.action.CHANGE_PLAYLIST":
                    // Stops, without ending the service, when the queue holds no playlist or a
                    // different playlist from the one stored in settings.
                    if (playlist.getPlaylistId() == null || !playlist.getPlaylistId().contentEquals(PlaylistUtils.getCurrentPlaylist(settings))) {
                        this.stopPlayback(false);
                    }
                    break;
                case "cz.pridador.music.musicplayer.action.ACTION_CHANGE_PLAYING_SPEED":
                    // The speed change applies only to an audiobook that is playing right now.
                    // onStarted applies the stored speed to later audiobook starts and 1.0 to
                    // everything else.
                    if ((currentTrack != null)
                            && (currentTrack.category == ContentType.AUDIOBOOK.getId())
                            && (player.getState() == PlaybackStateCompat.STATE_PLAYING)) {
                        player.getMediaPlayer()
                                .setPlaybackParams(player.getMediaPlayer().getPlaybackParams().setSpeed(MusicPlayerActions.getPlayingSpeed(settings)));
                    }
                    break;
                case "cz.pridador.music.musicplayer.action.ACTION_SET_SLEEP_TIMER":
                    scheduleSleepTimer();
                    break;
                case "cz.pridador.music.musicplayer.action.LOG_TIME":
                    // Replaces any earlier pending log. onStarted sends it once a track with this
                    // code starts, or any track if the code is null.
                    pendingLog = new PendingLog(intent.getStringExtra("code"),
                            System.currentTimeMillis());
                    break;
            }
        }

        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(android.content.Intent intent) {
        return binder;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        //Stop Music service if user swipes the music app from recent
        //reset the player state and stop the foreground service
        player.updateState(PlaybackStateCompat.STATE_STOPPED);
        stopForeground(true);
    }

    @Override
    public void onCreate() {
        // Create the service
        super.onCreate();

        // The application context must implement MusicComponent.ComponentProvider. Its component
        // fills the protected dependency fields, and this must happen before TrackPlayer is
        // created, because the player receives eventLogger.
        MusicComponent.ComponentProvider application = (MusicComponent.ComponentProvider) getApplicationContext();
        application.getComponent(application).inject(this);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Create the player
        player = new TrackPlayer(eventLogger);

        // The binder is also the buffering listener, so getBufferPercent on bound clients reflects
        // the player's latest buffering update.
        binder = new PlayerBinder(player, this);

        player.setBufferingUpdateListener(binder);
        player.setListener(this);

        // Create the component name for the media button event
        serviceComponent = new ComponentName(this, MediaButtonReceiver.class);

        // Create and acquire the Wifi lock
        wifiLock = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .createWifiLock("MusicService");
        // The Wi-Fi lock is held for the whole life of the service and released only in onDestroy.
        wifiLock.acquire();

        // Create the playlist
        playlist = new TrackQueue(getApplicationContext());
        playlist.addListener(this);
        // Re-arms a sleep timer whose deadline was stored before this instance was created.
        scheduleSleepTimer();
    }

    @Override
    public void onDestroy() {
        // Destroy the service
        super.onDestroy();

        // Needed because mainHandler is static; without this, a pending pause would still run
        // against the destroyed service.
        mainHandler.removeCallbacks(sleepTimerTask);

        // Destroy the session
        if (mediaSession != null) {
            mediaSession.release();
        }

        // Destroy the player
        if (player != null) {
            player.releasePlayer();
        }

        // Destroy the Wifi lock (this releases it)
        if (wifiLock != null) {
            wifiLock.release();
        }

        if (notificationManager != null) {
            // 111 is the same id that updateNotification passes to startForeground.
            notificationManager.cancel(111);
        }

        if (this.playlist != null)
            this.playlist.removeListener(this);
    }

    /**
     * Skip to the previous song
     */
    private void skipToPrevious() {
        // Bypass if the player is on and we are more than 3 seconds into the
        // actual playback
        if (player.getState() == PlaybackStateCompat.STATE_PLAYING && player.getPosition() > 3000) {
            // Seek to the start of the song
            player.seekTo(0);
        } else {
            // Make sure we have a current song
            if (currentTrack != null && this.playlist.contains(currentTrack.id)) {
                // Play the previous song
                Track track = this.playlist.previousTrack(currentTrack.id);
                // When the queue returns no previous track, nothing happens. Example: playing at
                // 5,000 ms restarts the song, while at 2,000 ms, or when paused, the previous
                // track starts.
                if (track != null)
                    startPlayback(track, playlist.getPlaylistId());
            }
        }
    }

    /**
     * Resumes the paused playback
     */
    private void resumePlayback() {
        // Restarts the listening span that stopPlaybackTracking reports.
        player.resumePlayback();
        playStartTime = System.currentTimeMillis();
    }

    /**
     * Play the next song in the queue
     */
    private boolean playNext() {
        // currentTrack is refreshed from the queue first, so the next track is found relative to
        // what the queue considers current. Returns true only when a next track was started. On
        // the last track the player is allowed to duck, and with no current track the media
        // session is deactivated.
        currentTrack = this.playlist.getCurrentTrack();
        if (currentTrack != null && this.playlist.contains(currentTrack.id)) {
            Track track = this.playlist.nextTrack(currentTrack.id);
            if (track != null) {
                // The next track's start latency is measured from here and reported in onStarted.
                pendingLog = new PendingLog(track.code, System.currentTimeMillis());
                startPlayback(track, playlist.getPlaylistId());

                return true;
            } else
                player.allowDucking();
        } else if (mediaSession != null) {
            mediaSession.setActive(false);
        }
        return false;
    }

    /**
     * Seeks in time of a song (Seeks in seconds)
     */
    private void seekTo(int time) {
        // The argument is in seconds, and the player takes milliseconds; 90 becomes 90,000 ms.
        this.player.seekTo(time * 1000);
    }

    /**
     * Pauses the playback of a track
     */
    private void pausePlayback() {
        // The listening span is reported even when the player was not playing.
        stopPlaybackTracking();
        // Pause the track
        if (currentTrack != null && player.getState() == PlaybackStateCompat.STATE_PLAYING &&
                currentTrack.category == ContentType.AUDIOBOOK.getId()) {
            // For a playing audiobook, the current position is saved locally through MusicSyncJob
            // and sent to the server in parallel, marked not finished, before the state changes.
            executeRequest(MusicPlayerActions.buildListenedBundle(currentTrack.id, player.getPosition(),
                    currentTrack.parentId, this.playlist.getPlaylistId()), new MusicSyncJob(), false);
            executeRequest(MusicPlayerActions.buildFinishedBundle(player.getPosition(),
                    currentTrack.id, false), this.webService, true);
        }
        player.updateState(PlaybackStateCompat.STATE_PAUSED);
    }

    /**
     * Stops the playback of a track
     */
    private void stopPlayback(boolean sendUpdate) {
        // sendUpdate true also removes the foreground notification and stops the service; false
        // keeps the service alive for later commands.
        stopPlaybackTracking();
        if (currentTrack != null && currentTrack.category == ContentType.AUDIOBOOK.getId()) {
            executeRequest(MusicPlayerActions.buildFinishedBundle(player.getPosition(),
                    currentTrack.id, false), webService, true);
        }
        player.updateState(PlaybackStateCompat.STATE_STOPPED);
        if (sendUpdate) {
            stopForeground(true);
            stopSelf();
        }
    }

    private void stopPlaybackTracking() {
        // A second call without a new start reports 0, because the field is cleared here.
        playbackTracker.playerStop(playStartTime);
        playStartTime = 0L;
    }

    /**
     * Toggle the playback
     */
    private void togglePlayback() {
        // Other states, such as connecting or buffering, are ignored. From stopped, a stored
        // current playlist of "0" only logs an error.
        switch (player.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
                pausePlayback();
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                resumePlayback();
                break;
            case PlaybackStateCompat.STATE_STOPPED:
                if (PlaylistUtils.getCurrentPlaylist(settings).contentEquals("0")) {// No playlist specified
                    this.eventLogger.sendLog(
                            new EventLogParams(EventLogParams.Severity.ERROR)
                                    .statusCode(-2)
                                    .errorType(EventLogParams.ErrorType.MUSIC_LOCAL_PLAYBACK)
                                    .clientMessage("Playback toggled, but no playlist specified"));
                } else {
                    stopAndClearPlaylist();
                }
                break;
        }
    }

    private void scheduleSleepTimer() {
        // The stored value is an absolute wall-clock deadline in milliseconds. Any earlier
        // callback is removed first, so at most one pause is pending. A past deadline, including
        // the 0 and -1 values used by onCompleted, only cancels. Example: a deadline 60,000 ms
        // ahead posts the pause with that delay.
        long deadline = MusicPlayerActions.getSleepTimer(settings);
        if (deadline < System.currentTimeMillis()) {
            mainHandler.removeCallbacks(sleepTimerTask);
        } else {
            mainHandler.removeCallbacks(sleepTimerTask);
            mainHandler.postDelayed(sleepTimerTask, deadline - System.currentTimeMillis());
        }
    }

    /**
     * Sends the intent to this service
     */
    public static void startMusicService(Context context, Intent intent) {
        // An IllegalStateException from startService, which Android raises when the app may not
        // start services right now, is swallowed, and the command is dropped.
        try {
            intent.setClass(context, MusicPlayerService.class);
            context.startService(intent);
        } catch (IllegalStateException ignore) {
            // The service cannot be started right now
        }
    }

    private void stopAndClearPlaylist() {
        // Through short-circuit evaluation, resumePlayback is tried only when the player is
        // paused, and a successful resume skips the reset. Otherwise playback stops, the state
        // becomes connecting and the queue restarts with no current track.
        if (!(player.getState() == PlaybackStateCompat.STATE_PAUSED && player.resumePlayback())) {
            this.stopPlayback(false);
            player.updateState(PlaybackStateCompat.STATE_CONNECTING);
            playlist.setCurrentTrack(null);
            playlist.play();
        }
    }

    @Override
    public void onTracksLoaded(ArrayList<Track> tracks) {
        // Keeps currentTrack in step with the queue after the queue loads its tracks.
        currentTrack = this.playlist.getCurrentTrack();
    }

    /**
     * Starts the playback of a new track
     */
    private void startPlayback(Track track, String playlistID) {
        // Only audiobooks keep their saved seek position; every other track begins at 0.
        if (track.category != ContentType.AUDIOBOOK.getId()) {
            track.seekPos = 0;
        }

        currentTrack = track;

        // The start is recorded locally for every track. Audiobooks also report their position to
        // the server in parallel, marked not finished.
        executeRequest(MusicPlayerActions.buildListenedBundle(track.id, track.seekPos,
                track.parentId, playlistID), new MusicSyncJob(), false);

        if (track.category == ContentType.AUDIOBOOK.getId()) {
            executeRequest(MusicPlayerActions.buildFinishedBundle(track.seekPos,
                    currentTrack.id, false), this.webService, true);
        }

        player.updateState(PlaybackStateCompat.STATE_CONNECTING);
        updateNotification();
        // playTrackById runs only when setPlaylist returns true for this playlist and track.
        if (this.playlist.setPlaylist(playlistID, track)) {
            this.playlist.playTrackById(currentTrack.id);
        }
    }

    /**
     * Start a new media session
     */
    public void setupMediaSession(Track track) {
        // The session is created once and reused for later tracks; only its state and metadata
        // change on each call.
        if (mediaSession == null) {
            mediaSession = new MediaSessionCompat(this, "MusicService", serviceComponent, null);
            mediaSession.setCallback(mediaSessionCallback);
            mediaSession.setFlags(
                    MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        }
        // Reported as playing even while the track is still being prepared.
        updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
        metadataBuilder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, track.album)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, track.artist)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, track.title)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, track.duration);

        // The image URL is loaded asynchronously into albumArtCallback, which later adds the
        // bitmap to metadataBuilder. The URL itself goes into the metadata immediately.
        String image = track.getImgUrl(true);
        if (!StringUtils.isEmpty(image)) {
            Picasso.get().load(image).into(albumArtCallback);
        }

        if (!StringUtils.isEmpty(image))
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, image);

        mediaSession.setMetadata(metadataBuilder.build());
    }

    /**
     * Transport controls from the media session reuse the same helpers as the intent actions. Stop
     * here keeps the service running.
     */
    private MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {

        @Override
        public void onPause() {
            pausePlayback();
        }

        @Override
        public void onSkipToNext() {
            playNext();
        }

        @Override
        public void onSkipToPrevious() {
            skipToPrevious();
        }

        @Override
        public void onStop() {
            stopPlayback(false);
        }

        @Override
        public void onPlay() {
            resumePlayback();
        }

    };

    /**
     * Update the playback state, and give it a valid status
     */
    private void updatePlaybackState(int playbackState) {

        // The position is reported only while the MediaPlayer is actually playing; otherwise -1
        // marks it as unknown. Speed is always reported as 1.0, even for audiobooks playing at
        // another speed.
        final MediaPlayer mediaPlayer = player.getMediaPlayer();
        long position = -1; // Unknown position
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            position = mediaPlayer.getCurrentPosition();
        }

        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        stateBuilder.setActions(getPlaybackActions());
        stateBuilder.setState(playbackState, position, 1.0F);

        // Now that we have all the playback params, set them
        if (mediaSession != null) {
            // Before setupMediaSession has created a session, the built state is discarded.
            mediaSession.setPlaybackState(stateBuilder.build());
        }
    }

    /**
     * Starts the notification for the music player service
     */
    private void updateNotification() {
        // A stopped player or no current track drops the foreground state. Otherwise the
        // notification is rebuilt and the service enters the foreground with id 111. A
        // NullPointerException while building is swallowed, and startForeground is then skipped.
        if (player.getState() == PlaybackStateCompat.STATE_STOPPED || currentTrack == null) {
            stopForeground(true);
        } else {
            try {
                // Get the notification and call it
                Notification notification;
                // Start our service (send notification)
                notification = PlaybackNotification.buildNotification(currentTrack, player.getState(),
                        playlist.getPlaylistId(), getApplicationContext());
                notificationChannels.possibleNotificationChannelsUpdate();
                startForeground(111, notification);
            } catch (NullPointerException ignore) {}
        }
    }

    /**
     * Get the bitmask of actions that we need to perform
     */
    private long getPlaybackActions() {
        // Start with play / pause button
        long actions = PlaybackStateCompat.ACTION_PLAY_PAUSE;

        // Example: while playing the queue's last track, the mask is PLAY_PAUSE, PAUSE and
        // SKIP_TO_PREVIOUS. SKIP_TO_NEXT is added only when the queue has a track after
        // currentTrack.
        actions |= player.getState() == PlaybackStateCompat.STATE_PLAYING ? PlaybackStateCompat.ACTION_PAUSE :
                PlaybackStateCompat.ACTION_PLAY;

        // Add next and previous button
        actions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        if (this.currentTrack != null && playlist.nextTrack(currentTrack.id) != null) {
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        }

        return actions;
    }

    /**
     * Play a track with a URL
     */
    private void playTrackWithUrl(Track track) {
        // A URL for a track that is no longer current is dropped, so a late response cannot
        // interrupt a newer track. A null URL stops the player, shows a toast and logs an error.
        if (track.url != null) {
            if (this.currentTrack != null && track.id.contentEquals(currentTrack.id)) {
                if (mediaSession != null) {
                    mediaSession.setActive(true);
                }
                player.play(track);
            }
        } else {
            player.updateState(PlaybackStateCompat.STATE_STOPPED);
            Toast.makeText(getApplicationContext(), getString(StringIds.PLAYBACK_FAILED), Toast.LENGTH_LONG).show();
            this.eventLogger.sendLog(
                    new EventLogParams(EventLogParams.Severity.ERROR)
                            .statusCode(-9)
                            .errorType(EventLogParams.ErrorType.AUDIOBOOK_ALZA_API)
                            .clientMessage(track.toString())
                            .commodityId(track.id));

        }
    }

    /**
     * Play a track
     *
     * @param track
     */
    private void playTrack(Track track) {
        // track.path holds a local source; without it, a stream URL must be requested. When
        // offline, playback stops at once and an error is logged. When online, message type 525 is
        // sent and handling continues in onPostExecute.
        String url = track.path;
        setupMediaSession(track);
        if (url == null) { //Check if we have a downloaded URL
            if (!connectivity.device().isOnline()) {
                player.updateState(PlaybackStateCompat.STATE_STOPPED);
                onStopped(track);
                Toast.makeText(MediaBaseApplication.getContext(), getString(StringIds.PLAYBACK_FAILED),
                        Toast.LENGTH_LONG).show();
                this.eventLogger.sendLog(
                        new EventLogParams(EventLogParams.Severity.ERROR)
                                .statusCode(-8)
                                .errorType(EventLogParams.ErrorType.AUDIOBOOK_ALZA_API)
                                .clientMessage(track.toString())
                                .commodityId(track.id));

            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("msgType", 525);
                bundle.putString("intId", track.id);
                bundle.putString("url", track.url);
                bundle.putParcelable("musicTrack", track);
                executeRequest(bundle, webService, false);
            }
        } else {
            // A pending log for this track, or one with no code, is dropped, so playback from a
            // local path does not report start latency.
            if (pendingLog != null && (pendingLog.code == null || pendingLog.code.equals(track.code)))
                pendingLog = null;
            if (mediaSession != null) {
                mediaSession.setActive(true);
            }
            player.play(track);
        }
    }

    public void executeRequest(Bundle bundle, Messenger messageSender, boolean parallel) {
        // Results return through this service's onPostExecute. With parallel set, the task runs on
        // the shared thread pool; otherwise AsyncTask's default serial executor queues it behind
        // other serial tasks.
        AsyncTask<String, Void, Void> task = new SendMessageTask(getApplicationContext(), bundle, this, messageSender);
        if (parallel)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            task.execute();
    }

    @Override
    public void onPaused(Track track) {
        updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);
        if (track.category == ContentType.AUDIOBOOK.getId()) {
            // An audiobook pause saves the player's current position locally.
            this.executeRequest(MusicPlayerActions.buildListenedBundle(track.id, player.getPosition(), track.parentId,
                    this.playlist.getPlaylistId()), new MusicSyncJob(), false);
        }
        updateNotification();
    }

    @Override
    public void onStopped(Track track) {
        updatePlaybackState(PlaybackStateCompat.STATE_STOPPED);
        if (track.category == ContentType.AUDIOBOOK.getId()) {
            // onStopped records the track's stored seekPos, not the player position.
            this.executeRequest(MusicPlayerActions.buildListenedBundle(track.id, track.seekPos, track.parentId,
                    this.playlist.getPlaylistId()), new MusicSyncJob(), false);
        }
        updateNotification();
    }

    @Override
    public void onCompleted(Track track) {
        updatePlaybackState(PlaybackStateCompat.STATE_STOPPED);
        if (track.category == ContentType.AUDIOBOOK.getId()) {
            // A completed audiobook is saved at position 0 and reported to the server as finished.
            this.executeRequest(MusicPlayerActions.buildListenedBundle(track.id, 0, track.parentId,
                    this.playlist.getPlaylistId()), new MusicSyncJob(), false);
            this.executeRequest(MusicPlayerActions.buildFinishedBundle(0, track.id, true),
                    this.webService, true);
        }
        // The notification is refreshed here only when no next track was started, because
        // startPlayback refreshes it itself.
        if (!playNext()) {
            updateNotification();
        }

        // A stored sleep timer of 0 means pause after this track. It is changed to -1 so it fires
        // only once, and the flag makes the next onStarted pause.
        if (MusicPlayerActions.getSleepTimer(settings) == 0) {
            // Pause once the next track starts
            MusicPlayerActions.setSleepTimer(settings, -1);
            pauseOnTrackEnd = true;
        }
    }

    @Override
    public void onStarted(Track track) {
        updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);

        // Audiobooks use the stored playing speed, and every other track uses 1.0.
        player.getMediaPlayer().setPlaybackParams(player.getMediaPlayer().getPlaybackParams()
                .setSpeed(track.category == ContentType.AUDIOBOOK.getId() ? MusicPlayerActions.getPlayingSpeed(settings) : 1.0f));

        if (pendingLog != null && (pendingLog.code == null || track.code.contentEquals(pendingLog.code))) {
            Bundle bundle = new Bundle();
            bundle.putInt("msgType", 552);
            bundle.putBoolean("silentFail", true);

            // The log type is 1 when the pending code is null, 2 for an audiobook and 0 otherwise.
            // The elapsed time is now minus the pending timestamp. Example: LOG_TIME at 10,000 ms
            // and a start at 12,500 ms send 2,500 ms.
            LogAudioResponseBody responseBody = new LogAudioResponseBody(appConfig.app().getProjectId(),
                    pendingLog.code == null ? 1 : track.category == ContentType.AUDIOBOOK.getId() ? 2 : 0,
                    System.currentTimeMillis() - pendingLog.timestamp, track.code);
            bundle.putParcelable("logAudioResponseBody", responseBody);
            pendingLog = null;

            executeRequest(bundle, webService, true);
        }

        // When the sleep timer asked for a pause at track end, the new track is paused right after
        // it starts, instead of the notification being refreshed.
        if (pauseOnTrackEnd) {
            // Stop track playback here
            pauseOnTrackEnd = false;
            pausePlayback();
        } else {
            updateNotification();
        }
    }

    /**
     * scheduleSleepTimer posts this on mainHandler; it pauses playback when the deadline passes.
     */
    private final Runnable sleepTimerTask = MusicPlayerService.this::pausePlayback;

    @Override
    public void onQueueCleared() {
        // An emptied queue stops playback but leaves the service running.
        this.stopPlayback(false);
    }

    @Override
    public void onPlaybackError(Track track, int errorCode) {
        onStopped(track);
        // The toast appears only when the failed current track is not the last in the queue.
        if (this.currentTrack != null && this.playlist.indexOf(this.currentTrack.id) < this.playlist.getTrackCount() - 1) {
            Toast.makeText(MediaBaseApplication.getContext(), getString(StringIds.PLAYBACK_FAILED), Toast.LENGTH_SHORT).show();
        }
        this.eventLogger.sendLog(
                new EventLogParams(EventLogParams.Severity.ERROR)
                        .statusCode(-7)
                        .errorType(track.category == ContentType.AUDIOBOOK.getId() ?
                                EventLogParams.ErrorType.AUDIOBOOK_LOCAL_PLAYBACK :
                                EventLogParams.ErrorType.MUSIC_LOCAL_PLAYBACK)
                        .clientMessage(String.valueOf(errorCode))
                        .commodityId(track.id));

    }

    public Track getCurrentTrack() {
        return currentTrack;
    }

    public TrackQueue getPlaylist() {
        return playlist;
    }

    @Override
    public void onTrackChanged(Track track) {
        // The queue reports its selected track here, and it becomes current before playTrack
        // resolves its source.
        this.currentTrack = track;
        playTrack(track);
    }

    @Override
    public void onPreparing(Track track) {
        // Preparing is already reported to the session as playing.
        updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
        updateNotification();
    }

    /**
     * Code and wall-clock time of a requested start-latency measurement.
     */
    private static class PendingLog {
        String code;
        long timestamp;

        PendingLog(String code, long timestamp) {
            this.code = code;
            this.timestamp = timestamp;
        }
    }
}
