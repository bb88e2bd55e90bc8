/*
 * Builds navigation commands for a product's discussion: reading posts and writing one.
 */
package discussion

import cz.pridador.base.utils.navigation.command.NavCommand

interface DiscussionNavigator {
    fun discussionPosts(productId: String): NavCommand
    fun discussionWritePost(productId: String): NavCommand
}
