/*
 * Writes a list of audiobooks through the audiobook queries, and as a transaction body it lets the
 * caller commit every insert together.
 */
package cz.pridador.media.audio.repository

import com.squareup.sqldelight.TransactionWithoutReturn
import cz.pridador.media.api.audio.api.model.data.Audiobook as AudiobookData
import app.storage.di.insert

/**
 * Inserts all audiobooks in one transaction.
 */
internal class InsertAudiobooksTransaction(
    private val audiobooks: List<AudiobookData>,
    private val repository: AudiobookMergeRepository,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // An empty list runs no inserts.
        audiobooks.forEach { audiobook ->
            repository.audiobookDatabase.audiobookQueries.insert(audiobook)
        }
    }
}
