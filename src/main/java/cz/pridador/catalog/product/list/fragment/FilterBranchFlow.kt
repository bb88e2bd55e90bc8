/*
 * Exposes a FilterBranch flow as a flow of OnFilterAvailabilitySelection actions.
 * FilterBranchSelectFlow takes the same element type but produces OnChangeFilterBranchSelection
 * instead, so choose the adapter by the intended action.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.param.data.FilterBranch
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterBranchFlow(
    private val flow: Flow<FilterBranch>,
) : Flow<ParamAction.OnFilterAvailabilitySelection> {

    override suspend fun collect(collector: FlowCollector<ParamAction.OnFilterAvailabilitySelection>) {
        flow.collect(FilterBranchCollector(collector))
    }
}
