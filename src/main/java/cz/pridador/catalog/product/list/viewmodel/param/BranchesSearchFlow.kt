/*
 * Wraps an action and view-state flow so that collecting it sends every element through
 * BranchesSearchCollector, yielding branches with search text.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.product.list.model.param.data.CityBranches
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BranchesSearchFlow(private val flow: Flow<Pair<ParamAction, ParamListViewState>>) :
    Flow<Pair<DataResult<CityBranches>, String>> {
    override suspend fun collect(collector: FlowCollector<Pair<DataResult<CityBranches>, String>>) {
        // Nothing is read from the upstream flow until this runs, and each collect call subscribes
        // anew.
        flow.collect(BranchesSearchCollector(collector))
    }
}
