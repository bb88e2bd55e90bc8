/*
 * Turns each action/state pair from the source into a single false. Each collect subscribes to the
 * source again, so the number of emitted false values always equals the number of source pairs.
 */
package cz.pridador.base.paymentcard.viewmodel.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapToFalseFlow(
    private val source: Flow<Pair<PaymentCardListAction, PaymentCardsViewState>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        this.source.collect(MapToFalseCollector<Pair<PaymentCardListAction, PaymentCardsViewState>>(collector))
    }
}
