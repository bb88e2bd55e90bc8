/*
 * Maps every upstream emission, whatever its value, to a modifier that sets the detail state to
 * loading.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class ShowMagazineBuyInfoCollector<T>(
    private val collector: FlowCollector<StateModifier<ProductDetailViewState>>,
    private val viewModel: ProductDetailViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(viewModel.stateModifier { copy(isLoading = true) })
    }
}
