/*
 * Turns each emitted list of per-track progress rows into a copy of the fixed audiobook that
 * carries a whole-number completion percent, then emits that copy downstream.
 */
package cz.pridador.media.audio.repository

import cz.pridador.media.api.audio.api.model.data.Audiobook
import cz.pridador.media.audio.model.db.SelectAudiobookTracksProgress
import kotlinx.coroutines.flow.FlowCollector

class AudiobookProgressCollector(
    private val downstream: FlowCollector<Audiobook>,
    private val audiobook: Audiobook,
) : FlowCollector<List<SelectAudiobookTracksProgress>> {
    override suspend fun emit(value: List<SelectAudiobookTracksProgress>) {
        val allLength = value.sumOf { it.lengthMs }
        val completed = value.sumOf { it.playProgressMs }
        // The percent is truncated toward zero: tracks of 3000 and 1000 ms with 1000 ms played
        // give 25. An empty list or a zero total gives 0.
        val completedPercent = if (allLength > 0 && completed > 0) {
            (completed.toFloat() / allLength * 100).toInt()
        } else 0
        downstream.emit(audiobook.copy(playProgressPercent = completedPercent))
    }
}
