/*
 * Adapts a String flow into a flow of state modifiers; each collection subscribes upstream through
 * a fresh ProgressStateCollector, so every emitted string toggles progress once.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProgressStateFlow(
    private val upstream: Flow<String>,
    private val viewModel: WebViewModel
) : Flow<StateModifier<WebViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<WebViewState>>) {
        upstream.collect(ProgressStateCollector(collector, viewModel))
    }
}
