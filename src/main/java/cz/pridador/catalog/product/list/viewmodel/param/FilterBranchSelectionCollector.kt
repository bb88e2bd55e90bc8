/*
 * Turns each emitted params value into a state modifier, built by the view model, that sets
 * navigation params, and emits it to the downstream collector.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.product.list.model.param.data.ParamListParams
import kotlinx.coroutines.flow.FlowCollector

/** Maps each emitted [ParamListParams] from [FilterBranchSelectionFlow] into a [StateModifier]. */
class FilterBranchSelectionCollector<T>(
    private val collector: FlowCollector<StateModifier<ParamListViewState>>,
    private val viewModel: ParamListViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values must be ParamListParams, or this cast throws.
        val params = value as ParamListParams
        collector.emit(viewModel.stateModifier(SetNavigationParamsModifier(params)))
    }
}
