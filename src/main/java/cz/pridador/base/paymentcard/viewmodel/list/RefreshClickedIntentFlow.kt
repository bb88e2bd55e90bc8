/*
 * Narrows an action/state pair flow to refresh clicks. Each collect subscribes to the source again
 * and routes every pair through RefreshClickedIntentCollector, which passes matching pairs
 * downstream in their original order.
 */
package cz.pridador.base.paymentcard.viewmodel.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshClickedIntentFlow(
    private val source: Flow<Pair<PaymentCardListAction, PaymentCardsViewState>>
) : Flow<Pair<PaymentCardListAction, PaymentCardsViewState>> {
    override suspend fun collect(
        collector: FlowCollector<Pair<PaymentCardListAction, PaymentCardsViewState>>
    ) {
        // The filter is applied per emission, so no pairs are buffered and cancelling the
        // downstream also stops the source.
        this.source.collect(
            RefreshClickedIntentCollector<Pair<PaymentCardListAction, PaymentCardsViewState>>(collector)
        )
    }
}
