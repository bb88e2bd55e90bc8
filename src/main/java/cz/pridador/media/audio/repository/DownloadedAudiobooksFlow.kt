/*
 * A cold flow that adds the fixed downloads list to the audiobook lists from source.
 */
package cz.pridador.media.audio.repository

import cz.pridador.base.api.downloader.api.model.DownloadWithAdditionalInfo
import cz.pridador.media.api.audio.api.model.data.Audiobook
import cz.pridador.media.api.audio.api.model.data.AudiobookWithDownloads
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadedAudiobooksFlow(private val source: Flow<List<Audiobook>>,
                               private val downloads: List<DownloadWithAdditionalInfo>): Flow<List<AudiobookWithDownloads>> {
    override suspend fun collect(collector: FlowCollector<List<AudiobookWithDownloads>>) {
        // Each collect starts a new collection of source, so every collector gets its own pass
        // with the same downloads.
        source.collect(DownloadMapCollector(collector, downloads))
    }
}
