/*
 * Wraps a single Android MediaPlayer for a product media preview and is driven by setState with
 * MediaPlayerData states. Preparation blocks, so it runs on an IO-backed scope, and the prepared
 * player is installed on the main thread. previewLoaded emits once a prepare attempt finishes,
 * even a failed one, or when LOADING arrives while a player already exists. release stores the
 * last position, frees the player and cancels pending preparations, and getCurrentPosition reports
 * the larger of the live and stored positions.
 */
package cz.pridador.catalog.product.detail.util

import android.media.MediaPlayer
import app.logging.api.EventLogger
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.catalog.product.detail.model.media.MediaPlayerData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max

class MediaPlayerHelper(private val eventLogHelper: EventLogger) {
    private var mediaPlayer: MediaPlayer? = null
    private var lastPosition: Int? = null
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + DispatchersProvider.instance.io)
    private val previewLoaded = sharedLatest<Unit>()

    /**
     * If another player was installed while this one was preparing, the new one is released, so
     * only one player is kept.
     */
    private fun init(url: String, position: Int?) {
        scope.launch {
            val player = prepare(url)
            withContext(Dispatchers.Main) {
                if (mediaPlayer == null) {
                    mediaPlayer = player
                    // This also emits when player is null, so observers are told that loading
                    // ended even when it failed.
                    previewLoaded.tryEmit(Unit)
                    // A player that failed to prepare must not start another attempt
                    if (player != null) {
                        // mediaPlayer is set by now, so play seeks and starts instead of calling
                        // init again.
                        play(url, position)
                    }
                } else {
                    player?.release()
                }
            }
        }
    }

    private fun pause() {
        mediaPlayer?.takeIf { it.isPlaying }?.pause()
    }

    /**
     * An already playing player ignores position, and a missing player triggers preparation, which
     * calls back here when ready.
     */
    private fun play(url: String, position: Int?) {
        mediaPlayer?.let {
            if (!it.isPlaying) {
                position?.let { pos -> it.seekTo(pos) }
                it.start()
            }
        } ?: init(url, position)
    }

    /**
     * On failure the half-built player is released, the error is logged, and null is returned from
     * the whole function.
     */
    private fun prepare(url: String): MediaPlayer? {
        return MediaPlayer().apply {
            try {
                setDataSource(url)
                prepare()
            } catch (e: Exception) {
                release()
                eventLogHelper.sendLogOrThrowException(
                    EventLogParams(severity = EventLogParams.Severity.ERROR)
                        .errorType(EventLogParams.ErrorType.GENERAL_PRODUCT_PREVIEW_MEDIA_PLAYER_ERROR)
                        .stackTrace(e), e)
                return null
            }
        }
    }

    /**
     * With a live player at 3000 ms and lastPosition at 12000 ms, this returns 12000; with no
     * player and no stored position, it returns 0.
     */
    fun getCurrentPosition() = max(mediaPlayer?.currentPosition ?: 0, lastPosition ?: 0)
    fun getPreviewLoaded() = previewLoaded.asSharedFlow()

    /**
     * cancelChildren stops pending preparations but keeps the scope usable, so a later setState
     * can prepare again.
     */
    fun release() {
        mediaPlayer?.run {
            lastPosition = currentPosition
            takeIf { it.isPlaying }?.stop()
            reset()
            release()
        }
        mediaPlayer = null
        job.cancelChildren()
    }

    fun setState(data: MediaPlayerData) {
        when (data.state) {
            MediaPlayerData.State.PLAYING -> play(data.url, data.position)
            // An existing player needs no prepare, so previewLoaded is emitted here directly;
            // states not listed are ignored.
            MediaPlayerData.State.LOADING -> {
                mediaPlayer?.let {
                    previewLoaded.tryEmit(Unit)
                    play(data.url, data.position)
                } ?: init(data.url, data.position)
            }
            MediaPlayerData.State.PAUSED -> pause()
            else -> {}
        }
    }
}
