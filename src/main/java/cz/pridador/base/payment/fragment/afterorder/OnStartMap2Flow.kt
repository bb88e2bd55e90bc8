/*
 * Cold flow that collects source and forwards one Dismissed event per source item. Collection ends
 * when source completes, and any exception from source reaches the caller.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMap2Flow(
    private val source: Flow<Any?>,
) : Flow<AfterOrderEvent.Dismissed> {

    override suspend fun collect(collector: FlowCollector<AfterOrderEvent.Dismissed>) {
        source.collect(
            OnStartMap2Collector(
                collector,
            )
        )
    }
}
