package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the fee description link of the cost estimate, or else the change-payment
 * action of the free delivery error, when either is present.
 */
internal class AppActionFlow(
  private val upstream: Flow<Pair<*, NewPaymentCardViewState>>,
) : Flow<AppAction> {
  override suspend fun collect(collector: FlowCollector<AppAction>) =
    upstream.collect(AppActionCollector(collector))

  private class AppActionCollector(
    private val collector: FlowCollector<AppAction>,
  ) : FlowCollector<Pair<*, NewPaymentCardViewState>> {
    // The fee link wins. The change-payment action is used only when the estimate or its link is
    // null. At most one action per state, none when both are absent.
    override suspend fun emit(value: Pair<*, NewPaymentCardViewState>) =
      value.second.costEstimate?.feeDescriptionLink?.let {
        collector.emit(it)
      } ?: value.second.freeDeliveryError?.changePaymentAction?.let {
        collector.emit(it)
      } ?: Unit
  }
}
