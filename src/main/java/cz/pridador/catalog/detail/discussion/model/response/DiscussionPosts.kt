/*
 * Holds one page of discussion posts decoded from JSON, with the page's count, a next-page flag
 * and the overall total.
 */
package cz.pridador.catalog.detail.discussion.model.response

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The total decodes from a total_cnt or totalCnt key, while the other fields need their exact key
 * names.
 */
@Serializable
data class DiscussionPosts(
    val items: List<DiscussionPost>,
    val items_cnt: Int,
    val hasNext: Boolean,
    @JsonNames("total_cnt", "totalCnt") val total_cnt: Int,
) : BaseResponse()
