/*
 * Forwards each delivery-selection and state pair to the wrapped collector only while the state's
 * action button is disabled; pairs with an enabled button are dropped.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.FlowCollector

internal class ActionButtonFilterCollector(
    private val collector: FlowCollector<Pair<FastOrderAction.OnDeliverySelected, FastOrderViewState>>
) : FlowCollector<Pair<FastOrderAction.OnDeliverySelected, FastOrderViewState>> {
    override suspend fun emit(value: Pair<FastOrderAction.OnDeliverySelected, FastOrderViewState>) {
        if (!value.second.actionButtonEnabled) collector.emit(value)
    }
}
