/*
 * Turns a flow of ProductDetailFeedback values into OnFeedbackCallClicked actions; nothing runs
 * until collect, which subscribes to the upstream and maps each value through a new
 * FeedbackEmitter.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.general.data.ProductDetailFeedback
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FeedbackEventFlow(
    private val upstream: Flow<ProductDetailFeedback>,
) : Flow<ProductDetailAction.OnFeedbackCallClicked> {
    override suspend fun collect(
        collector: FlowCollector<ProductDetailAction.OnFeedbackCallClicked>,
    ) = upstream.collect(FeedbackEmitter(collector))
}
