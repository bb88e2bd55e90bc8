/*
 * Checks how a track's download record maps to its download state. It also checks, on an in-memory
 * database, how hiding audiobooks affects the list query and the full query.
 */
package cz.pridador.media.audio

import android.app.Application
import app.storage.di.AudioDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import cz.pridador.base.api.downloader.api.model.AdditionalDownloadInfo
import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.Download
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.downloader.api.model.DownloadWithAdditionalInfo
import cz.pridador.media.api.audio.api.model.data.Track
import cz.pridador.media.api.audio.api.model.data.util.isDownloaded
import cz.pridador.media.api.audio.api.model.data.util.isNotDownloaded
import cz.pridador.media.api.audio.api.model.data.util.isPending
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudiobookLibraryRulesTest {

    /**
     * A null status builds a track with no download record; any other status wraps it in a record
     * for track 3.
     */
    private fun track(status: DownloadStatus?) = Track(
        id = 3, title = "Intro", duration = "1:00", sizeBytes = 10, lengthMs = 60000, playProgressMs = 0,
        download = status?.let {
            DownloadWithAdditionalInfo(
                Download("x", 1, 3, "Intro_1.mp3", it, category = Category.AUDIOBOOK),
                AdditionalDownloadInfo(childName = "Intro", parentName = "Book", childOrderPosition = 1, directoryPath = "d", dateAdded = 0),
            )
        },
        lastListenedDate = 0, orderPosition = 1, mimeType = null, url = null,
    )

    @Test
    fun trackDownloadStateFollowsItsDownloadRecord() {
        assertTrue(track(null).isNotDownloaded)
        assertFalse(track(null).isDownloaded)
        assertTrue(track(DownloadStatus.DOWNLOADED).isDownloaded)
        // A failed download counts as not downloaded, not as pending.
        assertTrue(track(DownloadStatus.ERROR_CONNECTION).isNotDownloaded)
        // REPEATING counts as pending.
        assertTrue(track(DownloadStatus.REPEATING).isPending)
    }

    @Test
    fun hiddenAudiobooksLeaveTheLibraryListUntilInsertedAgain() {
        val driver = AndroidSqliteDriver(AudioDatabase.Schema, RuntimeEnvironment.getApplication(), null)
        val queries = AudioDatabase(driver).audiobookQueries
        // Every row gets the same fixed values except its id and name.
        fun insert(id: Int) = queries.insert(id, "Book $id", "Artist", "audio", null, null, "Active", 60, 2, 0)
        insert(1)
        insert(2)
        // hideAll hides both rows, and inserting id 2 again brings back only that row.
        queries.hideAll()
        insert(2)
        // The list query returns only visible rows, while selectAll still finds both. So hiding
        // keeps the rows, and inserting id 2 twice leaves one row for it, not two.
        assertEquals(listOf("Book 2"), queries.selectAllForList().executeAsList().map { it.name })
        assertEquals(2, queries.selectAll().executeAsList().size)
    }
}
