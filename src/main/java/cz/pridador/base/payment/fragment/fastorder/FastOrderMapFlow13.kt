/*
 * Wraps an upstream flow of any type so collecting it emits one OnStarted action per upstream
 * item, via FastOrderMapCollector13.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FastOrderMapFlow13(
    private val upstream: Flow<*>,
) : Flow<FastOrderAction.OnStarted> {
    override suspend fun collect(collector: FlowCollector<FastOrderAction.OnStarted>) {
        upstream.collect(FastOrderMapCollector13(collector))
    }
}
