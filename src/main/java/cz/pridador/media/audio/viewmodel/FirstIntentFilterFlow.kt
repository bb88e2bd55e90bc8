/*
 * Wraps an upstream flow so that each collection goes through FirstIntentFilterCollector, which
 * passes on only NoArgIntentR pairs.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstIntentFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FirstIntentFilterCollector(collector))
    }
}
