/*
 * Maps a flow of ProductDetailFeedback into OnFeedbackEmailClicked actions, so each feedback value
 * reaching the source produces exactly one action for whoever collects this flow.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.general.data.ProductDetailFeedback
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FeedbackFlow(
    private val flow: Flow<ProductDetailFeedback>
) : Flow<ProductDetailAction.OnFeedbackEmailClicked> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnFeedbackEmailClicked>) {
        // Nothing is buffered here; each action is emitted while the source is being collected.
        flow.collect(FeedbackFlowCollector(collector))
    }
}
