/*
 * Emits one AnyBranch selection per incoming pair, carrying the state's productParams. The action
 * half of the pair is ignored entirely, so every action type produces output. The one exception is
 * a state whose params are null, which emits nothing.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectFilterBranchUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductParamsMapFlow(
    private val flow: Flow<Pair<ParamAction, ParamListViewState>>
) : Flow<SelectFilterBranchUseCase.SelectionState.AnyBranch> {
    override suspend fun collect(
        collector: FlowCollector<SelectFilterBranchUseCase.SelectionState.AnyBranch>
    ) {
        flow.collect(
            ProductParamsMapCollector(
                collector
            )
        )
    }

    class ProductParamsMapCollector(
        private val collector: FlowCollector<SelectFilterBranchUseCase.SelectionState.AnyBranch>
    ) : FlowCollector<Pair<ParamAction, ParamListViewState>> {
        override suspend fun emit(
            value: Pair<ParamAction, ParamListViewState>
        ) {
            // Only the state is read here, so two different actions on the same state yield
            // identical AnyBranch values.
            value.second.let { state ->
                state.params?.let { params ->


                    collector.emit(
                        SelectFilterBranchUseCase.SelectionState.AnyBranch(
                            params = params.productParams
                        )
                    )


                }
            }

        }
    }

}
