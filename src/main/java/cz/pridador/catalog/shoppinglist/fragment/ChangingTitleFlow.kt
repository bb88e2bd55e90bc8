/*
 * Exposes a view-state flow as a Boolean flow: each collect starts a fresh upstream collection
 * through ChangingTitleCollector, so the flow stays cold.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChangingTitleFlow(private val upstream: Flow<ShoppingListViewState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ChangingTitleCollector(collector))
    }
}
