/*
 * Adapts a stream of card holders into a stream of card-selected events, and each collect call
 * collects the source anew through a new CardChangeFlowCollector.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderEvent
import cz.pridador.base.paymentcard.common.model.data.CardInfoHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CardChangeFlow(private val source: Flow<CardInfoHolder>) :
    Flow<AfterOrderEvent.OnPaymentCardSelected> {
        override suspend fun collect(collector: FlowCollector<AfterOrderEvent.OnPaymentCardSelected>) {
            source.collect(CardChangeFlowCollector(collector))
        }
    }
