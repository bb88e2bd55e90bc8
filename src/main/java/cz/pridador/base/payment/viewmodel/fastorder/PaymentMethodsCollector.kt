/*
 * For each action/state pair, emits the payments available for the selected delivery from the
 * state's options. When the options are null, it emits an empty list.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.payment.model.general.PaymentMethod
import kotlinx.coroutines.flow.FlowCollector

class PaymentMethodsCollector<T>(
    private val collector: FlowCollector<List<PaymentMethod>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        this.collector.emit(
            ((value as Pair<*, *>).second as FastOrderViewState).options?.paymentsForSelectedDelivery
                ?: emptyList(),
        )
    }
}
