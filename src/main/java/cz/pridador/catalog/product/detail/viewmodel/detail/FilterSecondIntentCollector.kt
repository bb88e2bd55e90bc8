/*
 * Forwards a pair only when its action is OnBuyAccessoryClicked and drops the rest; the unchecked
 * cast to T is how the downstream receives the narrowed pair type.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

internal class FilterSecondIntentCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun emit(
        value: Pair<ProductDetailAction, ProductDetailViewState>,
    ) {
        if (value.first is ProductDetailAction.OnBuyAccessoryClicked) {
            collector.emit(value as T)
        }
    }
}
