/*
 * Exposes the source as Ints by collecting it through a new AudiobookIdCollector on each collect
 * call.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntMapFlow(private val source: Flow<Any>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(AudiobookIdCollector(collector))
    }
}
