/*
 * A collector that ignores the first element of each pair and forwards the product from the view
 * state's content data downstream.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.FlowCollector

internal class ProductDetailFlowCollector<T> constructor(private val collector: FlowCollector<ProductDetail>) : FlowCollector<Pair<*, ProductDetailViewState>> {
    override suspend fun emit(value: Pair<*, ProductDetailViewState>) {
        val result = value.second.contentState.getData()?.product
        // A null result means there is no data or no product yet, so that pair emits nothing.
        if(result != null) {
            collector.emit(result)
        }
    }
}
