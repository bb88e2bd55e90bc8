/*
 * Serializable chat payload that reaches a Meta value through a nested conversation object.
 */
package cz.pridador.base.fcm.model.response

import cz.pridador.base.utils.navigation.model.response.Meta
import kotlinx.serialization.Serializable

@Serializable
data class CustomDataChatNotificationMsg(
    val conversation: ConversationMeta,
) {
    /**
     * This nested type needs its own annotation so the outer class can serialize it.
     */
    @Serializable
    data class ConversationMeta(
        val meta: Meta,
    )
}
