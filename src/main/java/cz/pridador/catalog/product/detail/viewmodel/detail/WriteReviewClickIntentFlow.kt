/*
 * Wraps an upstream flow of action–payload pairs. When collected, it places a
 * WriteReviewClickIntentFilter in front of the given collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the intent pairs whose action is [ProductDetailAction.OnWriteReviewClick].
 */
class WriteReviewClickIntentFlow(
    private val upstream: Flow<Pair<ProductDetailAction, Any?>>,
) : Flow<Pair<ProductDetailAction, Any?>> {

    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, Any?>>) {
        // Each call to collect collects upstream again, with its own filter instance.
        upstream.collect(WriteReviewClickIntentFilter(collector))
    }
}
