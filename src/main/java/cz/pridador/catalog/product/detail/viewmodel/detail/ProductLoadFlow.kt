/*
 * Turns action–state pairs into variant-parameter load inputs by collecting the source through a
 * ProductLoadMapCollector built per collect call. Pairs whose state has no loaded product emit
 * nothing.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load.ProductDetailLoadTransformer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductLoadFlow(
    private val source: Flow<Pair<Any, ProductDetailViewState>>,
) : Flow<ProductDetailLoadTransformer.LoadInput.WithVariantParams> {

    override suspend fun collect(collector: FlowCollector<ProductDetailLoadTransformer.LoadInput.WithVariantParams>) {
        source.collect(ProductLoadMapCollector(collector))
    }
}
