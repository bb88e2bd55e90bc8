package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction.OnAddToBasketWithCouponClicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold wrapper: each collect call starts a new collection of source, mapping every item to one
 * AddToBasketWithCouponClicked.
 */
class ProductItemFlow(private val source: Flow<ProductListItem>) :
    Flow<AddToBasketWithCouponClicked> {
    override suspend fun collect(collector: FlowCollector<AddToBasketWithCouponClicked>) {
        val mapVmActionsCollector = ProductItemMapCollector(collector)
        source.collect(mapVmActionsCollector)
    }
}
