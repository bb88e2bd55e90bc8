/*
 * Converts a response audiobook into a data audiobook and sets its play progress from the last
 * played track.
 */
package cz.pridador.media.audio.repository

import cz.pridador.media.api.audio.api.model.data.Audiobook

object AudiobookProgressMapper : (cz.pridador.media.api.audio.api.model.response.Audiobook) -> Audiobook {

    override fun invoke(audiobook: cz.pridador.media.api.audio.api.model.response.Audiobook): Audiobook {

        val progress = when (val lastPlayedTrack = audiobook.lastPlayedTrack) {

            // Without a last played track the progress is zero.
            null -> 0
            else -> ((lastPlayedTrack.progress / lastPlayedTrack.length) * 100).toInt()
        }

        // copy keeps every other field and replaces only playProgressPercent.
        return Audiobook(audiobook).copy(playProgressPercent = progress)
    }

}
