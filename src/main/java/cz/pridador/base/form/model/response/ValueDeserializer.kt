/*
 * Picks the concrete Value subtype for one form field and hands the whole JSON object to a Gson
 * built through registerFormTypes, which parses it as that class. FormDeserializer asks its Gson
 * for a list of Value<*>, the type this deserializer is declared for. Only itemType and
 * semanticItemType are read here. All other keys are left to the chosen subtype's parsing.
 */
package cz.pridador.base.form.model.response

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import cz.pridador.base.form.util.registerFormTypes
import cz.pridador.base.utils.form.model.response.AttachmentValue
import cz.pridador.base.utils.form.model.response.BlobAttachmentValue
import cz.pridador.base.utils.form.model.response.BooleanValue
import cz.pridador.base.utils.form.model.response.DateTimeValue
import cz.pridador.base.utils.form.model.response.DecimalValue
import cz.pridador.base.utils.form.model.response.FormArrayValue
import cz.pridador.base.utils.form.model.response.IntegerValue
import cz.pridador.base.utils.form.model.response.SetValue
import cz.pridador.base.utils.form.model.response.TextValue
import cz.pridador.base.utils.form.model.response.Value
import java.lang.reflect.Type

/**
 * Deserializes a form value into the [Value] subtype chosen by its "itemType"
 * (and "semanticItemType" for dates); unknown item types give null.
 */
internal class ValueDeserializer : JsonDeserializer<Value<*>> {

    override fun deserialize(
        element: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Value<*>? {
        val jsonObject = element?.asJsonObject ?: return null
        return with(jsonObject) {
            // A new Gson is built on each call, before itemType is read.
            val gson = GsonBuilder().registerFormTypes().create()

            val type = get("itemType").asString
            // semanticItemType is optional and only changes the result for the string case below.
            val semanticItemType = get("semanticItemType")?.takeUnless { it is JsonNull }?.asString

            // Branch order matters: the date test runs before the plain string branch. So
            // {"itemType": "string", "semanticItemType": "date"} gives a DateTimeValue, while any
            // other string gives a TextValue.
            when {
                type == "dateTime" || (type == "string" && semanticItemType == "date") -> {
                    gson.fromJson(element, DateTimeValue::class.java)
                }

                type == "attachments" -> {
                    gson.fromJson(element, AttachmentValue::class.java)
                }

                type == "set" -> {
                    gson.fromJson(element, SetValue::class.java)
                }

                type == "integer" -> {
                    gson.fromJson(element, IntegerValue::class.java)
                }

                // submitButton fields are parsed as TextValue, the same as plain strings.
                type == "string" || type == "submitButton" -> {
                    gson.fromJson(element, TextValue::class.java)
                }

                type == "boolean" -> {
                    gson.fromJson(element, BooleanValue::class.java)
                }

                type == "objectArray" -> {
                    gson.fromJson(element, FormArrayValue::class.java)
                }

                type == "decimal" -> {
                    gson.fromJson(element, DecimalValue::class.java)
                }

                type == "blobAttachment" -> {
                    gson.fromJson(element, BlobAttachmentValue::class.java)
                }

                else -> {
                    // Matching is exact and case-sensitive, so an itemType such as "Integer" ends
                    // up here.
                    null
                }
            }
        }
    }

}
