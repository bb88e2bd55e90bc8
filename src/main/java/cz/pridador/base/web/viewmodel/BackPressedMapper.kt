/*
 * Casts each emitted value to Boolean, wraps a SetLoadingStateModifier through the view model's
 * stateModifier, then emits the result downstream.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

internal class BackPressedMapper<T : Any?>(
    private val collector: FlowCollector<StateModifier<WebViewState>>,
    private val viewModel: WebViewModel
) : FlowCollector<T>  {

    public override suspend fun emit(value: T) {
        // A null or non-Boolean value makes this cast throw.
        val loading = value as Boolean
        val stateModifier: StateModifier<WebViewState> =
            viewModel.stateModifier(modifier = SetLoadingStateModifier(loading))
        collector.emit(stateModifier)
    }

}
