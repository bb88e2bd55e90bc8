/*
 * Keeps only the (event, state) pairs whose event is OnWatchInStockChanged, using
 * WatchInStockIntentCollector; T must be a Pair.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WatchInStockIntentFlow<T>(private val source: Flow<T>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(WatchInStockIntentCollector(collector))
    }
}
