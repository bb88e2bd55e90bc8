/*
 * Forwards the audiobook id found in each incoming pair's player content state to the downstream
 * collector, and drops pairs that carry no id.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
private class AudiobookIdMapCollector(
    private val downstream: FlowCollector<Int>,
) : FlowCollector<Pair<AudioAction, FullscreenPlayerViewState>> {
    override suspend fun emit(value: Pair<AudioAction, FullscreenPlayerViewState>) {
        // If the data or its id is null, nothing is emitted; the action half of the pair is never
        // read.
        getData(value.second.playerContentState)?.audiobookId?.let { downstream.emit(it) }
    }
}
