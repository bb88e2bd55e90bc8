/*
 * Flow of action/state pairs that hands each collector to an ActionFilterCollectorC wrapping it,
 * so the pairs that reach the collector are whatever that wrapper passes on.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(
    private val upstream: Flow<Pair<ShoppingListAction, ShoppingListViewState>>
) : Flow<Pair<ShoppingListAction, ShoppingListViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ShoppingListAction, ShoppingListViewState>>) {
        // A new wrapper is made per collect call.
        upstream.collect(
            ActionFilterCollectorC(collector)
        )
    }


}
