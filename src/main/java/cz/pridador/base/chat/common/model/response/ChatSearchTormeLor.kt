/*
 * Serializable search result describing one TormeLor entry, with numeric id, display fields,
 * online status and the SelfEntity self descriptor.
 */
package cz.pridador.base.chat.common.model.response

import cz.pridador.base.utils.action.model.response.Descriptor
import cz.pridador.base.utils.action.model.response.SelfEntity
import kotlinx.serialization.Serializable

/**
 * The motto, imgUrl and intro fields are nullable, so decoded results may carry null for each.
 */
@Serializable
data class ChatSearchTormeLor (
    val id: Int,
    val name: String,
    val motto: String?,
    val imgUrl: String?,
    val isOnline: Boolean,
    val intro: String?,
    override val self: Descriptor
) : SelfEntity
