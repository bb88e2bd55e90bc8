/*
 * Maps each ProductWithAmount from the upstream to one OnIncreaseProductClicked action through
 * ProductAmountCollector; the upstream's element type is what keeps that collector's cast from
 * failing.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductAmountFlow(
    val upstream: Flow<ProductWithAmount>
) : Flow<ProductDetailAction.OnIncreaseProductClicked> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnIncreaseProductClicked>) {
        upstream.collect(ProductAmountCollector(collector))
    }
}
