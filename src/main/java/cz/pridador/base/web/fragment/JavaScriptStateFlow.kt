/*
 * Adapts a flow of JavaScriptState into OnJavaScriptFinished events: collecting it collects
 * upstream through a JavaScriptStateCollector, so each state yields one event, in order.
 */
package cz.pridador.base.web.fragment

import cz.pridador.base.web.model.data.JavaScriptState
import cz.pridador.base.web.viewmodel.WebEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JavaScriptStateFlow(
    private val upstream: Flow<JavaScriptState>,
) : Flow<WebEvent.OnJavaScriptFinished> {
    override suspend fun collect(
        collector: FlowCollector<WebEvent.OnJavaScriptFinished>,
    ) {
        upstream.collect(JavaScriptStateCollector(collector))
    }
}
