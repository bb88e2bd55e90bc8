/*
 * Cold flow that extracts the non-null ProductIdWithParentPost from each upstream pair's view
 * state, using a fresh ProductIdCollector per collect. The action type plays no part.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost
import kotlinx.coroutines.flow.Flow

class ProductIdFlow(
    private val upstream: Flow<Pair<PostAction, DiscussionPostListViewState>>
) : Flow<ProductIdWithParentPost> {
    override suspend fun collect(
        collector: kotlinx.coroutines.flow.FlowCollector<ProductIdWithParentPost>
    ) {
        upstream.collect(ProductIdCollector(collector))
    }
}
