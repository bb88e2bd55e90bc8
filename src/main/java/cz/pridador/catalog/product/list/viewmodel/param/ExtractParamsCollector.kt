/*
 * Forwards the params held in each action and state pair to the wrapped collector, ignoring the
 * action half.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.model.param.data.ParamListParams
import kotlinx.coroutines.flow.FlowCollector

class ExtractParamsCollector(
    private val collector: FlowCollector<ParamListParams>
) : FlowCollector<Pair<ParamAction, ParamListViewState>> {

    override suspend fun emit(value: Pair<ParamAction, ParamListViewState>) {
        val (_, viewState) = value
        val emitParams = viewState.params

        // Pairs whose state has null params emit nothing downstream.
        if (emitParams != null) {
            collector.emit(emitParams)
        }
    }

}
