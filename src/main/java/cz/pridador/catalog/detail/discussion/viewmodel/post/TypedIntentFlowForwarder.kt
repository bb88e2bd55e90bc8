/*
 * Wraps a flow so that its collectors receive only the ViewInitialized pairs, because each
 * emission goes through TypedIntentEmitter first.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TypedIntentFlowForwarder(private val flow: Flow<*>) : Flow<Any?> {
    public override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(TypedIntentEmitter(collector))
    }
}
