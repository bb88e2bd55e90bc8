/*
 * Each collect wraps the caller's collector in PairFirstIntentFilterCollector and collects the
 * source, leaving only view-initialized pairs under the general pair type.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PairFirstIntentFilterFlow(
    private val source: Flow<Pair<ShoppingListAction, ShoppingListViewState>>,
) :
    Flow<Pair<ShoppingListAction, ShoppingListViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ShoppingListAction, ShoppingListViewState>>) {
        source.collect(
            PairFirstIntentFilterCollector(collector)
        )
    }
}
