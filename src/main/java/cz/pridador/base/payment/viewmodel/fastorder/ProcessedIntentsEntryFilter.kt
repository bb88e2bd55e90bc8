/*
 * Forwards a pair unchanged only when its first element is OnLoadStarted, and silently drops every
 * other pair.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.FlowCollector

internal class LoadStartedIntentsFilter(
    private val collector: FlowCollector<Pair<*, *>>,
) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(`value`: Pair<*, *>) {
        if ((`value`.first is FastOrderAction.OnLoadStarted)) collector.emit(`value`)
    }
}
