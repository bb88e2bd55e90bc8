/*
 * Maps each action and state pair to a NoBranchState that holds the state's product params,
 * whichever action arrived.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.model.param.data.ParamListParams
import cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectFilterBranchUseCase.SelectionState
import kotlinx.coroutines.flow.FlowCollector

class ParamsMappingCollector<T>(private val collector: FlowCollector<SelectionState.NoBranchState>) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    val params: ParamListParams? = (value as Pair<ParamAction, ParamListViewState>).second.params
    // When params is null no state is built and nothing is emitted, so the downstream sees only
    // pairs whose params are present.
    val selectionState = params?.let { SelectionState.NoBranchState(it.productParams) }
    selectionState?.let { collector.emit(it) }
  }
}
