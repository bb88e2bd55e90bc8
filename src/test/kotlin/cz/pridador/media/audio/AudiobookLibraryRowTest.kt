/*
 * Checks that the library use case turns one audiobook into a single library row with the expected
 * flags. The audiobook has two downloads: one finished and one at 40 percent.
 */
package cz.pridador.media.audio

import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.Download
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.media.api.audio.api.model.data.Audiobook
import cz.pridador.media.api.audio.api.model.data.AudiobookWithDownloads
import cz.pridador.media.audio.model.AudiobookLibrary
import cz.pridador.media.audio.model.Filter
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.audio.repository.AudiobookRepository
import cz.pridador.media.audio.viewmodel.usecase.audiobook.library.LoadAudiobooksUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class AudiobookLibraryRowTest {

    private fun download(track: Int, status: DownloadStatus, percent: Int = 0) =
        Download("d$track", 1, track, "f$track.mp3", status, percent, Category.AUDIOBOOK)

    @Test
    fun libraryRowSummarisesTheBooksDownloads() = runBlocking {
        val book = Audiobook(1, "Book", "Artist", "audio", 60, null, null, 2, 10, "ACTIVE")
        // Any repository call not overridden below throws with the method's name, so the use case
        // may call only loadLibraryAudiobooks.
        val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AudiobookRepository::class.java)) { _, m, _ -> error(m.name) } as AudiobookRepository
        val repository = object : AudiobookRepository by unused {
            override fun loadLibraryAudiobooks(forceReload: Boolean): Flow<List<AudiobookWithDownloads>> =
                flowOf(listOf(AudiobookWithDownloads(book, listOf(download(11, DownloadStatus.DOWNLOADED), download(12, DownloadStatus.DOWNLOADING, 40)))))
        }
        val useCase = LoadAudiobooksUseCase<Any>(repository, { "loading" }, { it }, { it }, { it })
        // Collects every emission from processing one params value and keeps only the lists. It
        // then requires exactly one list holding exactly one row, so a loading emission is skipped
        // but a second list or row fails the test.
        val row = with(useCase) { flowOf(LoadAudiobooksUseCase.LoadAudiobooksParams(Filter.All(StringResource.fromString("All"), true), false)).process() }
            .toList().filterIsInstance<List<*>>().single().single() as AudiobookLibrary
        // One finished track and one downloading track give someDownloaded and
        // someForCancelDownload but not downloadedAll. The 40 is the downloading track's percent.
        assertEquals(AudiobookLibrary(1, "Book", "Artist", null, 10, 40, downloadedAll = false, someForDownload = false,
            someDownloaded = true, someForCancelDownload = true, isActive = true), row)
    }
}
