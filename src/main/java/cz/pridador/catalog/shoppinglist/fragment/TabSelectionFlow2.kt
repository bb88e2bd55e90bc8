/*
 * Turns a flow of TabLayout tabs into OnDeleteListClicked actions. The tab itself is dropped, so
 * downstream learns only that a tab event happened, once per upstream tab.
 */
package cz.pridador.catalog.shoppinglist.fragment

import com.google.android.material.tabs.TabLayout
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TabSelectionFlow2(
    val upstream: Flow<TabLayout.Tab>
) : Flow<ShoppingListAction.OnDeleteListClicked> {
    override suspend fun collect(collector: FlowCollector<ShoppingListAction.OnDeleteListClicked>) =
        upstream.collect(
            TabSelectionFlowCollector(
                collector
            )
        )
}
