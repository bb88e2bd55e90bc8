/*
 * Turns a WebViewState flow into a Boolean flow of smallProgressVisible values by collecting
 * upstream through SmallProgressCollector, one output per state.
 */
package cz.pridador.base.web.fragment

import cz.pridador.base.web.viewmodel.WebViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SmallProgressFlow(private val flow: Flow<WebViewState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(SmallProgressCollector(collector))
    }
}
