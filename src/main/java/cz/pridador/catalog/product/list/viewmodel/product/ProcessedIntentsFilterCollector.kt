/*
 * Filters view-initialized action-and-state pairs by the listing parameters inside the action,
 * forwarding pack and commodity-group pairs and dropping all other parameter types.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import kotlinx.coroutines.flow.FlowCollector

class ProcessedIntentsFilterCollector(
    private val collector: FlowCollector<Pair<ProductListAction.OnViewInitialized, ProductListViewState>>
) : FlowCollector<Pair<ProductListAction.OnViewInitialized, ProductListViewState>> {
    override suspend fun emit(value: Pair<ProductListAction.OnViewInitialized, ProductListViewState>) {
        val viewInitialized = value.first
        // Only pack and commodity group listings are passed on
        if (viewInitialized.params is ProductListParams.Pack ||
            viewInitialized.params is ProductListParams.CommodityGroup
        ) {
            // The pair goes out unchanged, so downstream still gets the state snapshot that came
            // with the action.
            collector.emit(value)
        }
    }
}
