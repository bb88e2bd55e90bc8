/*
 * Turns a request to reply to a post into a navigation command stored in the view state.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPost
import cz.pridador.catalog.detail.discussion.navigation.command.WriteDiscussionPostCommand

class SetReplyCommandModifier(
    private val post: DiscussionPost
) : (DiscussionPostListViewState) -> DiscussionPostListViewState {
    /**
     * The command needs the product id recorded by SetProductIdModifier. If no product has been
     * set yet, navCommand becomes NavCommand.doNothing(), so a reply made before loading does
     * nothing.
     */
    override fun invoke(state: DiscussionPostListViewState) =
        state.copy(
            navCommand = state.productIdWithParentPost?.productId
                ?.let {
                    WriteDiscussionPostCommand(
                        it,
                        post
                    )
                } ?: NavCommand.doNothing()
        )
}
