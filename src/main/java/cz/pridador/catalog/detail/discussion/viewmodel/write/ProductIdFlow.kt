/*
 * Pulls the product id with its parent post out of the view state of each event and state pair,
 * ignoring the event. collect hands the source a ProductIdCollector that wraps the downstream
 * collector.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import common.Pair2
import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductIdFlow(
    private val source: Flow<Pair2<DiscussionWriteEvent, DiscussionWriteViewState>>
) : Flow<ProductIdWithParentPost> {

    override suspend fun collect(collector: FlowCollector<ProductIdWithParentPost>) =
        source.collect(
            ProductIdCollector(collector)
        )

    class ProductIdCollector<in T>(
        private val downstream: FlowCollector<ProductIdWithParentPost>
    ) : FlowCollector<T> {
        // Pairs whose state has a null productIdWithParentPost are skipped, so downstream only
        // sees non-null values.
        override suspend fun emit(value: T) {
            (value as Pair2<*, *>).also {
                (it.second as DiscussionWriteViewState).productIdWithParentPost?.let { productIdWithParentPost ->
                    downstream.emit(productIdWithParentPost)
                }
            }
        }
    }
}
