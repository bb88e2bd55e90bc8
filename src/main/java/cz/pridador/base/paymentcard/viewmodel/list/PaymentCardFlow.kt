package cz.pridador.base.paymentcard.viewmodel.list

import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns a flow of click-action and view-state pairs into a flow of the clicked cards by mapping
 * each emission through PaymentCardCollector.
 */
internal class PaymentCardFlow(private val flow: Flow<*>) : Flow<PaymentCard> {

    override suspend fun collect(collector: FlowCollector<PaymentCard>) {
        flow.collect(PaymentCardCollector(collector))
    }
}
