/*
 * Forwards each (action, state) pair to the wrapped collector only when its action is
 * ProductDetailAction.Load; other pairs make emit return Unit.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

internal class LoadIntentCollector(private val collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) :
    FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) =
        value.takeIf { it.first is ProductDetailAction.Load }?.let { collector.emit(value) }
            ?: Unit
}
