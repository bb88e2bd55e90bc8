/*
 * Derives refresh-indicator visibility from view states through RefreshVisibleMapper, so states
 * whose flag gives no event emit nothing.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshVisibleFlow(private val src: Flow<ShoppingListViewState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        src.collect(RefreshVisibleMapper(collector))
    }
}
