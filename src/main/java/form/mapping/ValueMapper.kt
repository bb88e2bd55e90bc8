/*
 * Converts form field values from the response model into the data model, with one private mapper
 * for each field kind, all reached through the public toData on Value<*>. Most mappers copy the
 * shared flags (hidden, label, name, validity, required, editable, placeholder) and add fields
 * specific to their kind. Exact string codes in itemType or semanticItemType pick enum values or
 * booleans. No state is shared, so calls can come in any order.
 */
package form.mapping

import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.form.model.response.AttachmentValue
import cz.pridador.base.utils.form.model.response.BlobAttachmentValue
import cz.pridador.base.utils.form.model.response.BooleanValue
import cz.pridador.base.utils.form.model.response.DateTimeValue
import cz.pridador.base.utils.form.model.response.DecimalValue
import cz.pridador.base.utils.form.model.response.FormArrayValue
import cz.pridador.base.utils.form.model.response.IntegerValue
import cz.pridador.base.utils.form.model.response.SetValue
import cz.pridador.base.utils.form.model.response.TextValue
import kotlinx.datetime.LocalDateTime

/**
 * Subclasses not listed here give null instead of throwing; Form.toData removes them with
 * mapNotNull, so unsupported fields silently drop out of the form.
 */
fun cz.pridador.base.utils.form.model.response.Value<*>.toData(): Value? {
    return when (this) {
        is TextValue -> {
            // Only an itemType of exactly "submitButton" turns a text item into a button; any
            // other itemType, including null, takes the text-field path.
            if (itemType == "submitButton") {
                toSubmitButton()
            } else {
                // Here this is smart-cast to TextValue, so the call resolves to the private
                // TextValue.toData below rather than recursing into this function.
                toData()
            }
        }
        is AttachmentValue -> toData()
        is BooleanValue -> toData()
        is DateTimeValue -> toData()
        is DecimalValue -> toData()
        is IntegerValue -> toData()
        is SetValue -> toData()
        is FormArrayValue -> toData()
        is BlobAttachmentValue -> toData()
        else -> null
    }
}

/**
 * A button keeps only visibility, name, placeholder and value, and drops the validation, required
 * and editable flags. A null label falls back to name: label null with name "send" gives label
 * "send".
 */
private fun TextValue.toSubmitButton(): Value.SubmitButton =
    Value.SubmitButton(
        isHidden = isHidden,
        label = label ?: name,
        name = name,
        placeholder = placeholder,
        value = value,
    )

/**
 * semanticItemType maps exact strings to Type; null or any unlisted string, such as "url", becomes
 * TEXT. min and max are copied without checking.
 */
private fun TextValue.toData(): Value.TextValue {
    return Value.TextValue(
        isHidden = isHidden,
        label = label,
        name = name,
        isValid = isValid,
        validationError = validationError,
        isRequired = isRequired,
        isEditable = isEditable,
        placeholder = placeholder,
        value = value,
        semanticItemType = when (semanticItemType) {
            "textArea" -> Value.TextValue.Type.TEXT_AREA
            "email" -> Value.TextValue.Type.EMAIL
            "phone" -> Value.TextValue.Type.PHONE
            "password" -> Value.TextValue.Type.PASSWORD
            else -> Value.TextValue.Type.TEXT
        },
        min = min,
        max = max,
    )
}

/**
 * Null date strings stay null rather than being parsed. dateOnly is true only when semanticItemType
 * is "date".
 */
private fun DateTimeValue.toData(): Value.DateTimeValue {
    // Each non-null date string goes through LocalDateTime.parse, which throws for text that is
    // not a full ISO local date-time, such as one with no time part. One bad field therefore fails
    // the mapping of the whole form.
    return Value.DateTimeValue(
        isHidden = isHidden,
        label = label,
        name = name,
        isValid = isValid,
        validationError = validationError,
        isRequired = isRequired,
        isEditable = isEditable,
        placeholder = placeholder,
        value = value?.let { LocalDateTime.parse(it) },
        dateOnly = semanticItemType == "date",
        minimumDate = minimumDate?.let { LocalDateTime.parse(it) },
        maximumDate = maximumDate?.let { LocalDateTime.parse(it) },
    )
}

