/*
 * Implements both the discussion navigation interface and the discussion API provider on top of
 * one repository. The navigation methods build push and write-post commands for a product, with
 * null as the second argument. discussionsUpdate passes the repository's processed-posts flow
 * through unchanged.
 */
package catalog.discussion.di

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.detail.discussion.navigation.command.PushDiscussionPostCommand
import cz.pridador.catalog.detail.discussion.navigation.command.WriteDiscussionPostCommand
import cz.pridador.catalog.detail.discussion.repository.DiscussionRepository
import discussionapi.DiscussionApiProvider
import kotlinx.coroutines.flow.Flow

class DiscussionNavigator(private val repository: DiscussionRepository) : discussion.DiscussionNavigator,
    DiscussionApiProvider {

    override fun discussionPosts(productId: String): NavCommand {
        return PushDiscussionPostCommand(productId, null)
    }

    override fun discussionWritePost(productId: String): NavCommand {
        return WriteDiscussionPostCommand(productId, null)
    }

    override fun discussionsUpdate(): Flow<Unit> {
        return repository.getProcessedDiscussionPosts()
    }
}
