/*
 * Serializable news segment with a nullable parentId and a subscribed flag.
 */
package cz.pridador.base.user.web.data.repository.model.response

import kotlinx.serialization.Serializable

@Serializable
data class NewsSegment(
    val name: String,
    val id: Int,
    val parentId: Int?,
    val subscribed: Boolean,
)
