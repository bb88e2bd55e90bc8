/*
 * Builds a SetValue from one JSON form field. The selected entries become a set of strings, and
 * the offered options are parsed into SetValue.Option objects. Required keys and null handling
 * follow the integer and text readers. The difference is that min and max fall back to 0.
 */
package cz.pridador.base.form.model.response

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.reflect.TypeToken
import cz.pridador.base.utils.form.model.response.SetValue
import java.lang.reflect.Type

internal class SetValueDeserializer : JsonDeserializer<SetValue> {

    override fun deserialize(
        element: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SetValue? {
        val jsonObject = element?.asJsonObject ?: return null
        return with(jsonObject) {
            // A missing or null itemType or name makes deserialize return null.
            val itemType = get("itemType")?.takeUnless { it is JsonNull }?.asString ?: return null
            val name = get("name")?.takeUnless { it is JsonNull }?.asString ?: return null
            val semanticItemType = get("semanticItemType")?.takeUnless { it is JsonNull }?.asString ?: "common"
            // value may be an array or a single scalar: "a" becomes ["a"], and ["a", "b"] stays a
            // two-item list.
            val value = get("value")?.takeUnless { it is JsonNull }?.run {
                if (isJsonArray) asJsonArray.map { it.asString } else listOf(asString)
            }
            val label = get("label")?.takeUnless { it is JsonNull }?.asString
            val isHidden = get("isHidden")?.takeUnless { it is JsonNull }?.asBoolean ?: false
            val isValid = get("isValid")?.takeUnless { it is JsonNull }?.asBoolean ?: true
            val isRequired = get("isRequired")?.takeUnless { it is JsonNull }?.asBoolean ?: true
            val isEditable = get("isEditable")?.takeUnless { it is JsonNull }?.asBoolean ?: true
            val validationError = get("validationError")?.takeUnless { it is JsonNull }?.asString
            // Options are parsed by a plain Gson without the registered form types; a missing or
            // null options key gives an empty list.
            val options = get("options")?.takeUnless { it is JsonNull }?.let { jsonElement ->
                Gson().fromJson<ArrayList<SetValue.Option>?>(
                    jsonElement,
                    object : TypeToken<ArrayList<SetValue.Option>>() {}.type
                )
            } ?: ArrayList()
            val placeholder = get("placeholder")?.takeUnless { it is JsonNull }?.asString
            // Unlike the integer and text readers, a missing max or min becomes 0 rather than
            // null.
            val max = get("max")?.takeUnless { it is JsonNull }?.asInt ?: 0
            val min = get("min")?.takeUnless { it is JsonNull }?.asInt ?: 0

            // toHashSet collapses duplicates and loses order, so ["a", "b", "a"] becomes {a, b},
            // and a missing value gives an empty set. Arguments are positional, with max passed
            // before min.
            SetValue(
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
                value?.toHashSet() ?: emptySet(),
                options,
                max,
                min
            )
        }
    }

}
