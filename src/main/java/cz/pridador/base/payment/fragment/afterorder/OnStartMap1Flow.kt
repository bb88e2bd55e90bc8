/*
 * Flow that maps each Unit from source into an OnConfirmClicked event. Nothing runs until collect
 * is called, and each collect starts a fresh collection of source with a new OnStartMap1Collector.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMap1Flow(
    private val source: Flow<Unit>,
    private val fragment: AfterOrderPaymentFragment,
) : Flow<AfterOrderEvent.OnConfirmClicked> {

    override suspend fun collect(collector: FlowCollector<AfterOrderEvent.OnConfirmClicked>) {
        source.collect(
            OnStartMap1Collector(
                collector,
                fragment
            )
        )
    }
}
