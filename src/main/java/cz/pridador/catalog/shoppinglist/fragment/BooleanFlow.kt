/*
 * Derives a Boolean stream from shopping-list view states by collecting the source through
 * TabsPresentCollector, which writes into the given collector.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFlow(private val src: Flow<ShoppingListViewState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        src.collect(TabsPresentCollector(collector))
    }
}
