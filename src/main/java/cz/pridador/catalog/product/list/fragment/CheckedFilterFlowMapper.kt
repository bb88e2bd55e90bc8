/*
 * Adapts a flow of (FilterCheckable, Boolean) pairs into OnFilterCheckableClicked actions.
 * Collecting it collects the source through CheckedFilterFlowCollector, which wraps each pair in
 * exactly one action.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.param.data.FilterCheckable
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction.OnFilterCheckableClicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CheckedFilterFlowMapper(
    private val flow: Flow<Pair<FilterCheckable, Boolean>>
) : Flow<OnFilterCheckableClicked> {

    override suspend fun collect(collector: FlowCollector<OnFilterCheckableClicked>) {
        flow.collect(CheckedFilterFlowCollector(collector))
    }

    class CheckedFilterFlowCollector(
        private val collector: FlowCollector<OnFilterCheckableClicked>
    ) : FlowCollector<Pair<FilterCheckable, Boolean>> {
        override suspend fun emit(value: Pair<FilterCheckable, Boolean>) {
            // The pair's first part becomes the filter and its second part the flag. Each emit
            // suspends until downstream has taken the action.
            collector.emit(OnFilterCheckableClicked(value.first, value.second))
        }
    }

}
