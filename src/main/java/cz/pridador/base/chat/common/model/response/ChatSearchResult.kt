/*
 * ChatSearchResult is a sealed response model decoded by a custom serializer. It reads the whole
 * JSON element once, takes its numeric actionType, and decodes that same element with the
 * generated serializer of Create, List, Detail or None.
 */
package cz.pridador.base.chat.common.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.action.model.response.Descriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable(with = ChatSearchResult.SearchDeserializer::class)
sealed class ChatSearchResult {
    companion object {
        /**
         * These codes are matched against the actionType value in deserialize. Each one selects
         * one variant.
         */
        const val ACTION_TYPE_CONVERSATION_CREATE = 1
        const val ACTION_TYPE_CONVERSATION_DETAIL = 2
        const val ACTION_TYPE_CONVERSATION_LIST = 3
    }

    /**
     * This is the fallback variant, chosen when actionType is absent or matches none of the three
     * codes.
     */
    @Serializable
    object None : ChatSearchResult()

    @Serializable
    data class Create(
        val actions: Actions?,
        val tormeLor: ChatSearchTormeLor,
    ) : ChatSearchResult()

    @Serializable
    data class List(
        val actions: Actions?,
        val tormeLor: ChatSearchTormeLor,
        val conversations: Descriptor,
    ) : ChatSearchResult()

    @Serializable
    data class Detail(
        val callbackActions: Actions?,
        val tormeLor: ChatSearchTormeLor,
        val conversation: ChatSearchConversation,
    ) : ChatSearchResult()

    @Serializable
    data class Actions(
        val createConversation: AppAction,
    )

    // Picks the concrete variant by the "actionType" field; only decoding is supported
    object SearchDeserializer: KSerializer<ChatSearchResult> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ChatSearchResultResponse")

        override fun deserialize(decoder: Decoder): ChatSearchResult {
            // Only a Json format can decode this type. Any other decoder makes require throw
            // IllegalArgumentException.
            require(decoder is JsonDecoder)

            val jsonElement = decoder.decodeJsonElement()
            // A missing key gives null, which falls through to None. Both 2 and "2" parse to 2
            // through content. A non-numeric value makes toInt throw NumberFormatException.
            val actionType = jsonElement.jsonObject["actionType"]?.jsonPrimitive?.content?.toInt()

            // For example, actionType 3 selects List.serializer(), so the element must also carry
            // a conversations field.
            val deserializer = when (actionType) {
                ACTION_TYPE_CONVERSATION_CREATE -> Create.serializer()
                ACTION_TYPE_CONVERSATION_LIST -> List.serializer()
                ACTION_TYPE_CONVERSATION_DETAIL -> Detail.serializer()
                else -> None.serializer()
            }

            // The element was already consumed from the decoder, so it is decoded again here
            // through the decoder's own Json instance.
            return decoder.json.decodeFromJsonElement(deserializer, jsonElement)
        }

        override fun serialize(encoder: Encoder, value: ChatSearchResult) {
            // Intentionally writes nothing
        }
    }
}
