/*
 * Maps a flow of seo-category data to OnSeoCategoryClicked actions: each collect subscribes to the
 * upstream anew and routes its values through ProductDetailMapCollector16, keeping their order.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.general.data.ProductSeoCategoryNameWithAction
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailMapFlow16(private val upstream: Flow<ProductSeoCategoryNameWithAction>) : Flow<ProductDetailAction.OnSeoCategoryClicked> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnSeoCategoryClicked>) {
        this.upstream.collect(ProductDetailMapCollector16(collector))
    }
}
