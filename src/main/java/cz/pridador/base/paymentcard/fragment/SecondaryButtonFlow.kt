/*
 * Maps each view state to its secondaryButtonInfo through SecondaryButtonFlowCollector. Downstream
 * sees only non-null SendFormActionInfo values, so a state without one produces no emission.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecondaryButtonFlow(private val upstream: Flow<NewPaymentCardViewState>) : Flow<NewPaymentCardViewState.SendFormActionInfo> { override suspend fun collect(collector: FlowCollector<NewPaymentCardViewState.SendFormActionInfo>) = upstream.collect(SecondaryButtonFlowCollector(collector)) }
