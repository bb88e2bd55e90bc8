/*
 * Narrows pairs whose first element may be of any type to those holding a flagged-submit intent,
 * and keeps the state with it. Each collect call wraps the downstream collector in a fresh
 * filtering collector.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the pairs whose intent is [PaymentCardAction.OnFlaggedSubmit]. */
internal class IntentOfTypeFlow(
  private val upstream: Flow<Pair<*, NewPaymentCardViewState>>,
) : Flow<Pair<PaymentCardAction.OnFlaggedSubmit, NewPaymentCardViewState>> {
  override suspend fun collect(collector: FlowCollector<Pair<PaymentCardAction.OnFlaggedSubmit, NewPaymentCardViewState>>) =
    upstream.collect(IntentOfTypeCollector(collector))

  private class IntentOfTypeCollector(
    private val collector: FlowCollector<Pair<PaymentCardAction.OnFlaggedSubmit, NewPaymentCardViewState>>,
  ) : FlowCollector<Pair<*, NewPaymentCardViewState>> {
    // Erasure stops this cast from being checked at runtime, and the is-check on first is what
    // makes it hold.
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Pair<*, NewPaymentCardViewState>) =
      when (value.first) {
        is PaymentCardAction.OnFlaggedSubmit -> {
          collector.emit(value as Pair<PaymentCardAction.OnFlaggedSubmit, NewPaymentCardViewState>)
        }

        else -> {
          // Pairs whose first element is another type or null are skipped.
          Unit
        }
      }
  }
}
