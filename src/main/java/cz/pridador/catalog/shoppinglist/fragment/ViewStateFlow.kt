/*
 * Maps a Unit signal flow to back-click actions: each collect collects upstream with
 * ViewStateCollector, emitting OnBackClicked once per Unit received.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewStateFlow(private val upstream: Flow<Unit>) : Flow<ShoppingListAction.OnBackClicked> {
    override suspend fun collect(collector: FlowCollector<ShoppingListAction.OnBackClicked>) {
        upstream.collect(ViewStateCollector(collector))
    }
}
