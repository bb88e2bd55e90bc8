package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectFilterBranchUseCase.SelectionState.BranchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps branch checkbox intents to BranchState. Pairs whose state has no params emit nothing.
 */
class BranchParamsFlow<T>(private val source: Flow<T>) : Flow<BranchState> {
  override suspend fun collect(collector: FlowCollector<BranchState>) {
    source.collect(BranchParamsCollector(collector))
  }
}
