/*
 * Converts each remove-branch click paired with its view state into a Remove selection state built
 * from the clicked branch, its filter and the state's product params.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectFilterBranchUseCase
import kotlinx.coroutines.flow.FlowCollector

class MapParamsToProductFilterCollector(
    private val collector: FlowCollector<SelectFilterBranchUseCase.SelectionState.Remove>
) : FlowCollector<Pair<ParamAction, ParamListViewState>> {

    override suspend fun emit(value: Pair<ParamAction, ParamListViewState>) {
        val (action, viewState) = value
        action as ParamAction.OnRemoveFilteredBranchClicked
        val params = viewState.params

        // A click arriving while params are still null produces nothing, so that branch removal is
        // skipped.
        if (params != null) {
            collector.emit(
                SelectFilterBranchUseCase.SelectionState.Remove(
                    action.branch,
                    action.filter,
                    params.productParams
                )
            )
        }
    }

}
