/*
 * Forwards a pair only when its action is OnBuyClicked; every other action is dropped without
 * emitting anything.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class IntentFilterFlowCollector(private val collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {

    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
        if (value.first is ProductDetailAction.OnBuyClicked) {
            // The same pair object is emitted, not a rebuilt one.
            collector.emit(value)
        }
    }
}
