/*
 * Each collection routes upstream values through a new SecondIntentFilterCollector, so collectors
 * receive only OnSkipToTime pairs.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecondIntentFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SecondIntentFilterCollector(collector))
    }
}
