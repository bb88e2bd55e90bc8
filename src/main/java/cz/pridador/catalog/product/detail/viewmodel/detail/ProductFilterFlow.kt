/*
 * Filters minimum-amount confirmations, passing each action and state pair on unchanged only when
 * the state's content data holds a product.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductFilterFlow constructor(
    private val upstream: Flow<Pair<ProductDetailAction.OnMinimumAmountConfirmed, ProductDetailViewState>>,
) : Flow<Pair<ProductDetailAction.OnMinimumAmountConfirmed, ProductDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction.OnMinimumAmountConfirmed, ProductDetailViewState>>) {
        // Pairs with null data or product are dropped, so the receiving step always gets a state
        // with a product.
        upstream.collect { pair: Pair<ProductDetailAction.OnMinimumAmountConfirmed, ProductDetailViewState> -> if (pair.second.contentState.getData()?.product != null) { collector.emit(pair) } }
    }

}
