/*
 * Maps a flow of ProductWithAmount values to OnProductClicked actions; each collect starts its own
 * upstream collection via ProductDetailMapCollector63, and any upstream error propagates to the
 * caller.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailMapFlow63(private val upstream: Flow<ProductWithAmount>) : Flow<ProductDetailAction.OnProductClicked> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnProductClicked>) {
        this.upstream.collect(ProductDetailMapCollector63(collector))
    }
}
