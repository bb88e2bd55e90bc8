package discussionapi

import kotlinx.coroutines.flow.Flow

/**
 * Tells the product detail that a discussion post was sent, so it reloads its discussion summary.
 */
interface DiscussionApiProvider {
    fun discussionsUpdate(): Flow<Unit>
}
