/*
 * Cold flow that runs each upstream pair through MappedNotNullCollector1, so it yields creation
 * data only for pairs whose transform result is non-null.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.usecase.AfterOrderPaymentUseCase.CreateAfterOrderPaymentData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector pipeline:
 * Pair<AfterOrderEvent, AfterOrderPaymentViewState>
 * -> ConfirmClicked
 * -> transform(...) -> emit if not null
 */
internal class MappedNotNullFlow1(
    private val flow: Flow<Pair<AfterOrderEvent, AfterOrderPaymentViewState>>,
    private val transform: (AfterOrderPaymentViewState, String, String, Boolean, Int) -> CreateAfterOrderPaymentData?,
) : Flow<CreateAfterOrderPaymentData> {

    /**
     * Upstream must hold only OnConfirmClicked events, since any other event makes the collector's
     * cast throw and ends this collection with that exception.
     */
    override suspend fun collect(collector: FlowCollector<CreateAfterOrderPaymentData>) {
        flow.collect(MappedNotNullCollector1(collector, transform))
    }
}
