package cz.pridador.catalog.detail.discussion.repository

// Builds the discussion posts page URL for the given page start; optional filters are appended only when set.
internal class PostsUrlBuilder(
    private val productId: String,
    private val parentId: Int?,
    private val showOnlyWithoutAnswer: Boolean?,
    private val orderBy: Int?,
) : (Int) -> String {

    /**
     * Page size is fixed at 25. For example, ("5", null, true, null) with start 0 gives
     * "...?id=5&pageStart=0&pageSize=25&showOnlyWithoutAnswer=true".
     */
    override fun invoke(start: Int): String =
        "services/restservice.svc/v1/getCommodityDiscussionPosts?id=$productId&pageStart=$start&pageSize=25${parentId?.let { "&parentId=$it" }.orEmpty()}" +
                "${showOnlyWithoutAnswer?.let { "&showOnlyWithoutAnswer=$it" }.orEmpty()}${orderBy?.let { "&orderBy=$it" }.orEmpty()}"
}
