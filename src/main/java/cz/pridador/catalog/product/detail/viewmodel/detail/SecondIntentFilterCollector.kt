package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the pairs whose action is [ProductDetailAction.OnBuyHistoryMagazineClicked]. */
class SecondIntentFilterCollector(private val collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
        // Any other action is discarded without notice. A match is forwarded unchanged, state
        // included, in upstream order.
        if (value.first is ProductDetailAction.OnBuyHistoryMagazineClicked) {
            collector.emit(value)
        }
    }
}
