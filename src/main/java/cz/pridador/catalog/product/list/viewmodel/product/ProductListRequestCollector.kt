/*
 * Combines the new sort order from an order-by action with the list params held in the paired
 * state, and emits the result as ChangeOrderByData.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.catalog.product.list.viewmodel.product.usecase.ChangeOrderByUseCase.ChangeOrderByData
import kotlinx.coroutines.flow.FlowCollector

internal class ProductListRequestCollector(
    private val collector: FlowCollector<ChangeOrderByData>,
) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {
    override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
        // The params come from the state half of the pair, not from the action.
        val productListParams = value.second.productListParams
        // Nothing is emitted until the list params are known.
        if (productListParams != null) {
            // The cast to OnOrderByChanged runs only after the null check, so a state without
            // params drops the pair before any cast can throw.
            collector.emit(
                ChangeOrderByData(
                    orderBy = (value.first as ProductListAction.OnOrderByChanged).orderBy,
                    productListParams = productListParams,
                ),
            )
        }
    }
}
