/*
 * Turns each incoming action and state pair into a City selection for SelectFilterBranchUseCase.
 * It pairs the clicked city with the state's filterBranch and the product params. Nothing is
 * emitted when the state holds no params.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectFilterBranchUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParamsMapFlow(
    private val flow: Flow<Pair<ParamAction, ParamListViewState>>
) : Flow<SelectFilterBranchUseCase.SelectionState.City> {
    override suspend fun collect(
        collector: FlowCollector<SelectFilterBranchUseCase.SelectionState.City>
    ) {
        flow.collect(
            ParamsMapCollector(
                collector
            )
        )
    }

    class ParamsMapCollector(
        private val collector: FlowCollector<SelectFilterBranchUseCase.SelectionState.City>
    ) : FlowCollector<Pair<ParamAction, ParamListViewState>> {
        override suspend fun emit(
            value: Pair<ParamAction, ParamListViewState>
        ) {
            // States without params are skipped
            (value.first as ParamAction.OnCityCheckboxClicked).let { action ->
                value.second.let { state ->
                    state.params?.let { params ->
                        SelectFilterBranchUseCase.SelectionState.City(
                            action.city,
                            filter = state.filterBranch,
                            params = params.productParams
                        )
                    }
                }
            }?.let { collector.emit(it) }
        }
    }

}
