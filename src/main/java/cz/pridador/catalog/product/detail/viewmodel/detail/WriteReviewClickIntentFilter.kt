/*
 * Filters action–payload pairs, passing on only those whose action is
 * ProductDetailAction.OnWriteReviewClick and dropping the rest.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class WriteReviewClickIntentFilter(
    private val downstream: FlowCollector<Pair<ProductDetailAction, Any?>>,
) : FlowCollector<Pair<ProductDetailAction, Any?>> {

    override suspend fun emit(value: Pair<ProductDetailAction, Any?>) {
        if (value.first is ProductDetailAction.OnWriteReviewClick) {
            // The pair is passed on as is, even when its payload is null.
            downstream.emit(value)
        }
    }
}
