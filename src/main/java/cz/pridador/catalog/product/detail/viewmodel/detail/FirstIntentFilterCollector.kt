package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the pairs whose action is [ProductDetailAction.OnProductClicked]. */
class FirstIntentFilterCollector(private val collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
        // Pairs with other actions are dropped silently. Only a matching pair suspends on the
        // downstream emit.
        if (value.first is ProductDetailAction.OnProductClicked) {
            collector.emit(value)
        }
    }
}
