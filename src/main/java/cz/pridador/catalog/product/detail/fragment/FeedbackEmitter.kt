/*
 * Wraps each incoming value, expected to be a ProductDetailFeedback, in an OnFeedbackCallClicked
 * action and forwards it to the wrapped collector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.general.data.ProductDetailFeedback
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

internal class FeedbackEmitter<T>(
    private val collector: FlowCollector<ProductDetailAction.OnFeedbackCallClicked>,
) : FlowCollector<T> {
    /**
     * A value of any other type throws at the cast.
     */
    override suspend fun emit(value: T) = collector.emit(ProductDetailAction.OnFeedbackCallClicked(value as ProductDetailFeedback))
}
