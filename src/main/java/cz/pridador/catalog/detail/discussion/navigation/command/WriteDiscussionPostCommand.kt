/*
 * Navigation command that, when run against an activity, opens the write-post dialog route for a
 * product, optionally replying to a parent post, through the inherited router.
 */
package cz.pridador.catalog.detail.discussion.navigation.command

import androidx.fragment.app.FragmentActivity

import cz.pridador.base.navigation.command.DialogRouterCommand
import cz.pridador.catalog.detail.discussion.fragment.write.DiscussionWritePostFragment
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPost
import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost

internal class WriteDiscussionPostCommand(private val productId: String, private val parentPost: DiscussionPost?): DialogRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // Product id and parent post travel together in one ProductIdWithParentPost argument.
        router.open(target, DiscussionWritePostFragment.WritePostRoute(ProductIdWithParentPost(productId, parentPost)))
    }
}
