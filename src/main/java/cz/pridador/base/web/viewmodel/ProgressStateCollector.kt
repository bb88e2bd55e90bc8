/*
 * Turns every upstream value, whatever it holds, into a progress-toggle state modifier built by
 * the view model, and forwards it downstream.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

internal class ProgressStateCollector<T>(
    private val collector: FlowCollector<StateModifier<WebViewState>>,
    private val viewModel: WebViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The toggle is applied to the receiver state, so each emission flips progressVisible
        // once.
        val modifier = viewModel.stateModifier { ToggleProgressModifier(this) }
        collector.emit(modifier)
    }
}
