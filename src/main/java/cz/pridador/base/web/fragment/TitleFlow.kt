/*
 * On each upstream signal, reads the WebView's current title through TitleFilter and emits it only
 * if it passes.
 */
package cz.pridador.base.web.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TitleFlow(
    private val upstream: Flow<Unit>,
    private val fragment: WebBaseFragment,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(TitleFilter(collector, fragment))
    }
}
