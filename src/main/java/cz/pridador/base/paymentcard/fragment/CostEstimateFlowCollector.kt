/*
 * Emits the costEstimate of each received value, null included. Every value must be a
 * NewPaymentCardViewState, because the unchecked cast throws ClassCastException otherwise.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.common.model.data.CostEstimate
import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import kotlinx.coroutines.flow.FlowCollector

class CostEstimateFlowCollector<T>(private val collector: FlowCollector<CostEstimate?>) : FlowCollector<T> { override suspend fun emit(value: T) { collector.emit((value as NewPaymentCardViewState).costEstimate) } }
