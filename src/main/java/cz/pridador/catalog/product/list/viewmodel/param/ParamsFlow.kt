/*
 * Maps each ParamListParams value from the source to one state modifier built through
 * viewModel.stateModifier. That modifier's copy replaces the params field of ParamListViewState
 * and keeps every other field as it was.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.product.list.model.param.data.ParamListParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ParamsFlow(
    private val source: Flow<ParamListParams>,
    private val viewModel: ParamListViewModel
) : Flow<StateModifier<ParamListViewState>> {

    override suspend fun collect(collector: FlowCollector<StateModifier<ParamListViewState>>) {
        source.collect { params ->
            collector.emit(
                viewModel.stateModifier {
                    copy(
                        params = params
                    )
                }
            )
        }
    }
}
