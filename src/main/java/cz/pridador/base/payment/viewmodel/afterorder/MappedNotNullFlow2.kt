/*
 * Cold flow that runs each upstream pair through MappedNotNullCollector2, yielding creation data
 * with the true flag for Authorized events.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.usecase.AfterOrderPaymentUseCase.CreateAfterOrderPaymentData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector pipeline:
 * Pair<AfterOrderEvent, AfterOrderPaymentViewState>
 * -> Authorized
 * -> transform(state, orderId, invoiceId, true, authRequestCode) -> emit if not null
 */
internal class MappedNotNullFlow2(
    private val flow: Flow<Pair<AfterOrderEvent, AfterOrderPaymentViewState>>,
    private val transform: (AfterOrderPaymentViewState, String, String, Boolean, Int) -> CreateAfterOrderPaymentData?,
) : Flow<CreateAfterOrderPaymentData> {

    /**
     * Upstream must carry only Authorized events, because any other event makes the collector's
     * cast throw and that exception ends this collection.
     */
    override suspend fun collect(collector: FlowCollector<CreateAfterOrderPaymentData>) {
        flow.collect(MappedNotNullCollector2(collector, transform))
    }
}
