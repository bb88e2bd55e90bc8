/*
 * Flattens form values into request-body entries, the shared input from which FormSubmitter builds
 * query, multipart or JSON content. Each value kind maps to zero, one or several entries keyed by
 * the value's name. A null value produces no entry, so unset fields are omitted rather than sent
 * as null.
 */
package cz.pridador.base.form.api

import cz.pridador.base.form.model.request.RequestBodyBooleanValue
import cz.pridador.base.form.model.request.RequestBodyDecimalValue
import cz.pridador.base.form.model.request.RequestBodyFileValue
import cz.pridador.base.form.model.request.RequestBodyFormArrayValue
import cz.pridador.base.form.model.request.RequestBodyIntegerValue
import cz.pridador.base.form.model.request.RequestBodyTextArrayValue
import cz.pridador.base.form.model.request.RequestBodyTextValue
import cz.pridador.base.form.model.request.RequestBodyValue
import cz.pridador.base.utils.form.model.data.Value

/**
 * Output order follows the input list. For example, two attachments under "files" become two
 * consecutive file entries named "files".
 */
fun List<Value>.requestBodyList(): List<RequestBodyValue<*>> =
    flatMap {
        when (it) {
            is Value.BooleanValue -> listOf(RequestBodyBooleanValue(it.name, it.value))
            is Value.TextValue -> it.value?.let {
                    // The lambda parameter is named, so it.name still refers to the outer Value,
                    // while name holds the text itself.
                    name -> listOf(RequestBodyTextValue(it.name, name))
            } ?: listOf()
            is Value.DecimalValue -> it.value?.let { number ->
                listOf(RequestBodyDecimalValue(it.name, number.toDouble()))
            } ?: listOf()
            is Value.IntegerValue -> it.value?.let { number ->
                listOf(RequestBodyIntegerValue(it.name, number.toInt()))
            } ?: listOf()
            is Value.AttachmentValue -> it.value?.let { attachments ->
                attachments.map { attachment -> RequestBodyFileValue(it.name, attachment) }
            } ?: listOf()
            is Value.DateTimeValue -> it.value?.let { dateTime ->
                listOf(RequestBodyTextValue(it.name, dateTime.toString()))
            } ?: listOf()
            is Value.SubmitButton -> it.value?.let {
                    // A submit button contributes its value under its own name only when that
                    // value is non-null.
                    name -> listOf(RequestBodyTextValue(it.name, name))
            } ?: listOf()
            is Value.SetValue -> it.value?.let { items ->
                listOf(RequestBodyTextArrayValue(it.name, ArrayList(items)))
            } ?: listOf()

            is Value.BlobAttachmentValue -> it.value?.let { items ->
                listOf(RequestBodyTextArrayValue(it.name, ArrayList(items)))
            } ?: listOf()

            is Value.FormArrayValue -> it.value?.let { forms ->
                listOf(RequestBodyFormArrayValue(it.name, forms))
            } ?: listOf()

        }
    }
