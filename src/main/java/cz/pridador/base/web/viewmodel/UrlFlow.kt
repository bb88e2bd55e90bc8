/*
 * Collecting this flow runs the upstream pairs through UrlCollector, turning web view states into
 * urls.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UrlFlow(
    private val flow: Flow<Pair<*, WebViewState>>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(UrlCollector(collector))
    }
}
