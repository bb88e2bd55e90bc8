/*
 * Drops every pair whose action is not a RenderRequest and emits the rest as received. The state
 * half is never inspected.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

internal class ThirdIntentFilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val (intent, _) = value as Pair<ProductDetailAction, ProductDetailViewState>
        if (intent is ProductDetailAction.RenderRequest) {
            downstream.emit(value)
        }
    }
}
