/*
 * Pulls the product out of the state half of each action-and-state pair and forwards it. It emits
 * nothing when the content holds no data or no product.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailCollector<T>(private val collector: FlowCollector<ProductDetail>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        ((value as Pair<*, *>).second as ProductDetailViewState)
            .contentState.getData()?.product?.let { collector.emit(it) }
    }
}
