package cz.pridador.base.paymentcard.viewmodel.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every collect re-collects source and forwards only pairs whose action is OnRefreshClicked,
 * unchanged.
 */
internal class RefreshClickedIntentFlow(
    private val source: Flow<Pair<PaymentCardListAction, PaymentCardListState>>
) : Flow<Pair<PaymentCardListAction, PaymentCardListState>> {
    override suspend fun collect(
        collector: FlowCollector<Pair<PaymentCardListAction, PaymentCardListState>>
    ) {
        this.source.collect(
            RefreshClickedIntentCollector<Pair<PaymentCardListAction, PaymentCardListState>>(collector)
        )
    }
}
