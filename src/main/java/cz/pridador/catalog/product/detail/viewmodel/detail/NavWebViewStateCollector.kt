/*
 * Turns each incoming string into a state modifier for the detail view state, using a
 * WebLoadStateModifier built with that string as its url.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.stateModifier
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

internal class NavWebViewStateCollector(
        private val collector: FlowCollector<StateModifier<ProductDetailViewState>>,
        private val viewModel: ProductDetailViewModel
) : FlowCollector<String> {

    // The first parameter of stateModifier keeps its default value
    override suspend fun emit(email: String) = collector.emit(
            viewModel.stateModifier(reducer = WebLoadStateModifier(
                    viewModel = viewModel,
                    url = email
            ))
    )
}
