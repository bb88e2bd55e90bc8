/*
 * Builds a TextValue from one JSON form field. It uses the same required keys, defaults and null
 * handling as the integer reader, but keeps value as a string.
 */
package cz.pridador.base.form.model.response

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import cz.pridador.base.utils.form.model.response.TextValue
import java.lang.reflect.Type

internal class TextValueDeserializer : JsonDeserializer<TextValue> {

    override fun deserialize(
        element: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TextValue? {
        val jsonObject = element?.asJsonObject ?: return null
        return with(jsonObject) {
            // itemType and name are required; a missing or null one makes deserialize return null
            // from inside the with block.
            val itemType = get("itemType")?.takeUnless { it is JsonNull }?.asString ?: return null
            val name = get("name")?.takeUnless { it is JsonNull }?.asString ?: return null
            val semanticItemType = get("semanticItemType")?.takeUnless { it is JsonNull }?.asString ?: "common"
            // asString also accepts JSON numbers and booleans, so a value of 42 is stored as "42".
            val value = get("value")?.takeUnless { it is JsonNull }?.asString
            val label = get("label")?.takeUnless { it is JsonNull }?.asString
            // isHidden defaults to false; isValid, isEditable and isRequired default to true, and
            // semanticItemType defaults to "common".
            val isHidden = get("isHidden")?.takeUnless { it is JsonNull }?.asBoolean ?: false
            val isValid = get("isValid")?.takeUnless { it is JsonNull }?.asBoolean ?: true
            val isEditable = get("isEditable")?.takeUnless { it is JsonNull }?.asBoolean ?: true
            val isRequired = get("isRequired")?.takeUnless { it is JsonNull }?.asBoolean ?: true
            val validationError = get("validationError")?.takeUnless { it is JsonNull }?.asString
            val placeholder = get("placeholder")?.takeUnless { it is JsonNull }?.asString
            // min and max are read as integers and stay null when absent; a non-numeric string
            // throws NumberFormatException.
            val min = get("min")?.takeUnless { it is JsonNull }?.asInt
            val max = get("max")?.takeUnless { it is JsonNull }?.asInt

            // Arguments are positional, so isRequired comes before isEditable here even though the
            // two are read in the opposite order.
            TextValue(
                itemType,
                label,
                name,
                semanticItemType,
                isHidden,
                isValid,
                validationError,
                isRequired,
                isEditable,
                placeholder,
                value,
                min,
                max
            )
        }
    }

}
