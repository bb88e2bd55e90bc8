/*
 * Turns one JSON form object into a Form made of its meta link, its field values, a validity flag
 * and an optional title. Field values and meta are parsed by a Gson built through
 * registerFormTypes. The scalar keys are read directly, and an explicit JSON null counts as an
 * absent key.
 */
package cz.pridador.base.form.model.response

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.reflect.TypeToken
import cz.pridador.base.form.util.registerFormTypes
import cz.pridador.base.utils.form.model.response.Form
import cz.pridador.base.utils.form.model.response.Value
import cz.pridador.base.utils.navigation.model.response.Meta
import java.lang.reflect.Type

internal class FormDeserializer : JsonDeserializer<Form> {

    override fun deserialize(
        element: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Form? {
        val jsonObject = element?.asJsonObject ?: return null
        // A new Gson is built on each call and used for the value list and meta below, instead of
        // the passed context.
        val gson = GsonBuilder().registerFormTypes().create()

        val title = jsonObject["title"]?.takeUnless { it is JsonNull }?.asString
        // isFormValid is read only when isValid is missing or null, so {"isValid": null,
        // "isFormValid": false} gives false; with neither key the form counts as valid.
        val isValid = (jsonObject["isValid"]?.takeUnless { it is JsonNull }
            ?: jsonObject["isFormValid"]?.takeUnless { it is JsonNull })?.asBoolean ?: true

        val valuesType = object : TypeToken<List<Value<*>>>() {}.type
        // Null entries are dropped, so a parsed list [a, null, b] keeps two values; a missing
        // value key gives an empty list.
        val value = gson.fromJson<List<Value<*>?>?>(jsonObject["value"], valuesType)
            ?.filterNotNull() ?: emptyList()

        var meta = gson.fromJson(jsonObject["meta"], Meta::class.java)
        val href = jsonObject["href"]?.takeUnless { it is JsonNull }?.asString
        var rel = jsonObject["rel"]?.takeUnless { it is JsonNull }?.asJsonArray?.map { it.asString }
        // No method is taken when rel contains "multipart"
        val method = jsonObject["method"]?.takeUnless { it is JsonNull }
            ?.takeUnless { rel?.contains("multipart") == true }
            ?.asString
        // A parsed meta object always wins; href, method and rel are used only when meta is
        // missing or null.
        if (meta == null) {
            meta =
                if (href != null) Meta(
                    href,
                    method,
                    rel
                ) else return null // Without meta and href the form can't be built
        }

        return Form(
            meta,
            value,
            isValid,
            title
        )
    }

}
