/*
 * Emits the product held in each pair's view state, ignoring the pair's first element.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.FlowCollector

internal class ProductDetailCollector(private val collector: FlowCollector<ProductDetail>) :
    FlowCollector<Pair<*, ProductDetailViewState>> {
    override suspend fun emit(value: Pair<*, ProductDetailViewState>) =
        value.second.contentState.getData()?.product?.let { collector.emit(it) } ?: Unit
}
