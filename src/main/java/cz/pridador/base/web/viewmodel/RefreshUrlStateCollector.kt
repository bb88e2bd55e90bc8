/*
 * Converts each upstream URL into a state modifier that applies LoadUrlModifier to the current
 * state, then emits it downstream.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshUrlStateCollector<T>(
    private val collector: FlowCollector<StateModifier<WebViewState>>,
    private val viewModel: WebViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Despite the generic T, upstream must emit Strings or this cast throws.
        val url = value as String
        val modifier = viewModel.stateModifier { LoadUrlModifier(url)(this) }
        collector.emit(modifier)
    }
}
