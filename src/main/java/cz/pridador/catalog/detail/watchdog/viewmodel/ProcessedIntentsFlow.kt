/*
 * Exposes the intents flow with the same element type, and routes each collection through an
 * IntentFilterCollector wrapped around the downstream collector.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentsFlow<T>(private val intents: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        intents.collect(IntentFilterCollector(collector))
    }
}
