/*
 * Builds a DecimalValue from a Gson JSON object in the same way as the date deserializer. Each key
 * is read separately, and the flags and semanticItemType get defaults when missing. value, min and
 * max come out as nullable doubles. The whole object is rejected with null when itemType or name
 * cannot be read.
 */
package cz.pridador.base.form.model.response

import cz.pridador.base.utils.form.model.response.DecimalValue
import java.lang.reflect.Type
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull

/**
 * Deserializer of [DecimalValue].
 *
 */
class DecimalValueDeserializer : JsonDeserializer<DecimalValue> {
    override fun deserialize(
            json: JsonElement?,
            typeOfT: Type,
            context: JsonDeserializationContext,
    ): DecimalValue? {
        // With no element there is nothing to read, so the result is null.
        if (json == null) return null

        val jsonObject = json.asJsonObject ?: return null

        // itemType and name are the only required keys. Each field maps an JsonNull element to null, so
        // it counts the same as a missing key.
        val itemType = jsonObject.get("itemType")
                ?.let {
                    if (it is JsonNull) null else it
                }
                ?.asString
                ?: return null

        // label is optional, so reading it between the two required keys has no effect on
        // rejection.
        val label = jsonObject.get("label")
                ?.let {
                    if (it is JsonNull) null else it
                }
                ?.asString

        val name = jsonObject.get("name")
                ?.let {
                    if (it is JsonNull) null else it
                }
                ?.asString
                ?: return null

        // A missing or JsonNull semanticItemType becomes "common".
        val semanticItemType = jsonObject.get("semanticItemType")
                ?.let {
                    if (it is JsonNull) null else it
                }
                ?.asString
                // default value
                ?: "common"

        // asDouble accepts a number or a numeric string, so both 12.5 and "12.5" give 12.5.
        val value = jsonObject.get("value")
                ?.let {
                    if (it is JsonNull) null else it
                }
                ?.asDouble

        // The flag defaults match the date variant: isHidden is false and the other three are
        // true.
        val isHidden = jsonObject.get("isHidden")
                ?.let {
                    if (it is JsonNull) null else it
                }
                ?.asBoolean
                // default value
                ?: false

        val isValid = jsonObject.get("isValid")
                ?.let {
                    if (it is JsonNull) null else it
                }
                ?.asBoolean
                // default value
                ?: true

        // A missing isRequired counts as required.
        val isRequired = jsonObject.get("isRequired")
                ?.let {
                    if (it is JsonNull) null else it
                }
                ?.asBoolean
                // default value
                ?: true

        val isEditable = jsonObject.get("isEditable")
                ?.let {
                    if (it is JsonNull) null else it
                }
                ?.asBoolean
                // default value
                ?: true

        // validationError and placeholder stay null when absent or JsonNull.
        val validationError = jsonObject.get("validationError")
                ?.let {
                    if (it is JsonNull) null else it
                }
                ?.asString

        val placeholder = jsonObject.get("placeholder")
                ?.let {
                    if (it is JsonNull) null else it
                }
                ?.asString

        // min and max are read on their own. No code here checks that min is at most max, or that
        // value falls between them.
        val min = jsonObject.get("min")
                ?.let {
                    if (it is JsonNull) null else it
                }
                ?.asDouble

        val max = jsonObject.get("max")
                ?.let {
                    if (it is JsonNull) null else it
                }
                ?.asDouble

        // All thirteen values are passed by name, so reordering the constructor's parameters would
        // not mix them up.
        return DecimalValue(
                itemType = itemType,
                label = label,
                name = name,
                semanticItemType = semanticItemType,
                isHidden = isHidden,
                isValid = isValid,
                validationError = validationError,
                isRequired = isRequired,
                isEditable = isEditable,
                placeholder = placeholder,
                value = value,
                min = min,
                max = max,
        )
    }
}
