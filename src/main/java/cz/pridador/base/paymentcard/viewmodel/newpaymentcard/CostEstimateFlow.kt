/*
 * Turns a stream of intent/state pairs into a stream of cost estimates. Each collect call wraps
 * the downstream collector in a collector that unpacks the state, and the intent half is ignored.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.paymentcard.common.model.data.CostEstimate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits the cost estimate of each state that has one. */
internal class CostEstimateFlow(
  private val upstream: Flow<Pair<*, NewPaymentCardViewState>>,
) : Flow<CostEstimate> {
  override suspend fun collect(collector: FlowCollector<CostEstimate>) =
    upstream.collect(CostEstimateCollector(collector))

  private class CostEstimateCollector(
    private val collector: FlowCollector<CostEstimate>,
  ) : FlowCollector<Pair<*, NewPaymentCardViewState>> {
    // States with a null costEstimate are dropped, and the elvis to Unit only gives the expression
    // body its return type.
    override suspend fun emit(value: Pair<*, NewPaymentCardViewState>) =
      value.second.costEstimate?.let {
        collector.emit(it)
      } ?: Unit
  }
}
