/*
 * Wraps a flow so that its collectors receive only the UrlClicked pairs, because each emission
 * goes through IntentFilterEmitter first.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntentFilterFlowForwarder(private val flow: Flow<*>) : Flow<Any?> {
    public override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(IntentFilterEmitter(collector))
    }
}
