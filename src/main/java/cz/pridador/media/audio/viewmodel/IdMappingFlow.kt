/*
 * Turns a flow of event pairs into a flow of audiobook ids, each read from the OnViewInitialized
 * event held as the pair's first element.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdMappingFlow(private val upstream: Flow<Pair<*, *>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(IdMappingCollector(collector))
    }
}
