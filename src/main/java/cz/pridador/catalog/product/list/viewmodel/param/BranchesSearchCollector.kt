/*
 * Turns each action and view-state pair into the state's branches result paired with the search
 * text carried by the action.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.product.list.model.param.data.CityBranches
import kotlinx.coroutines.flow.FlowCollector

class BranchesSearchCollector(private val collector: FlowCollector<Pair<DataResult<CityBranches>, String>>) : FlowCollector<Pair<ParamAction, ParamListViewState>> {
    override suspend fun emit(value: Pair<ParamAction, ParamListViewState>) {
        // Upstream must pass only OnBranchSearchChanged actions, because any other action makes
        // this cast throw.
        collector.emit(value.second.branches to (value.first as ParamAction.OnBranchSearchChanged).searchText)
    }
}
