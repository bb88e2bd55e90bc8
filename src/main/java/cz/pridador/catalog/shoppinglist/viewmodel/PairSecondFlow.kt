/*
 * Turns a flow of pairs ending in ShoppingListViewState into a flow of the states alone by
 * collecting through PairSecondCollector.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PairSecondFlow(private val flow: Flow<Pair<*, ShoppingListViewState>>) :
    Flow<ShoppingListViewState> {

    override suspend fun collect(collector: FlowCollector<ShoppingListViewState>) {
        return flow.collect(PairSecondCollector(collector))
    }
}
