/*
 * Turns each pair of FilterBranch and CityBranch.Branch into an OnRemoveFilteredBranchClicked
 * action, passing the pair's first and second elements in that order, then emits the action
 * downstream.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.param.data.CityBranch
import cz.pridador.catalog.product.list.model.param.data.FilterBranch
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import kotlinx.coroutines.flow.FlowCollector

class BranchPairCollector<T : Pair<FilterBranch, CityBranch.Branch>>(
    private val collector: FlowCollector<ParamAction.OnRemoveFilteredBranchClicked>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(ParamAction.OnRemoveFilteredBranchClicked(value.first, value.second))
    }
}
