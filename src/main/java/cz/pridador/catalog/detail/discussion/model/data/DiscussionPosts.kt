/*
 * Domain page of posts with a hasNext flag, built from the response model.
 */
package cz.pridador.catalog.detail.discussion.model.data

data class DiscussionPosts(
    val items: List<DiscussionPost>,
    val hasNext: Boolean
) {
    /**
     * Converts each response item in order and copies hasNext unchanged.
     */
    constructor(posts: cz.pridador.catalog.detail.discussion.model.response.DiscussionPosts) : this(
        posts.items.map { DiscussionPost(it) },
        posts.hasNext
    )
}
