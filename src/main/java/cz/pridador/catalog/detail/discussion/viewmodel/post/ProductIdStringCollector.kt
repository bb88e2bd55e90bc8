/*
 * Emits the productId string taken from each pair's view state and ignores the action. When the
 * null-safe chain yields null, the pair is skipped.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import kotlinx.coroutines.flow.FlowCollector

class ProductIdStringCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<Pair<PostAction, DiscussionPostListViewState>> {
    override suspend fun emit(value: Pair<PostAction, DiscussionPostListViewState>) {
        value.second.productIdWithParentPost?.productId?.let { downstream.emit(it) }
    }
}
