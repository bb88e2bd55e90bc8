package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction.OnAddToBasketWithCouponClicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold wrapper: each collect call starts a new collection of source, mapping every item to one
 * OnAddToBasketWithCouponClicked.
 */
class ProductItemFlow(private val source: Flow<ProductListItem>) :
    Flow<OnAddToBasketWithCouponClicked> {
    override suspend fun collect(collector: FlowCollector<OnAddToBasketWithCouponClicked>) {
        val mapVmActionsCollector = ProductItemMapCollector(collector)
        source.collect(mapVmActionsCollector)
    }
}
