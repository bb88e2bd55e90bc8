/*
 * Turns each action/state pair from the source into a single true. Each collect subscribes to the
 * source again, so the number of emitted true values always equals the number of source pairs.
 */
package cz.pridador.base.paymentcard.viewmodel.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapToTrueFlow(
    private val source: Flow<Pair<PaymentCardListAction, PaymentCardsViewState>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        this.source.collect(MapToTrueCollector<Pair<PaymentCardListAction, PaymentCardsViewState>>(collector))
    }
}
