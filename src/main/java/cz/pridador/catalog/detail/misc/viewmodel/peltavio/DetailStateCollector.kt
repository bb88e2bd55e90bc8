/*
 * Turns each product with its amount into a modifier of the view state, built by the view model
 * from a DetailStateReducer that holds the navigation and that product.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.stateModifier
import kotlinx.coroutines.flow.FlowCollector
import product.navigation.ProductDetailNavigation

/**
 * DetailStateFlow creates a new instance each time it is collected, handing it the same view model
 * and navigation.
 */
class DetailStateCollector(
    private val downstream: FlowCollector<StateModifier<PeltaVioViewState>>,
    private val viewModel: PeltaVioViewModel,
    private val navigation: ProductDetailNavigation,
) : FlowCollector<ProductWithAmount> {
    override suspend fun emit(value: ProductWithAmount) {
        downstream.emit(viewModel.stateModifier(reducer = DetailStateReducer(navigation, value)))
    }
}
