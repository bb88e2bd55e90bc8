/*
 * Sits between ProcessedIntentFilterFlow and its collector. It receives each pair of an
 * OnViewInitialized action and the view state, and the action's params decide whether the pair
 * goes on unchanged.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentFilterCollector(
    private val downstream: FlowCollector<Pair<ProductListAction.OnViewInitialized, ProductListViewState>>
) : FlowCollector<Pair<ProductListAction.OnViewInitialized, ProductListViewState>> {

    // Passes on only initializations for category, search or discount coupon lists.
    override suspend fun emit(value: Pair<ProductListAction.OnViewInitialized, ProductListViewState>) {
        // Pairs with any other params type are dropped without error. Downstream sees nothing for
        // them, and the upstream keeps being collected.
        if (value.first.params is ProductListParams.Category
            || value.first.params is ProductListParams.Search
            || value.first.params is ProductListParams.DiscountCoupons
        ) {
            downstream.emit(value)
        }
    }
}
