/*
 * Maps each WebViewState to its errorVisible flag. Equal consecutive values are emitted again
 * because nothing filters duplicates.
 */
package cz.pridador.base.web.fragment

import cz.pridador.base.web.viewmodel.WebViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorVisibleFlow(
    private val upstream: Flow<WebViewState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { collector.emit(it.errorVisible) }
    }
}
