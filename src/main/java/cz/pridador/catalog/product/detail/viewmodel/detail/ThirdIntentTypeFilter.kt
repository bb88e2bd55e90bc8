/*
 * Forwards an action pair downstream only when its action is OnRecommendTooltipClick. Every other
 * pair is dropped, and downstream is never called for it.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class ThirdIntentTypeFilter(
    private val downstream: FlowCollector<Pair<ProductDetailAction, *>>
) : FlowCollector<Pair<ProductDetailAction, *>> {

    override suspend fun emit(value: Pair<ProductDetailAction, *>) {
        if (value.first is ProductDetailAction.OnRecommendTooltipClick) {
            downstream.emit(value)
        }
    }
}
