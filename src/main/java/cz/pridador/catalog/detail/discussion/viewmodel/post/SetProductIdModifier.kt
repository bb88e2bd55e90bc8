/*
 * Stores the product id and parent post in the view state. SetReplyCommandModifier reads the
 * product id from here when it builds a reply command.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost

class SetProductIdModifier(
    private val productIdWithParentPost: ProductIdWithParentPost
) : (DiscussionPostListViewState) -> DiscussionPostListViewState {

    override fun invoke(state: DiscussionPostListViewState): DiscussionPostListViewState =
        state.copy(productIdWithParentPost = productIdWithParentPost)
}
