/*
 * Flow that, when collected, maps each upstream pair to FastOrderInfoData through
 * ProductIntentMapCollector, which casts the action to OnViewLoaded, so the upstream must carry
 * only that action.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.usecase.FastOrderInfoUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * ProductIntentMapFlow — Maps intent (Pair<Action, State>) to FastOrderInfoData.
 */
class ProductIntentMapFlow(
    private val upstream: Flow<Pair<FastOrderAction, FastOrderViewState>>,
) : Flow<FastOrderInfoUseCase.FastOrderInfoData> {
    override suspend fun collect(collector: FlowCollector<FastOrderInfoUseCase.FastOrderInfoData>) {
        // Any other action type makes that cast throw, ending this collection.
        upstream.collect(ProductIntentMapCollector(collector))
    }
}
