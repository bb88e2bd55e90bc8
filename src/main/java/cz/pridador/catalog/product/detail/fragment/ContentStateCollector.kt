/*
 * Reduces each ProductDetailViewState to its contentState result and hands that to the downstream
 * collector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailContentState
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewState
import kotlinx.coroutines.flow.FlowCollector

class ContentStateCollector<T>(
    private val collector: FlowCollector<DataResult<ProductDetailContentState>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every state is forwarded, even when its contentState equals the previous one; a value
        // that is not a ProductDetailViewState throws ClassCastException.
        collector.emit((value as ProductDetailViewState).contentState)
    }
}
