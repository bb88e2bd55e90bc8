/*
 * Each collect starts a new upstream collection filtered by a fresh ProcessIntentFilterCollector,
 * so an item that is not a Pair makes collection fail.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only intents whose action is [ProductListAction.OnFavouriteClicked].
 */
class ProcessIntentFilterFlow<T: Any>(
    private val upstream: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(ProcessIntentFilterCollector(collector))
    }
}
