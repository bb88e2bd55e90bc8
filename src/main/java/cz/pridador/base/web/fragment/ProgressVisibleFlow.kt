/*
 * Maps each WebViewState to its progressVisible flag, emitting in upstream order with no buffering
 * or deduplication.
 */
package cz.pridador.base.web.fragment

import cz.pridador.base.web.viewmodel.WebViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProgressVisibleFlow(
    private val upstream: Flow<WebViewState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { collector.emit(it.progressVisible) }
    }
}
