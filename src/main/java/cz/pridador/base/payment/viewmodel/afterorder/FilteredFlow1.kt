/*
 * Exposes a flow of event and state pairs limited to Dismissed events, with FilteredCollector1
 * doing the test on each collection.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector pipeline:
 * Flow<Pair<AfterOrderEvent, AfterOrderPaymentViewState>>
 * -> filter<Dismissed>
 */
internal class FilteredFlow1(
    private val flow: Flow<Pair<AfterOrderEvent, AfterOrderPaymentViewState>>,
) : Flow<Pair<AfterOrderEvent, AfterOrderPaymentViewState>> {

    /**
     * Each collection wraps the given collector, so repeated collections filter the upstream
     * independently.
     */
    override suspend fun collect(collector: FlowCollector<Pair<AfterOrderEvent, AfterOrderPaymentViewState>>) {
        flow.collect(FilteredCollector1(collector))
    }
}
