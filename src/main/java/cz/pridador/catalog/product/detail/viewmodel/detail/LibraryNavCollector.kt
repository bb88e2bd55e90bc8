/*
 * For each ProductDetail received, emits a state modifier that the view model's stateModifier
 * helper builds around LibraryNavModifier for that product. Applying it sets a library navigation
 * command in the state.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.stateModifier
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.FlowCollector

class LibraryNavCollector(
    private val collector: FlowCollector<StateModifier<ProductDetailViewState>>,
    private val viewModel: ProductDetailViewModel,
) : FlowCollector<ProductDetail> {

    override suspend fun emit(value: ProductDetail) {
        collector.emit(viewModel.stateModifier { LibraryNavModifier(value, viewModel)(this) })
    }
}
