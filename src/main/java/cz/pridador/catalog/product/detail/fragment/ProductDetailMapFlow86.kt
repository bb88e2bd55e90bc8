/*
 * Maps a Unit flow to ProductDetailEventTwo actions, collecting the upstream through a new
 * ProductDetailMapCollector86 on each collect, so nothing runs before collection starts.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailMapFlow86(private val upstream: Flow<Unit>) : Flow<ProductDetailAction.ProductDetailEventTwo> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.ProductDetailEventTwo>) {
        this.upstream.collect(ProductDetailMapCollector86(collector))
    }
}
