/*
 * Passes on only those action–state pairs whose action is a LoadDetailIntent and drops all others;
 * FirstIntentFlow wraps each downstream collector in it.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class FirstIntentFilter(
    private val collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>,
) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {

    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
        if (value.first is ProductDetailAction.LoadDetailIntent) {
            collector.emit(value)
        }
    }
}
