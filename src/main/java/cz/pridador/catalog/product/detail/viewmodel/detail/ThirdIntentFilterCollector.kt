package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the pairs whose action is [ProductDetailAction.OnCollapseAccessoriesGroupClicked]. */
class ThirdIntentFilterCollector(private val collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
        // Non-matching actions vanish here without error. Matching pairs reach the downstream
        // collector unchanged and in upstream order.
        if (value.first is ProductDetailAction.OnCollapseAccessoriesGroupClicked) {
            collector.emit(value)
        }
    }
}
