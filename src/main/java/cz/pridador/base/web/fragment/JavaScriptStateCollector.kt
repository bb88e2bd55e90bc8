/*
 * Wraps each JavaScriptState in a WebEvent.OnJavaScriptFinished and emits it, suspending until the
 * downstream collector accepts it.
 */
package cz.pridador.base.web.fragment

import cz.pridador.base.web.model.data.JavaScriptState
import cz.pridador.base.web.viewmodel.WebEvent
import kotlinx.coroutines.flow.FlowCollector

class JavaScriptStateCollector(
    private val downstream: FlowCollector<WebEvent.OnJavaScriptFinished>,
) : FlowCollector<JavaScriptState> {
    override suspend fun emit(value: JavaScriptState) {
        downstream.emit(WebEvent.OnJavaScriptFinished(value))
    }
}
