/*
 * Wraps an upstream flow of any type so collecting it yields one OnCloseClicked action per
 * upstream item, via FastOrderStateCollector4.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FastOrderStateFlow4(
    private val upstream: Flow<*>,
) : Flow<FastOrderAction.OnCloseClicked> {
    override suspend fun collect(collector: FlowCollector<FastOrderAction.OnCloseClicked>) {
        upstream.collect(FastOrderStateCollector4(collector))
    }
}
