/*
 * Checks only the action half of each pair. The state is never read, and matching pairs are
 * forwarded as received.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

internal class SecondIntentFilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val (intent, _) = value as Pair<ProductDetailAction, ProductDetailViewState>
        if (intent is ProductDetailAction.OnDecreaseAccessoryClicked) {
            downstream.emit(value)
        }
    }
}
