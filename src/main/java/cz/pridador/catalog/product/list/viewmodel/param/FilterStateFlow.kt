package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.viewmodel.param.usecase.MapFilterDataUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps view state emissions to snapshots of the filter-related view model state. */
class FilterStateFlow(
    private val flow: Flow<ParamListViewState>,
    private val viewModel: ParamListViewModel
) : Flow<MapFilterDataUseCase.ParamListData> {

    /**
     * Emits one ParamListData per upstream state emission. Each collect starts a separate
     * collection of the upstream flow.
     */
    override suspend fun collect(collector: FlowCollector<MapFilterDataUseCase.ParamListData>) {
        flow.collect(FilterStateCollector(collector, viewModel))
    }
}
