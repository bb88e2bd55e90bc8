/*
 * Turns each incoming string into a state modifier that sets navCommand to the navigator's web
 * route for loading that string.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.utils.mvi.StateModifier
import web.WebNavigationRouter
import kotlinx.coroutines.flow.FlowCollector

class NavWebViewMapCollector(
    private val collector: FlowCollector<StateModifier<ProductListViewState>>,
    private val viewModel: ProductListViewModel,
    private val navigator: WebNavigationRouter
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The modifier copies the current state and changes only navCommand, so all other fields
        // keep their values when it is applied.
        collector.emit(viewModel.stateModifier {
            it.copy(
                navCommand = navigator.web(WebParams(WebParams.WebRequest.Load(value)))
            )
        })
    }
}
