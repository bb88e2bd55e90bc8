package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectFilterBranchUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns remove-branch clicks into Remove selection states; upstream must carry only
 * OnRemoveFilteredBranchClicked actions, or collection fails.
 */
class MapParamsToProductFilterFlow(
    private val flow: Flow<Pair<ParamAction, ParamListViewState>>
) : Flow<SelectFilterBranchUseCase.SelectionState.Remove> {

    override suspend fun collect(collector: FlowCollector<SelectFilterBranchUseCase.SelectionState.Remove>) {
        flow.collect(MapParamsToProductFilterCollector(collector))
    }

}
