/*
 * Turns a flow of nullable strings into web view state modifiers: each collect call runs the
 * source through a UrlStateMapCollector bound to the downstream collector and the view model.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedStateModifierFlow(
    private val source: Flow<String?>,
    private val viewModel: WebViewModel
) : Flow<StateModifier<WebViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<WebViewState>>) {
        source.collect(UrlStateMapCollector(collector, viewModel))
    }
}
