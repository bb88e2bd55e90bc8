/*
 * Wraps the post from each replies-click action pair in a ProductIdWithParentPost, so every pair
 * from the source yields exactly one emitted value downstream.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductIdWithParentPostFlow(private val source: Flow<Pair<*, *>>) : Flow<ProductIdWithParentPost> {
    override suspend fun collect(collector: FlowCollector<ProductIdWithParentPost>) {
        // A first element other than RepliesClicked makes the cast throw ClassCastException.
        source.collect { action ->
            collector.emit(ProductIdWithParentPost(
                (action.component1() as PostAction.RepliesClicked).discussionPost
            ))
        }
    }
}
