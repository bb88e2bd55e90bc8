/*
 * Passes on only add-to-cart click pairs from the action and view state flow, unchanged, and drops
 * every other action.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFilterFlow(
    private val flow: Flow<Pair<DetailProductListAction, DetailProductListViewState>>
) : Flow<Pair<DetailProductListAction, DetailProductListViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<DetailProductListAction, DetailProductListViewState>>) {
        flow.collect {
            // Only the action type is tested; the paired view state is forwarded as it came.
            when (it.first) {
                is DetailProductListAction.OnAddProductToCartClicked -> collector.emit(it)
                else -> Unit
            }
        }
    }
}
