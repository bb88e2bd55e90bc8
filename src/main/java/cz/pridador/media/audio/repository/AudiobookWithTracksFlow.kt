/*
 * Exposes a flow of AudiobookWithTracks driven by an upstream flow of download info. Collecting it
 * collects the upstream through AudiobookWithTracksCollector. The tracks and the audiobook stay as
 * given at construction, so only the matched downloads differ between emissions.
 */
package cz.pridador.media.audio.repository

import cz.pridador.base.api.downloader.api.model.DownloadWithAdditionalInfo
import cz.pridador.media.api.audio.api.model.data.Audiobook
import cz.pridador.media.api.audio.api.model.data.AudiobookWithTracks
import cz.pridador.media.audio.model.db.Track
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudiobookWithTracksFlow(
    private val upstream: Flow<List<DownloadWithAdditionalInfo>>,
    private val tracks: List<Track>,
    private val audiobook: Audiobook,
) : Flow<AudiobookWithTracks> {
    override suspend fun collect(collector: FlowCollector<AudiobookWithTracks>) {
        upstream.collect(AudiobookWithTracksCollector(collector, tracks, audiobook))
    }
}
