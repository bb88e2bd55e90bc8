/*
 * Pairs each audiobook with the downloads whose parentId equals its id and keeps the audiobook
 * order. Downloads that match no audiobook are dropped, and an empty audiobook list gives an empty
 * result.
 */
package cz.pridador.media.audio.repository

import cz.pridador.base.api.downloader.api.model.Download
import cz.pridador.media.api.audio.api.model.data.Audiobook
import cz.pridador.media.api.audio.api.model.data.AudiobookWithDownloads

internal class AudiobookDownloadsCombiner : suspend (List<Audiobook>, List<Download>) -> List<AudiobookWithDownloads> {
    override suspend fun invoke(audiobooks: List<Audiobook>, downloads: List<Download>): List<AudiobookWithDownloads> =
        audiobooks.map { audiobook -> AudiobookWithDownloads(audiobook, downloads.filter { it.parentId == audiobook.id }) }
}
