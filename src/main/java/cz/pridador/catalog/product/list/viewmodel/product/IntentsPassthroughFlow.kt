/*
 * Wraps an upstream flow without changing its element type; every collect call starts its own
 * upstream collection with a new wrapping collector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the upstream flow through an [IntentTypeFilterCollector].
 */
class IntentsPassthroughFlow<T: Any>(
    private val upstream: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(IntentTypeFilterCollector(collector))
    }
}
