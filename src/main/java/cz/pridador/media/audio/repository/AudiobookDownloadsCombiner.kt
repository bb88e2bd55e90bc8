package cz.pridador.media.audio.repository

import cz.pridador.base.api.downloader.api.model.Download
import cz.pridador.media.api.audio.api.model.data.Audiobook
import cz.pridador.media.api.audio.api.model.data.AudiobookWithDownloads

internal class AudiobookDownloadsCombiner : suspend (List<Audiobook>, List<Download>) -> List<AudiobookWithDownloads> {
    /**
     * Each audiobook gets only the downloads whose parentId equals its id. Downloads matching no
     * audiobook are dropped.
     */
    override suspend fun invoke(p1: List<Audiobook>, p2: List<Download>): List<AudiobookWithDownloads> =
        p1.map { audiobook -> AudiobookWithDownloads(audiobook, p2.filter { it.parentId == audiobook.id }) }
}
