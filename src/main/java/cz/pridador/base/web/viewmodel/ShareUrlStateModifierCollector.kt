/*
 * Turns each emitted URL into a state modifier from the view model, which applies
 * ShareUrlNavigationModifier to the state it receives, and emits that modifier downstream.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class ShareUrlStateModifierCollector(
    private val collector: FlowCollector<StateModifier<WebViewState>>,
    private val viewModel: WebViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(viewModel.stateModifier { ShareUrlNavigationModifier(value)(this) })
    }
}
