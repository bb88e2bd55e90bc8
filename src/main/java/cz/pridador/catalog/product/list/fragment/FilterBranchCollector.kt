/*
 * Wraps every FilterBranch it receives in an OnFilterAvailabilitySelection action and forwards it,
 * so each upstream element yields exactly one downstream emission.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.param.data.FilterBranch
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import kotlinx.coroutines.flow.FlowCollector

class FilterBranchCollector<T : FilterBranch>(
    private val collector: FlowCollector<ParamAction.OnFilterAvailabilitySelection>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(ParamAction.OnFilterAvailabilitySelection(value))
    }
}
