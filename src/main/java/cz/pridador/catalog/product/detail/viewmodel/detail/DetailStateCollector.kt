/*
 * Casts each incoming value to ProductDetail (any other type throws), wraps it with the view model
 * in a BookPreviewLambda, has the view model turn that into a state modifier, and emits the result
 * downstream.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.FlowCollector

class DetailStateCollector<T>(
    private val collector: FlowCollector<StateModifier<ProductDetailViewState>>,
    private val viewModel: ProductDetailViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(viewModel.stateModifier(stateModifier = BookPreviewLambda(viewModel, value as ProductDetail)))
    }
}
