/*
 * Emits the selectedTabId of each upstream ShoppingListViewState, null included, so downstream
 * receives exactly one value per state.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListViewState
import kotlinx.coroutines.flow.FlowCollector

class SelectedTabIdCollector<T>(private val collector: FlowCollector<Long?>) : FlowCollector<T> {
    override suspend fun emit(data: T) {
        collector.emit((data as ShoppingListViewState).selectedTabId)
    }
}
