/*
 * Maps a flow of FilterBranch and CityBranch.Branch pairs to OnRemoveFilteredBranchClicked
 * actions. The source is collected once per collect call, and a new BranchPairCollector does the
 * per-element conversion.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.param.data.CityBranch
import cz.pridador.catalog.product.list.model.param.data.FilterBranch
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BranchPairFlow(
    private val flow: Flow<Pair<FilterBranch, CityBranch.Branch>>,
) : Flow<ParamAction.OnRemoveFilteredBranchClicked> {

    override suspend fun collect(collector: FlowCollector<ParamAction.OnRemoveFilteredBranchClicked>) {
        flow.collect(BranchPairCollector(collector))
    }
}
