/*
 * Flow wrapper that, each time it is collected, collects the upstream through a
 * FirstIntentFilterCollector, so only OnAddressClicked intents reach the downstream collector, in
 * upstream order.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * FirstIntentFilterFlow — passes on only intents whose action is OnAddressClicked.
 */
class FirstIntentFilterFlow(
    private val upstream: Flow<Pair<FastOrderAction, FastOrderViewState>>,
) : Flow<Pair<FastOrderAction, FastOrderViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<FastOrderAction, FastOrderViewState>>) {
        upstream.collect(FirstIntentFilterCollector(collector))
    }
}
