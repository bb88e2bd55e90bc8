/*
 * Narrows a stream of intent/state pairs to the view-loaded ones and keeps each state with its
 * intent. collect wraps the downstream collector in a filtering collector, so nothing runs until
 * the flow is collected. Upstream pairs are then checked one by one, in order.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the pairs whose intent is [PaymentCardAction.OnViewLoaded]. */
internal class FilteredIntentFlow3(
  private val upstream: Flow<Pair<PaymentCardAction, NewPaymentCardViewState>>,
) : Flow<Pair<PaymentCardAction.OnViewLoaded, NewPaymentCardViewState>> {
  override suspend fun collect(collector: FlowCollector<Pair<PaymentCardAction.OnViewLoaded, NewPaymentCardViewState>>) =
    upstream.collect(FilteredIntentCollector(collector))

  private class FilteredIntentCollector(
    private val collector: FlowCollector<Pair<PaymentCardAction.OnViewLoaded, NewPaymentCardViewState>>,
  ) : FlowCollector<Pair<PaymentCardAction, NewPaymentCardViewState>> {
    // Erasure leaves the cast unchecked, but the is-check on first below ensures it holds for the
    // pair's first element.
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Pair<PaymentCardAction, NewPaymentCardViewState>) =
      when (value.first) {
        is PaymentCardAction.OnViewLoaded -> {
          collector.emit(value as Pair<PaymentCardAction.OnViewLoaded, NewPaymentCardViewState>)
        }

        else -> {
          // Other intents are dropped without emitting anything downstream.
          Unit
        }
      }
  }
}
