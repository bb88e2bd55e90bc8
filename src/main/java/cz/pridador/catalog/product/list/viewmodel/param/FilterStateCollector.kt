/*
 * On each emission, snapshots six filter-related fields of the view model's current state into a
 * ParamListData and emits it downstream; FilterStateFlow supplies the downstream collector.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.viewmodel.param.usecase.MapFilterDataUseCase
import kotlinx.coroutines.flow.FlowCollector

/** On each state emission, emits a snapshot of the filter-related parts of the current view model state. */
class FilterStateCollector<T>(
    private val collector: FlowCollector<MapFilterDataUseCase.ParamListData>,
    private val viewModel: ParamListViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast only checks the type; the emitted state is otherwise unused, and every field is
        // read from viewModel.state.value instead.
        value as ParamListViewState
        collector.emit(
            MapFilterDataUseCase.ParamListData(
                viewModel.state.value.params,
                viewModel.state.value.selectedFilterParams,
                viewModel.state.value.searchInput,
                viewModel.state.value.filterBranch,
                viewModel.state.value.contentState,
                viewModel.state.value.branches
            )
        )
    }
}
