/*
 * Maps upstream view states to toast message resources, emitting only when a state's toastMsg
 * yields an event.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.utils.resource.StringResource

class ToastFlow(private val source: kotlinx.coroutines.flow.Flow<*>) : kotlinx.coroutines.flow.Flow<StringResource> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<StringResource>) {
        source.collect(ToastFlowCollector(collector))
    }
}
