/*
 * Transaction body that inserts a list of tracks, all under the same position value, after filling
 * in blank titles.
 */
package cz.pridador.media.audio.repository

import com.squareup.sqldelight.TransactionWithoutReturn
import cz.pridador.media.api.audio.api.model.data.Track
import app.storage.di.insert

internal class TrackInsertTransaction(
    private val tracks: List<Track>,
    private val repository: AudiobookMergeRepository,
    private val position: Int
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {

        // Tracks without a title get their zero-padded order position as title
        val tracksToInsert = tracks.map { track ->
            when (track.title.isBlank()) {
                // For example, orderPosition 7 becomes "0007"; padStart never shortens, so 12345
                // stays "12345".
                true -> track.copy(title = track.orderPosition.toString().padStart(4, '0'))
                else -> track
            }
        }

        // The transaction argument itself is unused; inserts are grouped only because this body
        // runs inside the transaction that calls it.
        tracksToInsert
            .forEach { track -> repository.audiobookDatabase.trackQueries.insert(position, track) }
    }

}
