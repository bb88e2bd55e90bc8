/*
 * Serializable search result for a chat conversation, pairing a string id with the self descriptor
 * that SelfEntity requires.
 */
package cz.pridador.base.chat.common.model.response

import cz.pridador.base.utils.action.model.response.Descriptor
import cz.pridador.base.utils.action.model.response.SelfEntity
import kotlinx.serialization.Serializable

@Serializable
data class ChatSearchConversation(
    val id: String,
    override val self: Descriptor
) : SelfEntity
