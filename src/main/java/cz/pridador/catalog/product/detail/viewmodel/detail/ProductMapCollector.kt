/*
 * Reduces each pair to the product held in the state's loaded content and emits it, ignoring the
 * pair's first element. When the content or the product is null, the pair is dropped.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.FlowCollector

class ProductMapCollector(
    private val collector: FlowCollector<ProductDetail>,
) : FlowCollector<Pair<*, ProductDetailViewState>> {

    override suspend fun emit(value: Pair<*, ProductDetailViewState>) {
        val state = value.second
        val product = state.contentState.getData()?.product
        product?.let { collector.emit(it) }
    }
}
