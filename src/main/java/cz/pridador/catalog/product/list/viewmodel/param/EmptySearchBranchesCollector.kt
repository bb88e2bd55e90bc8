/*
 * Maps each action and view-state pair to the state's branches result with an empty search text,
 * without looking at which action arrived.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.product.list.model.param.data.CityBranches
import kotlinx.coroutines.flow.FlowCollector

class EmptySearchBranchesCollector(private val collector: FlowCollector<Pair<DataResult<CityBranches>, String>>) : FlowCollector<Pair<ParamAction, ParamListViewState>> {
    override suspend fun emit(value: Pair<ParamAction, ParamListViewState>) {
        collector.emit(value.second.branches to "")
    }
}
