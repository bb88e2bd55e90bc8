/*
 * Turns a flow of TextChanged-and-state pairs into a flow of lookup parameters, one per source
 * item and in the same order, via SuggestRequestCollector.
 */
package cz.pridador.base.delivery.suggest.viewmodel

import cz.pridador.base.delivery.suggest.viewmodel.usecase.GetDeliverySuggestItemsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuggestRequestFlow(
    private val source: Flow<Pair<DeliverySuggestEvent.TextChanged, DeliverySuggestViewState>>
) : Flow<GetDeliverySuggestItemsUseCase.Params> {

    override suspend fun collect(collector: FlowCollector<GetDeliverySuggestItemsUseCase.Params>) {
        source.collect(SuggestRequestCollector(collector))
    }
}
