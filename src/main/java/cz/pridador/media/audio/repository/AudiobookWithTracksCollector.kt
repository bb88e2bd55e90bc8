/*
 * Builds an AudiobookWithTracks each time the download list is emitted. It converts the fixed
 * database tracks to API tracks and attaches the matching download to each one.
 */
package cz.pridador.media.audio.repository

import cz.pridador.base.api.downloader.api.model.DownloadWithAdditionalInfo
import cz.pridador.media.api.audio.api.model.data.Audiobook
import cz.pridador.media.api.audio.api.model.data.AudiobookWithTracks
import cz.pridador.media.audio.model.db.Track
import kotlinx.coroutines.flow.FlowCollector

class AudiobookWithTracksCollector(
    private val downstream: FlowCollector<AudiobookWithTracks>,
    private val tracks: List<Track>,
    private val audiobook: Audiobook,
) : FlowCollector<List<DownloadWithAdditionalInfo>> {
    override suspend fun emit(value: List<DownloadWithAdditionalInfo>) {
        val withDls: List<cz.pridador.media.api.audio.api.model.data.Track> = tracks.map { it.toData() }.map { track ->
            track.copy(
                download = value.find { download ->
                    download.download.childId == track.id &&
                            download.download.parentId == audiobook.id
                }
            )
        }
        downstream.emit(AudiobookWithTracks(audiobook, withDls))
    }
}
