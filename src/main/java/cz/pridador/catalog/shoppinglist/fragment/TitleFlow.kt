/*
 * Turns a flow of title strings into change-title actions by collecting upstream through
 * TitleCollector each time this flow itself is collected.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TitleFlow(private val upstream: Flow<String>) : Flow<ShoppingListAction.OnChangeTitleClicked> {
    override suspend fun collect(collector: FlowCollector<ShoppingListAction.OnChangeTitleClicked>) {
        upstream.collect(TitleCollector(collector))
    }
}
