package cz.pridador.media.audio.repository

import com.squareup.sqldelight.j_2
import cz.pridador.media.api.audio.api.model.data.Audiobook as AudiobookData
import storage.insert

/**
 * Inserts all audiobooks in one transaction.
 */
class InsertAudiobooksTransaction(
    private val audiobooks: List<AudiobookData>,
    private val repository: AudiobookMergeRepository,
) : (j_2) -> Unit {
    /**
     * Inserts in list order with nothing hidden or deleted first, unlike
     * ReplaceDownloadedAudiobooksTransaction.
     */
    override fun invoke(p1: j_2) {
        audiobooks.forEach { audiobook ->
            repository.audiobookDatabase.audiobookQueries.insert(audiobook)
        }
    }
}
