/*
 * Maps each action/state pair to its ViewInitialized action's productIdWithParentPost and discards
 * the state half.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost
import kotlinx.coroutines.flow.FlowCollector

class ProductIdMapper(
    private val collector: FlowCollector<ProductIdWithParentPost>,
) : FlowCollector<Pair<PostAction, DiscussionPostListViewState>> {

    override suspend fun emit(value: Pair<PostAction, DiscussionPostListViewState>) {
        // The cast throws ClassCastException for any other action, so the upstream must already be
        // narrowed, as FilterIntentsFlow does.
        val productIdWithParentPost = (value.first as PostAction.ViewInitialized)
            .productIdWithParentPost
        collector.emit(productIdWithParentPost)
    }
}
