/*
 * Flow of product ids from a view-state flow; collecting it runs the source through a
 * ProductIdCollector, which drops states that lack an id.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each value like Flow#mapNotNull
class ProductIdFlow(
    private val source : Flow<ProductDetailViewState>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(ProductIdCollector(collector))
    }
}
