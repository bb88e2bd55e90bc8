/*
 * Pulls the refresh-visibility flag out of each view state and forwards it to target.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListViewState
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshVisibleMapper(private val target: FlowCollector<Boolean>) : FlowCollector<ShoppingListViewState> {

    override suspend fun emit(value: ShoppingListViewState) {
        // A null from asEvent means this state adds no Boolean, so target sees only the values
        // that asEvent yields.
        value.refreshVisible.asEvent?.let { target.emit(it) }
    }
}
