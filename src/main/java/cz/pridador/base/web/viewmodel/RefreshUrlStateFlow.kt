/*
 * Wraps a URL flow so collecting it yields one load-URL state modifier per URL, via a
 * RefreshUrlStateCollector created afresh for each collection.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshUrlStateFlow(
    private val upstream: Flow<String>,
    private val viewModel: WebViewModel
) : Flow<StateModifier<WebViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<WebViewState>>) {
        upstream.collect(RefreshUrlStateCollector(collector, viewModel))
    }
}
