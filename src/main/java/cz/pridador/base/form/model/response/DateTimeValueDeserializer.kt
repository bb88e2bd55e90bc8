/*
 * Builds a DateTimeValue from a Gson JSON object and reads each key on its own. itemType and name
 * must be present, or the whole result is null. The flags and semanticItemType fall back to fixed
 * defaults, and the other strings stay null when absent. The dates are kept as the raw strings
 * found in the JSON, with no parsing or range check here.
 */
package cz.pridador.base.form.model.response

import cz.pridador.base.utils.form.model.response.DateTimeValue
import java.lang.reflect.Type
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull

/**
 * Deserializer of [DateTimeValue].
 *
 */
class DateTimeValueDeserializer : JsonDeserializer<DateTimeValue> {
    override fun deserialize(
            json: JsonElement?,
            typeOfT: Type,
            context: JsonDeserializationContext,
    ): DateTimeValue? {

        // With no element there is nothing to read, so the result is null.
        if (json == null) return null

        val jsonObject = json.asJsonObject ?: return null

        // Every field first maps an JsonNull element to null, so such an element counts as an absent
        // key and falls to its default.
        val itemType = jsonObject.get("itemType")?.let {
            if (it is JsonNull) null else it
        }
                ?.asString
                ?: return null

        // A missing name also rejects the whole object, just as a missing itemType does.
        val name = jsonObject.get("name")?.let {
            if (it is JsonNull) null else it
        }
                ?.asString
                ?: return null

        // For example, {"itemType":"date","name":"d"} alone gives semanticItemType "common" and
        // isHidden false, with isValid, isRequired and isEditable true.
        val semanticItemType = jsonObject.get("semanticItemType")?.let {
            if (it is JsonNull) null else it
        }
                ?.asString
                // default value
                ?: "common"

        // value, minimumDate and maximumDate are returned as given, so nothing here checks their
        // format or checks the value against the bounds.
        val value = jsonObject.get("value")?.let {
            if (it is JsonNull) null else it
        }
                ?.asString

        val minimumDate = jsonObject.get("minimumDate")
                ?.let {
                    if (it is JsonNull) null else it
                }
                ?.asString

        val maximumDate = jsonObject.get("maximumDate")
                ?.let {
                    if (it is JsonNull) null else it
                }
                ?.asString

        val label = jsonObject.get("label")
                ?.let {
                    if (it is JsonNull) null else it
                }
                ?.asString

        // Only isHidden defaults to false; the other three flags default to true.
        val isHidden = jsonObject.get("isHidden")
                ?.let {
                    if (it is JsonNull) null else it
                }
                ?.asBoolean
                // default value
                ?: false

        // Gson's asBoolean also parses a string primitive, so "false" reads as false, and any text
        // other than "true" in any letter case also reads as false.
        val isValid = jsonObject.get("isValid")
                ?.let {
                    if (it is JsonNull) null else it
                }
                ?.asBoolean
                // default value
                ?: true

        val isRequired = jsonObject.get("isRequired")
                ?.let {
                    if (it is JsonNull) null else it
                }
                ?.asBoolean
                // default value
                ?: true

        // This reads the key "isEditable". When it is absent or JsonNull, the field counts as editable.
        val isEditable = jsonObject.get("isEditable")
                ?.let {
                    if (it is JsonNull) null else it
                }
                ?.asBoolean
                // default value
                ?: true

        // validationError and placeholder have no default and stay null when absent.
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

        // Named arguments keep each value tied to its parameter whatever the constructor's
        // parameter order.
        return DateTimeValue(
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
                maximumDate = maximumDate,
                minimumDate = minimumDate,
        )
    }
}
