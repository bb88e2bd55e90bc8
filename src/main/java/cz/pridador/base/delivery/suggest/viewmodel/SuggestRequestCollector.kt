/*
 * Builds suggestion lookup Params from each TextChanged event paired with a view state, combining
 * the event's text with that state's deliveryId, which is null once cleared.
 */
package cz.pridador.base.delivery.suggest.viewmodel

import cz.pridador.base.delivery.suggest.viewmodel.usecase.GetDeliverySuggestItemsUseCase
import kotlinx.coroutines.flow.FlowCollector

class SuggestRequestCollector<T>(
    private val collector: FlowCollector<GetDeliverySuggestItemsUseCase.Params>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val (textChanged, state) = (value as Pair<DeliverySuggestEvent.TextChanged, DeliverySuggestViewState>)
        collector.emit(
            GetDeliverySuggestItemsUseCase.Params(
                text = textChanged.text,
                deliveryId = state.deliveryId
            )
        )
    }
}
