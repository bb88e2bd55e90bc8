/*
 * Passes the source through ProcessedIntentFilter, so collectors receive only pairs whose first
 * element is a delete-downloaded-tracks intent.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFilterFlow2(private val source: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(ProcessedIntentFilter(collector))
    }
}
