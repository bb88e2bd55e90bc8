/*
 * Passes on only the (action, state) pairs whose action is a decrease-amount click.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import kotlinx.coroutines.flow.Flow

class ClearIntentFilterFlow<T>(
    private val upstream: Flow<T>,
) : Flow<T> {
    override suspend fun collect(
        collector: kotlinx.coroutines.flow.FlowCollector<T>,
    ) {
        // Each collect starts a new collection of the upstream flow.
        upstream.collect(FirstElementTypeFilterCollector(collector))
    }
}
