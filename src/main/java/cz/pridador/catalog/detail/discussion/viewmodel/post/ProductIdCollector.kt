/*
 * Emits the ProductIdWithParentPost held in each pair's view state and ignores the action. When
 * the state holds null there, that pair produces no emission.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost
import kotlinx.coroutines.flow.FlowCollector

class ProductIdCollector(
    private val downstream: FlowCollector<ProductIdWithParentPost>
) : FlowCollector<Pair<PostAction, DiscussionPostListViewState>> {
    override suspend fun emit(value: Pair<PostAction, DiscussionPostListViewState>) {
        // The let runs only for a non-null value, so null states are filtered out rather than
        // forwarded.
        value.second.productIdWithParentPost?.let { downstream.emit(it) }
    }
}
