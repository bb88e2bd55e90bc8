/*
 * Passes on only show-product-detail click pairs from the action and view state flow, unchanged,
 * and drops every other action.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductIntentFilterFlow(
    private val flow: Flow<Pair<DetailProductListAction, DetailProductListViewState>>
) : Flow<Pair<DetailProductListAction, DetailProductListViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<DetailProductListAction, DetailProductListViewState>>) {
        flow.collect {
            // Other actions are swallowed without emitting, so downstream collectors see only
            // OnShowProductDetailClicked pairs.
            when (it.first) {
                is DetailProductListAction.OnShowProductDetailClicked -> collector.emit(it)
                else -> Unit
            }
        }
    }
}
