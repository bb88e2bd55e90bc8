package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectFilterBranchUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns remove-branch clicks into RemoveBranchState values; upstream must carry only
 * OnRemoveFilteredBranchClicked actions, or collection fails.
 */
class MapParamsToProductFilterFlow(
    private val flow: Flow<Pair<ParamAction, ParamListViewState>>
) : Flow<SelectFilterBranchUseCase.SelectionState.RemoveBranchState> {

    override suspend fun collect(collector: FlowCollector<SelectFilterBranchUseCase.SelectionState.RemoveBranchState>) {
        flow.collect(MapParamsToProductFilterCollector(collector))
    }

}
