/*
 * Emits the single OnDeleteListClicked object for every tab received, ignoring which tab it was,
 * and suspends until the wrapped collector has taken it.
 */
package cz.pridador.catalog.shoppinglist.fragment

import com.google.android.material.tabs.TabLayout
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.FlowCollector

class TabSelectionFlowCollector(
    private val collector: FlowCollector<ShoppingListAction.OnDeleteListClicked>
) : FlowCollector<TabLayout.Tab> {
    override suspend fun emit(value: TabLayout.Tab) = collector.emit(ShoppingListAction.OnDeleteListClicked)
}
