/*
 * Returns the given audiobook list unchanged, for places where a function that combines lists is
 * required.
 */
package cz.pridador.media.audio.repository

import cz.pridador.media.api.audio.api.model.data.Audiobook

internal class AudiobookListPassThrough : suspend (List<Audiobook>) -> List<Audiobook> {
    override suspend fun invoke(audiobooks: List<Audiobook>): List<Audiobook> = audiobooks
}
