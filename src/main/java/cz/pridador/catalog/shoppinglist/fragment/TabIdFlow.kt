/*
 * Turns a flow of TabLayout tabs into OnShoppingListSelected actions carrying each tab's tag as
 * the id, using a TabIdFlowCollector for each collect call to read the tag.
 */
package cz.pridador.catalog.shoppinglist.fragment

import com.google.android.material.tabs.TabLayout
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TabIdFlow(val upstream: Flow<TabLayout.Tab>) : Flow<ShoppingListAction.OnShoppingListSelected> {
    override suspend fun collect(collector: FlowCollector<ShoppingListAction.OnShoppingListSelected>) =
        upstream.collect(
            TabIdFlowCollector(
                collector
            )
        )
}
