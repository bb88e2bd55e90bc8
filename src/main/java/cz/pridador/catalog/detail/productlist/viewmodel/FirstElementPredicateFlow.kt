/*
 * Passes on only the (action, state) pairs whose action is a collapse-group click.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import kotlinx.coroutines.flow.Flow

class FirstElementPredicateFlow<T>(
    private val upstream: Flow<T>,
) : Flow<T> {
    override suspend fun collect(
        collector: kotlinx.coroutines.flow.FlowCollector<T>,
    ) {
        // Each collect starts a new collection of the upstream flow.
        upstream.collect(FirstElementPredicateCollector(collector))
    }
}
