package cz.pridador.base.utils.form.model.data

import kotlinx.serialization.Serializable

/**
 * Every Value is serialized through ValueSerializer rather than the plugin's default sealed-class
 * handling.
 */
@Serializable(with = Value.ValueSerializer::class)
sealed class Value {

    /**
     * Label, name and uploadUrl have no defaults, so decoding needs them present; label may be
     * null but not omitted.
     */
    @Serializable
    data class BlobAttachmentValue(
        override val isHidden: Boolean = false,
        override val label: String?,
        override val name: String,
        override val placeholder: String? = null,
        override val value: List<String>? = null,
        override val isValid: Boolean = true,
        override val validationError: String? = null,
        override val isRequired: Boolean = true,
        override val isEditable: Boolean = false,
        val maxCount: Int? = null,
        val maxAttachmentSize: Long = 0,
        val allowedContentTypes: List<String>? = emptyList(),
        val uploadUrl: String,
        val attachments: List<Attachment>? = emptyList(),
    ) : Value()

}
