/*
 * Maps each branch-checkbox click, paired with the current view state, to a Branch selection;
 * BranchParamsFlow uses it as the collector for its source.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.model.param.data.ParamListParams
import cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectFilterBranchUseCase.SelectionState.Branch
import kotlinx.coroutines.flow.FlowCollector

class BranchParamsCollector<T>(private val collector: FlowCollector<Branch>) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    val (action, state) = value as Pair<ParamAction.OnBranchCheckboxClicked, ParamListViewState>
    val productFilter: ParamListParams? = state.params
    // When params is null no Branch is built, so that click produces no emission downstream.
    val branchParams = productFilter?.let {
      Branch(action.branch, action.checked, state.filterBranch, it.productParams)
    }
    branchParams?.let { collector.emit(it) }
  }
}
