/*
 * Turns a flow of (event, view state) pairs into a flow of audiobook ids. Each downstream
 * collection collects the upstream through AudiobookIdCollector, which reads the id from the state
 * half of every pair.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudiobookIdFlow3(private val upstream: Flow<Pair<*, AudiobookDetailViewState>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(AudiobookIdCollector(collector))
    }

    class AudiobookIdCollector(private val upstreamCollector: FlowCollector<Int>) : FlowCollector<Pair<*, AudiobookDetailViewState>> {
        override suspend fun emit(value: Pair<*, AudiobookDetailViewState>) {
            // If the content state holds no data, or any link in the chain is null, the pair is
            // dropped and nothing is emitted. For example, a Loading state yields no id.
            value.second.contentState.getData()?.audiobook?.audiobook?.id?.let {
                upstreamCollector.emit(it)
            }
        }
    }
}
