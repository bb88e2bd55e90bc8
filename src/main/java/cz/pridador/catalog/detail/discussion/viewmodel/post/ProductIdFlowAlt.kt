/*
 * Cold flow that emits the non-null ProductIdWithParentPost of every upstream pair's state,
 * collecting through a new ProductIdCollectorAlt each time. Actions are ignored.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost
import kotlinx.coroutines.flow.Flow

class ProductIdFlowAlt(
    private val upstream: Flow<Pair<PostAction, DiscussionPostListViewState>>
) : Flow<ProductIdWithParentPost> {
    override suspend fun collect(
        collector: kotlinx.coroutines.flow.FlowCollector<ProductIdWithParentPost>
    ) {
        upstream.collect(ProductIdCollectorAlt(collector))
    }
}