/**
 * onlyImages is true only when semanticItemType is exactly "image".
 */
private fun AttachmentValue.toData(): Value.AttachmentValue =
    Value.AttachmentValue(
        isHidden = isHidden,
        label = label,
        name = name,
        isValid = isValid,
        validationError = validationError,
        isRequired = isRequired,
        isEditable = isEditable,
        placeholder = placeholder,
        value = value,
        onlyImages = semanticItemType == "image",
        maxCount = maxCount,
        maxAttachmentLength = maxAttachmentLength,
    )

/**
 * A null value becomes false, so an unset flag and an unchecked one look the same downstream.
 */
private fun BooleanValue.toData(): Value.BooleanValue =
    Value.BooleanValue(
        isHidden = isHidden,
        label = label,
        name = name,
        isValid = isValid,
        validationError = validationError,
        isRequired = isRequired,
        isEditable = isEditable,
        placeholder = placeholder,
        value = value ?: false,
    )

/**
 * min and max pass through unchanged; nothing checks that value lies between them.
 */
private fun DecimalValue.toData(): Value.DecimalValue =
    Value.DecimalValue(
        isHidden = isHidden,
        label = label,
        name = name,
        isValid = isValid,
        validationError = validationError,
        isRequired = isRequired,
        isEditable = isEditable,
        placeholder = placeholder,
        value = value,
        min = min,
        max = max,
    )

/**
 * A null list stays null and an empty one stays empty; the elements are converted one by one,
 * keeping their order.
 */
private fun FormArrayValue.toData(): Value.FormArrayValue {
    return Value.FormArrayValue(
        isHidden = isHidden,
        label = label,
        name = name,
        isValid = isValid,
        validationError = validationError,
        isRequired = isRequired,
        isEditable = isEditable,
        placeholder = placeholder,
        value = value?.map { it.toData() },
    )
}

/**
 * The bounds are copied as given and are not checked against value.
 */
private fun IntegerValue.toData(): Value.IntegerValue =
    Value.IntegerValue(
        isHidden = isHidden,
        label = label,
        name = name,
        isValid = isValid,
        validationError = validationError,
        isRequired = isRequired,
        isEditable = isEditable,
        placeholder = placeholder,
        value = value,
        min = min,
        max = max,
    )

/**
 * options is mapped without a null check, and each option is rebuilt in order from its label,
 * value and isEnabled.
 */
private fun SetValue.toData(): Value.SetValue {
    return Value.SetValue(
        isHidden = isHidden,
        label = label,
        name = name,
        isValid = isValid,
        validationError = validationError,
        isRequired = isRequired,
        isEditable = isEditable,
        placeholder = placeholder,
        value = value,
        options = options.map { Value.SetValue.Option(it.label, it.value, it.isEnabled) },
        min = min,
        max = max,
    )
}

private fun BlobAttachmentValue.toData(): Value.BlobAttachmentValue {
    return Value.BlobAttachmentValue(
        isHidden = isHidden,
        label = label,
        name = name,
        placeholder = placeholder,
        value = value,
        isValid = isValid,
        validationError = validationError,
        isRequired = isRequired,
        isEditable = isEditable,
        maxCount = maxCount,
        maxAttachmentSize = maxAttachmentSize,
        allowedContentTypes = allowedContentTypes,
        uploadUrl = uploadUrl,
        attachments = attachments?.map {
            // Each attachment keeps only id, previewUrl and name; a null attachments list stays
            // null.
            Value.BlobAttachmentValue.Attachment(
                id = it.id,
                previewUrl = it.previewUrl,
                name = it.name,
            )
        },
    )
}
