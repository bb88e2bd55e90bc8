/*
 * Turns a flow of action and state pairs into availability branch data for
 * ChangeAvailabilitySelectionUseCase. Each collect collects the upstream again through the nested
 * collector. For a state holding params, that collector emits the action's branch availability
 * type, the state's selected filter params and the whole params object. A state without params
 * yields nothing.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.viewmodel.param.usecase.ChangeAvailabilitySelectionUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentsBranchFlow(
    private val flow: Flow<Pair<ParamAction, ParamListViewState>>
) : Flow<ChangeAvailabilitySelectionUseCase.ShowFilterBranchData> {

    override suspend fun collect(collector: FlowCollector<ChangeAvailabilitySelectionUseCase.ShowFilterBranchData>) {
        flow.collect(ProcessedIntentsBranchCollector(collector))
    }

    private class ProcessedIntentsBranchCollector(
        private val collector: FlowCollector<ChangeAvailabilitySelectionUseCase.ShowFilterBranchData>
    ) : FlowCollector<Pair<ParamAction, ParamListViewState>> {

        override suspend fun emit(value: Pair<ParamAction, ParamListViewState>) {
            val stateParams = value.second.params

            // Only states with loaded params produce data, since the whole params object is passed
            // on.
            if (stateParams != null) {
                // Every action reaching here must be an OnFilterAvailabilitySelection. Any other
                // action throws ClassCastException and stops collection.
                val data = ChangeAvailabilitySelectionUseCase.ShowFilterBranchData(
                    (value.first as ParamAction.OnFilterAvailabilitySelection).branch.availabilityType,
                    value.second.selectedFilterParams,
                    stateParams
                )

                collector.emit(data)
            }
        }
    }
}
