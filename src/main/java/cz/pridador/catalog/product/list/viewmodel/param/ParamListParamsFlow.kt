/*
 * Takes the ParamListParams out of each view-initialization action and emits them, ignoring the
 * paired state.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.model.param.data.ParamListParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParamListParamsFlow(
    private val upstream: Flow<Pair<ParamAction, ParamListViewState>>,
) : Flow<ParamListParams> {

    override suspend fun collect(collector: FlowCollector<ParamListParams>) = upstream.collect {
        // Assumes upstream carries only OnViewInitialized, since any other action throws
        // ClassCastException.
        val params = (it.first as ParamAction.OnViewInitialized).params
        collector.emit(params)
    }
}
