/*
 * Wraps a source of delivery-selection and state pairs so that each collection runs the source
 * through a new ActionButtonFilterCollector, passing on only pairs whose action button is
 * disabled.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActionButtonFilterFlow(
    private val source: Flow<Pair<FastOrderAction.OnDeliverySelected, FastOrderViewState>>
) : Flow<Pair<FastOrderAction.OnDeliverySelected, FastOrderViewState>> {
    override suspend fun collect(
        collector: FlowCollector<Pair<FastOrderAction.OnDeliverySelected, FastOrderViewState>>
    ) {
        source.collect(ActionButtonFilterCollector(collector))
    }
}
