/*
 * Maps each WebViewState to its isRefreshAnimated flag. Emit suspends until the collector handles
 * the value, so a slow collector slows upstream.
 */
package cz.pridador.base.web.fragment

import cz.pridador.base.web.viewmodel.WebViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshAnimatedFlow(
    private val upstream: Flow<WebViewState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { collector.emit(it.isRefreshAnimated) }
    }
}
