/*
 * Turns a WebViewState flow into a Boolean flow of isPersistent values by collecting upstream
 * through PersistentCollector, one output per state.
 */
package cz.pridador.base.web.fragment

import cz.pridador.base.web.viewmodel.WebViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PersistentFlow(private val flow: Flow<WebViewState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(PersistentCollector(collector))
    }
}
