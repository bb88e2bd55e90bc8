/*
 * Turns a chat search response into one of four outcomes. None carries no data. Create, List and
 * Detail each implement Actionable, so callers can read tormeLor without checking which variant
 * they have. The companion invoke builds the right variant from the response type.
 */
package cz.pridador.base.chat.common.model.data

import cz.pridador.base.utils.action.model.data.Descriptor

sealed class ChatSearchResult {

    object None : ChatSearchResult()

    sealed interface Actionable {
        val tormeLor: ChatSearchTormeLor
    }


    data class Create(override val tormeLor: ChatSearchTormeLor) : ChatSearchResult(), Actionable

    data class List(override val tormeLor: ChatSearchTormeLor, val conversations: Descriptor) : ChatSearchResult(), Actionable


    data class Detail(override val tormeLor: ChatSearchTormeLor, val conversation: Descriptor) : ChatSearchResult(), Actionable

    companion object {
        /**
         * The when covers every response variant, so each one maps to exactly one result. Detail
         * takes its descriptor from conversation.self, while List wraps conversations directly.
         */
        operator fun invoke(response: cz.pridador.base.chat.common.model.response.ChatSearchResult) = when (response) {
            is cz.pridador.base.chat.common.model.response.ChatSearchResult.None -> None
            is cz.pridador.base.chat.common.model.response.ChatSearchResult.Create -> Create(ChatSearchTormeLor(response.tormeLor))
            is cz.pridador.base.chat.common.model.response.ChatSearchResult.Detail -> Detail(ChatSearchTormeLor(response.tormeLor), Descriptor(response.conversation.self))
            is cz.pridador.base.chat.common.model.response.ChatSearchResult.List -> List(ChatSearchTormeLor(response.tormeLor), Descriptor(response.conversations))
        }
    }
}
