package cz.pridador.base.form.model.response

import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import java.lang.reflect.Type
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull

/**
 * Deserializer of [ErrorMessageResponse].
 *
 */
class ErrorMessageResponseDeserializer : JsonDeserializer<ErrorMessageResponse> {
    override fun deserialize(
            json: JsonElement?,
            typeOfT: Type,
            context: JsonDeserializationContext,
    ): ErrorMessageResponse? {
        if (json == null) return null

        val jsonObject = json.asJsonObject ?: return null

        // Tries "message" first and falls back to "Message". An JsonNull element under either key
        // counts as absent. The result is null only when neither key gives a value.
        val message = jsonObject.get("message")
                ?.let {
                    if (it is JsonNull) null else it
                }
                ?.asString
                ?: jsonObject.get("Message")
                        ?.let {
                            if (it is JsonNull) null else it
                        }
                        ?.asString
                ?: return null

        return ErrorMessageResponse(message = message)
    }
}
