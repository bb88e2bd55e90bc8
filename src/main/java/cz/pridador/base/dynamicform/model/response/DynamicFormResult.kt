/*
 * Turns a JSON response into one of four result kinds through a custom deserializer that tries
 * candidate shapes in a fixed order. An empty JSON array gives Empty. Any other element is read as
 * an object and tried first as a Form, then as a FormNavigationStep with at least one target, then
 * as an ErrorMessageResponse with a message. If nothing matches, the result is Empty.
 */
package cz.pridador.base.dynamicform.model.response

import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.utils.form.model.response.Form
import cz.pridador.base.utils.ktx.isJsonArray
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

@Serializable(with = DynamicFormResult.DynamicFromResultDeserializer::class)
sealed class DynamicFormResult {

    data class NewForm(val form: Form) : DynamicFormResult()

    data class SuccessWithMessage(val message: String) : DynamicFormResult()

    data class NextStep(val navigationStep: FormNavigationStep) : DynamicFormResult()

    object Empty : DynamicFormResult()

    object DynamicFromResultDeserializer : KSerializer<DynamicFormResult> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("DynamicFormResultResponse")

        override fun deserialize(decoder: Decoder): DynamicFormResult {
            // The deserializer reads the raw JSON element, so it works only with the Json format
            // and throws IllegalArgumentException for any other decoder.
            require(decoder is JsonDecoder)
            val jsonDecoder = decoder.json
            val jsonObject = decoder.decodeJsonElement()

            // This check must come before the jsonObject access below, which throws for any array
            // or primitive element.
            if (jsonObject.isJsonArray() && (jsonObject as JsonArray).isEmpty()) return Empty

            val jsonString = jsonObject.jsonObject.toString()

            // Tried in turn as a form, a navigation step and a message; anything else is empty
            return runCatching {
                jsonDecoder.decodeFromString<Form>(jsonString)
            }.getOrNull()?.let { NewForm(it) }
                ?: jsonDecoder.decodeFromString<FormNavigationStep>(jsonString).takeIf {
                    it.dynamicFormLink != null || it.action != null || it.appDeepLink != null
                }?.let { NextStep(it) }
                ?: runCatching {
                    jsonDecoder.decodeFromString<ErrorMessageResponse>(jsonString).takeIf {
                        // A null or empty message falls through to Empty.
                        !it.message.isNullOrEmpty()
                    }
                }.getOrNull()?.message?.let { SuccessWithMessage(it) }
                ?: Empty
        }

        override fun serialize(encoder: Encoder, value: DynamicFormResult) {
            // not implemented
        }
    }
}
