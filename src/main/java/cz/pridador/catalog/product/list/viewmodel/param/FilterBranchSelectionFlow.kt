package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.product.list.model.param.data.ParamListParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps a flow of [ParamListParams] for filter branch selection into a flow of [StateModifier]s. */
class FilterBranchSelectionFlow(
    private val flow: Flow<ParamListParams>,
    private val viewModel: ParamListViewModel
) : Flow<StateModifier<ParamListViewState>> {

    /**
     * Each collect call starts a new collection of the upstream flow. Exactly one modifier is
     * emitted downstream per upstream value.
     */
    override suspend fun collect(collector: FlowCollector<StateModifier<ParamListViewState>>) {
        flow.collect(FilterBranchSelectionCollector(collector, viewModel))
    }
}
