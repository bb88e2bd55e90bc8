/*
 * Tests the audiobook repository's play rules against a real database holding one book and a fake
 * player that records what it is given. Each test builds its own repository through repository(),
 * which seeds book 1 with tracks 11 and 12, stubs downloads and settings, and wires every other
 * dependency to fail if it is called. A test then calls playPauseTrack or playAudiobook and checks
 * the queue, current track number or pause count that the fake player captured.
 */
package cz.pridador.media.audio

import android.app.Application
import app.download.DownloadFileStorage
import app.download.DownloadRepository
import app.logging.api.EventLogger
import cz.pridador.media.audio.notification.DownloadNotifier
import app.storage.di.AudioDatabase
import app.storage.di.insert
import audiobook.player.MediaPlayerData
import audiobook.player.PlayerState
import audioplayer.AudioPlayer
import com.squareup.sqldelight.android.AndroidSqliteDriver
import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.Download
import cz.pridador.base.api.downloader.api.model.DownloadWithAdditionalInfo
import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.media.api.audio.api.model.data.AudioTrack
import cz.pridador.media.api.audio.api.model.data.PlayerSettings
import cz.pridador.media.api.audio.api.model.data.Track
import cz.pridador.media.audio.repository.AudiobookMergeRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import javax.inject.Provider

/**
 * Returns a dynamic proxy of interface T whose every method throws with the method's name, so a
 * dependency the code under test should never touch fails the test if it is called; Proxy accepts
 * only interfaces.
 */
internal inline fun <reified T> unused(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as T

/**
 * Stands in for the audio player: both state flows are mutable so a test can set the playing
 * state, setTracks keeps its last arguments in queue and pause counts its calls, while every other
 * command does nothing.
 */
internal class FakePlayer : AudioPlayer {
    override val audioPlayerState = MutableStateFlow<PlayerState>(PlayerState.Paused)
    override val currentTrackId = MutableStateFlow<String?>(null)
    var queue: Pair<List<MediaPlayerData>, Int>? = null
    var pauses = 0
    override suspend fun pause() { pauses++ }
    override suspend fun play() = Unit
    override suspend fun playNextTrack() = Unit
    override suspend fun playPreviousTrack() = Unit
    override suspend fun skipTimeForward() = Unit
    override suspend fun skipTimeBackward() = Unit
    override suspend fun setTracks(tracks: List<MediaPlayerData>, currentTrackNumber: Int) { queue = tracks to currentTrackNumber }
    override suspend fun skipToTime(position: Int) = Unit
    override suspend fun setPlayingSpeed(speed: Float) = Unit
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudiobookPlayerRulesTest {

    private fun track(id: Int, order: Int) = Track(
        id = id, title = "T$id", duration = "1:00", sizeBytes = 1, lengthMs = 60000, playProgressMs = 0,
        lastListenedDate = 0, orderPosition = order, mimeType = null, url = "https://a/$id.mp3",
    )

    /**
     * Builds a new driver and database on each call, so tests share no rows; book 1 gets track 11
     * at order position 1 and track 12 at position 2, and lastListened becomes track 12's last
     * listened date while track 11's stays 0.
     */
    private fun repository(player: FakePlayer, lastListened: Long = 0): AudiobookMergeRepository {
        val database = AudioDatabase(AndroidSqliteDriver(AudioDatabase.Schema, RuntimeEnvironment.getApplication(), null))
        database.audiobookQueries.insert(1, "Book", "Artist", "audio", null, null, "Active", 120, 2, 0)
        database.trackQueries.insert(1, track(11, 1))
        database.trackQueries.insert(1, track(12, 2).copy(lastListenedDate = lastListened))
        // Delegates to unused(), so only these three download queries answer, each with an empty
        // result, and any other download call throws.
        val downloads = object : DownloadRepository by unused<DownloadRepository>() {
            override fun getInvalidUrlDownloadItem() = emptyFlow<Download>()
            override fun getDownloadingItem() = emptyFlow<DownloadWithAdditionalInfo>()
            override fun getDownloadItemsByParentIdAndCategory(parentId: Int, category: Category) = flowOf(emptyList<DownloadWithAdditionalInfo>())
        }
        val settings = object : SettingsProvider<PlayerSettings> {
            override val settings = PlayerSettings()
            override fun commitSettings(settings: PlayerSettings) = Unit
        }
        // The network provider throws when asked, so any path that reaches the network fails the
        // test.
        return AudiobookMergeRepository(
            Provider { error("no network in this test") }, database, player, downloads, unused<DownloadNotifier>(), unused<EventLogger>(), settings, unused<DownloadFileStorage>(),
        )
    }

    @Test
    fun clickedTrackIsQueuedWithItsBookAndASecondClickWhilePlayingPauses() = runBlocking {
        val player = FakePlayer()
        val repository = repository(player)
        repository.playPauseTrack(AudioTrack(1, 12))
        val (queue, current) = player.queue!!
        // The queue holds the whole book in order-position order, and the current number is 2 for
        // track 12, which sits at list index 1.
        assertEquals(listOf(11, 12), queue.map { it.id })
        assertEquals(2, current)
        assertEquals("https://a/12.mp3", queue[1].url)

        player.audioPlayerState.value = PlayerState.Playing(500)
        // Waits until the repository reports the book as playing, so the second click below is
        // handled as a click on the playing track; without this wait it could still see the paused
        // state.
        withTimeout(5000) { repository.getCurrentPlayingAudiobook().first { it?.playStatus == MediaPlayerData.PlaybackStatus.PLAY } }
        repository.playPauseTrack(AudioTrack(1, 12))
        // The second click on the same track pauses the player exactly once.
        assertEquals(1, player.pauses)
    }

    @Test
    fun playingABookResumesItsLastListenedTrack() = runBlocking {
        val player = FakePlayer()
        repository(player, lastListened = 1000).playAudiobook(1)
        assertEquals(2, player.queue!!.second)
    }

    @Test
    fun playingABookMissingFromTheDatabaseQueuesNothing() = runBlocking {
        val player = FakePlayer()
        repository(player).playAudiobook(2)
        assertEquals(null, player.queue)
    }
}
