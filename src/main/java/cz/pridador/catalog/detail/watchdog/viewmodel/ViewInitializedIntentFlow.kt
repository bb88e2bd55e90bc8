/*
 * Keeps only the (event, state) pairs whose event is OnViewInitialized, using
 * ViewInitializedIntentCollector; T must be a Pair.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ViewInitializedIntentFlow<T>(private val source: Flow<T>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(ViewInitializedIntentCollector(collector))
    }
}
