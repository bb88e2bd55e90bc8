/*
 * Connects to MediaPlayerService through a Media3 MediaController and exposes playback as a
 * PlayerState flow plus a current track id flow. The constructor starts building the controller
 * asynchronously. When it is ready, playerListener is attached and turns controller callbacks into
 * state emissions. While playback is running, the observePosition loop adds a Playing progress
 * update every 500 ms. Transport calls and setPlayingSpeed use mediaController directly on the
 * main dispatcher, so they need the controller future to have completed first, while setTracks
 * queues its work on that future.
 */
package cz.pridador.audioplayer.player

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import coroutines.dispatchers.DispatchersProvider
import audioplayer.AudioPlayer
import cz.pridador.base.utils.resource.StringResource
import audiobook.player.MediaPlayerData
import audiobook.player.PlayerState
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements AudioPlayer for a single session, and its controller connection is requested once, in
 * init.
 */
internal class AudioPlayerManager(
    applicationContext: Context,
) : AudioPlayer {

    private val context: Context = applicationContext

    private val mainScope = CoroutineScope(Dispatchers.Main)
    private val defaultScope = CoroutineScope(Dispatchers.Default)

    /**
     * Starts as Paused, and afterwards holds whatever playerListener or the position loop emitted
     * last.
     */
    private val playerState = MutableStateFlow<PlayerState>(PlayerState.Paused)
    /**
     * Stays null until the first automatic or seek track transition reports a media id.
     */
    private val currentTrackIdFlow = MutableStateFlow<String?>(null)

    /**
     * Assigned in initAudioPlayer from init, so it is set before any public method can run.
     */
    private lateinit var controllerFuture: ListenableFuture<MediaController>
    private lateinit var mediaController: MediaController
    private var mediaItems: List<MediaItem> = emptyList()

    /**
     * Speed wanted by the caller, reapplied in onIsPlayingChanged whenever playback is not treated
     * as idle.
     */
    private var playingSpeed: Float = 1F

    override val audioPlayerState: StateFlow<PlayerState>
        get() = playerState
    override val currentTrackId: Flow<String?>
        get() = currentTrackIdFlow

    /**
     * onChange runs after the new value is stored, so the loop it launches reads the updated flag.
     * Only a real change launches anything, and a change to false launches a loop that exits at
     * once. With POSITION_MS at 500, running playback emits about two Playing states per second.
     */
    private var observePosition: Boolean by Delegates.observable(
        initialValue = false,
        onChange = { _, oldValue, newValue ->
            if (oldValue != newValue) {
                // Emits the current playback position every POSITION_MS while playing
                mainScope.launch {
                    while (observePosition) {
                        withContext(mainScope.coroutineContext) {
                            playerState.tryEmit(
                                PlayerState.Playing(
                                    playProgressMs = mediaController.currentPosition.toInt()
                                )
                            )
                            // Only the wait moves to the default dispatcher, and the position read
                            // and emit stay on main.
                            withContext(defaultScope.coroutineContext) {
                                delay(POSITION_MS)
                            }
                        }
                    }
                }
            }
        }
    )

    /**
     * Each transport call throws if made before the controller future has completed, because
     * mediaController is lateinit.
     */
    override suspend fun pause() = withContext(DispatchersProvider.main) {
        mediaController.pause()
    }

    override suspend fun play() = withContext(DispatchersProvider.main) {
        mediaController.play()
    }

    override suspend fun playNextTrack() = withContext(DispatchersProvider.main) {
        mediaController.seekToNext()
    }

    override suspend fun playPreviousTrack() = withContext(DispatchersProvider.main) {
        mediaController.seekToPrevious()
    }

    override suspend fun skipTimeForward() = withContext(DispatchersProvider.main) {
        mediaController.seekForward()
    }

    override suspend fun skipTimeBackward() = withContext(DispatchersProvider.main) {
        mediaController.seekBack()
    }

    /**
     * Converts every track to a MediaItem and starts playback at the chosen track and its saved
     * progress once the controller exists.
     */
    override suspend fun setTracks(
        tracks: List<MediaPlayerData>,
        currentTrackNumber: Int
    ) {
        // Throws if no track has an orderPosition equal to currentTrackNumber. For example, with
        // positions 1, 2, 3 and number 2, the index is 1.
        val currentTrack = tracks.first { it.orderPosition == currentTrackNumber }
        val currentIndex = tracks.indexOf(currentTrack)
        mediaItems = tracks.map { it.toMediaItem(trackCount = tracks.size) }
        mainScope.launch {
            // If the future is already done, the listener runs at once on the main thread that
            // launched it.
            controllerFuture.addListener({
                val controller = controllerFuture.get()
                controller.setMediaItems(mediaItems, currentIndex, currentTrack.playProgressMs)
                // Speed is reset to 1 here, and playingSpeed is applied again on the next
                // onIsPlayingChanged that is not treated as idle.
                controller.setPlaybackSpeed(1F)
                controller.prepare()
                controller.playWhenReady = true
            }, MoreExecutors.directExecutor())
        }
    }

    override suspend fun skipToTime(position: Int) = withContext(DispatchersProvider.main) {
        mediaController.seekTo(position.toLong())
    }

    /**
     * The speed is stored even before the controller exists, so the listener can apply it later.
     */
    override suspend fun setPlayingSpeed(speed: Float) = withContext(DispatchersProvider.main) {
        playingSpeed = speed
        if (this@AudioPlayerManager::mediaController.isInitialized) {
            mediaController.setPlaybackSpeed(playingSpeed)
        }
    }

    private fun initAudioPlayer() {
        controllerFuture = MediaController.Builder(
            context,
            SessionToken(
                context,
                ComponentName(context, MediaPlayerService::class.java)
            )
        ).buildAsync()

        // The direct executor runs this on the thread that completes the future, and
        // playerListener is attached only after mediaController has been assigned.
        controllerFuture.addListener({
            mediaController = controllerFuture.get()
            mediaController.addListener(playerListener)
        }, MoreExecutors.directExecutor())
    }

    @SuppressLint("UnsafeOptInUsageError")
    private val playerListener: Player.Listener = object : Player.Listener {

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            // Starts or stops the position loop so that it matches actual playback.
            observePosition = isPlaying
            if (isPlaying.not()) {
                // A stop counts as idle only when playback has not ended, is not buffering and has
                // no error. Those other cases are left to onPlaybackStateChanged and
                // onPlayerError.
                if (mediaController.playbackState != Player.STATE_ENDED &&
                    mediaController.playbackState != Player.STATE_BUFFERING &&
                    mediaController.playerError == null
                ) {
                    playerState.tryEmit(PlayerState.Idle)
                    return
                }
            }
            mediaController.setPlaybackSpeed(playingSpeed)
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            super.onMediaItemTransition(mediaItem, reason)
            // Only seek and automatic transitions update the track id, and other reasons such as
            // playlist changes are ignored.
            if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK ||
                reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO
            ) {
                mediaItem?.mediaId?.let {
                    currentTrackIdFlow.tryEmit(it)
                }
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            // Other states emit nothing, so the previous PlayerState stays current.
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    playerState.tryEmit(
                        PlayerState.Loading(
                            playProgressMs = mediaController.currentPosition.toInt()
                        )
                    )
                }

                Player.STATE_READY -> {
                    playerState.tryEmit(
                        PlayerState.Loaded(
                            trackLengthMs = mediaController.duration.toInt(),
                            playProgressMs = mediaController.currentPosition.toInt()
                        )
                    )
                }

                Player.STATE_ENDED -> {
                    playerState.tryEmit(PlayerState.Idle)
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            // The code is mapped to a PlayerState in one of three ways, and any code not listed
            // produces a generic Error.
            when (error.errorCode) {
                2001 -> {
                    playerState.tryEmit(PlayerState.Stopped)
                }

                3003,
                2004,
                2005 -> {
                    // mediaId comes from id.toString() in toMediaItem and is parsed back with
                    // toInt. Nothing is emitted when there is no current item.
                    mediaController.currentMediaItem?.mediaId?.let {
                        playerState.tryEmit(PlayerState.InvalidUrl(it.toInt()))
                    }
                }

                else -> {
                    // Wraps the exception message, which becomes the text "null" when the error
                    // has no message.
                    playerState.tryEmit(
                        PlayerState.Error(StringResource.fromString(error.message.toString()))
                    )
                }
            }
        }
    }

    init {
        initAudioPlayer()
    }

    /**
     * Uses the track's id as mediaId and its url as the request URI. The artwork URI is left unset
     * when imgUrl is null.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun MediaPlayerData.toMediaItem(trackCount: Int): MediaItem {
        val mediaMetadata = MediaMetadata.Builder()
            .setTitle(trackTitle)
            .setAlbumTitle(audiobookTitle)
            .setTrackNumber(orderPosition)
            .setTotalTrackCount(trackCount)
            .setArtworkUri(imgUrl?.let(Uri::parse))
            .build()

        return MediaItem.Builder()
            .setMediaId(id.toString())
            .setMediaMetadata(mediaMetadata)
            .setRequestMetadata(MediaItem.RequestMetadata.Builder().setMediaUri(Uri.parse(url)).build())
            .build()
    }

    companion object {
        /**
         * Interval in milliseconds between position emissions while playing.
         */
        private const val POSITION_MS = 500L
    }
}
