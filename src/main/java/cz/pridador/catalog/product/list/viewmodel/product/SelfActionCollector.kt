/*
 * Turns each category-click pair into the clicked category item's own app action, ignoring the
 * view state entirely.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.FlowCollector

class SelfActionCollector(private val downstream: FlowCollector<AppAction>) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {
    override suspend fun emit(
        value: Pair<ProductListAction, ProductListViewState>
    ) {
        // Any action other than OnCategoryClicked makes this cast throw.
        downstream.emit(
            (value.first as ProductListAction.OnCategoryClicked).categoryItem.self
        )
    }
}
