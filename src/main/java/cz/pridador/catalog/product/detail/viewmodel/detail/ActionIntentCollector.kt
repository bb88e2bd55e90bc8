/*
 * Forwards each (action, state) pair to the wrapped collector only when its action is
 * ProductDetailAction.OnUrlClicked.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

internal class ActionIntentCollector(private val collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) :
    FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) =
        value.takeIf { it.first is ProductDetailAction.OnUrlClicked }?.let { collector.emit(value) }
            ?: Unit
}
