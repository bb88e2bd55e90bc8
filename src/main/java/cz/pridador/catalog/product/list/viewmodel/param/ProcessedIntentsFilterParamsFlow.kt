/*
 * Turns a flow of action and state pairs into hierarchical filter data for
 * SelectHierarchicFilterUseCase. Each collect collects the upstream again through the nested
 * collector. For a state holding params, that collector pairs the clicked filter checkable with
 * those params and emits the result. A state without params emits nothing.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectHierarchicFilterUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentsFilterParamsFlow(
    private val flow: Flow<Pair<ParamAction, ParamListViewState>>
) : Flow<SelectHierarchicFilterUseCase.SelectHierarchicFilterData> {

    override suspend fun collect(collector: FlowCollector<SelectHierarchicFilterUseCase.SelectHierarchicFilterData>) {
        flow.collect(ProcessedIntentsFilterParamsCollector(collector))
    }

    private class ProcessedIntentsFilterParamsCollector(
        private val collector: FlowCollector<SelectHierarchicFilterUseCase.SelectHierarchicFilterData>
    ) : FlowCollector<Pair<ParamAction, ParamListViewState>> {

        override suspend fun emit(value: Pair<ParamAction, ParamListViewState>) {
            val stateParams = value.second.params

            if (stateParams != null) {
                // Every action reaching here must be an OnHierarchicalFilterClicked. Any other
                // action throws ClassCastException and ends collection.
                val data = SelectHierarchicFilterUseCase.SelectHierarchicFilterData(
                    (value.first as ParamAction.OnHierarchicalFilterClicked).filterCheckable,
                    stateParams
                )

                collector.emit(data)
            }
        }
    }
}
