/*
 * Emits one OnFeedbackEmailClicked per received value, suspending until the downstream collector
 * has handled it.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.general.data.ProductDetailFeedback
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class FeedbackFlowCollector<T>(
    private val collector: FlowCollector<ProductDetailAction.OnFeedbackEmailClicked>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast requires a non-null ProductDetailFeedback; anything else throws.
        collector.emit(ProductDetailAction.OnFeedbackEmailClicked(value as ProductDetailFeedback))
    }
}
