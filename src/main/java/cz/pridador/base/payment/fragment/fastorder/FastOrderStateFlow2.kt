/*
 * Wraps an upstream flow of any type so collecting it yields one OnLoadStarted action per upstream
 * item, via FastOrderStateCollector2.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FastOrderStateFlow2(
    private val upstream: Flow<*>,
) : Flow<FastOrderAction.OnLoadStarted> {
    override suspend fun collect(collector: FlowCollector<FastOrderAction.OnLoadStarted>) {
        upstream.collect(FastOrderStateCollector2(collector))
    }
}
