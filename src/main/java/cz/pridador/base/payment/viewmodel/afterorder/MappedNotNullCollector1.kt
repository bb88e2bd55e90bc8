/*
 * Turns OnConfirmClicked events paired with their view state into payment creation data, passing
 * false as the boolean argument and emitting nothing when the transform returns null.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.usecase.AfterOrderPaymentUseCase.CreateAfterOrderPaymentData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector pipeline:
 * Pair<AfterOrderEvent, AfterOrderPaymentViewState>
 * -> ConfirmClicked
 * -> transform(state, orderId, invoiceId, false, authRequestCode) -> emit if not null
 */
internal class MappedNotNullCollector1(
    private val collector: FlowCollector<CreateAfterOrderPaymentData>,
    private val transform: (AfterOrderPaymentViewState, String, String, Boolean, Int) -> CreateAfterOrderPaymentData?,
) : FlowCollector<Pair<AfterOrderEvent, AfterOrderPaymentViewState>> {

    override suspend fun emit(value: Pair<AfterOrderEvent, AfterOrderPaymentViewState>) {
        val (event, state) = value
        // This cast throws ClassCastException for any other event, so pairs must already be
        // limited to OnConfirmClicked upstream.
        event as AfterOrderEvent.OnConfirmClicked
        // The emit call suspends while the downstream collector handles the data, so upstream
        // waits for it.
        transform(state, event.orderId, event.invoiceId, false, event.authRequestCode)?.let { data ->
            collector.emit(data)
        }
    }
}
