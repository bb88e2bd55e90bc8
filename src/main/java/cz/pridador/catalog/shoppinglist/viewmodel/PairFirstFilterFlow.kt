/*
 * On each collect, it wraps the caller's collector in PairFirstFilterCollector and collects the
 * source, so only product-move pairs come through, still typed as general pairs.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PairFirstFilterFlow(
    private val source: Flow<Pair<ShoppingListAction, ShoppingListViewState>>,
) :
    Flow<Pair<ShoppingListAction, ShoppingListViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ShoppingListAction, ShoppingListViewState>>) {
        source.collect(
            PairFirstFilterCollector(collector)
        )
    }
}
