/*
 * Wraps an upstream flow so collecting it yields one OnBackPressed action per upstream item, via
 * FastOrderUnitCollector16.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FastOrderUnitFlow16(
    private val upstream: Flow<*>,
) : Flow<FastOrderAction.OnBackPressed> {
    override suspend fun collect(collector: FlowCollector<FastOrderAction.OnBackPressed>) {
        upstream.collect(FastOrderUnitCollector16(collector))
    }
}
