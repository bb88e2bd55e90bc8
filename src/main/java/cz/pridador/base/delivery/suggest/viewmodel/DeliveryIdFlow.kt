/*
 * Turns a flow of ViewInitialized-and-state pairs into a flow of delivery ids, collecting the
 * source once per collect call through DeliveryIdCollector.
 */
package cz.pridador.base.delivery.suggest.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeliveryIdFlow(
    private val source: Flow<Pair<DeliverySuggestEvent.ViewInitialized, DeliverySuggestViewState>>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(DeliveryIdCollector(collector))
    }
}
