/*
 * Maps a FilterBranch flow to OnChangeFilterBranchSelection actions by collecting the source with
 * FilterBranchSelectCollector. Nothing is buffered or shared, so each collector triggers its own
 * collection of the source.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.param.data.FilterBranch
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterBranchSelectFlow(
    private val flow: Flow<FilterBranch>,
) : Flow<ParamAction.OnChangeFilterBranchSelection> {

    override suspend fun collect(collector: FlowCollector<ParamAction.OnChangeFilterBranchSelection>) {
        flow.collect(FilterBranchSelectCollector(collector))
    }
}
