/*
 * Exposes the product from each upstream state's loaded data as its own flow. States that hold no
 * data or no product are skipped.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailExtractor<T>(
    private val upstream: Flow<T>,
) : Flow<ProductDetail> {
    override suspend fun collect(collector: FlowCollector<ProductDetail>) {
        val productDetailExtractor = ProductDetailExtractorCollector<T>(collector)
        upstream.collect(productDetailExtractor)
    }
}
