/*
 * Navigation command that, when run against an activity, pushes the discussion post list screen
 * for a product, optionally scoped to a parent post, through the inherited fragment router.
 */
package cz.pridador.catalog.detail.discussion.navigation.command

import androidx.fragment.app.FragmentActivity

import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.catalog.detail.discussion.fragment.post.DiscussionPostListFragment
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPost
import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost

internal class PushDiscussionPostCommand(private val productId: String, private val parentPost: DiscussionPost?) : FragmentRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // A null parentPost is kept as is inside the route argument.
        fragmentRouter.push(target, DiscussionPostListFragment.DiscussionPostListRouter(ProductIdWithParentPost(productId, parentPost)))
    }
}
