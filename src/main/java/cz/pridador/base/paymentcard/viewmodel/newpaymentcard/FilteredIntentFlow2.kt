/*
 * Flow adapter that narrows upstream action-and-state pairs to card-number text changes by
 * wrapping each downstream collector in a FilteredIntentCollector. Each collect call re-collects
 * upstream.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredIntentFlow2(
    private val upstream: Flow<Pair<PaymentCardAction, NewPaymentCardViewState>>,
) : Flow<Pair<PaymentCardAction, NewPaymentCardViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<PaymentCardAction, NewPaymentCardViewState>>) {
        upstream.collect(FilteredIntentCollector(collector))
    }
}
