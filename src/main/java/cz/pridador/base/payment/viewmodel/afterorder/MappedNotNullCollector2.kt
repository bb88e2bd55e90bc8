/*
 * Turns Authorized events paired with their view state into payment creation data, passing true as
 * the boolean argument and skipping null results.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.usecase.AfterOrderPaymentUseCase.CreateAfterOrderPaymentData
import kotlinx.coroutines.flow.FlowCollector

internal class MappedNotNullCollector2(
    private val collector: FlowCollector<CreateAfterOrderPaymentData>,
    private val transform: (AfterOrderPaymentViewState, String, String, Boolean, Int) -> CreateAfterOrderPaymentData?,
) : FlowCollector<Pair<AfterOrderEvent, AfterOrderPaymentViewState>> {

    override suspend fun emit(value: Pair<AfterOrderEvent, AfterOrderPaymentViewState>) {
        val (event, state) = value
        // This cast throws ClassCastException for any other event, so only Authorized pairs may
        // reach it.
        event as AfterOrderEvent.Authorized
        // The true flag is the only argument that differs from the OnConfirmClicked path in
        // MappedNotNullCollector1.
        transform(state, event.orderId, event.invoiceId, true, event.authRequestCode)?.let { data ->
            collector.emit(data)
        }
    }
}
