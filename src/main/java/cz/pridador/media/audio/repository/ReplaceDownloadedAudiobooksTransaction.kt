/*
 * Transaction body that hides every audiobook, runs the deletion with the downloaded ids, then
 * inserts the new list.
 */
package cz.pridador.media.audio.repository

import com.squareup.sqldelight.TransactionWithoutReturn
import cz.pridador.media.api.audio.api.model.data.Audiobook as AudiobookData
import app.storage.di.insert

/**
 * Replaces all audibooks in db.
 */
internal class ReplaceDownloadedAudiobooksTransaction(
    private val repository: AudiobookMergeRepository,
    private val downloadedIds: List<Int>,
    private val audiobooks: List<AudiobookData>,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // Hiding comes first, so the deletion that follows sees every existing row as hidden.
        repository.audiobookDatabase.audiobookQueries.hideAll()
        repository.audiobookDatabase.audiobookQueries.deleteHidenNotDownloaded(downloadedIds)
        // Inserts run after the deletion, so the new rows are not removed by it.
        for (audiobook in audiobooks) {
            repository.audiobookDatabase.audiobookQueries.insert(audiobook)
        }
    }
}
