package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.usecase.FastOrderInfoUseCase
import kotlinx.coroutines.flow.FlowCollector

/**
 * ProductIntentMapCollector — Maps Pair<Action, State> to FastOrderInfoData
 * built from the OnViewLoaded action's product id, amount and warning message.
 */
class ProductIntentMapCollector(
    private val collector: FlowCollector<FastOrderInfoUseCase.FastOrderInfoData>,
) : FlowCollector<Pair<FastOrderAction, FastOrderViewState>> {
    override suspend fun emit(value: Pair<FastOrderAction, FastOrderViewState>) {
        // Upstream must carry only OnViewLoaded actions. Any other action makes this cast throw
        // ClassCastException, which ends the collection.
        val action = value.first as FastOrderAction.OnViewLoaded
        collector.emit(FastOrderInfoUseCase.FastOrderInfoData(action.productId, action.amount, action.warningMessage))
    }
}
