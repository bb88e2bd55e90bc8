/*
 * Forwards only the action–state pairs whose action is OnPriceRangeChanged, keeping each pair
 * unchanged and in upstream order, so downstream code sees price-range edits alone.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PriceRangeChangedIntentFlow(
    private val upstream: Flow<Pair<ParamAction, ParamListViewState>>,
) : Flow<Pair<ParamAction, ParamListViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<ParamAction, ParamListViewState>>) = upstream.collect {
        if (it.first is ParamAction.OnPriceRangeChanged) {
            collector.emit(it)
        }
    }
}
