/*
 * Reads each tab's tag as a shopping list id and forwards it in an OnShoppingListSelected.
 */
package cz.pridador.catalog.shoppinglist.fragment

import com.google.android.material.tabs.TabLayout
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.FlowCollector

class TabIdFlowCollector(
    private val collector: FlowCollector<ShoppingListAction.OnShoppingListSelected>
) : FlowCollector<TabLayout.Tab> {
    /**
     * The tag must be a non-null Long; otherwise the cast throws and collection ends.
     */
    override suspend fun emit(value: TabLayout.Tab) =
        collector.emit(ShoppingListAction.OnShoppingListSelected(value.tag as Long))
}
