/*
 * Checks downloading and deleting an audiobook's tracks through the library and detail view
 * models, both built on one AudiobookMergeRepository. The repository talks HTTP to the local
 * server through a Ktor client and stores audiobooks in an in-memory database. Its download queue
 * lives in a MutableStateFlow, so the test can read the queue directly. Intents go in on an IO
 * scope, and each step waits on the detail's state until its track statuses match.
 */
package cz.pridador.media.audio

import android.app.Application
import app.download.DownloadRepository
import app.logging.api.EventLogger
import app.search.SearchNavigator
import app.storage.di.AudioDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.Download
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.downloader.api.model.DownloadWithAdditionalInfo
import cz.pridador.base.downloader.downloader.DownloadStorage
import cz.pridador.base.mvi.viewmodel.NoOpLogger
import cz.pridador.base.net.di.NetworkModule
import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.utils.mvi.KeyValueStore
import cz.pridador.base.utils.mvi.getData
import cz.pridador.media.api.audio.api.model.data.PlayerSettings
import cz.pridador.media.audio.api.AudiobookKtorService
import cz.pridador.media.audio.model.DownloadViewStatus
import cz.pridador.media.audio.notification.DownloadNotifier
import cz.pridador.media.audio.repository.AudiobookMergeRepository
import cz.pridador.media.audio.viewmodel.AudioViewEvent
import cz.pridador.media.audio.viewmodel.AudiobookDetailIntent
import cz.pridador.media.audio.viewmodel.AudiobookDetailViewModel
import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewModel
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.features.defaultRequest
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.http.URLProtocol
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import router.CatalogHomepageNavigationRouter
import start.standInToken
import stubs.server.StandInServer
import javax.inject.Provider

/**
 * The audiobook jobs through their view models, on AudiobookMergeRepository answered by the server
 * stand-in (its audiobook 9001 has the tracks 9101 and 9102).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudiobookJobsTest {

    private val server = StandInServer.start()
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * The download queue behind every query below. Each write replaces the whole list, so
     * collectors see every change.
     */
    private val queued = MutableStateFlow<List<DownloadWithAdditionalInfo>>(emptyList())
    private val player = FakePlayer()

    @After
    fun stop() = server.stop()

    private fun repository(): AudiobookMergeRepository {
        // Takes the access token from the server's token response, and an OkHttp interceptor sends
        // it as a Bearer header on every request.
        val token = standInToken(server)["access_token"].asString
        val client = HttpClient(OkHttp) {
            engine { addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) } }
            install(JsonFeature) { serializer = KotlinxSerializer(NetworkModule.provideSerialization()) }
            defaultRequest { url { protocol = URLProtocol.HTTPS; host = "127.0.0.1"; port = server.port } }
        }
        // Members not overridden here go to the null-answering proxy. The overrides serve the
        // queue from queued, and the downloader state is always DOWNLOADED.
        val downloads = object : DownloadRepository by unused<DownloadRepository>() {
            override fun getInvalidUrlDownloadItem() = emptyFlow<Download>()
            override fun getDownloadingItem() = emptyFlow<DownloadWithAdditionalInfo>()
            override fun getDownloaderState() = flowOf(DownloadStatus.DOWNLOADED)
            override fun getDownloadItemsByCategory(category: Category) = queued
            // Category is ignored and only the parent id filters, so parent 9001 keeps the entries
            // of both its tracks.
            override fun getDownloadItemsByParentIdAndCategory(parentId: Int, category: Category) =
                queued.map { list -> list.filter { it.download.parentId == parentId } }
            // Appends without checking for entries that are already queued.
            override suspend fun addListToQueue(downloads: List<DownloadWithAdditionalInfo>) { queued.value += downloads }
            // mapNotNull emits nothing while the child is not queued, so a collector waits until
            // it is.
            override fun getDownloadItem(parentId: Int, childId: Int, category: Category) =
                queued.mapNotNull { list -> list.firstOrNull { it.download.parentId == parentId && it.download.childId == childId } }
            override suspend fun deleteDownloadItem(downloadItemId: String) = deleteDownloadList(listOf(downloadItemId))
            // Removes entries by download id; ids that are not in the queue are ignored.
            override suspend fun deleteDownloadList(downloadItemIdList: List<String>) { queued.value = queued.value.filter { it.download.id !in downloadItemIdList } }
        }
        val settings = object : SettingsProvider<PlayerSettings> {
            override val settings = PlayerSettings()
            override fun commitSettings(settings: PlayerSettings) = Unit
        }
        // The Provider builds a new service on each get. A null database name gives SQLite an
        // in-memory database, so each repository starts empty.
        return AudiobookMergeRepository(
            Provider { AudiobookKtorService(client) },
            AudioDatabase(AndroidSqliteDriver(AudioDatabase.Schema, RuntimeEnvironment.getApplication(), null)),
            player, downloads, unused<DownloadNotifier>(), unused<EventLogger>(), settings, DownloadStorage(unused(), unused(), unused()),
        )
    }

    private val store = object : KeyValueStore {
        override fun <T> set(key: String, value: T) {}
        @Suppress("UNCHECKED_CAST")
        override fun <T> get(key: String): T = null as T
    }

    private fun library(repository: AudiobookMergeRepository) =
        AudiobookLibraryViewModel(repository, unused<SearchNavigator>(), unused<CatalogHomepageNavigationRouter>()).also {
            it.start(store, NoOpLogger)
            it.acceptIntents(scope, flowOf(AudiobookDetailIntent.OnViewCreated))
        }

    @Test
    fun anAudiobookDownloadedFromTheLibraryLosesOneTrackInTheDetailAndTheRestInTheLibrary() = runBlocking {
        val repository = repository()
        val library = library(repository)
        // The detail is created only after the library has loaded its content.
        withTimeout(10000) { library.state.first { it.contentState.getData() != null } }
        val detail = AudiobookDetailViewModel(repository)
        detail.start(store, NoOpLogger)
        detail.acceptIntents(scope, flowOf(AudioViewEvent.OnViewInitialized(9001)))
        // Waits until the detail's track statuses, in track order, equal the given list; states
        // without content are skipped.
        suspend fun shown(vararg status: DownloadViewStatus) = withTimeout(10000) {
            detail.state.mapNotNull { it.contentState.getData() }.first { d -> d.tracks.map { it.downloadViewStatus } == status.toList() }
        }

        library.acceptIntents(scope, flowOf(AudiobookDetailIntent.OnDownloadAudiobookClicked(9001)))
        // Downloading from the library queues both tracks, and the detail shows both as pending.
        shown(DownloadViewStatus.Pending, DownloadViewStatus.Pending)
        detail.acceptIntents(scope, flowOf(AudioViewEvent.OnDeleteDownloadedTrackClicked(9101)))
        // Deleting track 9101 from the detail changes only that track.
        shown(DownloadViewStatus.NotDownloaded, DownloadViewStatus.Pending)
        library.acceptIntents(scope, flowOf(AudiobookDetailIntent.OnDeleteDownloadedTracksClicked(9001)))
        shown(DownloadViewStatus.NotDownloaded, DownloadViewStatus.NotDownloaded)
        // Deleting the downloaded tracks from the library leaves no entry in the queue.
        assertEquals(emptyList<DownloadWithAdditionalInfo>(), queued.value)
    }
}
