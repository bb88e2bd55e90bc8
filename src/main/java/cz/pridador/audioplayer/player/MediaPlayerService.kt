/*
 * Runs audio playback as a media library service. onCreate injects dependencies, then builds an
 * ExoPlayer and a MediaLibrarySession around it. Every controller that connects is handed that one
 * session. Media items that controllers add pass through LibrarySessionCallback, which rebuilds
 * each one with MediaItemConfigurator. onStartCommand defers to MediaLibraryService, and if that
 * throws IllegalStateException it posts a notification just long enough to stop itself. The player
 * and session live from onCreate until onDestroy, where both are released.
 */
package cz.pridador.audioplayer.player

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import audioplayer.injection.AudioPlayerComponent
import app.storage.AppInfoProvider
import notification.channel.GeneralNotificationChannel
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.resource.resolve
import javax.inject.Inject

/**
 * Android service responsible for playing an audio files.
 */
@UnstableApi
class MediaPlayerService : MediaLibraryService() {

    /**
     * Set by component injection in onCreate, and it must be set before initializeSessionAndPlayer
     * reads it, otherwise the lateinit access throws.
     */
    @Inject
    internal lateinit var appProvider: AppInfoProvider


    private lateinit var player: ExoPlayer
    private lateinit var mediaLibrarySession: MediaLibrarySession

    /**
     * Created with the service instance, before onCreate runs, and passed to the session builder;
     * it keeps one MediaItemConfigurator for every add request.
     */
    private val libraryCallback = LibrarySessionCallback()

    @SuppressLint("UnsafeOptInUsageError")
    private fun initializeSessionAndPlayer() {
        // The player handles audio focus itself, and seeking back or forward moves 10000 ms, which
        // is 10 seconds.
        player = ExoPlayer.Builder(this)
            .setAudioAttributes(AudioAttributes.DEFAULT, /* handleAudioFocus= */ true)
            .setSeekBackIncrementMs(10000)
            .setSeekForwardIncrementMs(10000)
            .build()

        // The action suffix goes through appProvider, and the returned string becomes the action
        // of the intent the session exposes as its activity.
        val packageAction = appProvider.getActionWithPackage(ACTION_OPEN_AUDIOBOOK_DETAIL)
        // With request code 1 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent is
        // reused and updated; FLAG_IMMUTABLE stops holders from altering the intent.
        val sessionActivityPendingIntent =
            PendingIntent.getActivity(
                this, 1, Intent(packageAction),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

        mediaLibrarySession = MediaLibrarySession.Builder(this, player, libraryCallback)
            .setSessionActivity(sessionActivityPendingIntent)
            .build()

    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onCreate() {
        super.onCreate()
        // The application context must implement AudioPlayerComponent.Factory, or this cast throws
        // ClassCastException.
        val factory = getAppContext() as AudioPlayerComponent.Factory
        factory.getComponent(factory).inject(this)
        // Injection has to come first because this call reads appProvider.
        initializeSessionAndPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both objects were created in onCreate; releasing them frees the player and ends the
        // session for its connected controllers.
        player.release()
        mediaLibrarySession.release()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return try {
            // On the normal path the library service handles the start request and its result is
            // returned unchanged.
            super.onStartCommand(intent, flags, startId)
        } catch (exception: IllegalStateException) {
            // Briefly enter the foreground to satisfy the start request, then stop the service
            val notification =
                Notification.Builder(this, GeneralNotificationChannel.id)
                    .setContentTitle(GeneralNotificationChannel.name.resolve(this))
                    .build()
            startForeground(23562, notification)
            // Passing true also removes the notification that was just posted, so it never stays
            // visible.
            stopForeground(true)
            stopSelf()
            1
        }
    }

    /**
     * The same session is returned for every controller, and none is rejected here.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession {
        return mediaLibrarySession
    }

    /**
     * media3 1.4 fills in added media items through the session callback; each goes through
     * [MediaItemConfigurator].
     */
    private inner class LibrarySessionCallback : MediaLibrarySession.Callback {
        /**
         * Each added item is rebuilt from only its media ID, the URI taken from its request
         * metadata, and its metadata, so any other fields on the incoming item are dropped.
         */
        private val mediaItemConfigurator = MediaItemConfigurator()

        /**
         * Mapping runs synchronously, so the returned future is already complete; the result has
         * the same order and count as the input, and an empty list gives an empty list.
         */
        override fun onAddMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>,
        ): ListenableFuture<MutableList<MediaItem>> = Futures.immediateFuture(
            mediaItems.map { mediaItemConfigurator.fillInLocalConfiguration(mediaSession, controller, it) }.toMutableList()
        )
    }

    /**
     * This class configure MediaItem (Song) with ability to show them in system media center.
     */
    class MediaItemConfigurator {
        /**
         * LocalConfiguration is basically setting MediaItem's that system can play them.
         * MetaData will configure properties like songURI, Name, Album etc.
         * Most important part for functionality is setting
         * @see MediaItem.LocalConfiguration and
         * @see androidx.media3.common.MediaMetadata
         */
        @UnstableApi
        @SuppressLint("UnsafeOptInUsageError")
        fun fillInLocalConfiguration(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItem: MediaItem,
        ): MediaItem = MediaItem
            .Builder()
            .setMediaId(mediaItem.mediaId)
            .setUri(mediaItem.requestMetadata.mediaUri)
            .setMediaMetadata(mediaItem.mediaMetadata)
            .build()
    }

    companion object {
        private const val ACTION_OPEN_AUDIOBOOK_DETAIL = ".intent.action.OPEN_AUDIOBOOK_DETAIL"
    }

}
