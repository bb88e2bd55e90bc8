/*
 * Forwards an action pair downstream only when its action is OnCashbackClicked and drops every
 * other pair.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class FirstIntentTypeFilter(
    private val downstream: FlowCollector<Pair<ProductDetailAction, *>>
) : FlowCollector<Pair<ProductDetailAction, *>> {

    override suspend fun emit(value: Pair<ProductDetailAction, *>) {
        // The check uses only the action type, and the pair's second element is never read.
        if (value.first is ProductDetailAction.OnCashbackClicked) {
            downstream.emit(value)
        }
    }
}
